/*
 * Forwards taps on the children entry to the activity's shared onClick; ButterKnife's debouncing
 * drops fast repeat taps.
 */
package com.landatro.doctormrb.services.rapidconsult;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChildrenClickListener extends DebouncingOnClickListener {
  final RapidConsultActivity_ViewBinding binding;

  final RapidConsultActivity target;

  ChildrenClickListener(RapidConsultActivity_ViewBinding binding, RapidConsultActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // onClick tells the entries apart by view id.
    this.target.onClick(view);
  }
}
