/*
 * Stand-in for Meizu push's answer base (com.meizu.cloud.pushsdk.platform.message.BasicPushStatus):
 * part of the Meizu push stand-in, where answers come from the device, not a server.
 */
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public abstract class BasicPushStatus implements Serializable {

    public static final String SUCCESS_CODE = "200";

    private final String code;
    private final String message;

    BasicPushStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + details() + "}";
    }

    abstract String details();
}
