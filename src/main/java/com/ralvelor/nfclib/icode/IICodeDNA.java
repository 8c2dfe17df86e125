package com.ralvelor.nfclib.icode;

/**
 * ICODE DNA commands: those of the SLIX.
 */
public interface IICodeDNA extends IICodeSLIX {
}
