package com.zhuxing.baseframe.utils;

/** Holder of message helpers (its callers only take the instance). */
public class MessageUtils {
    private static final MessageUtils INSTANCE = new MessageUtils();

    public static MessageUtils getInstance() {
        return INSTANCE;
    }
}
