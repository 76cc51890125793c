/*
 * Stand-in for Meizu push's alias answer (com.meizu.cloud.pushsdk.platform.message.SubAliasStatus):
 * part of the Meizu push stand-in, where the alias is kept on the device.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {

    private final String pushId;
    private final String alias;

    public SubAliasStatus(String code, String message, String pushId, String alias) {
        super(code, message);
        this.pushId = pushId;
        this.alias = alias;
    }

    /**
     * The subscribed alias; empty when there is none.
     */
    public String getAlias() {
        return alias;
    }

    @Override
    String details() {
        return ", pushId=" + pushId + ", alias=" + alias;
    }
}
