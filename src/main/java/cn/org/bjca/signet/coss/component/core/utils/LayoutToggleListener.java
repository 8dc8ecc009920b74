/*
 * Switches a keyboard from the letter layout to the digit layout by visibility alone; nothing is
 * typed or cleared, and this listener never switches back.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;
import android.widget.LinearLayout;

/**
 * From the letter layout to the digit layout.
 */
final class LayoutToggleListener implements View.OnClickListener {
    final LinearLayout letters;
    final LinearLayout digits;

    LayoutToggleListener(LinearLayout letters, LinearLayout digits) {
        this.letters = letters;
        this.digits = digits;
    }

    @Override
    public void onClick(View v) {
        letters.setVisibility(View.GONE);
        digits.setVisibility(View.VISIBLE);
    }
}
