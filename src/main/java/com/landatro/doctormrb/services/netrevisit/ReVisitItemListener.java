/*
 * Handles taps on network revisit list items. Both callbacks first store the tapped consult in
 * DataCache; a remind tap then opens the cancel dialog, while an item tap marks it read, records
 * the patient and record ids in preferences, shows the loading view and opens a private RongCloud
 * chat with the patient user.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.services.netrevisit.adapter.NetRevisitAdapter;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class ReVisitItemListener implements NetRevisitAdapter.OnConsultClickListener {

    final NetReVisitActivity activity;

    ReVisitItemListener(NetReVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemindClick(ListFurthConsult consult) {
        DataCache.getInstance().saveNetRevisit(consult);
        activity.showCancelDialog(consult);
    }

    @Override
    public void onItemClick(ListFurthConsult item) {
        DataCache.getInstance().saveNetRevisit(item);
        item.setUnread("0");
        PreferenceHelper.getInstance().put("hisuserid", item.getpUserId());
        PreferenceHelper.getInstance().put("medical_pid", item.getPid());
        PreferenceHelper.getInstance().put("medicalRecordId", item.getMedicalRecordId());
        PreferenceHelper.getInstance().put("servemodule", "servemodule_netrevisit");
        PreferenceHelper.getInstance().put("serve_extra", ConsultMessageUtils.buildServeExtra(activity.loginUser));
        activity.loadingView.show();
        // The chat title has the form name,gender,age, a line break, then card label and number;
        // for example sex "2", age 30, card type "1" and card number 88 give
        // "<name>,女,30\n就诊卡号：88". Any sex other than "2" shows 男, and any card type other than "1"
        // shows 就医卡号.
        String gender = "男";
        if ("2".equals(item.getSex())) {
            gender = "女";
        }
        String type = item.getCardType();
        String cardLabel = "";
        if (type.equals("1")) {
            cardLabel = "就诊卡号";
        } else {
            cardLabel = "就医卡号";
        }
        String cardNo = item.getCardNo();
        String title = item.getPatientName() + "," + gender + "," + item.getAge() + "\n" + cardLabel + "：" + cardNo;
        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, item.getpUserId(), title);

    }

}
