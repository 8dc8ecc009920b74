/*
 * One certificate policy: id, generation type, algorithm, sign type and PIN policy, all read
 * through getters with no setters.
 */
package cn.org.bjca.signet.coss.component.core.bean.params;

public class CertPolicy {
    private String id;
    private String certGenType;
    private String algoPolicy;
    private String signType;
    private String usePINPolicy;

    public String getId() {
        return id;
    }

    public String getCertGenType() {
        return certGenType;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public String getUsePINPolicy() {
        return usePINPolicy;
    }
}
