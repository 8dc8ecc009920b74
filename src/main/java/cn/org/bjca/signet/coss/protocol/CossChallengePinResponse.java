/*
 * Read-only bean of six strings with getters only. It has no setters or constructor, so every
 * field stays null unless something fills it reflectively, as a JSON deserializer does.
 */
package cn.org.bjca.signet.coss.protocol;

public class CossChallengePinResponse {
    private String signId;
    private String algoPolicy;
    private String signType;
    private String memo;
    private String hash;
    private String signParam;

    public String getSignId() {
        return signId;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public String getMemo() {
        return memo;
    }

    public String getHash() {
        return hash;
    }

    public String getSignParam() {
        return signParam;
    }
}
