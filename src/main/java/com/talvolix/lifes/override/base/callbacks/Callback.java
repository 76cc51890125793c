package com.talvolix.lifes.override.base.callbacks;

/**
 * Feeds a page its data: callback(values) once the new values are in, finish() when a load ends,
 * whether or not it brought values.
 */
public interface Callback<T> {

    void callback(T values);

    void finish();
}
