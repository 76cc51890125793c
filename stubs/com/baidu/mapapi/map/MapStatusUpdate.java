/*
 * Stand-in for Baidu map's view change (com.baidu.mapapi.map.MapStatusUpdate), part of the map
 * stand-in: the map service is not reachable here.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change of centre, zoom, or both, or a fit to a box. Made by MapStatusUpdateFactory.
 */
public final class MapStatusUpdate {

    private static final float FIT_MARGIN = 0.8f;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /**
     * The status after this change, on a map view of the given size in pixels.
     */
    MapStatus apply(MapStatus current, int width, int height) {
        if (null != bounds) {
            float fit = current.zoom;
            if (width > 0 && height > 0) {
                double spanX = MapView.worldX(bounds.northeast.longitude) - MapView.worldX(bounds.southwest.longitude);
                double spanY = MapView.worldY(bounds.southwest.latitude) - MapView.worldY(bounds.northeast.latitude);
                double fitX = spanX > 0 ? width * FIT_MARGIN / spanX : Double.MAX_VALUE;
                double fitY = spanY > 0 ? height * FIT_MARGIN / spanY : Double.MAX_VALUE;
                double worldSize = Math.min(fitX, fitY);
                fit = worldSize == Double.MAX_VALUE ? MapStatus.MAX_ZOOM : (float) (Math.log(worldSize / MapView.TILE_SIZE) / Math.log(2));
            }
            return new MapStatus(bounds.getCenter(), fit);
        }
        return new MapStatus(null == target ? current.target : target, null == zoom ? current.zoom : zoom);
    }
}
