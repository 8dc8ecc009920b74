/*
 * Handles the result of a RongIMClient connect attempt for the consult flow. On success with
 * action "CONNECT_RONG_CONSULT" and service type "2" or "3", it starts an activity through an
 * implicit intent. When the token is reported as incorrect, it calls back through the static
 * listener in ConsultMessageManager, which retries a limited number of times. Other errors are
 * only logged.
 */
package com.landatro.doctormrb.services.consult;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

final class ConsultConnectCallback extends RongIMClient.ConnectCallback {

    /**
     * Selects the branch taken in onSuccess; only "CONNECT_RONG_CONSULT" leads to any action.
     */
    final String action;
    final String serviceType;
    /**
     * The implicit intent action used to open the next screen for service types "2" and "3".
     */
    final String intentAction;
    final Context context;

    ConsultConnectCallback(
            String action,
            String serviceType,
            String intentAction,
            Context context) {
        this.action = action;
        this.serviceType = serviceType;
        this.intentAction = intentAction;
        this.context = context;
    }

    @Override
    public void onError(RongIMClient.ErrorCode arg0) {
        Log.e("图文咨询-连接融云失败-->", "===errorCode===" + arg0);
    }

    @Override
    public void onTokenIncorrect() {
        if (ConsultMessageManager.messageListener != null) {
            // messageCount is static in ConsultMessageManager, so every callback instance shares
            // it. Counts 0, 1 and 2 each call onResult and increment. At count 3 the counter is
            // reset to 0 and a toast is shown instead. With no listener set, nothing happens and
            // the count is left unchanged.
            if (ConsultMessageManager.messageCount < 3) {
                ConsultMessageManager.messageListener.onResult(action, serviceType);
                ConsultMessageManager.messageCount++;
            } else {
                ConsultMessageManager.messageCount = 0;
                ToastUtils.showLong("连接融云失败！");
            }
        }
    }

    @Override
    public void onSuccess(String msg) {

        switch (action) {
            case "CONNECT_RONG_CONSULT":// 连接融云
                switch (serviceType) {// 判断跳转的类型
                    // Service type "1" connects without navigating anywhere.
                    case "1":
                        break;
                    case "2":
                    case "3":
                        // The intent names no class, so it resolves to whichever activity declares
                        // intentAction together with the default category.
                        Intent intent = new Intent();
                        intent.setAction(intentAction);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        context.startActivity(intent);
                        break;
                }
                break;
        }
    }
}
