/*
 * Immutable holder of one fix's coordinates and place names, all set once by the constructor.
 */
package com.baidu.location;

/** Stand-in for Baidu's BDLocation: one location fix; a failed fix has latitude and longitude Double.MIN_VALUE. */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String cityCode;

    public BDLocation(double latitude, double longitude, String province, String city, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
