/*
 * Reads the first block of sector 0 of a MIFARE Classic tag into the session's results under
 * "classic_block0". It is one step of a reader chain and returns PASS on every path, so the chain
 * always goes on.
 */
package app;

import android.nfc.tech.MifareClassic;

import java.io.IOException;

/** Reader step: reads the manufacturer block of a MIFARE Classic tag (sector 0, default key A). */
public final class MifareClassicPrimaryReader extends TagHandler {
    @Override
    public HandlerResult handle(Session session) {
        // MifareClassic.get gives null when the tag lacks this technology, and the step then
        // passes without reading.
        MifareClassic classic = MifareClassic.get(tag);
        if (classic == null) {
            return HandlerResult.PASS;
        }
        try {
            classic.connect();
            // readBlock runs only after key A is accepted; if the key is refused, nothing is
            // stored.
            if (classic.authenticateSectorWithKeyA(0, MifareClassic.KEY_DEFAULT)) {
                session.results.put("classic_block0", classic.readBlock(classic.sectorToBlock(0)));
            }
        } catch (IOException e) {
            AppLogger.getInstance().log("MifareClassicPrimaryReader: " + e);
        } finally {
            // Closing in finally runs on every path. An IOException from close is only logged.
            try {
                classic.close();
            } catch (IOException e) {
                AppLogger.getInstance().log("MifareClassicPrimaryReader: " + e);
            }
        }
        return HandlerResult.PASS;
    }
}
