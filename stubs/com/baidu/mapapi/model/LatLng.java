/*
 * Stand-in for Baidu map's coordinate (com.baidu.mapapi.model.LatLng), part of the map stand-in:
 * the map service is not reachable here.
 */
package com.baidu.mapapi.model;

/**
 * A point in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
