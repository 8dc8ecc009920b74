/*
 * On a long press of a patient row, records the pressed view and its index on the layout,
 * highlights the row, and opens the operate menu for that patient. PopupDismissRestoreListener
 * later uses the recorded view to clear the highlight.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.graphics.Color;
import android.view.View;

import com.landatro.doctormrb.ui.main.patient.outhospital.adapter.PatientAdapter.OnItemLongClickListener;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.Content;

class ItemSelectClickListener implements OnItemLongClickListener {

    final CommunoutHosLayout layout;

    ItemSelectClickListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemLongClick(View v, int index) {
        // 保存 anchor view 和 index, 用于关闭popupwindow后恢复背景色
        this.layout.anchorView = v;
        this.layout.selectedIndex = index;

        // The adapter index is used directly as a patientList index, so the list must be in the
        // same order as the rows shown.
        this.layout.patient = (Content) this.layout.patientList.get(index);
        v.setBackgroundColor(Color.parseColor("#e9e9eb"));
        this.layout.showOperateMenu(this.layout.patient);
    }
}
