/*
 * Plain mutable bean for key generation with six string fields, all null at first. Only id and
 * cert have both a setter and a getter. clientSecret, p10, hash and clientSign have setters only,
 * so this class can write those four fields but never read them back.
 */
package cn.org.bjca.signet.coss.params;

public class GenKeyParams {
    private String id;
    private String clientSecret;
    private String p10;
    private String hash;
    private String clientSign;
    private String cert;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setP10(String p10) {
        this.p10 = p10;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setClientSign(String clientSign) {
        this.clientSign = clientSign;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }
}
