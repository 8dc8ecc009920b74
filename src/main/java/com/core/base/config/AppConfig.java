package com.core.base.config;

/**
 * The app's build settings. The backend address, the CA server address and the request-signing key
 * are read from the system properties doctormrb.api.url, doctormrb.ca.url and doctormrb.sign.key.
 */
public class AppConfig {
    public static final String APPLICATION_ID = "com.landatro.doctormrb.beizhong";
    public static final String VERSION_NAME = "4.7.4";

    public static String apiUrl() {
        return System.getProperty("doctormrb.api.url", "https://api.hospital.example/doctorapi");
    }

    public static String caUrl() {
        return System.getProperty("doctormrb.ca.url", "");
    }

    public static String signKey() {
        return System.getProperty("doctormrb.sign.key", "");
    }
}
