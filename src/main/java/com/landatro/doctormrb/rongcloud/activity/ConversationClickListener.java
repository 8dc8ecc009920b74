/*
 * Forwards clicks to ConversationActivity.onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops repeated clicks that arrive before the previous one has
 * been handled.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConversationClickListener extends DebouncingOnClickListener {
    final ConversationActivity_ViewBinding binding;
    final ConversationActivity activity;

    ConversationClickListener(ConversationActivity_ViewBinding binding,
                              ConversationActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
