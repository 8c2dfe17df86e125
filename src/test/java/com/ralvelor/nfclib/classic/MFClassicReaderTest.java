package com.ralvelor.nfclib.classic;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.nfc.tech.MifareClassic;

import com.ralvelor.nfclib.TestTags;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nfcdevice.ImageTag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The MIFARE Classic reader and card object work on the tag they were made for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MFClassicReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MifareClassic classic(String uid) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), ("uid: " + uid + "\ntech: NfcA MifareClassic\natqa: 04 00\nsak: 08\n")
                .getBytes(StandardCharsets.UTF_8));
        return MifareClassic.get(ImageTag.load(file));
    }

    @Test
    public void aSecondReaderLeavesTheFirstOnItsTag() throws IOException {
        MFClassicReader first = new MFClassicReader(classic("8A 3F 22 71"));
        new MFClassicReader(classic("2D 3E 4F 50"));
        assertArrayEquals(TestTags.hex("8A 3F 22 71"), first.getProtocolDetails().uid);
    }

    @Test
    public void aSecondClassicLeavesTheFirstOnItsTag() throws IOException {
        MFClassic first = new MFClassic(classic("8A 3F 22 71"));
        new MFClassic(classic("2D 3E 4F 50"));
        assertArrayEquals(TestTags.hex("8A 3F 22 71"), first.getUID());
    }

    @Test
    public void authConfigOfALargeSectorIsWrittenToItsTrailer() throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), ("uid: 8A 3F 22 71\ntech: NfcA MifareClassic\natqa: 02 00\nsak: 18\n"
                + "cmd A0 8F A0A1A2A3A4A5 FF0780 69 B0B1B2B3B4B5: 0A\n").getBytes(StandardCharsets.UTF_8));
        MifareClassic tag = MifareClassic.get(ImageTag.load(file));
        tag.connect();
        new MFClassic(tag).setAuthConfig(32, TestTags.hex("A0A1A2A3A4A5"), TestTags.hex("FF0780"), TestTags.hex("B0B1B2B3B4B5"));
    }
}
