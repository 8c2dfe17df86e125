package com.ralvelor.nfclib.desfire;

/**
 * Runs prime commands: each APDU a command builds gets the communication modes of the command,
 * is protected by the secure messaging of the current session, goes to the card through the
 * chaining-aware APDU handler, and the unprotected response goes back to the command until it
 * says its execution is over.
 */
final class MIFAREPrimeCommandController {
    static final MIFAREPrimeCommandController INS = new MIFAREPrimeCommandController();

    private IMIFAREPrimeAPDUHandler apduHandler = ChainingAwareMIFAREAPDUHandler.INS;
    private MFPCard.APDUFormat apduFormat = MFPCard.APDUFormat.Short;

    private MIFAREPrimeCommandController() {
    }

    void setAPDUHandler(IMIFAREPrimeAPDUHandler apduHandler) {
        this.apduHandler = apduHandler;
    }

    Object executeCommand(IMIFAREPrimeCommand command) {
        MFPSecureMessagingManager manager = MFPSecureMessagingManager.getIns();
        while (!command.isExecutionOver()) {
            boolean authenticated = manager.isAuthenticated();
            MIFAREPrimeAPDU apdu = command.generateAPDU(apduFormat);
            apdu.setApduFormat(apduFormat);
            apdu.setCommandCommunicationMode(command.getCommandCommunicationMode(authenticated));
            apdu.setResponseCommunicationMode(command.getResponseCommunicationMode(authenticated));
            IMFPSecureMessagingType secureMessaging = manager.getSecureMessagingType();
            ResponseAPDU response = apduHandler.transceive(secureMessaging.encipherCommunicationData(apdu));
            command.handleResponse(secureMessaging.decipherCommunicationData(apdu, response));
        }
        return command.returnResponse();
    }
}
