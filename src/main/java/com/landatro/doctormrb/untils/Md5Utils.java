/*
 * Hashes a string's default-charset bytes with MD5 and returns the 16-byte digest as 32 lowercase
 * hex characters. It returns an empty string if the MD5 algorithm is unavailable.
 */
package com.landatro.doctormrb.untils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 计算文档
 */
public class Md5Utils {

    /**
     * 根据输入内容返回Md5值
     *
     * @param content
     * @return
     */
    public static String md5(String content) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes());
            byte[] bt = digest.digest();
            StringBuffer s = new StringBuffer("");
            for (int i = 0; i < bt.length; i++) {
                int value = bt[i];
                // Bytes are signed, so adding 256 maps -1 to 255 ("ff"). Values below 16 get a
                // leading zero so each byte always gives two digits, e.g. 10 becomes "0a".
                if (value < 0)
                    value += 256;
                if (value < 16)
                    s.append("0");
                s.append(Integer.toHexString(value));
            }
            md5 = s.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return md5;
    }
}
