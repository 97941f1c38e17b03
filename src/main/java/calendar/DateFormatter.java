package calendar;

import app.corner.MiscUtils;

/**
 * The Chinese texts of a lunar date, e.g. "冬月" and "初四".
 */
public class DateFormatter {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿", "三"};

    public final CalendarDate date;

    public DateFormatter(CalendarDate date) {
        this.date = date;
    }

    /**
     * The month, e.g. "冬月" or "闰四月"; with the year first when withYear is set, e.g. "丙午年冬月".
     */
    public String getMonthText(boolean withYear) {
        String month = (date.leapMonth ? "闰" : "") + MONTHS[date.month - 1] + "月";
        if (!withYear) {
            return month;
        }
        int index = date.cycleYear - 1;
        // Stems repeat every 10 years and branches every 12: cycle year 43 gives index 42, stem 2,
        // branch 6.
        return MiscUtils.heavenlyStems[index % 10] + MiscUtils.earthlyBranches[index % 12] + "年" + month;
    }

    /**
     * The day, e.g. "初四", "十五", "二十", "廿三" or "三十".
     */
    public String getDayText() {
        int day = date.day;
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Tens prefix plus units: day 14 gives TENS[1] + DIGITS[3]. Days 10, 20 and 30 return
        // above because day % 10 - 1 would be -1.
        return TENS[day / 10] + DIGITS[day % 10 - 1];
    }
}
