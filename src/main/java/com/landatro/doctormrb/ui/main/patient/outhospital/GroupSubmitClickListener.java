/*
 * Handles the group dialog's submit button, which has two modes chosen by layout.isLoading. When
 * it is false, the checked groups are turned into operate DTOs and sent to the presenter as a
 * group edit. When it is true, which AttentionToggleClickListener sets before a follow request,
 * the checked groups are sent so the patient is added to them. Each mode shows a toast and sends
 * nothing when nothing usable is selected.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.view.View;

import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.OperateGroupDto;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.List;

class GroupSubmitClickListener implements View.OnClickListener {

    final CommunoutHosLayout         layout;

    GroupSubmitClickListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        if (!this.layout.isLoading) {
            //勾选修改分组状态
            boolean isGroup = false;
            // isGroup becomes true if any check state is true; an empty list leaves it false. For
            // example, [false, true, false] passes.
            List<Boolean> groupSelectStatusGet = this.layout.groupAdapter.getCheckStates();
            for (int i = 0; i < groupSelectStatusGet.size(); i++) {
                if (groupSelectStatusGet.get(i)) {
                    isGroup = true;
                }
            }
            if (!isGroup) {
                ToastUtils.show("请选择需要调整的分组");
                return;
            }

            // The DTO list comes from the adapter separately, so a checked state that produces no
            // DTOs is still rejected here.
            List<OperateGroupDto> selectedGroups = this.layout.groupAdapter.getOperateDtos();

            if(selectedGroups.size() < 1) {
                ToastUtils.show("请选择需要调整的分组");
                return;
            }

            // 分组编辑提交
            this.layout.presenter.operateGroups(
                    this.layout.buildOperateGroupsParams(selectedGroups));

        } else if (this.layout.isLoading) {
            // In add-to-group mode, the checked AllGroup entries themselves are passed on, and at
            // least one must be checked.
            List<AllGroup> groups = this.layout.groupAdapter.getCheckedGroups();
            if (groups.size() > 0) {
                this.layout.presenter.addToGroup(
                        this.layout.buildPatientInfoParams(groups));
            } else {
                ToastUtils.show("请选择需要关注的分组");
            }
        }
    }
}
