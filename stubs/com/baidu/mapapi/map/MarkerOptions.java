/*
 * Stand-in for Baidu map's marker description (com.baidu.mapapi.map.MarkerOptions), part of the
 * map stand-in: the map service is not reachable here.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * A marker needs a position; the stand-in map draws a plain dot when there is no icon.
     */
    @Override
    Overlay createOverlay(BaiduMap map) {
        if (null == position) {
            throw new IllegalStateException("when you add marker, you must set the position");
        }
        return new Marker(map, position, icon);
    }
}
