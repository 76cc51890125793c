/*
 * Stand-in for Baidu map's route search (com.baidu.mapapi.search.route.RoutePlanSearch). The search
 * service is not reachable here: a driving search answers, on the main thread, with one route that
 * is the straight line between the two points, its length the great-circle distance and its time
 * that length at an assumed 30 km/h city speed.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RoutePlanSearch {

    private static final double EARTH_RADIUS = 6378137;
    private static final double CITY_SPEED = 30 * 1000 / 3600.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and answers nothing, when either end lacks a point or the search is destroyed.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || null == option || null == option.from || null == option.to
                || null == option.from.location || null == option.to.location) {
            return false;
        }
        final LatLng from = option.from.location;
        final LatLng to = option.to.location;
        int distance = (int) Math.round(distance(from, to));
        int duration = (int) Math.round(distance / CITY_SPEED);
        List<DrivingRouteLine.DrivingStep> steps = Collections.singletonList(new DrivingRouteLine.DrivingStep(Arrays.asList(from, to)));
        List<DrivingRouteLine> lines = new ArrayList<>();
        lines.add(new DrivingRouteLine(new RouteNode(from), new RouteNode(to), steps, distance, duration));
        final DrivingRouteResult result = new DrivingRouteResult(lines);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && null != listener) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Great-circle distance in metres.
     */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
