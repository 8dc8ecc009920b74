/*
 * Serializable holder for one prescribed drug: name, dose with its unit, frequency, usage and a
 * remark. All are plain strings stored by the setters without checks, so any of them may be null
 * or empty.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import java.io.Serializable;

/**
 * Used as the element type of the medicines list in PrescribeMessageContent; being Serializable
 * lets a drug travel in a Bundle or Intent extra.
 */
public  class Drugs implements Serializable{
    private String drugDose;
    private String drugDoseUnit;
    private String drugFrequency;
    private String drugName;
    private String drugUsage;
    private String remark;

    public String getDrugDose() {
        return drugDose;
    }

    public String getDrugDoseUnit() {
        return drugDoseUnit;
    }

    public String getDrugFrequency() {
        return drugFrequency;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugUsage() {
        return drugUsage;
    }

    public String getRemark() {
        return remark;
    }

    public void setDrugDose(String drugDose) {
        this.drugDose = drugDose;
    }

    public void setDrugDoseUnit(String drugDoseUnit) {
        this.drugDoseUnit = drugDoseUnit;
    }

    public void setDrugFrequency(String drugFrequency) {
        this.drugFrequency = drugFrequency;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugUsage(String drugUsage) {
        this.drugUsage = drugUsage;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
