package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.PICCException;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NTAG 424 DNA (a prime card): ISO wrapped commands through the command controller over a tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrimeCommandsTest {

    private static NTAG424DNAImpl over(final CustomModules tag) {
        return new NTAG424DNAImpl(modules(tag));
    }

    private static support.CustomModules modules(final CustomModules tag) {
        support.CustomModules modules = new support.CustomModules();
        modules.apduHandler = new internal.ApduTransceiver() {
            @Override
            public byte[] exchange(byte[] command) {
                return tag.getTransceive().apduExchange(command);
            }

            @Override
            public support.Reader getReader() {
                return null;
            }
        };
        return modules;
    }

    @Test
    public void getVersionJoinsTheChainedFrames() {
        NTAG424DNAImpl card = over(TestTags.tag("90 60 00 00 00", "04 04 02 30 00 11 05 91 AF",
                "90 AF 00 00 00", "04 04 02 01 00 11 05 91 AF",
                "90 AF 00 00 00", "04 11 22 33 44 55 66 00 00 00 00 00 00 00 91 00").modules());
        assertArrayEquals(TestTags.hex("04 04 02 30 00 11 05 04 04 02 01 00 11 05 04 11 22 33 44 55 66 00 00 00 00 00 00 00"),
                card.getVersion());
    }

    @Test
    public void aReadOfMoreThanOneFrameTakesItsSecondPartAfterTheOffset() {
        String first = "11 ".repeat(247);
        String second = "22 ".repeat(53);
        NTAG424DNATTImpl card = new NTAG424DNATTImpl(modules(TestTags.tag(
                "90 AD 00 00 07 02 0A 00 00 F7 00 00 00", first + "91 00",
                "90 AD 00 00 07 02 01 01 00 35 00 00 00", second + "91 00").modules()));
        MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
        assertArrayEquals(TestTags.hex(first + second), card.readData(2, 10, 300,
                new NTAG424DNATTFileSettings(MFPCard.CommunicationMode.Plain, (byte) 0x0E, (byte) 0x0E, (byte) 0x0E, (byte) 0x00)));
    }

    @Test
    public void ndefIsReadFromTheNdefApplicationSelectedByItsName() {
        CustomModules tag = TestTags.tag("00 A4 04 00 07 D2 76 00 00 85 01 01 00", "90 00", "00 A4 00 00 02 E1 04 00", "90 00",
                "00 B0 00 00 02", "00 03 90 00", "00 B0 00 02 03", "D0 00 00 90 00").modules();
        assertArrayEquals(TestTags.hex("D0 00 00"), over(tag).readNDEF().toByteArray());
        assertArrayEquals(TestTags.hex("D0 00 00"), new NTagXDNA(modules(tag)).readNDEF().toByteArray());
    }

    @Test
    public void errorStatusIsACardError() throws IOException {
        NTAG424DNAImpl card = over(TestTags.image("src/test/resources/tags/ntag424.tag"));
        assertThrows(PICCException.class, () -> card.getFileSettings(2));
    }
}
