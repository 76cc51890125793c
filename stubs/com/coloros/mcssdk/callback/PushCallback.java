/*
 * Stand-in for OPPO push's answer callback (com.coloros.mcssdk.callback.PushCallback): part of the
 * OPPO push stand-in; OPPO push is an outside service. Code 0 means success.
 */
package com.coloros.mcssdk.callback;

import java.util.List;

public interface PushCallback {

    void onRegister(int code, String registerId);

    /**
     * Every alias set now, after a set or unset.
     */
    void onSetAliases(int code, List<String> aliases);

    /**
     * Every tag set now, after a set or unset.
     */
    void onSetTags(int code, List<String> tags);
}
