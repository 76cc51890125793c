/*
 * Stand-in for Baidu map's line description (com.baidu.mapapi.map.PolylineOptions), part of the
 * map stand-in: the map service is not reachable here.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;
    private int color = 0xFF0000FF;
    private int width = 5;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /**
     * A line needs at least two points.
     */
    @Override
    Overlay createOverlay(BaiduMap map) {
        if (null == points || points.size() < 2) {
            throw new IllegalArgumentException("when you add polyline, you must at least supply 2 points");
        }
        return new Polyline(map, new ArrayList<>(points), color, width);
    }
}
