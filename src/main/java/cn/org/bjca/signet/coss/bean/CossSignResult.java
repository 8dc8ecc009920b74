package cn.org.bjca.signet.coss.bean;

/**
 * Serialised whole for the caller: the signed id, the SM2 signature (Base64 DER) and the signing
 * certificate (Base64 DER).
 */
public class CossSignResult extends CossResultBase {
    private String signId;
    private String signature;
    private String cert;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }
}
