package com.landatro.doctormrb.untils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the filters ("yyyyMMdd", compared as numbers) and message times (milliseconds or "yyyy-MM-dd HH:mm:ss").
 */
public class DateUtils2 {
    /** The day dayOffset days from date, e.g. -7 for a week before. */
    public static String formatDate(Date date, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
    }

    public static String formatToday() {
        return formatDate(new Date(), 0);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** A time given in milliseconds or as "yyyy-MM-dd HH:mm:ss"; anything else is the earliest time. */
    public static Date parseDate(String time) {
        if (time != null && time.matches("\\d+")) {
            return new Date(Long.parseLong(time));
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }
}
