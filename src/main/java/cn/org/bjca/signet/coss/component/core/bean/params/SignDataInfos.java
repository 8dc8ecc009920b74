/*
 * One data entry of a signing job; AddSignDataJobRequest carries a list of them.
 */
package cn.org.bjca.signet.coss.component.core.bean.params;

public class SignDataInfos {
    private String data;

    public String getData() {
        return data;
    }
}
