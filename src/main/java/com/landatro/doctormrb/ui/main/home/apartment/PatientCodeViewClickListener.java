package com.landatro.doctormrb.ui.main.home.apartment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks on tv_patient_code go to onViewClicked, which branches on the view id.
 */
class PatientCodeViewClickListener extends DebouncingOnClickListener {

  final DoctorRoundActivity_ViewBinding binding;

  final DoctorRoundActivity target;

  PatientCodeViewClickListener(DoctorRoundActivity_ViewBinding binding, DoctorRoundActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
