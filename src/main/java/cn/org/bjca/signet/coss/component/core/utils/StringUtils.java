/*
 * Small Base64 and string helpers. toBytes and decodeToBytes pass straight to base64Decode, and
 * encodeBytes passes to base64Encode, so every conversion uses one pair of Android Base64 calls.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.util.Base64;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A Base64 certificate or image as bytes. */
    public static byte[] toBytes(String base64) {
        return base64Decode(base64);
    }

    public static byte[] decodeToBytes(String base64) {
        return base64Decode(base64);
    }

    public static byte[] base64Decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * NO_WRAP produces a single line with no trailing newline. For example, 32 random bytes become
     * a 44-character string.
     */
    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeBytes(byte[] data) {
        return base64Encode(data);
    }

    public static String getPrivacyPolicyText(Context context) {
        return "为下载和使用协同签名证书，本组件将读取设备标识，并将其与您的用户信息一起发送到CA服务器，"
                + "用于身份核验、证书申请和签名验证。您的签名密钥由您的设备和CA服务器分别保存一部分，"
                + "签名时需要您输入证书PIN码。上述信息不会用于其他目的。";
    }
}
