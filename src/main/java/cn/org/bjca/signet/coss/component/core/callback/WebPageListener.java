/*
 * Declares ten void callbacks, seven taking a single String and three (dismiss, signSettingBack,
 * reactive) taking none; every implementer must supply all ten.
 */
package cn.org.bjca.signet.coss.component.core.callback;

public interface WebPageListener {
    void showToast(String s);

    void dismiss();

    void activeUser(String s);

    void alertWarnig(String s);

    void enterpriseActiveDevice(String s);

    void inputNumber(String s);

    void onSubmitIDInfo(String s);

    void userActiveDevice(String s);

    void signSettingBack();

    void reactive();
}
