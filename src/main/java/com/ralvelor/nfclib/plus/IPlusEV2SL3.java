package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus EV2 in security level 3.
 */
public interface IPlusEV2SL3 extends IPlusEV1SL3 {
}
