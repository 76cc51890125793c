/*
 * Computes the great-circle distance between two points with the haversine formula, on a sphere of
 * the mean Earth radius.
 */
package com.talvolix.lifes.override.helper;

/**
 * 地图计算
 */
public final class MapHelper {

    /**
     * 地球平均半径，单位千米
     */
    private static final double EARTH_RADIUS = 6371.0088;

    private MapHelper() {
    }

    /**
     * Great-circle distance in kilometres between two points given in degrees (longitude first).
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Rounding can push sqrt(a) slightly above 1, where asin gives NaN, so it is clamped. For
        // example, (0,0) to (1,0) gives a ≈ 7.615e-5, sqrt ≈ 0.0087265 and a distance of about
        // 111.19 km.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
