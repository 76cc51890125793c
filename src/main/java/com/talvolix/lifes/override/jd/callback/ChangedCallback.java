package com.talvolix.lifes.override.jd.callback;

/**
 * Told when the value a screen shows is changed elsewhere, e.g. the first-level class picked on
 * the left of the category page.
 */
public interface ChangedCallback<T> {

    void onChanged(T value);
}
