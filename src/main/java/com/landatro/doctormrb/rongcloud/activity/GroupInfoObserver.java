/*
 * Caches the group info from a server reply in DataCache. ConversationFragment.loadGroupHistory
 * later reads the group id from that cache. No check is made on the data, so whatever getData
 * returns is saved.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;

class GroupInfoObserver extends BaseSubscriber<BaseModel<GroupInfo>> {

    final ConversationActivity activity;

    GroupInfoObserver(ConversationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override public void onNext(BaseModel<GroupInfo> baseModel) {
        GroupInfo groupInfo = baseModel.getData();
        DataCache.getInstance().saveGroupInfo(groupInfo);
    }
}
