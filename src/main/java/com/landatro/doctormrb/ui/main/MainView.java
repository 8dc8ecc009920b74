/*
 * Screen callbacks the home login reply uses.
 */
package com.landatro.doctormrb.ui.main;

import com.landatro.doctormrb.ui.login.bean.LoginDto;

public interface MainView {
    void hideLoading();

    void showError(String msg);

    void onLoginSuccess(LoginDto loginDto);
}
