/*
 * Stand-in for Baidu's location fix (com.baidu.location.BDLocation). Location is a device and a
 * service this machine does not have: the stand-in LocationClient fills a fix from settings.
 */
package com.baidu.location;

/**
 * One location fix: coordinates and, when the client asked for it, the address parts.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;

    BDLocation(double latitude, double longitude, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Null unless the client's option asked for the address.
     */
    public String getCity() {
        return city;
    }

    /**
     * Null unless the client's option asked for the address.
     */
    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return "BDLocation{latitude=" + latitude + ", longitude=" + longitude + ", city=" + city + ", district=" + district + "}";
    }
}
