package com.ralvelor.nfclib.ntag;

/**
 * NTAG I2C (1k and 2k).
 */
public interface INTagI2C extends INTag {
}
