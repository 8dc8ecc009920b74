package com.landatro.doctormrb.rongcloud.bean;

import java.io.Serializable;

/**
 * A doctor of the hospital (discussion doctor list, group member): IM user id, name, EMR doctor id,
 * and the pinyin section letter the picker sorts by.
 */
public class SelectFriend implements Serializable {
    private String userId;
    private String doctorName;
    private String doctorId;
    private String letters;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDoctorName() { return doctorName; }
    public void setDoctorName(String doctorName) { this.doctorName = doctorName; }
    public String getDoctorId() { return doctorId; }
    public void setDoctorId(String doctorId) { this.doctorId = doctorId; }
    public String getLetters() { return letters; }
    public void setLetters(String letters) { this.letters = letters; }
}
