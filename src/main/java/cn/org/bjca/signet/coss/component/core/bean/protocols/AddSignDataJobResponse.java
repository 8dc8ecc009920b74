/*
 * algoPolicy, signType and memo, read through getters; AuthenticationResponse has the same fields
 * but is a separate type.
 */
package cn.org.bjca.signet.coss.component.core.bean.protocols;

public class AddSignDataJobResponse {
    private String algoPolicy;
    private String signType;
    private String memo;

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public String getMemo() {
        return memo;
    }
}
