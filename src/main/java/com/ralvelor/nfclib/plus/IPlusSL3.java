package com.ralvelor.nfclib.plus;

/**
 * MIFARE Plus in security level 3 (AES).
 */
public interface IPlusSL3 {
}
