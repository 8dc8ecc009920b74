/*
 * Receives a city lookup result, or notice that none is available.
 */
package app.location;

public interface LocationCallback {
    void onLocationReceived(String cityCode, String province, String city);
    void onLocationUnavailable();
}
