package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts of the lists and the player. The formats are shared by the parse
 * threads, so each use locks the format it reads.
 */
public class DateFormatUtils {
    // Date and time, e.g. "2024-05-03 12:30"; callers strip the current "2024-" themselves.
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DEFAULT_FORMAT = dateFormat;

    // Day headings, e.g. "2024年05月03日"; callers strip the current "2024年".
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat DAY_FORMAT = dayFormat;
    public static final SimpleDateFormat SECTION_PATTERN = dayFormat;
    public static final SimpleDateFormat datePattern = dayFormat;

    // Time of day, shown after the date, e.g. "12:30".
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat TIME_FORMAT = timeFormat;
    public static final SimpleDateFormat DATE_PATTERN = timeFormat;

    private static final SimpleDateFormat DAY_ONLY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static String format(long millis, SimpleDateFormat format) {
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    /**
     * The date alone, e.g. "2024-05-03".
     */
    public static String formatDate(long millis) {
        return format(millis, DAY_ONLY);
    }

    public static String formatDay(long millis) {
        return format(millis, DAY_ONLY);
    }

    /**
     * A day of the month as two digits, e.g. 5 gives "05".
     */
    public static String formatDay(int dayOfMonth) {
        return twoDigits(dayOfMonth);
    }

    /**
     * A duration in milliseconds as whole seconds, e.g. 15000 gives "15".
     */
    public static String format(long millis) {
        return String.valueOf(millis / 1000);
    }

    // A time difference split into the hours, minutes and seconds under a whole day, e.g.
    // 3,723,000 ms gives 1, 2 and 3; the callers take the days themselves.

    public static int hours(long millis) {
        return (int) (millis / 3600000 % 24);
    }

    public static int minutes(long millis) {
        return (int) (millis / 60000 % 60);
    }

    public static int seconds(long millis) {
        return (int) (millis / 1000 % 60);
    }

    public static int getHours(long millis) {
        return hours(millis);
    }

    public static int getMinutes(long millis) {
        return minutes(millis);
    }

    public static int getSeconds(long millis) {
        return seconds(millis);
    }

    // The player's positions in milliseconds, as minutes and the seconds after them.

    public static int minutesOf(int millis) {
        return millis / 60000;
    }

    public static int secondsOf(int millis) {
        return millis / 1000 % 60;
    }

    public static String twoDigits(int value) {
        return String.format(Locale.ROOT, "%02d", value);
    }
}
