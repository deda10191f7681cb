/*
 * Stand-in for the device's smart card service and its SAM (Secure Access Module). It answers
 * with the status, type, presence and version that it is made with, and answers an APDU by
 * sending its bytes back with the status word 90 00, or 6F 00 while no SAM is present.
 */
package com.symbol.sam;

import java.util.Arrays;

public class SCServiceStandIn extends ISCService.Stub {

    public static final int SAM_ABSENT = 0;
    public static final int SAM_PRESENT = 1;

    private final int status;
    private final int samType;
    private final int presence;
    private final byte[] version;
    private byte logicalChannel;
    /** How often reinitialize was called. */
    public int reinitialized;

    public SCServiceStandIn(int status, int samType, int presence, byte[] version) {
        this.status = status;
        this.samType = samType;
        this.presence = presence;
        this.version = version;
    }

    public int getStatus() { return status; }
    public int getSAMType() { return samType; }
    public int getSAMPresence() { return presence; }
    public byte[] getSAMVersion() { return version; }
    public byte getLogicalChannel() { return logicalChannel; }
    public void setLogicalChannel(byte logicalChannelNum) { logicalChannel = logicalChannelNum; }

    /** Starts over on the basic channel. */
    public int reinitialize() {
        reinitialized++;
        logicalChannel = 0;
        return status;
    }

    public byte[] transceive(byte[] data, int length) {
        if (presence == SAM_ABSENT) {
            return new byte[] { 0x6F, 0x00 };
        }
        byte[] response = Arrays.copyOf(data, length + 2);
        response[length] = (byte) 0x90;
        response[length + 1] = 0x00;
        return response;
    }
}
