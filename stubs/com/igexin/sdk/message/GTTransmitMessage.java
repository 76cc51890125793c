/*
 * Stand-in for Getui's pass-through message (com.igexin.sdk.message.GTTransmitMessage): part of the
 * Getui push stand-in; Getui is an outside service.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "GTTransmitMessage{payload=" + (null == payload ? 0 : payload.length) + " bytes}";
    }
}
