/*
 * Lets a tap anywhere on a group row toggle that row's checkbox. The position is ignored and the
 * checkbox is found inside the tapped view, so every row must contain item_cb.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.view.View;
import android.widget.CheckBox;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.main.patient.outhospital.adapter.GroupAdapter;

// 点击分组行：切换该行的勾选
class GroupItemClickListener implements GroupAdapter.OnItemClickListener {

    final CommunoutHosLayout layout;

    GroupItemClickListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(View v, int position) {
        CheckBox checkBox = v.findViewById(R.id.item_cb);
        checkBox.setChecked(!checkBox.isChecked());
    }
}
