package com.ralvelor.nfclib.ntag;

/**
 * NTAG213 F and NTAG216 F.
 */
public interface INTag213F216F extends INTag {
}
