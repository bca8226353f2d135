// Stand-in for blankj utilcode's TimeUtils (com.blankj.utilcode.util), not served in the version
// the app calls: the conversions it uses. Times without a format use "yyyy-MM-dd HH:mm:ss"; a time
// that does not parse gives null, -1 or an empty string.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /** The sign that begins in each month, and its first day in that month. */
    private static final String[] ZODIAC = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] ZODIAC_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static Date string2Date(String time) {
        return string2Date(time, defaultFormat());
    }

    private static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long string2Millis(String time) {
        Date date = string2Date(time);
        return date == null ? -1 : date.getTime();
    }

    public static String date2String(Date date, DateFormat format) {
        return date == null ? "" : format.format(date);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /** Day of the week, 1 (Sunday) to 7 (Saturday). */
    public static int getWeekIndex(String time) {
        Calendar calendar = toCalendar(string2Date(time));
        return calendar == null ? -1 : calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekOfYear(String time, DateFormat format) {
        Calendar calendar = toCalendar(string2Date(time, format));
        return calendar == null ? -1 : calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /** The western constellation (星座) of the date, e.g. 2000-03-21 gives 白羊座. */
    public static String getZodiac(String time, DateFormat format) {
        Calendar calendar = toCalendar(string2Date(time, format));
        if (calendar == null) {
            return "";
        }
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day >= ZODIAC_START_DAY[month] ? ZODIAC[month] : ZODIAC[(month + 11) % 12];
    }

    private static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
