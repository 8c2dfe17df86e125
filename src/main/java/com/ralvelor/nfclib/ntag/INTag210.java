package com.ralvelor.nfclib.ntag;

/**
 * NTAG210.
 */
public interface INTag210 extends INTag {
}
