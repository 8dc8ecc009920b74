/*
 * Uses the backend's text format for timestamps. A new SimpleDateFormat is built on each call
 * because that class keeps state while formatting and parsing.
 */
package com.zhuxing.baseframe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the backend writes them ("yyyy-MM-dd HH:mm:ss"). */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getTimestamp() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * Parses the time, reformats it and the current moment to year, month and day in the device's
     * time zone, and compares the two strings. Null or text that won't parse gives false.
     */
    public static boolean isToday(String time) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            return day.format(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time)).equals(day.format(new Date()));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
