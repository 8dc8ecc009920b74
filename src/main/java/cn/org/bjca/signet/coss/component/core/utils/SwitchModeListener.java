/*
 * Switches the popup from the PIN layout to the keypad layout and resets the keypad to lower case.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.org.bjca.signet.coss.component.core.keyboard.KeyboardConfig;

final class SwitchModeListener implements View.OnClickListener {
    final Button[] buttons;
    final ImageButton toggleButton;
    final GradientDrawable selectedBackground;
    final Drawable selectedIcon;
    final LinearLayout pinLayout;
    final LinearLayout keypadLayout;

    SwitchModeListener(Button[] buttons, ImageButton toggleButton,
            GradientDrawable background, Drawable icon, LinearLayout pinLayout,
            LinearLayout keypadLayout) {
        this.buttons = buttons;
        this.toggleButton = toggleButton;
        this.selectedBackground = background;
        this.selectedIcon = icon;
        this.pinLayout = pinLayout;
        this.keypadLayout = keypadLayout;
    }

    public void onClick(View v) {
        // The shared flag is reset before setLetterCase, so the flag and the button labels agree
        // and the keypad always appears in lower case; ToggleIconListener then reads this flag on
        // its next click.
        KeyboardConfig.upperCase = false;
        DialogUtils.setLetterCase(buttons, KeyboardConfig.upperCase);
        // The case toggle button gets the background and icon passed in at construction, whatever
        // it showed before.
        toggleButton.setBackground(selectedBackground);
        toggleButton.setImageDrawable(selectedIcon);
        // GONE rather than INVISIBLE, so the PIN layout takes no space while the keypad is shown.
        pinLayout.setVisibility(View.GONE);
        keypadLayout.setVisibility(View.VISIBLE);
    }
}
