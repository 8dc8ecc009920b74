/*
 * Switches the PIN field between clear and masked display; the real characters stay in the shared
 * pin buffer, and only the field's text and the button icon change.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * Shows the typed PIN in clear or masked, with the matching eye icon.
 */
final class EyeToggleListener implements View.OnClickListener {
    final ImageButton button;
    final Drawable shownIcon;
    final EditText field;
    final StringBuffer pin;
    final Drawable hiddenIcon;
    boolean shown;

    EyeToggleListener(ImageButton button, Drawable shownIcon, EditText field, StringBuffer pin, Drawable hiddenIcon) {
        this.button = button;
        this.shownIcon = shownIcon;
        this.field = field;
        this.pin = pin;
        this.hiddenIcon = hiddenIcon;
    }

    @Override
    public void onClick(View v) {
        // The flag starts false, so the first click shows the PIN in clear.
        shown = !shown;
        button.setBackground(shown ? shownIcon : hiddenIcon);
        // The mask has one '*' per buffered character, e.g. a 6-character PIN shows as "******".
        StringBuilder mask = new StringBuilder();
        for (int i = 0; i < pin.length(); i++) {
            mask.append('*');
        }
        field.setText(shown ? pin.toString() : mask.toString());
    }
}
