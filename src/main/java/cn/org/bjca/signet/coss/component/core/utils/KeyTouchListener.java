package cn.org.bjca.signet.coss.component.core.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * A key of the PIN keyboards: pressed look while touched; on release its character goes into the
 * PIN buffer (at most 12) and a mask character into the field. With a keyboard view given, the
 * field's hint mark hides and confirm is enabled from six characters on.
 */
class KeyTouchListener implements View.OnTouchListener {
    final GradientDrawable background;
    final Button key;
    final View keyboard;
    final EditText field;
    final StringBuffer pin;

    KeyTouchListener(GradientDrawable background, Button key, View keyboard, EditText field, StringBuffer pin) {
        this.background = background;
        this.key = key;
        this.keyboard = keyboard;
        this.field = field;
        this.pin = pin;
        background.setCornerRadius(15);
        background.setStroke(1, Color.parseColor("#D2D2D2"));
        background.setColor(Color.WHITE);
        key.setBackground(background);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            background.setColor(Color.parseColor("#A8B2BA"));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            background.setColor(Color.WHITE);
            if (event.getAction() == MotionEvent.ACTION_UP && pin.length() < 12) {
                pin.append(key.getText().charAt(0));
                field.setText(field.getText().toString() + "*");
                if (keyboard != null) {
                    keyboard.findViewById(805306375).setVisibility(View.GONE);
                    if (pin.length() >= 6) {
                        DialogUtils.enableButton(keyboard);
                    }
                }
            }
        }
        return true;
    }
}
