/*
 * Stand-in for Baidu map's route search callback (com.baidu.mapapi.search.route.OnGetRoutePlanResultListener),
 * part of the route search stand-in: only driving routes are planned here.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
