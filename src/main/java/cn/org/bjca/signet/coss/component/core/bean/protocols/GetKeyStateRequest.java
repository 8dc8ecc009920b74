/*
 * Carries only the access token, set through its single setter.
 */
package cn.org.bjca.signet.coss.component.core.bean.protocols;

public class GetKeyStateRequest {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
