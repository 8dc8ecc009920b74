/*
 * Name and ID card number, read through getters only; both start null.
 */
package cn.org.bjca.signet.coss.component.core.bean.params;

public class ParamUserActiveDevice {
    private String name;
    private String idCardNumber;

    public String getName() {
        return name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }
}
