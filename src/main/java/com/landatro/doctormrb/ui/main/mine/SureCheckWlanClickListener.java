package com.landatro.doctormrb.ui.main.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks on sureCheckWlan go to onViewClicked, which branches on the view id.
 */
class SureCheckWlanClickListener extends DebouncingOnClickListener {

  final NetConfig_ViewBinding binding;

  final NetConfig target;

  SureCheckWlanClickListener(NetConfig_ViewBinding binding, NetConfig target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
