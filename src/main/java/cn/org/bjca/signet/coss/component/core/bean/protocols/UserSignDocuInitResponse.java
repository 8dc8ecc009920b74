/*
 * Holds the signing algorithm name, read through its getter.
 */
package cn.org.bjca.signet.coss.component.core.bean.protocols;

public class UserSignDocuInitResponse {
    private String signAlgo;

    public String getSignAlgo() {
        return signAlgo;
    }
}
