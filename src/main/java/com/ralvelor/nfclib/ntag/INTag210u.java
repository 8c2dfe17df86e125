package com.ralvelor.nfclib.ntag;

/**
 * NTAG210u.
 */
public interface INTag210u extends INTag {
}
