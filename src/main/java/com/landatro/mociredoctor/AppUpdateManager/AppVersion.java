package com.landatro.mociredoctor.AppUpdateManager;

import java.io.Serializable;

/**
 * The newest app version the backend offers: version name, whether it is forced ("1"), what is new, APK URL.
 */
public class AppVersion implements Serializable {
    private String version;
    private String forceUpdate;
    private String updateMsg;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getUrl() {
        return url;
    }
}
