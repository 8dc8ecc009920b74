/*
 * Reformats a date string: it parses with one SimpleDateFormat and formats with another. An empty
 * string returns empty without parsing, and unparseable input throws ParseException.
 */
package com.landatro.doctormrb.untils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String convertDateFormat(String srcStr, SimpleDateFormat srcFormat, SimpleDateFormat dstFormat) throws ParseException {
        if ("".equals(srcStr)) return "";//如果原转成空,不做处理
        Date date = srcFormat.parse(srcStr);
        return dstFormat.format(date);
    }
}
