package com.landatro.doctormrb.ui.main.home.apartment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks on tv_search go to onViewClicked, which branches on the view id.
 */
class SearchViewClickListener extends DebouncingOnClickListener {

  final DoctorRoundActivity_ViewBinding binding;

  final DoctorRoundActivity target;

  SearchViewClickListener(DoctorRoundActivity_ViewBinding binding, DoctorRoundActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
