package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralvelor.nfclib.TestTags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * GetVersion answers of the DESFire family, read natively over a tag, to the card type the
 * factory's version checks (the ones o.CardTypeDetector asks, in its order) give.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetVersionCardTypeTest {
    private static final String UID_BATCH = "04 11 22 33 44 55 66  BA 55 00 00 00  30 21";

    // Hardware part, software part (vendor, type, subtype, major, minor, storage, protocol), type.
    private static final String[][] VERSIONS = {
            {"04 01 01 01 00 18 05", "04 01 01 01 04 18 05", "-"},    // DESFire EV1 4k
            {"04 01 01 12 00 1A 05", "04 01 01 02 01 1A 05", "-"},    // DESFire EV2 8k
            {"04 01 01 33 00 1A 05", "04 01 01 03 00 1A 05", "EV3"},  // DESFire EV3 8k
            {"04 01 02 33 00 18 05", "04 01 01 03 00 18 05", "EV3"},  // DESFire EV3 4k, 70 pF
            {"04 01 01 33 00 1A 04", "04 01 01 03 00 1A 04", "EV3C"}, // DESFire EV3C, native
            // EV3C implementation on a secure element (type 81h): only the detector's fallback
            // (software subtype 46h) names it, behind the licence check.
            {"04 81 00 43 01 1A 05", "04 81 46 03 00 1A 05", "-"},
            {"04 01 01 A0 00 16 25", "04 01 07 00 01 16 25", "DUOX"}, // MIFARE DUOX, I2C + 14443-4
            {"04 08 01 30 00 13 05", "04 08 01 04 00 13 05", "-"},    // DESFire Light
            {"04 04 02 30 00 11 05", "04 04 02 01 02 11 05", "-"},    // NTAG 424 DNA
            {"04 04 02 10 00 0F 05", "04 04 02 01 00 0F 05", "-"},    // NTAG 413 DNA
    };

    @Test
    public void versionAnswersGiveTheCardType() {
        DESFireFactory factory = new DESFireFactory();
        for (String[] row : VERSIONS) {
            TestTags tag = TestTags.tag("60", "AF " + row[0], "AF", "AF " + row[1], "AF", "00 " + UID_BATCH);
            byte[] version = new DESFireEV2(tag.modules()).getVersion();
            String type = factory.isCardDESFireEV3(version) ? "EV3"
                    : factory.isCardDESFireEV3C(version) ? "EV3C"
                    : factory.isCardMifareDUOX(version) ? "DUOX" : "-";
            assertEquals(row[0], row[2], type);
        }
    }
}
