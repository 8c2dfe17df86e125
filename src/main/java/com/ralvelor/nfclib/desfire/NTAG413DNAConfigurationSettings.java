package com.ralvelor.nfclib.desfire;

/** One SetConfiguration of an NTAG 413 DNA: the option byte and its configuration data. */
public class NTAG413DNAConfigurationSettings {
    private final byte option;
    private final byte[] data;

    public NTAG413DNAConfigurationSettings(byte option, byte[] data) {
        this.option = option;
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte getOption() {
        return option;
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}
