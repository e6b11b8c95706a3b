/*
 * Stand-in for GTTransmitMessage of the Getui push SDK (GTSDK 2.x), which is not served here and whose push
 * service is not rebuilt. Carries a transmitted message's payload; a test builds one to play the push service.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
