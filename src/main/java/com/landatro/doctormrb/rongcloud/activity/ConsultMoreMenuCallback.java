/*
 * Maps the tapped position back to its label through the options list, then acts by label. The
 * "servemodule" preference chooses between the re-visit requests and the consult requests when
 * ending or observing. The post-operation entry opens AdvertisActivity at a URL taken from
 * preferences.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Intent;

import com.landatro.doctormrb.services.consult.popup.ConsultMoreMenu;
import com.landatro.doctormrb.ui.main.home.activity.AdvertisActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.util.List;

/**
 * Runs the consult "more" menu option that was tapped: cancel (reason dialog), end, observe or stop
 * observing, post-operation information, offline visit.
 */
class ConsultMoreMenuCallback implements ConsultMoreMenu.OnItemSelectedListener {
    final ConversationActivity activity;
    final List<String> options;

    ConsultMoreMenuCallback(ConversationActivity activity, List<String> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(Object position) {
        // The popup passes the position as an Object. It must be an Integer within the bounds of
        // options, or the cast or the get throws.
        int index = (Integer) position;
        boolean fragmentConsult = "servemodule_fragmentconsult".equals(PreferenceHelper.getInstance().getString("servemodule"));
        // A label that matches no case, such as a newly added menu entry, does nothing.
        switch (options.get(index)) {
            case "取消订单":
                activity.showCancelReasonDialog(index);
                break;
            case "结束订单":
                // Example: with servemodule equal to "servemodule_fragmentconsult", ending submits
                // the hospital params as a re-visit action. Any other or missing value fetches
                // record info with the consult bill params instead.
                if (fragmentConsult) activity.submitNetrevisitAction(activity.buildHospitalParams());
                else activity.fetchRecordInfo(activity.buildConsultBillParams());
                break;
            case "高度观察":
                if (fragmentConsult) activity.requestObserveConsult();
                else activity.requestConsultInfo();
                break;
            case "术后信息":
                Intent intent = new Intent(activity, AdvertisActivity.class);
                intent.putExtra("targeturl", PreferenceHelper.getInstance().getString("consult_operdocurl"));
                intent.putExtra("targetName", "术后信息");
                activity.startActivity(intent);
                break;
            case "线下就诊":
                activity.openConsultOffVisit();
                break;
        }
    }
}
