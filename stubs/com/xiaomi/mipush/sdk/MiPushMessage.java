package com.xiaomi.mipush.sdk;

/** Stand-in for MiPush's MiPushMessage: a message delivered to the app. */
public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
