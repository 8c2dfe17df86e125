package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus EV1 in security level 0.
 */
public interface IPlusEV1SL0 extends IPlusSL0 {
}
