/*
 * Result of a certificate request; cossReqCert fills msspId from USER_MSSPID.
 */
package cn.org.bjca.signet.coss.bean;

public class CossReqCertResult extends CossResultBase {
    private String msspId;

    public String getMsspId() {
        return msspId;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }
}
