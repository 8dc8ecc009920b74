package cn.org.bjca.signet.coss.component.core.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class DigitTouchListener extends KeyTouchListener {
    DigitTouchListener(GradientDrawable background, Button key, View keyboard, EditText field, StringBuffer pin) {
        super(background, key, keyboard, field, pin);
    }
}
