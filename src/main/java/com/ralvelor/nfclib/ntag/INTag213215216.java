package com.ralvelor.nfclib.ntag;

/**
 * NTAG213, NTAG215 and NTAG216.
 */
public interface INTag213215216 extends INTag {
}
