/*
 * Stand-in for Getui's command result (com.igexin.sdk.message.GTCmdMessage): part of the Getui
 * push stand-in; Getui is an outside service.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + "}";
    }
}
