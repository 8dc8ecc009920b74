package com.zhuxing.baseframe.utils;

/** Short message to the user. */
public class ToastHelper {
    public static void show(String text) {
        ToastUtils.show(text);
    }
}
