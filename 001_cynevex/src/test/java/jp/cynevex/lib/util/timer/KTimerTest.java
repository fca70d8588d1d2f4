/*
 * Tests KTimer and KTimerIterator. The iterator yields fire times starting at or after now, on
 * whole seconds, and spaced by its unit times the offset. KTimer calls its task at each of those
 * times until it is cancelled. A last test starts KTimer's main in a child JVM, with a time zone
 * chosen so that the main's fixed start time has passed, and reads its once-a-second output.
 */
package jp.cynevex.lib.util.timer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class KTimerTest {
	@Test
	void runsEachSecondUntilCancelled() throws InterruptedException {
		AtomicInteger runs = new AtomicInteger();
		// Waiting for two runs on a latch avoids guessing how long the first fire takes.
		CountDownLatch twice = new CountDownLatch(2);
		KTimer timer = new KTimer(() -> {
			runs.incrementAndGet();
			twice.countDown();
		}, new KTimerIterator(0, 0, 0, KTimerIterator.TIMER_SEC, 1));
		timer.startTimer();
		assertTrue(twice.await(5, TimeUnit.SECONDS));
		timer.cancelTimer();
		// No run may follow cancelTimer during the next 1.5 seconds.
		int stopped = runs.get();
		Thread.sleep(1500);
		assertEquals(stopped, runs.get());
	}

	@Test
	void iteratorStartsAtOrAfterNowAndStepsByTheOffset() {
		short[] types = {KTimerIterator.TIMER_SEC, KTimerIterator.TIMER_MIN, KTimerIterator.TIMER_HOUR,
			KTimerIterator.TIMER_DAY, 99};
		// Expected gap is the unit times the offset: 5 s, 2 min, 1 h and 1 day. The unknown type
		// 99 also steps one day.
		long[] steps = {5_000, 2 * 60_000, 3_600_000, 86_400_000, 86_400_000};
		int[] offsets = {5, 2, 1, 1, 7};
		for (int i = 0; i < types.length; i++) {
			long now = System.currentTimeMillis();
			KTimerIterator it = new KTimerIterator(0, 0, 0, types[i], offsets[i]);
			Date first = it.next();
			// The first fire falls in [now, now + step).
			assertTrue(first.getTime() >= now && first.getTime() < now + steps[i], "type " + types[i]);
			assertEquals(steps[i], it.next().getTime() - first.getTime());
			Calendar c = Calendar.getInstance();
			c.setTime(first);
			// Fire times land on whole seconds.
			assertEquals(0, c.get(Calendar.MILLISECOND));
		}
	}

	@Test
	void mainPrintsOnceASecond() throws Exception {
		// a zone where it is now about noon, so that the main's 11:13:30 start has passed
		int minutes = 12 * 60 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
		minutes = minutes > 12 * 60 ? minutes - 24 * 60 : minutes;
		// Formats the offset as GMT±hh:mm: at 09:30 UTC, 720 - 570 = 150 gives GMT+02:30, where it
		// is then noon.
		String zone = String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
		// The child JVM's classpath is the location holding the compiled KTimer, so it runs that
		// class's main.
		String classes = new File(KTimer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.timezone=" + zone,
				"-cp", classes, KTimer.class.getName()).redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
			long[] at = new long[3];
			// Preemptive, so a child that never prints cannot block readLine for good.
			assertTimeoutPreemptively(Duration.ofSeconds(15), () -> {
				for (int i = 0; i < at.length; i++) {
					assertTrue(out.readLine().startsWith("Wake up! It's "));
					at[i] = System.currentTimeMillis();
				}
			});
			// The second and third lines must come about a second apart, within 500 ms; the first
			// gap is not checked.
			assertEquals(1000, at[2] - at[1], 500);
			assertTrue(p.isAlive());
		} finally {
			// Always stop the child, even when an assertion fails.
			p.destroy();
		}
	}
}
