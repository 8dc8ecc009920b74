package com.landatro.doctormrb.rongcloud.utils;

import android.content.Context;

import com.core.base.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Portrait URLs of the doctors in the chats, as templates: "%d" takes the avatar background number
 * (callers fill it with String.format); the name is drawn on it by the avatar service under the
 * API address.
 */
public final class GroupAvatarUtils {
    private GroupAvatarUtils() {
    }

    public static void init(Context context) {
    }

    public static String buildPortraitUrl(String doctorId, String doctorName, String userId) {
        return template(doctorId, doctorName, userId);
    }

    public static String buildPortraitUri(String emrUserId, String name, String userId) {
        return template(emrUserId, name, userId);
    }

    public static String buildAvatarUri(String emrUserId, String realName, String userId) {
        return template(emrUserId, realName, userId);
    }

    public static String getAvatarUrl(String realName, String userId) {
        return template("", realName, userId);
    }

    private static String template(String doctorId, String name, String userId) {
        return AppConfig.apiUrl() + "/avatar/" + "%d.png?userId=" + enc(userId)
                + "&doctorId=" + enc(doctorId) + "&name=" + enc(name);
    }

    /** URL-encoded, with "%" doubled so that String.format keeps it. */
    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("%", "%%");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
