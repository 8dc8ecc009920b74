package com.alibaba.sdk.android.feedback.impl;

import org.json.JSONObject;

/** Stand-in for Alibaba's FeedbackAPI: keeps the nick and extra info the app sets for its feedback page; nothing is sent. */
public class FeedbackAPI {
    private static String userNick;
    private static JSONObject appExtInfo;

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }
}
