/*
 * Declares a MIFARE Identity card interface: selecting the app and returning its FCI,
 * authenticating with CardKey values, reading validation attributes and secure tokens, offline and
 * issued transactions, virtual card selection and card details. Two nested value classes carry
 * card details and the inputs for a transaction.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;
import java.util.List;

import support.BaseCard;
import internal.CardKey;
import com.ralvelor.nfclib.interfaces.IReader;

public interface IMIFAREIdentity extends BaseCard {
    byte[] selectMIFAREIdentityAppAndReturnFCI();

    void authenticate(int keyNo, CardKey key);

    byte[] getApplicationUID(CardKey key);

    MIFAREIdentityValidationAttributes getMIFAREIdentityValidationAttributes(IssueTransactionParams params, CardKey encryptionKey, CardKey macKey, int offset, int length);

    byte[] readMIFARESecureToken(CardKey key, int offset, int length);

    List<byte[]> readOfflineTransaction();

    void writeOfflineTransaction(IssueTransactionParams params);

    byte[] commitTranscation();

    byte[] commitTransaction();

    byte[] issueTransaction(IssueTransactionParams params);

    byte[] selectVirtualCard(byte[] iid, CardKey encryptionKey, CardKey macKey);

    IReader getReader();

    int getTotalMemory();

    byte[] getUID();

    byte[] getManufacturerUID();

    boolean isNXP();

    CardDetails getCardDetails();

    /**
     * Plain mutable holder whose numeric fields start at -1, arrays at null and strings empty
     * until they are filled.
     */
    public static class CardDetails {
        public String cardName = "";
        public String deliveryType = "";
        public byte[] uid = null;
        public int vendorID = -1;
        public int maxTranscieveLength = -1;
        public int totalMemory = -1;
        public int majorVersion = -1;
        public int minorVersion = -1;
        public byte[] atqa = null;
        public short sak = 0;
        public byte[] historicalBytes = null;

        public CardDetails() {
        }
    }

    public static class IssueTransactionParams {
        private final byte[] posId;
        private final byte[] unixTime;
        private final byte[] gpsCoordinates;
        private final byte[] transactionSummary;

        /**
         * Each array is copied, so later changes to the caller's arrays don't reach these params;
         * a null argument throws NullPointerException.
         */
        public IssueTransactionParams(byte[] posId, byte[] unixTime, byte[] gpsCoordinates, byte[] transactionSummary) {
            this.posId = Arrays.copyOfRange(posId, 0, posId.length);
            this.unixTime = Arrays.copyOfRange(unixTime, 0, unixTime.length);
            this.gpsCoordinates = Arrays.copyOfRange(gpsCoordinates, 0, gpsCoordinates.length);
            this.transactionSummary = Arrays.copyOfRange(transactionSummary, 0, transactionSummary.length);
        }

        /**
         * Getters return the stored copies themselves, so changing a returned array changes the
         * params.
         */
        public byte[] getPosId() {
            return this.posId;
        }

        public byte[] getUnixTime() {
            return this.unixTime;
        }

        public byte[] getGpsCoordinates() {
            return this.gpsCoordinates;
        }

        public byte[] getTransactionSummary() {
            return this.transactionSummary;
        }
    }
}
