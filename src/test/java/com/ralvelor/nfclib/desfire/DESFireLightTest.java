package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralvelor.nfclib.TestTags;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DESFire Light over a tag: GetFileSettings of a value file read into its settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DESFireLightTest {

    @Test
    public void valueFileSettingsAreParsed() throws IOException {
        internal.CardContext context = DESFireModules.toCardContext(TestTags.image("src/test/resources/tags/desfire-light.tag"));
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
