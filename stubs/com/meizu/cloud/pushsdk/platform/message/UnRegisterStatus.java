/*
 * Stand-in for Meizu push's unregister answer (com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus):
 * part of the Meizu push stand-in.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {

    private final boolean unRegisterSuccess;

    public UnRegisterStatus(String code, String message, boolean unRegisterSuccess) {
        super(code, message);
        this.unRegisterSuccess = unRegisterSuccess;
    }

    @Override
    String details() {
        return ", unRegisterSuccess=" + unRegisterSuccess;
    }
}
