package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralvelor.nfclib.TestTags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NTAG 413 DNA over a tag: GetVersion (ISO wrapped) to the card details it reports, GetFileSettings to the file size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NTag413DNATest {

    @Test
    public void versionGivesTheCardDetails() {
        TestTags tag = TestTags.tag("90 60 00 00 00", "04 04 02 10 00 0F 05 91 AF",
                "90 AF 00 00 00", "04 04 02 01 00 0F 05 91 AF",
                "90 AF 00 00 00", "04 11 22 33 44 55 66 00 00 00 00 00 00 00 91 00");
        INTag413DNA.CardDetails details = new NTag413DNA(context(tag)).getCardDetails();
        assertEquals("NTAG413DNA", details.cardName);
        assertEquals(4, details.vendorID);
        assertEquals(160, details.totalMemory);
    }

    @Test
    public void fileSettingsGiveTheThreeByteSize() {
        TestTags tag = TestTags.tag("90 F5 00 00 01 02 00", "00 00 E0 EE 80 00 00 91 00");
        assertEquals(128, new NTag413DNA(context(tag)).getFileSettings(2).getFileSize());
    }

    private static internal.CustomModules context(final TestTags tag) {
        internal.CustomModules context = new internal.CustomModules();
        context.apduHandler = new internal.ApduTransceiver() {
            @Override
            public byte[] exchange(byte[] command) {
                return tag.transceive(command);
            }

            @Override
            public support.Reader getReader() {
                return null;
            }
        };
        return context;
    }
}
