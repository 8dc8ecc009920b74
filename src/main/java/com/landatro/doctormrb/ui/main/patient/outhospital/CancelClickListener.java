/*
 * Cancels creating a new group. It clears both the text field and pendingGroupName so a later
 * submit finds no leftover name, then hides the input row.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.view.View;

// 取消新建分组：清空名称并收起输入框
class CancelClickListener implements View.OnClickListener {

    final CommunoutHosLayout layout;

    CancelClickListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.groupNameEdit.setText("");
        this.layout.pendingGroupName = "";
        this.layout.groupLayout.setVisibility(View.GONE);
    }
}
