package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.ralvelor.nfclib.TestTags;

import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The command data that MIFARE prime commands build before secure messaging wraps them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MFPCommandsTest {

    @Test
    public void changeKeyOfAnotherKeyEndsWithTheNewKeysCrc() {
        byte[] newKey = TestTags.hex("00 11 22 33 44 55 66 77 88 99 AA BB CC DD EE FF");
        CRC32 crc = new CRC32();
        crc.update(newKey);
        int jamCrc = ~(int) crc.getValue();
        byte[] data = new MFPChangeKeyCommand(1, new byte[16], newKey, (byte) 0x01).generateAPDU(null).getCommandData();
        assertArrayEquals(Ntag424SessionTest.cat(newKey, new byte[]{0x01},
                new byte[]{(byte) jamCrc, (byte) (jamCrc >> 8), (byte) (jamCrc >> 16), (byte) (jamCrc >> 24)}), data);
    }

    @Test
    public void anAuthenticatedWriteOfMoreThanOneFrameGoesOnAfterItsOffset() {
        MFPSecureMessagingManager manager = MFPSecureMessagingManager.getIns();
        manager.initiateAESSecureMessaging(0, TestTags.hex("9D 00 C4 DF"));
        manager.setAESSessionKeysAndCryptoGram(new byte[16], new byte[16], null, null);
        MFPWriteDataCommand write = new MFPWriteDataCommand(2, 10, new byte[500], MFPCard.CommunicationMode.Plain,
                (byte) 0x00, (byte) 0x00);
        write.generateAPDU(null);
        byte[] second = write.generateAPDU(null).getCommandHeader();
        byte[] third = write.generateAPDU(null).getCommandHeader();
        manager.resetAuthStateAndClearSecureSessionData();
        assertArrayEquals(TestTags.hex("02 EA 00 00 E0 00 00"), second); // offset 10 + 224, 224 bytes
        assertArrayEquals(TestTags.hex("02 CA 01 00 34 00 00"), third); // offset 10 + 448, the last 52 bytes
    }

    @Test
    public void sessionDataTextShowsNoKey() {
        MFPSecureSessionData session = new MFPSecureSessionData(0, TestTags.hex("9D 00 C4 DF"),
                TestTags.hex("A0 A1 A2 A3 A4 A5 A6 A7 A8 A9 AA AB AC AD AE AF"));
        session.setSecureSessionKeys(new internal.CryptoMode(), TestTags.hex("B0 B1 B2 B3 B4 B5 B6 B7 B8 B9 BA BB BC BD BE BF"),
                TestTags.hex("C0 C1 C2 C3 C4 C5 C6 C7 C8 C9 CA CB CC CD CE CF"));
        String text = session.toString();
        assertFalse(text, text.contains("A0A1A2") || text.contains("B0B1B2") || text.contains("C0C1C2"));
    }
}
