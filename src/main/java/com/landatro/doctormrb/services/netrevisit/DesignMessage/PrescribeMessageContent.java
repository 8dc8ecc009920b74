/*
 * Carries the fields of a prescription chat message, which fastjson fills from the message's JSON
 * content in PrescribeMessageProvider. The provider shows the diagnosis, the drug type, up to two
 * drug name and usage pairs and the button text in the bubble. On a tap it writes the recipe order
 * id, medicine status and sending module to preferences before opening the React Native screen.
 * Every field is a nullable value with no checks in its setter.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import java.util.ArrayList;

public class PrescribeMessageContent {

    private String recipeOrderId;
    private String messageId;
    /**
     * Label for the bubble's action link; when it is null or empty the provider shows its own
     * default wording instead.
     */
    private String buttonInfo;
    private String presDiagnosis;
    private String drugType;
    /**
     * drugName1 and drugUsage1 make the first preview row and drugName2 and drugUsage2 the second;
     * an empty or null value hides its text view rather than showing a blank.
     */
    private String drugName1;
    private String drugUsage1;
    private String drugName2;
    private String drugUsage2;
    private String medicineStatue;
    private String sendFromModule;
    private String extraParam;
    private ArrayList<Drugs> medicines;

    public String getButtonInfo() {
        return buttonInfo;
    }

    public String getDrugName1() {
        return drugName1;
    }

    public String getDrugName2() {
        return drugName2;
    }

    public String getDrugType() {
        return drugType;
    }

    public String getDrugUsage1() {
        return drugUsage1;
    }

    public String getDrugUsage2() {
        return drugUsage2;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public ArrayList<Drugs> getMedicines() {
        return medicines;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPresDiagnosis() {
        return presDiagnosis;
    }

    public String getRecipeOrderId() {
        return recipeOrderId;
    }

    public void setButtonInfo(String buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public void setDrugName1(String drugName1) {
        this.drugName1 = drugName1;
    }

    public void setDrugName2(String drugName2) {
        this.drugName2 = drugName2;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public void setDrugUsage1(String drugUsage1) {
        this.drugUsage1 = drugUsage1;
    }

    public void setDrugUsage2(String drugUsage2) {
        this.drugUsage2 = drugUsage2;
    }

    public void setMedicines(ArrayList<Drugs> medicines) {
        this.medicines = medicines;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPresDiagnosis(String presDiagnosis) {
        this.presDiagnosis = presDiagnosis;
    }

    public void setRecipeOrderId(String recipeOrderId) {
        this.recipeOrderId = recipeOrderId;
    }

    public String getMedicineStatue() {
        return medicineStatue;
    }

    public void setMedicineStatue(String medicineStatue) {
        this.medicineStatue = medicineStatue;
    }

    public String getSendFromModule() {
        return sendFromModule;
    }

    public void setSendFromModule(String sendFromModule) {
        this.sendFromModule = sendFromModule;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

}
