/*
 * Stand-in for Baidu map's route search end point (com.baidu.mapapi.search.route.PlanNode), part
 * of the route search stand-in: the search service is not reachable here, so only points given by
 * coordinates can be planned.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public final class PlanNode {

    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}
