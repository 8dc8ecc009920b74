package cn.org.bjca.signet.coss.component.core.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * A letter key; it types the case it currently shows.
 */
final class ShiftTouchListener extends KeyTouchListener {
    ShiftTouchListener(GradientDrawable background, Button key, View keyboard, EditText field, StringBuffer pin, View root) {
        super(background, key, keyboard, field, pin);
    }
}
