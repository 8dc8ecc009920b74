/*
 * Delivers the server's answer to a rename, dismiss or leave back to GroupDetailActivity, tagged
 * with the action the request was made for.
 */
package com.landatro.doctormrb.rongcloud.groupdetail;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Hands an accepted group change to the screen; a refusal shows the server's message.
 */
class GroupActionSubscriber extends BaseSubscriber<BaseModel<Object>> {
    final GroupDetailActivity activity;
    /**
     * Either "Rename", "DIS_MISS_GROUP" or "QUIT_MISS_GROUP"; onGroupChanged branches on it.
     */
    final String action;

    GroupActionSubscriber(GroupDetailActivity activity, String action) {
        super(activity);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onNext(BaseModel<Object> model) {
        // Only an accepted answer reaches the screen, so a refused rename leaves the cached name
        // as it was.
        if (model.isDataRight()) activity.onGroupChanged(action);
        else ToastUtils.showToast(model.getErrMsg());
    }
}
