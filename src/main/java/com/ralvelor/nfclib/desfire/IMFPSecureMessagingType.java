package com.ralvelor.nfclib.desfire;

/** Secure messaging of the prime cards: protects command data and checks/decrypts responses. */
interface IMFPSecureMessagingType {

    MIFAREPrimeAPDU encipherCommunicationData(MIFAREPrimeAPDU apdu);

    ResponseAPDU decipherCommunicationData(MIFAREPrimeAPDU apdu, ResponseAPDU response);
}
