/*
 * Forwards taps on the grown-up entry to the activity's shared onClick, which stores person type
 * 1; debouncing drops fast repeat taps.
 */
package com.landatro.doctormrb.services.rapidconsult;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GrownupClickListener extends DebouncingOnClickListener {
  final RapidConsultActivity_ViewBinding binding;

  final RapidConsultActivity target;

  GrownupClickListener(RapidConsultActivity_ViewBinding binding, RapidConsultActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
