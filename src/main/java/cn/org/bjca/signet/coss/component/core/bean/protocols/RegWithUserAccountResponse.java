/*
 * Registration answer: user id, app policy, access token and mobile, read through getters.
 * appPolicy arrives as a String, not as an AppPolicy object.
 */
package cn.org.bjca.signet.coss.component.core.bean.protocols;

public class RegWithUserAccountResponse {
    private String userId;
    private String appPolicy;
    private String accessToken;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public String getAppPolicy() {
        return appPolicy;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobile() {
        return mobile;
    }
}
