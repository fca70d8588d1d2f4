package jp.cynevex.lib.util.timer;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * KTimerIterator が返す時刻ごとに KTimerTask を順に実行する．待ち合わせは java.util.Timer が行う．
 */
public class KTimerScheduler {
	private final Timer mTimer = new Timer();

	/**
	 * Runs the task at the iterator's next time, then at each following one, until cancel.
	 */
	public void schedule(final KTimerTask task, final KTimerIterator iterator) {
		scheduleNext(task, iterator, iterator.next());
	}

	private void scheduleNext(final KTimerTask task, final KTimerIterator iterator, Date time) {
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
				try {
					scheduleNext(task, iterator, iterator.next());
				} catch (IllegalStateException e) {
					// cancelled while the task ran
				}
			}
		}, time);
	}

	/**
	 * Stops the timer; no task runs afterwards.
	 */
	public void cancel() {
		mTimer.cancel();
	}
}
