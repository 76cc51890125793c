/*
 * Stand-in for Baidu map's overlay description (com.baidu.mapapi.map.OverlayOptions), part of the
 * map stand-in: the map service is not reachable here.
 */
package com.baidu.mapapi.map;

/**
 * Describes an overlay; BaiduMap.addOverlay turns it into one.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
