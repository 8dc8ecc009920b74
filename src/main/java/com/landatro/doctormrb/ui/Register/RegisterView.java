/*
 * Callbacks that the register observers use to update the screen with results and messages.
 */
package com.landatro.doctormrb.ui.Register;

import com.landatro.doctormrb.ui.login.bean.LoginDto;

public interface RegisterView {
    /**
     * 消息提示
     */
    void showMessage(String msg);
    /**
     * 登录成功回调
     */
    void onLoginSuccess(LoginDto loginDto);
    /**
     * 倒计时完成回调
     */
    void resetAuthButton();

    /**
     * Receives a module name to open in the React Native screen.
     */
    void openReactNative(String event);
}
