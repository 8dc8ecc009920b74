/*
 * Closes the group dialog through the layout's dismissGroupDialog. The listener keeps no state of
 * its own besides the layout reference.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.view.View;

// 分组弹窗的取消按钮：关闭弹窗
class LeftButtonClickListener implements View.OnClickListener {

    final CommunoutHosLayout layout;

    LeftButtonClickListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.dismissGroupDialog();
    }
}
