/*
 * Holds one item record as twenty String properties. They can be set one by one through the
 * no-argument constructor and setters, or all at once through the positional constructor, and are
 * read back through getters. No value is parsed, checked or trimmed on the way in or out, so
 * numeric-looking properties such as prices, doses, amount and syncTimeStamp stay text, and any
 * format rules fall to callers. Implementing Serializable lets an instance, with all of its String
 * fields, be written out with Java serialization.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import java.io.Serializable;

public class SuveryRequestItem implements Serializable {
    private String itemid;

    private String chargeid;

    private String itemname;

    private String eitemname;

    private String specs;

    private String units;

    /**
     * Kept as a String, so any arithmetic on prices needs the caller to parse it first and to
     * handle null or non-numeric text.
     */
    private String prices;

    private String doses;

    private String insurance;

    private String pinyin;

    private String incode;

    /**
     * A String rather than a boolean, so what counts as true depends on the text that callers
     * agree on; the same holds for addDrugFlag.
     */
    private String isdrug;

    private String deptcode;

    private String deptname;

    private String chargeitems;

    private String sampleitem;

    private String hospitalNo;

    /**
     * Plain text with no timestamp format enforced here.
     */
    private String syncTimeStamp;

    private String addDrugFlag;

    /**
     * Like prices, amount is text and is never converted to a number inside this class.
     */
    private String amount;

    /**
     * Leaves every field null until the matching setter runs, so a getter on an unset property
     * returns null.
     */
    public SuveryRequestItem() {
    }

    public String getAddDrugFlag() {
        return addDrugFlag;
    }

    public String getAmount() {
        return amount;
    }

    public String getChargeid() {
        return chargeid;
    }

    public String getChargeitems() {
        return chargeitems;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getDoses() {
        return doses;
    }

    public String getEitemname() {
        return eitemname;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getIncode() {
        return incode;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getIsdrug() {
        return isdrug;
    }

    public String getItemid() {
        return itemid;
    }

    public String getItemname() {
        return itemname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPrices() {
        return prices;
    }

    public String getSampleitem() {
        return sampleitem;
    }

    public String getSpecs() {
        return specs;
    }

    public String getSyncTimeStamp() {
        return syncTimeStamp;
    }

    public String getUnits() {
        return units;
    }

    /**
     * Each setter stores the reference as given, including null or empty strings, with no
     * validation.
     */
    public void setAddDrugFlag(String addDrugFlag) {
        this.addDrugFlag = addDrugFlag;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChargeid(String chargeid) {
        this.chargeid = chargeid;
    }

    public void setChargeitems(String chargeitems) {
        this.chargeitems = chargeitems;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setDoses(String doses) {
        this.doses = doses;
    }

    public void setEitemname(String eitemname) {
        this.eitemname = eitemname;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setIncode(String incode) {
        this.incode = incode;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setIsdrug(String isdrug) {
        this.isdrug = isdrug;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public void setSampleitem(String sampleitem) {
        this.sampleitem = sampleitem;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setSyncTimeStamp(String syncTimeStamp) {
        this.syncTimeStamp = syncTimeStamp;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    @Override
    public String toString() {
        // Lists all twenty fields in declaration order, each wrapped in single quotes. A null
        // field prints as 'null', so it can't be told apart from the literal text null.
        return "SuveryRequestItem{" +
                "itemid='" + itemid + '\'' +
                ", chargeid='" + chargeid + '\'' +
                ", itemname='" + itemname + '\'' +
                ", eitemname='" + eitemname + '\'' +
                ", specs='" + specs + '\'' +
                ", units='" + units + '\'' +
                ", prices='" + prices + '\'' +
                ", doses='" + doses + '\'' +
                ", insurance='" + insurance + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", incode='" + incode + '\'' +
                ", isdrug='" + isdrug + '\'' +
                ", deptcode='" + deptcode + '\'' +
                ", deptname='" + deptname + '\'' +
                ", chargeitems='" + chargeitems + '\'' +
                ", sampleitem='" + sampleitem + '\'' +
                ", hospitalNo='" + hospitalNo + '\'' +
                ", syncTimeStamp='" + syncTimeStamp + '\'' +
                ", addDrugFlag='" + addDrugFlag + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }

    /**
     * Parameters are positional and all String, so the compiler can't catch two swapped arguments.
     * The order follows the field declarations, from itemid first to amount last. Adding a field
     * means inserting a parameter at the matching place and updating every call site.
     */
    public SuveryRequestItem(String itemid, String chargeid, String itemname, String eitemname, String specs, String units, String prices, String doses, String insurance, String pinyin, String incode, String isdrug, String deptcode, String deptname, String chargeitems, String sampleitem, String hospitalNo, String syncTimeStamp, String addDrugFlag, String amount) {
        this.itemid = itemid;
        this.chargeid = chargeid;
        this.itemname = itemname;
        this.eitemname = eitemname;
        this.specs = specs;
        this.units = units;
        this.prices = prices;
        this.doses = doses;
        this.insurance = insurance;
        this.pinyin = pinyin;
        this.incode = incode;
        this.isdrug = isdrug;
        this.deptcode = deptcode;
        this.deptname = deptname;
        this.chargeitems = chargeitems;
        this.sampleitem = sampleitem;
        this.hospitalNo = hospitalNo;
        this.syncTimeStamp = syncTimeStamp;
        this.addDrugFlag = addDrugFlag;
        this.amount = amount;
    }
}
