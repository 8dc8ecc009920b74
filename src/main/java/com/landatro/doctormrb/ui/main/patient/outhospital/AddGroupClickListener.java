/*
 * When the bound view is clicked, shows a toast and makes the layout's groupLayout panel visible;
 * nothing else changes.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.view.View;

import com.zhuxing.baseframe.utils.ToastUtils;

class AddGroupClickListener implements View.OnClickListener {

    final CommunoutHosLayout layout;

    AddGroupClickListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show("添加分组");
        this.layout.groupLayout.setVisibility(View.VISIBLE);
    }
}
