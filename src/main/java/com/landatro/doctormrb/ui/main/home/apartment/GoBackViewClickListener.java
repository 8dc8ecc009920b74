package com.landatro.doctormrb.ui.main.home.apartment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks on ll_go_back go to onViewClicked, which branches on the view id.
 */
class GoBackViewClickListener extends DebouncingOnClickListener {

  final DoctorRoundActivity_ViewBinding binding;

  final DoctorRoundActivity target;

  GoBackViewClickListener(DoctorRoundActivity_ViewBinding binding, DoctorRoundActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
