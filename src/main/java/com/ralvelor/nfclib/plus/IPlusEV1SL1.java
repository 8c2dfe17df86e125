package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus EV1 in security level 1.
 */
public interface IPlusEV1SL1 extends IPlusSL1 {
}
