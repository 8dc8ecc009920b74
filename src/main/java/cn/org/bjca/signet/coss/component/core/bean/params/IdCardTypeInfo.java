/*
 * One card type and its description, write-only through setters; PageIdCardType holds an array of
 * these.
 */
package cn.org.bjca.signet.coss.component.core.bean.params;

public class IdCardTypeInfo {
    private String type;
    private String description;

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
