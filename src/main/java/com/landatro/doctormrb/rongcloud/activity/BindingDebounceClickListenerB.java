/*
 * Filters repeated clicks through ButterKnife's debouncing base class, then hands each click that
 * gets through to the activity's shared onViewClicked handler.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingDebounceClickListenerB extends DebouncingOnClickListener {

    final ConversationActivity_ViewBinding binding;

    final ConversationActivity target;

    BindingDebounceClickListenerB(ConversationActivity_ViewBinding binding, ConversationActivity target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(android.view.View view) {
        // The view argument lets one handler on the activity serve several bound controls.
        this.target.onViewClicked(view);
    }
}
