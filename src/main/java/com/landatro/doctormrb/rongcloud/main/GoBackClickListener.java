package com.landatro.doctormrb.rongcloud.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click of a bound view, handed to the screen's onViewClicked.
 */
class GoBackClickListener extends DebouncingOnClickListener {
  final CaseDiscussionActivity_ViewBinding binding;
  final CaseDiscussionActivity target;

  GoBackClickListener(CaseDiscussionActivity_ViewBinding binding, CaseDiscussionActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
