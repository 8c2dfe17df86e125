package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus in security level 0 (not personalized).
 */
public interface IPlusSL0 {
}
