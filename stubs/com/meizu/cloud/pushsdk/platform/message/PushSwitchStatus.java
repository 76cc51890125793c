/*
 * Stand-in for Meizu push's switch answer (com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus):
 * part of the Meizu push stand-in, where the switch is kept on the device.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {

    private final String pushId;
    private final boolean switchOn;

    public PushSwitchStatus(String code, String message, String pushId, boolean switchOn) {
        super(code, message);
        this.pushId = pushId;
        this.switchOn = switchOn;
    }

    @Override
    String details() {
        return ", pushId=" + pushId + ", switchOn=" + switchOn;
    }
}
