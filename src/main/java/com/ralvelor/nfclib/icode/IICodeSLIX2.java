package com.ralvelor.nfclib.icode;

/**
 * ICODE SLIX2 commands: those of the SLIX.
 */
public interface IICodeSLIX2 extends IICodeSLIX {
}
