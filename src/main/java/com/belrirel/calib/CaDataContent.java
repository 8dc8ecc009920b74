package com.belrirel.calib;

/**
 * The app backend's CA auth-code answer: code is the one-time activation code for the CA server.
 */
public class CaDataContent {
    private String code;

    public String getCode() {
        return code;
    }
}
