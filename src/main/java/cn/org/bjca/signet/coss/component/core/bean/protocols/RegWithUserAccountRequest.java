/*
 * Registration request: an auth code, a version, and user and device details as string maps, all
 * set through setters.
 */
package cn.org.bjca.signet.coss.component.core.bean.protocols;

import java.util.Map;

public class RegWithUserAccountRequest {
    private String authCode;
    private String version;
    /**
     * Both maps are stored as passed, so changes made to them after setting also change this
     * request.
     */
    private Map<String, String> userInfo;
    private Map<String, String> deviceInfo;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUserInfo(Map<String, String> userInfo) {
        this.userInfo = userInfo;
    }

    public void setDeviceInfo(Map<String, String> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
