/*
 * Handles the answer to an issue-flag request. On a well-formed answer it either closes the
 * activity, when isFromObserver() is true, or stores the request's type as the new issueFlag and
 * notifies listeners on EventBus.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import core.common.bus.event.BusEvent;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class IssueFlagObserver extends LoadingSubscriber<BaseModel<Boolean>> {

    final ConversationActivity activity;

    final HashMap params;

    IssueFlagObserver(ConversationActivity activity, Context context, HashMap params) {
        super(context);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onNext(BaseModel<Boolean> baseModel) {
        super.onNext(baseModel);
        if (baseModel.isDataRight()) {
            // When isFromObserver() is true, success posts cancleobserver and finishes the
            // activity, and the issueFlag preference is left unchanged.
            if (this.activity.isFromObserver()) {
                EventBus.getDefault().post(new BusEvent("cancleobserver", ""));
                this.activity.finish();
                return;
            }
            // The stored value is the type entry of the request's own params, so it must be a
            // String or null or the cast fails. The event posted after the write lets listeners
            // read the new value.
            PreferenceHelper.getInstance().putString("issueFlag", (String) this.params.get("type"));
            EventBus.getDefault().post(new BusEvent("issueFlag", ""));
        }
    }
}
