/*
 * Stand-in for Baidu map's route end point (com.baidu.mapapi.search.core.RouteNode), part of the
 * route search stand-in: the search service is not reachable here.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {

    private final LatLng location;

    public RouteNode(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
