package com.landatro.doctormrb.ui.main.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks on tv_mine_certificate_management go to onViewClicked, which branches on the view id.
 */
class CertificateManagementClickListener extends DebouncingOnClickListener {

  final MineFragment_ViewBinding binding;

  final MineFragment target;

  CertificateManagementClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
