/*
 * Write-only request body holding an access token and a data string, with setters but no getters.
 */
package cn.org.bjca.signet.coss.protocol;

public class CossGenKeyRequest {
    private String accessToken;
    private String data;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setData(String data) {
        this.data = data;
    }
}
