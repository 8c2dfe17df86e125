package com.ralvelor.nfclib.ntag;

/**
 * NTAG213 TT.
 */
public interface INTag213TagTamper extends INTag {
}
