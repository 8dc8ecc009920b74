/*
 * Forwards debounced clicks on the privacy policy view to the fragment's onViewClicked, handing
 * over the clicked view unchanged.
 */
package com.landatro.doctormrb.ui.main.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyPolicyClickListener extends DebouncingOnClickListener {

  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  PrivacyPolicyClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
