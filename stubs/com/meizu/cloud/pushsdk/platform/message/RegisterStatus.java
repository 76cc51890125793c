/*
 * Stand-in for Meizu push's register answer (com.meizu.cloud.pushsdk.platform.message.RegisterStatus):
 * part of the Meizu push stand-in, where the push id is made on the device.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {

    private final String pushId;

    public RegisterStatus(String code, String message, String pushId) {
        super(code, message);
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    String details() {
        return ", pushId=" + pushId;
    }
}
