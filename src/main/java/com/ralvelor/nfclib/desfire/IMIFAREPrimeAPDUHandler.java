package com.ralvelor.nfclib.desfire;

/** Sends a command APDU to the card and parses its answer. */
interface IMIFAREPrimeAPDUHandler {

    ResponseAPDU transceive(CommandAPDU commandAPDU);
}
