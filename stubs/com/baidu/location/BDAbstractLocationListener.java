/*
 * Stand-in for Baidu's location listener (com.baidu.location.BDAbstractLocationListener): the
 * callback the stand-in LocationClient calls on the main thread with each fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation bdLocation);
}
