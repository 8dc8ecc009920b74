/*
 * On a well-formed answer, either closes the activity and posts cancleobserver, when
 * isFromObserver() is true, or saves the request's type parameter as issueFlag and announces it on
 * EventBus. A malformed answer does nothing beyond the loading base class.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.content.Context;

import core.common.bus.event.BusEvent;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.LoadingSubscriber;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class IssueFlagSubscriber extends LoadingSubscriber<BaseModel<Boolean>> {

    final ConversationActivity activity;

    final HashMap params;

    IssueFlagSubscriber(ConversationActivity activity, Context context, HashMap params) {
        super(context);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onNext(BaseModel<Boolean> baseModel) {
        super.onNext(baseModel);
        if (baseModel.isDataRight()) {
            // This check takes priority, so the issueFlag preference is never written when it is
            // true.
            if (this.activity.isFromObserver()) {
                EventBus.getDefault().post(new BusEvent("cancleobserver", ""));
                this.activity.finish();
                return;
            }
            // Reads the type back from the same params map the request was built from, which must
            // hold a String there. The preference is written before the event, so listeners see
            // the new value.
            PreferenceHelper.getInstance().putString("issueFlag", (String) this.params.get("type"));
            EventBus.getDefault().post(new BusEvent("issueFlag", ""));
        }
    }
}
