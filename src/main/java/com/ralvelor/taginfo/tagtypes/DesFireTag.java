package com.ralvelor.taginfo.tagtypes;

/**
 * The DESFire family as the key lists see it: the chip and its memory size.
 */
public class DesFireTag {
    public enum Type {
        DESFIRE_D40, DESFIRE_EV1, DESFIRE_EV2, SMX_EMU, LEGIC_ATC, NTAG401, UNKNOWN
    }

    public enum MemSize {
        OneK, TwoK, FourK, EightK, UNKNOWN
    }
}
