/*
 * Callbacks the hospital login screen implements for its presenter, covering messages, the code
 * reply, the code button and login.
 */
package com.landatro.doctormrb.ui.hospital;

import com.landatro.doctormrb.ui.login.bean.LoginDto;

/**
 * Callbacks of the hospital-account login screen.
 */
public interface HospitalLoginView {
    void showMessage(String message);

    void onVerifyCodeReceived(String data);

    void resetVerifyButton();

    void onLoginResult(LoginDto dto);
}
