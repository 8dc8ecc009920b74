/*
 * Handles clicks on rows of the history consult list. A row click caches the consult and stores
 * its ids in preferences. It then clears the row's unread mark, redraws the list and opens a
 * private chat with a summary of the patient. The remind button does nothing here.
 */
package com.landatro.doctormrb.services.netrevisit.history;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.services.netrevisit.adapter.NetRevisitAdapter;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class HistoryItemListener implements NetRevisitAdapter.OnConsultClickListener {
    final HistoryListActivity activity;

    HistoryItemListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ListFurthConsult item) {
        DataCache.getInstance().saveNetRevisit(item);
        // The unread count is reset on the item itself, and the notifyDataSetChanged below redraws
        // the list so the badge disappears.
        item.setUnread("0");
        PreferenceHelper.getInstance().put("hisuserid", item.getpUserId());
        PreferenceHelper.getInstance().put("medical_pid", item.getPid());
        PreferenceHelper.getInstance().put("medicalRecordId", item.getMedicalRecordId());
        activity.consultAdapter.notifyDataSetChanged();
        // Any sex code other than "2", null included, is shown as male.
        String gender = "2".equals(item.getSex()) ? "女" : "男";
        String cardLabel = "";
        // A switch on a String needs a non-null card type. Only type "1" gets the first label; any
        // other value gets the second.
        switch (item.getCardType()) {
            case "1":
                cardLabel = "就诊卡号";
                break;
            default:
                cardLabel = "就医卡号";
                break;
        }
        // For example, name "A", sex "2", age "30", card type "1" and card number "123" give a
        // first line of "A,女,30" and a second line of the card label, a full-width colon and
        // "123".
        String message = item.getPatientName() + "," + gender + "," + item.getAge() + "\n" + cardLabel + "：" + item.getCardNo();
        // The chat target is the patient id the activity got from its intent, not the clicked
        // item's pUserId.
        RongIM.getInstance(). startConversation(activity, Conversation.ConversationType.PRIVATE, activity.patientUserId, message);
    }

    @Override
    public void onRemindClick(ListFurthConsult item) {

    }
}
