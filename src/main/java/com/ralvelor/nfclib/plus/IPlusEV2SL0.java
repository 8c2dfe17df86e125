package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus EV2 in security level 0.
 */
public interface IPlusEV2SL0 extends IPlusEV1SL0 {
}
