/*
 * Callbacks LoginActivity implements: login result, send-button reset, and numbered phone or
 * password errors.
 */
package com.landatro.doctormrb.ui.login;

import com.landatro.doctormrb.ui.login.bean.LoginDto;

public interface LoginView {
  void onLoginResult(LoginDto dto);

  void resetVerifyButton();

  void showPhoneError(int errorCode);

  void showPasswordError(int errorCode);
}
