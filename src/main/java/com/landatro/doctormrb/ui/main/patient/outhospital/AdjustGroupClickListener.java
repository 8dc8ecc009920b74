/*
 * Handles the adjust-group action for one out-hospital patient. It sets the layout's isLoading
 * flag to false, calls presenter.adjustGroups with parameters built from the patient's pid, and
 * then closes the popup menu.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.view.View;

import com.landatro.doctormrb.ui.main.patient.outhospital.bean.Content;

// 调整分组：取该患者所在的分组，弹出分组编辑
class AdjustGroupClickListener implements View.OnClickListener {

    final CommunoutHosLayout layout;
    final Content content;

    AdjustGroupClickListener(CommunoutHosLayout layout, Content content) {
        this.layout = layout;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // isLoading false makes the group dialog's submit edit the memberships.
        this.layout.isLoading = false;
        this.layout.presenter.adjustGroups(this.layout.buildPatientParams(this.content.getPid()));
        this.layout.popupWindow.dismiss();
    }
}
