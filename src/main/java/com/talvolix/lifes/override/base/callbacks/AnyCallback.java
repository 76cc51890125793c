package com.talvolix.lifes.override.base.callbacks;

/**
 * Hands any values back to a host, typically an activity that an adapter reaches through its
 * context. Which values come in which order is fixed by each caller, e.g. CityLocationAdapter
 * passes (the clicked view, the city code).
 */
public interface AnyCallback {

    void callback(Object... args);
}
