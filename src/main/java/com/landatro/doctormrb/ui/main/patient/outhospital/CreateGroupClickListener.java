/*
 * When clicked, reads the group-name input and, if it is not blank, asks the presenter to create a
 * group with that name.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.text.TextUtils;
import android.view.View;

import com.zhuxing.baseframe.utils.ToastUtils;

class CreateGroupClickListener implements View.OnClickListener {

    final CommunoutHosLayout layout;

    CreateGroupClickListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The trimmed name is kept on the layout in pendingGroupName. Whitespace-only input such
        // as "   " trims to "", so it falls through to the prompt toast.
        this.layout.pendingGroupName = this.layout.groupNameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(this.layout.pendingGroupName)) {
            this.layout.presenter.createGroup(
                    this.layout.buildCreateGroupParams(this.layout.pendingGroupName));
        } else {
            ToastUtils.show("请输入分组名称");
        }
    }
}
