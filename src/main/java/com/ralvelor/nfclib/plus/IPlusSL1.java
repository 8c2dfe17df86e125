package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus in security level 1 (MIFARE Classic compatible).
 */
public interface IPlusSL1 {
}
