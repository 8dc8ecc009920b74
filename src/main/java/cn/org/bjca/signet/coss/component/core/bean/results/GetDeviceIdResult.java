/*
 * Adds the device id string to SignetBaseResult's error code and message.
 */
package cn.org.bjca.signet.coss.component.core.bean.results;

public class GetDeviceIdResult extends SignetBaseResult {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
