/*
 * Stand-in for Baidu map's overlay (com.baidu.mapapi.map.Overlay), part of the map stand-in: the
 * map service is not reachable here.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/**
 * Something drawn on a BaiduMap until it is removed.
 */
public abstract class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }

    abstract void draw(Canvas canvas, MapView view);
}
