/*
 * Reads the first block of sector 1 of a MIFARE Classic tag into the session's results under
 * "classic_sector1", trying two keys in turn. Like MifareClassicPrimaryReader, it only logs I/O
 * failures and returns PASS on every path.
 */
package app;

import android.nfc.tech.MifareClassic;

import java.io.IOException;

/** Reader step: reads the first block of sector 1 of a MIFARE Classic tag (NFC Forum key A, else the default key). */
public final class MifareClassicSecondaryReader extends TagHandler {
    @Override
    public HandlerResult handle(Session session) {
        MifareClassic classic = MifareClassic.get(tag);
        if (classic == null) {
            return HandlerResult.PASS;
        }
        try {
            classic.connect();
            // The || short-circuits, so the default key is tried only after the NFC Forum key is
            // refused. If both are refused, nothing is stored.
            if (classic.authenticateSectorWithKeyA(1, MifareClassic.KEY_NFC_FORUM)
                    || classic.authenticateSectorWithKeyA(1, MifareClassic.KEY_DEFAULT)) {
                // sectorToBlock(1) gives the index of that sector's first block, for example 4
                // when sector 0 has four blocks.
                session.results.put("classic_sector1", classic.readBlock(classic.sectorToBlock(1)));
            }
        } catch (IOException e) {
            AppLogger.getInstance().log("MifareClassicSecondaryReader: " + e);
        } finally {
            // Closing in finally frees the tag for later steps whether or not the read succeeded.
            try {
                classic.close();
            } catch (IOException e) {
                AppLogger.getInstance().log("MifareClassicSecondaryReader: " + e);
            }
        }
        return HandlerResult.PASS;
    }
}
