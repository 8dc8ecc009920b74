package com.landatro.doctormrb.ui.main.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks on ll_back go to onViewClicked, which branches on the view id.
 */
class BackClickListener extends DebouncingOnClickListener {

  final NetConfig_ViewBinding binding;

  final NetConfig target;

  BackClickListener(NetConfig_ViewBinding binding, NetConfig target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
