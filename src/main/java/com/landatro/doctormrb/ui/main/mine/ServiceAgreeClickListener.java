/*
 * Forwards debounced clicks to the fragment's onViewClicked. One instance sits on the service
 * agreement view and another on the contact view, so the view passed in is what tells the two
 * apart.
 */
package com.landatro.doctormrb.ui.main.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceAgreeClickListener extends DebouncingOnClickListener {

  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  ServiceAgreeClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
