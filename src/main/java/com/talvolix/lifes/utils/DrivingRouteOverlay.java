package com.talvolix.lifes.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route on a BaiduMap: the line through every step's points, a start marker and
 * a terminal marker. Subclasses pick the line colour and the two marker images.
 */
public class DrivingRouteOverlay {

    private static final int DEFAULT_LINE_COLOR = 0xFF3A8CFF;
    private static final int LINE_WIDTH = 10;

    private final BaiduMap mBaiduMap;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    /**
     * Replaces what this overlay drew before with the current route. Does nothing without a route.
     */
    public void addToMap() {
        removeFromMap();
        if (null == mBaiduMap || null == mRouteLine) {
            return;
        }
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = routePoints();
        if (points.size() >= 2) {
            int color = getLineColor();
            options.add(new PolylineOptions().points(points).width(LINE_WIDTH).color(0 == color ? DEFAULT_LINE_COLOR : color));
        }
        if (null != mRouteLine.getStarting() && null != mRouteLine.getStarting().getLocation()) {
            options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation()).icon(getStartMarker()));
        }
        if (null != mRouteLine.getTerminal() && null != mRouteLine.getTerminal().getLocation()) {
            options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).icon(getTerminalMarker()));
        }
        mOverlays.addAll(mBaiduMap.addOverlays(options));
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlays) {
            overlay.remove();
        }
        mOverlays.clear();
    }

    /**
     * Moves and zooms the map so the whole route shows.
     */
    public void zoomToSpan() {
        if (null == mBaiduMap || null == mRouteLine) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : routePoints()) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        if (null != bounds) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    /**
     * The route line's colour; 0 means the default blue.
     */
    public int getLineColor() {
        return 0;
    }

    /**
     * The start marker image; null draws a plain dot.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * The terminal marker image; null draws a plain dot.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        if (null != mRouteLine.getAllStep()) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (null != step.getWayPoints()) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        return points;
    }
}
