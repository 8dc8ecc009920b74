/*
 * Writes a long string to the log at error level in consecutive chunks, so that no single entry
 * exceeds the length the code allows per line.
 */
package com.landatro.doctormrb.untils;

import android.util.Log;

/**
 * 长文本分段打印工具类
 *
 */
public class LongLogUtils {
    public static String LOG_TAG = "-----LongLog-----";

    /**
     * 分段打印长文本（超出log长度限制）
     *
     * @param content 文本内容
     */
    public static void logLong(String content) {
        //每行最多 2001 减去 TAG 长度个字符
        final int rowMax = 2001 - LOG_TAG.length();
        // With the 17-character tag, rowMax is 1984, so a 4000-character string prints as 1984,
        // 1984 and 32 characters. Because LOG_TAG is not final, reassigning it changes the chunk
        // size.
        while (content.length() > rowMax) {
            String logContent = content.substring(0, rowMax);
            Log.e(LOG_TAG, logContent);
            content = content.substring(rowMax);
        }
        Log.e(LOG_TAG, content);
    }
}
