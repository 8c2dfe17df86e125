package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvelor.nfclib.TestTags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DESFire Light over a tag: GetFileSettings of a value file read into its settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DESFireLightTest {

    @Test
    public void valueFileSettingsAreParsed() {
        final TestTags tag = TestTags.tag("04112233445566", "90 F5 00 00 01 01 00",
                "02 01 30 12 00 00 00 00 E8 03 00 00 64 00 00 00 03 91 00");
        internal.CardContext context = new internal.CardContext();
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
        MFPDESFireFile.ValueFileSettings settings =
                (MFPDESFireFile.ValueFileSettings) new DESFireLightImpl(context).getFileSettings(1);
        assertEquals(MFPCard.CommunicationMode.MAC, settings.getCommunicationMode());
        assertEquals(1, settings.readAccess);
        assertEquals(2, settings.writeAccess);
        assertEquals(3, settings.readWriteAccess);
        assertEquals(0, settings.changeAccess);
        assertEquals(1000, settings.upperLimit);
        assertEquals(100, settings.limitedCreditValue);
        assertTrue(settings.limitedCreditValueEnabled && settings.getValueEnabled);
    }
}
