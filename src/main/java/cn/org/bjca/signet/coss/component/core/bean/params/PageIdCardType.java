/*
 * Holds an array of IdCardTypeInfo entries set whole; the array is stored as passed, not copied.
 */
package cn.org.bjca.signet.coss.component.core.bean.params;

public class PageIdCardType {
    private IdCardTypeInfo[] idcardType;

    public void setIdcardType(IdCardTypeInfo[] idcardType) {
        this.idcardType = idcardType;
    }
}
