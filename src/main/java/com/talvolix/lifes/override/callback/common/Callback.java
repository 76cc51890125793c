/*
 * Generic result callback: either failure with no data, or success with a T.
 */
package com.talvolix.lifes.override.callback.common;

public interface Callback<T> {
    void failure();
    void successful(T response);
}
