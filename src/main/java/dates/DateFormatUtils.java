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

    // Day headings, e.g. "2024年05月03日"; callers strip the current "2024年".
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    // Time of day, shown after the date, e.g. "12:30".
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * This format is private, so formatDate is the only way to reach it, and every use goes
     * through the lock in format.
     */
    private static final SimpleDateFormat DAY_ONLY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * SimpleDateFormat is not thread-safe. Locking on the format object serialises the threads
     * that share it, so callers of the public formats must go through here and not call format on
     * them directly.
     */
    public static String format(long millis, SimpleDateFormat format) {
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }

    /**
     * The date alone, e.g. "2024-05-03".
     */
    public static String formatDate(long millis) {
        return format(millis, DAY_ONLY);
    }

    /**
     * A duration in milliseconds as whole seconds, e.g. 15000 gives "15".
     */
    public static String format(long millis) {
        // The value is truncated, not rounded: 15999 gives "15".
        return String.valueOf(millis / 1000);
    }

    // A time difference split into the hours, minutes and seconds under a whole day, e.g.
    // 3,723,000 ms gives 1, 2 and 3; the callers take the days themselves.

    public static int hours(long millis) {
        // Whole days are dropped: 90,000,000 ms (25 hours) gives 1.
        return (int) (millis / 3600000 % 24);
    }

    public static int minutes(long millis) {
        return (int) (millis / 60000 % 60);
    }

    public static int seconds(long millis) {
        return (int) (millis / 1000 % 60);
    }

    // The player's positions in milliseconds, as minutes and the seconds after them.

    public static int minutesOf(int millis) {
        // An int of milliseconds covers positions up to about 24.8 days.
        return millis / 60000;
    }

    public static int secondsOf(int millis) {
        return millis / 1000 % 60;
    }

    /**
     * A number as two digits, e.g. 5 gives "05" (a day of the month, minutes, seconds).
     */
    public static String twoDigits(int value) {
        // Locale.ROOT keeps ASCII digits whatever the device locale. A value of 100 or more keeps
        // all its digits.
        return String.format(Locale.ROOT, "%02d", value);
    }
}
