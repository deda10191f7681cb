package com.symbol.sam;

interface ISCService {
    int getStatus();
    int getSAMType();
    int reinitialize();
    int getSAMPresence();
    byte[] getSAMVersion();
    byte getLogicalChannel();
    void setLogicalChannel(byte logicalChannelNum);
    byte[] transceive(in byte[] data, int length);
}
