/*
 * Stand-in for Baidu map's driving route (com.baidu.mapapi.search.route.DrivingRouteLine), part of
 * the route search stand-in: the search service is not reachable here, so a route is the straight
 * line between its ends.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Collections;
import java.util.List;

public final class DrivingRouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<DrivingStep> steps;
    private final int distance;
    private final int duration;

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<DrivingStep> getAllStep() {
        return Collections.unmodifiableList(steps);
    }

    /**
     * Length in metres.
     */
    public int getDistance() {
        return distance;
    }

    /**
     * Driving time in seconds.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * One leg of the route: the points it passes through, in order.
     */
    public static final class DrivingStep {

        private final List<LatLng> wayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return Collections.unmodifiableList(wayPoints);
        }
    }
}
