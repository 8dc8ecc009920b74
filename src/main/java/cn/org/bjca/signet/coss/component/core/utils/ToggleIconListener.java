/*
 * Case toggle for a letter keypad: each click flips the shared KeyboardConfig.upperCase flag,
 * shows icon for upper case or altIcon for lower case, and relabels the buttons through
 * DialogUtils.setLetterCase.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cn.org.bjca.signet.coss.component.core.keyboard.KeyboardConfig;

final class ToggleIconListener implements View.OnClickListener {
    final ImageButton button;
    final GradientDrawable background;
    final Drawable icon;
    final Drawable altIcon;
    final Button[] buttons;

    ToggleIconListener(ImageButton button, GradientDrawable background,
            Drawable icon, Drawable altIcon, Button[] buttons) {
        this.button = button;
        this.background = background;
        this.icon = icon;
        this.altIcon = altIcon;
        this.buttons = buttons;
    }

    public void onClick(View v) {
        // SwitchModeListener and PopupDismissListener both reset this flag to false, so the first
        // click after either of them turns upper case on.
        if (!KeyboardConfig.upperCase) {
            KeyboardConfig.upperCase = true;
        } else {
            KeyboardConfig.upperCase = false;
        }
        // The background is set again on every click; only the image depends on the case.
        button.setBackground(background);
        if (KeyboardConfig.upperCase) {
            button.setImageDrawable(icon);
        } else {
            button.setImageDrawable(altIcon);
        }
        DialogUtils.setLetterCase(buttons, KeyboardConfig.upperCase);
    }
}
