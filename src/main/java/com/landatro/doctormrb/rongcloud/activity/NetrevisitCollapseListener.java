/*
 * Runs when a collapse animation ends. It hides the animated view and resets the
 * appointment-details label and arrow on the activity.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.untils.AppUtils;

class NetrevisitCollapseListener extends AnimatorListenerAdapter {

    final ConversationActivity activity;

    final View view;

    NetrevisitCollapseListener(ConversationActivity activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view is set to GONE only at the end, so it stays visible while it shrinks.
        this.view.setVisibility(View.GONE);
        this.activity.controlTxtNetrevisit.setText("预约单详情");
        this.activity.controlArrowNetrevisit.setImageDrawable(AppUtils.getTintedDrawable(R.drawable.arrow_down_consult));
    }
}
