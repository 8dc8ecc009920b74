package cn.org.bjca.signet.coss.component.core.utils;

import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.EditText;

final class LetterTouchListener extends KeyTouchListener {
    LetterTouchListener(GradientDrawable background, Button key, EditText field, StringBuffer pin) {
        super(background, key, null, field, pin);
    }
}
