package com.ralvelor.nfclib.desfire;

/**
 * One prime command: it builds its APDU, says how command and response are protected, takes
 * the response (possibly over several exchanges) and hands back its result.
 */
interface IMIFAREPrimeCommand {

    MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format);

    MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated);

    MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated);

    boolean isAuthenticationRequired();

    void handleResponse(ResponseAPDU response);

    boolean isExecutionOver();

    Object returnResponse();
}
