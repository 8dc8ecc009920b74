/*
 * Click handler that logs out according to user type. Type "2" calls the fragment's logout2, type
 * "1" sends the login info params through the presenter's logout, and any other value shows an
 * error toast.
 */
package com.landatro.doctormrb.ui.main.mine;

import android.view.View;

import com.zhuxing.baseframe.utils.ToastUtils;

class UserTypeClickListener implements View.OnClickListener {

  final MineFragment fragment;

  UserTypeClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View p0) {
    // getUserType must not return null, because equals is called on its result directly.
    if (fragment.loginDto.getUserType().equals("2")) {
      fragment.logout2();
    } else if (fragment.loginDto.getUserType().equals("1")) {
      MinePresenter p = (MinePresenter) fragment.presenter;
      p.logout(fragment.buildLoginInfoParams());
    } else {
      ToastUtils.show("服务异常！");
    }
  }
}
