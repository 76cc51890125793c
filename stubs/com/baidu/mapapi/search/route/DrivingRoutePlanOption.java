/*
 * Stand-in for Baidu map's driving search request (com.baidu.mapapi.search.route.DrivingRoutePlanOption),
 * part of the route search stand-in: the search service is not reachable here.
 */
package com.baidu.mapapi.search.route;

public final class DrivingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
