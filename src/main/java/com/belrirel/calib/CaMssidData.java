package com.belrirel.calib;

/**
 * The app backend's CA answer for the doctor: the CA user id ("" when none yet) and whether the
 * hospital requires the CA certificate.
 */
public class CaMssidData {
    private String userId;
    private boolean caOpenFlag;

    public String getUserId() {
        return userId;
    }

    public boolean isCaOpenFlag() {
        return caOpenFlag;
    }
}
