package com.ralvelor.nfclib.ntag;

/**
 * NTAG203.
 */
public interface INTag203x extends INTag {
}
