/*
 * Turns a date string into short Chinese relative-time text by comparing it with the current clock
 * in the device's default time zone. The string is parsed with the caller's pattern, and the
 * result is chosen by comparing it with three points: now, midnight today and the start of the
 * current year. Parse failures and other exceptions are printed and swallowed, so the caller gets
 * the empty string instead of an error.
 */
package com.landatro.doctormrb.rongcloud.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time Formatter
 */

public final class RelativeTimeFormatter {

    /**
     * 相对时间显示
     *
     * @param fromDateStr   需要格式化的时间
     * @param formatPattern fromDateStr 的格式，如 yyyy-MM-dd
     * @return 格式化后的时间文字，无法解析时为空串
     */

    public static String formatRelativeTime(String fromDateStr, String formatPattern) {
        // Stays empty when fromDateStr is null or when anything in the try block throws, for
        // example a string that does not match formatPattern.
        String timeStr = "";
        if (fromDateStr != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
                Date fromDate = null;
                // SimpleDateFormat.parse throws ParseException on text that does not match, which
                // the catch below turns into an empty result.
                fromDate = sdf.parse(fromDateStr);
                Date nowDate = new Date();

                SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat formatMonth = new SimpleDateFormat("MM月dd日");

                // Formatting with "yyyy" and parsing back drops everything below the year, which
                // gives midnight on January 1 of the current year.
                String nowYear = formatYear.format(nowDate);
                Date nowDateYear = formatYear.parse(nowYear);
                nowDateYear = new Date(nowDateYear.getTime());//今年的时间

                // The same round trip through "yyyy-MM-dd" truncates now to midnight at the start
                // of today.
                String nowDay = formatDay.format(nowDate);
                Date nowDateDay = formatDay.parse(nowDay);
                nowDateDay = new Date(nowDateDay.getTime());

                // Midnight at the start of yesterday: 86,400,000 ms is one day, and the int
                // product stays within range.
                Date yesterdayTwo = new Date(nowDateDay.getTime() - 60 * 60 * 24 * 1000);

                if (fromDate != null) {
                    long from = fromDate.getTime();
                    long now = nowDate.getTime();
                    long diffInMs = (now - from);
                    // A negative difference means fromDate is later than now; that branch flips
                    // the sign and applies the same thresholds.
                    if (diffInMs < 0){
                        long diff = -(now - from);
                        if (diff > 0) {
                            if (fromDate.before(nowDateYear)) {
                                formatDay = new SimpleDateFormat("yyyy年MM月dd日");
                                timeStr = formatDay.format(fromDate);
                            } else if (diff >= 60 * 1000) { // 超过1分钟
                                if (diff < 60 * 60 * 1000) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                                    timeStr += simpleDateFormat.format(fromDate);
                                }// 1小时以上 24小时以内 今天显示小时
                                else if (diff < 24 * 60 * 60 * 1000
                                        && fromDate.after(nowDateDay)) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                                    timeStr += simpleDateFormat.format(fromDate);
                                } //昨天
                                else if (fromDate.after(yesterdayTwo) && fromDate.before(nowDateDay)) {
                                    formatDay = new SimpleDateFormat("MM-dd");
                                    timeStr += formatDay.format(fromDate);
                                } else {
                                    timeStr = formatMonth.format(fromDate);
                                }
                            } else {
                                timeStr = "刚刚";
                            }
                        }
                    } else {
                        long diff = now - from;
                        // Any past date before this year's January 1 shows the full year, month
                        // and day, whatever the gap.
                        if (fromDate.before(nowDateYear)) {
                            formatDay = new SimpleDateFormat("yyyy年MM月dd日");
                            timeStr = formatDay.format(fromDate);
                        }
                        else{
                            // Example with now at 10:00: 09:59:30 is under 60,000 ms and shows
                            // "刚刚", 09:30 shows "09:30", 08:00 today shows "08:00", yesterday
                            // 20:00 shows "昨天", and three days ago shows its month and day.
                            if (diff >= 60 * 1000) { // 超过1分钟
                                if (diff < 60 * 60 * 1000) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                                    timeStr += simpleDateFormat.format(fromDate);
                                }// 1小时以上 24小时以内 今天显示小时
                                else if (diff < 24 * 60 * 60 * 1000
                                        && fromDate.after(nowDateDay)) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                                    timeStr += simpleDateFormat.format(fromDate);
                                } //昨天
                                else if (fromDate.after(yesterdayTwo) && fromDate.before(nowDateDay)) {
                                    timeStr = "昨天";
                                } else {
                                    // Reached for dates before yesterday's midnight within this
                                    // year.
                                    timeStr = formatMonth.format(fromDate);
                                }
                            }else{
                                timeStr = "刚刚";
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeStr;
    }
}
