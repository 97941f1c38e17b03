package calendar;

import android.icu.util.ChineseCalendar;

/**
 * A moment in the Chinese lunar calendar: the year's place in the sixty-year cycle, the month
 * (and whether it is a leap month) and the day.
 */
public class CalendarDate {
    public final int cycleYear;
    public final int month;
    public final boolean leapMonth;
    public final int day;

    /**
     * millis is epoch time; the calendar uses the default time zone, so one instant can fall on
     * different lunar days on different devices.
     */
    public CalendarDate(long millis) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.setTimeInMillis(millis);
        // YEAR runs 1..60 within the cycle; MONTH starts at 0.
        cycleYear = calendar.get(ChineseCalendar.YEAR);
        month = calendar.get(ChineseCalendar.MONTH) + 1;
        leapMonth = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
    }
}
