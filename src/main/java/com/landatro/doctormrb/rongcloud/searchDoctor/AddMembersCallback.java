/*
 * Handles the server's answer to adding doctors to a group. A refusal, or an answer without data,
 * shows the server's message and leaves the picker open. An accepted answer replaces the cached
 * group and closes the picker, and GroupDetailActivity.onResume then shows the new members.
 */
package com.landatro.doctormrb.rongcloud.searchDoctor;

import android.content.Context;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.bean.SelectFriend;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.List;

/**
 * Doctors added to the group: the group as the server now has it is cached for its screens, and the picker closes.
 */
class AddMembersCallback extends BaseSubscriber<BaseModel<GroupInfo>> {
    final SelectFriendsActivity activity;
    final List<SelectFriend> members;

    AddMembersCallback(SelectFriendsActivity activity, Context context, List<SelectFriend> members) {
        super(context);
        this.activity = activity;
        this.members = members;
    }

    @Override
    public void onNext(BaseModel<GroupInfo> model) {
        // Both checks are needed: an answer with a success code but no group still counts as a
        // failure, so null is never cached.
        if (!model.isDataRight() || model.getData() == null) {
            ToastUtils.showToast(model.getErrMsg());
            return;
        }
        // The group is cached before finish, so the screen underneath reads the updated group when
        // it resumes.
        DataCache.getInstance().saveGroupInfo(model.getData());
        ToastUtils.showToast("添加成员成功");
        activity.finish();
    }
}
