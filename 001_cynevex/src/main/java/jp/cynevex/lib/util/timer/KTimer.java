/*
 * Pairs a task with a KTimerIterator and hands both to this timer's own KTimerScheduler on
 * startTimer; cancelTimer cancels through that same scheduler. The main method is a demo whose
 * task prints the current time, with an iterator anchored at 11:13:30 that steps one second.
 */
package jp.cynevex.lib.util.timer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KTimer {
    private final KTimerScheduler scheduler = new KTimerScheduler();

    private KTimerTask mSchedulerTask;
    private KTimerIterator mTimerIterator;

    public KTimer(KTimerTask schedulerTask, KTimerIterator timerIterator) {
        mSchedulerTask = schedulerTask;
        mTimerIterator = timerIterator;
    }

    public void startTimer() {
        scheduler.schedule(mSchedulerTask, mTimerIterator);
    }

    public void cancelTimer() {
        scheduler.cancel();
    }

    // test.
    public static void main(String[] args) {
        KTimer timer = new KTimer(new KTimerTask() {
            public void run() {
                System.out.println("Wake up! It's " + (new SimpleDateFormat("dd MMM yyyy HH:mm:ss.SSS").format(new Date())));
            }
        }, new KTimerIterator(11, 13, 30, KTimerIterator.TIMER_SEC, 1));

        // timer起動.
        timer.startTimer();
    }

}
