package cn.org.bjca.signet.coss.component.core.common;

/**
 * Actions the component's pages ask for through window.coss.cossrequest(callbackId, action, param).
 */
public interface CossJsCallback {
    void startOperation();

    void activeUser(String json);

    void showToast(String msg);

    void alertWarnig(String msg);

    void reactive();

    void onSubmitIDInfo(String json);

    void inputNumber(String userMobile);

    void signSettingBack();

    void userActiveDevice(String data);

    void enterpriseActiveDevice(String data);
}
