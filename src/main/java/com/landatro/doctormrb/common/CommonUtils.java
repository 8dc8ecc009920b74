/*
 * Collects small helpers: a null-or-empty list test, a ROM type code, dialog dismissal guarded by
 * activity state, and a title-and-name label.
 */
package com.landatro.doctormrb.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.zhuxing.baseframe.utils.NameUtils;
import com.zhuxing.baseframe.utils.RomUtils;

import java.util.List;

public class CommonUtils {
    public static <T> boolean isListEmpty(List<T> data) {
        return data == null || data.isEmpty();
    }

    public static String getRomType() {
        String romType = RomUtils.getRomName();
        // MIUI maps to 3, EMUI to 4 and every other ROM name to 2.
        switch (romType) {
            case "sys_miui":
                return "3";
            case "sys_emui":
                return "4";
            default:
                return "2";
        }
    }

    public static void dismissDialog(Dialog srcDialog, Context context) {
        if (srcDialog != null && isActivityAlive(context)) {
            srcDialog.dismiss();
        }
    }

    public static boolean isActivityAlive(Context activity) {
        // A context that is not an Activity counts as not alive, so dismissDialog then leaves the
        // dialog open.
        if (activity instanceof Activity) {
            return !((Activity) activity).isFinishing();
        }
        return false;
    }

    public static String getTitleWithName() {
        // With no title only the name is returned; otherwise title T and name N give T「N」.
        if (TextUtils.isEmpty(NameUtils.getTitle())) {
            return NameUtils.getName();
        }
        String character = "「" + NameUtils.getName() + "」";
        return NameUtils.getTitle() + character;
    }
}
