package com.talvolix.lifes.override.callback.view;

import com.baidu.location.BDLocation;

/**
 * Outcome of a location request; type is the value the caller passed in, returned unchanged.
 */
public interface LocationCallback {

    void successful(int type, BDLocation bdLocation);

    void failure(int type);
}
