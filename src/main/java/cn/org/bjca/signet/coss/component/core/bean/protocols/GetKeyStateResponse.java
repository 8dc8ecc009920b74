/*
 * Holds state and lockTime through getters only; lockTime is a long and reads 0 when unset.
 */
package cn.org.bjca.signet.coss.component.core.bean.protocols;

public class GetKeyStateResponse {
    private String state;
    private long lockTime;

    public String getState() {
        return state;
    }

    public long getLockTime() {
        return lockTime;
    }
}
