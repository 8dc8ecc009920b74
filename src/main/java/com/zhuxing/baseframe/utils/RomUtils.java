/*
 * Classifies the phone by searching the lowercased manufacturer and brand together, so a match in
 * either field counts. For example, a manufacturer of "HONOR" gives "sys_emui".
 */
package com.zhuxing.baseframe.utils;

import android.os.Build;

/** The phone maker's system: "sys_miui" (Xiaomi), "sys_emui" (Huawei) or "sys_else". */
public class RomUtils {
    public static String getRomType() {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        // Xiaomi is tested first and so wins if both names somehow appear.
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return "sys_miui";
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return "sys_emui";
        }
        return "sys_else";
    }

    /**
     * getRomName and getSystemName return the same value as getRomType.
     */
    public static String getRomName() {
        return getRomType();
    }

    public static String getSystemName() {
        return getRomType();
    }
}
