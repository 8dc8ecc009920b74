/*
 * Animation listener for the home marquee flipper that acts only when an animation starts: it then
 * finds the notice text view in the flipper's current child.
 */
package com.landatro.doctormrb.ui.main.home;

import android.view.animation.Animation;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;

import java.util.List;

class MarqueeAnimationListener implements Animation.AnimationListener {

    final HomeFragment fragment;

    final List list;

    MarqueeAnimationListener(HomeFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        final TextView tv_notice = (TextView) this.fragment.marqueeView.getCurrentView().findViewById(R.id.tv_notice);
        // A fresh NoticeClickListener built from this object is set on every start and replaces
        // the flipper's previous click listener.
        this.fragment.marqueeView.setOnClickListener(new NoticeClickListener(this));
    }
}
