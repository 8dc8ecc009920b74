/*
 * Takes the hospital's doctor list from the response and keeps it in the picker activity's
 * allFriends. It then has that activity update, filter and redraw its list, in that order.
 */
package com.landatro.doctormrb.rongcloud.searchDoctor;

import android.content.Context;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the hospital's doctors in the picker (sorted, without the current members in add mode).
 */
class FriendListCallback extends BaseSubscriber<BaseModel<List<SelectFriend>>> {
    final SelectFriendsActivity activity;

    FriendListCallback(SelectFriendsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseModel<List<SelectFriend>> model) {
        // Skipped on a refused response or while the activity's adapter is null.
        if (!model.isDataRight() || activity.adapter == null) return;
        // Null data becomes an empty list, so the later steps never get null.
        activity.allFriends = model.getData() == null ? new ArrayList<>() : model.getData();
        activity.updateFriendList(activity.allFriends);
        activity.removeExistingMembers();
        activity.refreshAdapter();
    }
}
