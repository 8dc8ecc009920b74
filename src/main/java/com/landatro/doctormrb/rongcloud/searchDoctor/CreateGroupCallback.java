/*
 * Handles the server's answer to creating a discussion group. On success it copies the new id into
 * the group the picker built, caches the server's group, sends the creation announcement and opens
 * the group's chat, in that order. A refusal or missing data only shows the server's message.
 */
package com.landatro.doctormrb.rongcloud.searchDoctor;

import android.content.Context;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.bean.Patient_info;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * The new group: it becomes the cached group of the chat, its creation is announced in it, and
 * its chat opens.
 */
class CreateGroupCallback extends BaseSubscriber<BaseModel<GroupInfo>> {
    final SelectFriendsActivity activity;
    final Patient_info patientInfo;
    final GroupInfo groupInfo;

    CreateGroupCallback(SelectFriendsActivity activity, Context context, Patient_info patientInfo, GroupInfo groupInfo) {
        super(context);
        this.activity = activity;
        this.patientInfo = patientInfo;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onNext(BaseModel<GroupInfo> model) {
        if (!model.isDataRight() || model.getData() == null) {
            ToastUtils.showToast(model.getErrMsg());
            return;
        }
        GroupInfo created = model.getData();
        // Only the id is copied into the local group; its other fields stay as the picker set
        // them.
        groupInfo.setGroupId(created.getGroupId());
        // The group is cached before the chat opens, so the screens opened next read this group.
        DataCache.getInstance().saveGroupInfo(created);
        // The announcement uses the server's id and name, not the local copy's.
        activity.sendCreateGroupMessage(created.getGroupId(), created.getGroupName());
        activity.startGroupChat(created.getGroupId());
    }
}
