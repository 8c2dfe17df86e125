/*
 * Sorts an NFC tag into a CardType family. It first decides whether the tag is worth probing: as a
 * combo card via CardInspector, as a selection match, or as compliant through its historical bytes
 * or a status-word command. A probed tag then gets a 3-byte command, and the first response byte,
 * 11 or 12, picks the type family. The selection result outranks the combo result within a family.
 * The IsoDep handle is closed on each path before a type is returned.
 */
package app;

import android.nfc.tech.IsoDep;

import java.util.Arrays;

import o.AppCompatCheckedTextView;

final class IsoDepCardDetector extends CardDetector {
    @Override
    public final CardType detect(CardSession nfcA) {
        IsoDep iso = IsoDep.get(getTag());
        // prepare is called before each CardInspector query, here and in isSelected.
        CardInspector.prepare();
        boolean compboCard = CardInspector.isComboCard(nfcA);
        byte[] historicalBytes = iso.getHistoricalBytes();
        boolean unknownCard = isSelected(nfcA);
        boolean compliantCard = false;
        // When the tag is neither combo nor selected, non-empty historical bytes must equal one of
        // the four tables exactly. Without historical bytes, the status-word probe decides
        // instead. Historical bytes that match no table skip the probe and lead to UNSUPPORTED.
        if (compboCard || unknownCard || historicalBytes == null || historicalBytes.length <= 0) {
            if (!compboCard && !unknownCard) {
                compliantCard = hasStatusWord(nfcA);
            }
        } else if (Arrays.equals(historicalBytes, APDU_B)
                || Arrays.equals(historicalBytes, APDU_A)
                || Arrays.equals(historicalBytes, APDU_C)
                || Arrays.equals(historicalBytes, APDU_D)) {
            compliantCard = true;
        }
        if (compboCard || unknownCard || compliantCard) {
            // The command is 0xA8 0x00 0x40. A first response byte of 11 selects the cancel family
            // and 12 selects INotificationSideChannel; a null or empty response, or any other
            // first byte, keeps the default and ends as UNSUPPORTED.
            byte[] response = nfcA.transceiver.transceive(new byte[]{-88, 0, 64});
            AppCompatCheckedTextView.cancel triple = AppCompatCheckedTextView.cancel.INotificationSideChannelDefault;
            if (response != null && response.length > 0) {
                if (response[0] == 11) {
                    triple = AppCompatCheckedTextView.cancel.cancel;
                } else if (response[0] == 12) {
                    triple = AppCompatCheckedTextView.cancel.INotificationSideChannel;
                }
            }
            // The handle is closed before the switch so every return after the probe has released
            // it; a failed close is only logged.
            if (iso != null) {
                try {
                    iso.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A selected tag wins over combo: one that is both, with response 11, returns
            // TYPE_11_SELECTED.
            switch (triple) {
                case cancel:
                    if (unknownCard) {
                        return CardType.TYPE_11_SELECTED;
                    }
                    return compboCard ? CardType.TYPE_11_COMBO : CardType.TYPE_11_STANDARD;
                case INotificationSideChannel:
                    if (unknownCard) {
                        return CardType.TYPE_12_SELECTED;
                    }
                    return compboCard ? CardType.TYPE_12_COMBO : CardType.TYPE_12_STANDARD;
                default:
                    return CardType.UNSUPPORTED;
            }
        }
        if (iso != null) {
            try {
                iso.close();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return CardType.UNSUPPORTED;
    }

    /**
     * Sends 0x70 0x00 0x40 0x01 0x01 and accepts a response of at least 2 bytes whose first byte
     * is 0x90, 9, 11 or 12.
     */
    private static boolean hasStatusWord(CardSession nfcA) {
        byte[] cmd = {112, 0, 64, 1, 1};
        byte[] response = nfcA.transceiver.transceive(cmd);
        return response != null && response.length != 0 && response.length > 1 && (response[0] == -112 || response[0] == 9 || response[0] == 11 || response[0] == 12);
    }

    private static boolean isSelected(CardSession nfcError) {
        try {
            CardInspector.prepare();
            // Any exception from the read or the match counts as not selected, so a failed
            // exchange never aborts detection.
            return CardInspector.matches(CardInspector.readSelection(nfcError));
        } catch (Exception e) {
            return false;
        }
    }

    // Historical bytes that mark a supported card.
    private static final byte[] APDU_A = new byte[]{-63, 5, 47, 47, 0, 53, -57};
    /**
     * Each table is 7 bytes, and Arrays.equals needs the same length and content, so longer
     * historical bytes sharing these leading bytes do not match.
     */
    private static final byte[] APDU_B = new byte[]{-63, 5, 47, 47, 1, -68, -42};
    private static final byte[] APDU_C = new byte[]{-63, 5, 33, 48, 0, 119, -63};
    private static final byte[] APDU_D = new byte[]{-63, 5, 32, 48, 0, -85, -101};
}
