/*
 * Sends an ISO 7816 SELECT command with CLA 0x00, INS 0xA4, and P1 and P2 both 0, carrying a file
 * or application identifier. It runs in plain mode with no authentication, and any secure session
 * is dropped when its response arrives.
 */
package com.ralvelor.nfclib.desfire;

import internal.ByteUtils;

class MFPSelectApplicationOrFileCommand extends AbstractMIFAREPrimeCommand {
   private byte[] responseBytes;
   private byte[] fileISOIdentifier;

   MFPSelectApplicationOrFileCommand(byte[] fileISOIdentifier) {
      this.fileISOIdentifier = fileISOIdentifier;
   }

   @Override
   public Object returnResponse() {
      return this.responseBytes;
   }

   @Override
   public void handleResponse(ResponseAPDU apdu) {
      // The authentication state and session data are reset before the status word is checked, so
      // they are cleared whatever response code the card returns.
      MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
      Error.checkForISO7816Error(apdu.getResponseCode());
      this.responseBytes = apdu.getResponseData();
      // Marks the command finished only after the response data has been stored for
      // returnResponse.
      setExecutionOver(true);
   }

   @Override
   public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
      // The field is overwritten with the converted bytes, so a second generateAPDU call converts
      // the already converted value.
      this.fileISOIdentifier = ByteUtils.getInstance().convertBytes(this.fileISOIdentifier);
      MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte)0, (byte)-92, (byte)0, (byte)0);
      apdu.setCommandData(this.fileISOIdentifier);
      return apdu;
   }

   @Override
   public boolean isAuthenticationRequired() {
      return false;
   }

   @Override
   public MFPCard.CommunicationMode getCommandCommunicationMode(boolean secure) {
      return MFPCard.CommunicationMode.Plain;
   }

   @Override
   public MFPCard.CommunicationMode getResponseCommunicationMode(boolean secure) {
      return MFPCard.CommunicationMode.Plain;
   }
}
