package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus EV1 in security level 3.
 */
public interface IPlusEV1SL3 extends IPlusSL3 {
}
