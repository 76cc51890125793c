package com.talvolix.lifes.override.callback.view;

/**
 * The user's answer to a request, such as turning notifications on.
 */
public interface StatusCallback {

    void confirm();

    void cancel();
}
