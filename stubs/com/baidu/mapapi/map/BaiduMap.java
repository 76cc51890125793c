/*
 * Stand-in for Baidu's map controller (com.baidu.mapapi.map.BaiduMap), part of the map stand-in:
 * the map service is not reachable here. Keeps the overlays (markers, lines) in a list and the
 * view state, and has its MapView redraw them; no map tiles are fetched.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private static final float DEFAULT_ZOOM = 12f;

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), DEFAULT_ZOOM);
    /**
     * A change made before the view had a size, applied again once it has one.
     */
    private MapStatusUpdate pending;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    /**
     * Removes every overlay.
     */
    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (null == update) {
            return;
        }
        pending = view.getWidth() > 0 && view.getHeight() > 0 ? null : update;
        status = update.apply(status, view.getWidth(), view.getHeight());
        view.invalidate();
    }

    /**
     * There is no animation: the change is made at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            view.invalidate();
        }
    }

    List<Overlay> overlays() {
        return Collections.unmodifiableList(overlays);
    }

    void onSizeChanged() {
        if (null != pending) {
            setMapStatus(pending);
        }
    }
}
