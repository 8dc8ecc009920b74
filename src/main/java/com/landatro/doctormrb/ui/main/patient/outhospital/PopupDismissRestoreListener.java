/*
 * Clears a long-pressed row's highlight by painting layout.anchorView plain white when the popup
 * closes. ItemSelectClickListener must have set anchorView first.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.graphics.Color;
import android.widget.PopupWindow;

// 关闭popupwindow还原背景色
class PopupDismissRestoreListener implements PopupWindow.OnDismissListener {

    final CommunoutHosLayout layout;

    PopupDismissRestoreListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        this.layout.anchorView.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
