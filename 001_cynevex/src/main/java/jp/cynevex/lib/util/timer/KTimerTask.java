/*
 * The work that KTimerScheduler runs at each time given by its KTimerIterator.
 */
package jp.cynevex.lib.util.timer;

/**
 * KTimer が決まった時刻ごとに実行する処理
 */
public interface KTimerTask {
	public void run();
}
