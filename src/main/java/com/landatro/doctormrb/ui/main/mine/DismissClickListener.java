/*
 * Click listener that closes the fragment's logout dialog; logoutDialog must be non-null when the
 * click arrives.
 */
package com.landatro.doctormrb.ui.main.mine;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

  final MineFragment fragment;

  DismissClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View p0) {
    fragment.logoutDialog.dismiss();
  }
}
