/*
 * Stand-in for Baidu map's marker image factory (com.baidu.mapapi.map.BitmapDescriptorFactory),
 * part of the map stand-in: the map service is not reachable here.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
