/*
 * Name, ID card and ORG values read through getters only; with no setter, each stays null until
 * filled.
 */
package cn.org.bjca.signet.coss.component.core.bean.params;

public class ParamEnterActiveDevice {
    private String name;
    private String idCard;
    private String ORG;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getORG() {
        return ORG;
    }
}
