/*
 * Adds the signature image source string to SignetBaseResult's error code and message.
 */
package cn.org.bjca.signet.coss.component.core.bean.results;

public class SignImageResult extends SignetBaseResult {
    private String signImageSrc;

    public String getSignImageSrc() {
        return signImageSrc;
    }

    public void setSignImageSrc(String signImageSrc) {
        this.signImageSrc = signImageSrc;
    }
}
