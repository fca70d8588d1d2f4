/*
 * Produces dates spaced by a fixed count of days, hours, minutes or seconds, anchored at a time of
 * day today. The constructor winds its calendar to one step before the first time not earlier than
 * now, and each next() advances the calendar one step and returns the new date.
 */
package jp.cynevex.lib.util.timer;

import java.util.Calendar;
import java.util.Date;

public class KTimerIterator {
    public static final short TIMER_DAY = Calendar.DATE;
    public static final short TIMER_HOUR = Calendar.HOUR_OF_DAY;
    public static final short TIMER_MIN = Calendar.MINUTE;
    public static final short TIMER_SEC = Calendar.SECOND;

    private final Calendar calendar = Calendar.getInstance();

    private short mTimerType;
    private int mOffset;

    public KTimerIterator(int hours, int minutes, int seconds, short timerType, int offset) {
        mTimerType = timerType;
        mOffset = offset;
        Date date = new Date();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, seconds);
        calendar.set(Calendar.MILLISECOND, 0);
        // Needs a positive offset once the anchor has passed, or this loop never ends. With
        // seconds, offset 1, now 11:13:32.5 and anchor 11:13:30, it stops at 33 and steps back to
        // 32, so next() returns 33.
        while (calendar.getTime().before(date)) {
            add(mOffset);
        }
        add(-mOffset);
    }

    private Date add(int offset) {
        switch (mTimerType) {
            case TIMER_DAY  : calendar.add(Calendar.DATE, offset); break;
            case TIMER_HOUR : calendar.add(Calendar.HOUR, offset); break;
            case TIMER_MIN  : calendar.add(Calendar.MINUTE, offset); break;
            case TIMER_SEC  : calendar.add(Calendar.SECOND, offset); break;
            // Any other type moves one day in the direction of offset's sign, and an offset of
            // zero counts as backward.
            default         : calendar.add(Calendar.DATE, offset > 0 ? 1 : -1); break;
        }
        return calendar.getTime();
    }

    public Date next() {
        return add(mOffset);
    }
}
