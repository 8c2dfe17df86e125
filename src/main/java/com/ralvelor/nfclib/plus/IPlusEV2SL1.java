package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus EV2 in security level 1.
 */
public interface IPlusEV2SL1 extends IPlusEV1SL1 {
}
