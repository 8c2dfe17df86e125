package com.ralvelor.nfclib.desfire;

/** No session: commands go out and responses come back as they are. */
class NoSecureMessaging implements IMFPSecureMessagingType {

    @Override
    public MIFAREPrimeAPDU encipherCommunicationData(MIFAREPrimeAPDU apdu) {
        return apdu;
    }

    @Override
    public ResponseAPDU decipherCommunicationData(MIFAREPrimeAPDU apdu, ResponseAPDU response) {
        return response;
    }
}
