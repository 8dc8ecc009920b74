/*
 * Acts on the tapped label text rather than on the position, so neither position nor the options
 * list is read here. Each label calls one activity method.
 */
package com.landatro.doctormrb.rongcloud.activity;

import com.landatro.doctormrb.services.netrevisit.popup.CancelPopup;

import java.util.List;

/**
 * Runs the online re-visit menu option that was tapped.
 */
class NetrevisitMenuCallback implements CancelPopup.ItemSelectListener {
    final ConversationActivity activity;
    final List<String> options;

    NetrevisitMenuCallback(ConversationActivity activity, List<String> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(Object position, String option) {
        // A label with no case does nothing. The no-show and remind-next labels share
        // showConfirmDialog, which receives the label itself.
        switch (option) {
            case "发送申请单":
                activity.fetchNetrevisitStatus();
                break;
            case "取消接诊":
                activity.showSurveyDialog();
                break;
            case "用户爽约":
            case "提醒下一患者就诊":
                activity.showConfirmDialog(option);
                break;
            case "完成就诊":
                activity.postConsultStatus(activity.buildFurthParams());
                break;
            case "历史问诊记录":
                activity.openHistoryList();
                break;
        }
    }
}
