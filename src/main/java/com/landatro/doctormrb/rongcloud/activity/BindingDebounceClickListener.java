/*
 * Passes a click on to the conversation activity's onViewClicked. The ButterKnife base class drops
 * clicks that arrive too close together, so doClick only runs for clicks that get through that
 * filter.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingDebounceClickListener extends DebouncingOnClickListener {

    final ConversationActivity_ViewBinding binding;

    final ConversationActivity target;

    BindingDebounceClickListener(ConversationActivity_ViewBinding binding, ConversationActivity target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(android.view.View view) {
        // The clicked view is passed through unchanged, so onViewClicked can tell which control
        // fired.
        this.target.onViewClicked(view);
    }
}
