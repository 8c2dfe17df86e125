package com.ralvelor.nfclib.ntag;

/**
 * NTAG I2C plus (1k and 2k).
 */
public interface INTAGI2Cplus extends INTag {
}
