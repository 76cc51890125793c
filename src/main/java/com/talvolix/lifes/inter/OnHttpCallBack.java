package com.talvolix.lifes.inter;

/**
 * Result of one request made by a module: the raw response text, or a message for the user.
 */
public interface OnHttpCallBack {

    void onSuccessful(String response);

    void onFailed(String info);
}
