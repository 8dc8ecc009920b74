/*
 * Click handler for ConsultActivity's floating observer icon. It opens ObserverListActivity
 * through an explicit intent with no extras; ObserverStatusCallback controls whether the icon is
 * visible.
 */
package com.landatro.doctormrb.services.consult;

import android.content.Intent;
import android.view.View;

import com.landatro.doctormrb.services.consult.observer.ObserverListActivity;

// 悬浮观察员列表事件
class FloatObserverClickListener implements View.OnClickListener {

    final ConsultActivity activity;

    FloatObserverClickListener(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(activity, ObserverListActivity.class);
        activity.startActivity(intent);
    }
}
