package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.PICCException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The prime cards' commands (NTAG 424 DNA, DESFire Light) through the command controller over a tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrimeCommandsTest {

    private static void over(final TestTags tag) {
        // As the cards do on creation: the log first, then the exchange.
        DESFireLightContext.getInstance().setLogger(new util.Logger());
        ChainingAwareMIFAREAPDUHandler.INS.setAPDUHandler(new internal.ApduTransceiver() {
            @Override
            public byte[] exchange(byte[] command) {
                return tag.transceive(command);
            }

            @Override
            public support.Reader getReader() {
                return null;
            }
        });
    }

    @Before
    public void noSession() {
        MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
    }

    @Test
    public void getVersionJoinsTheChainedFrames() {
        over(TestTags.tag("04112233445566",
                "90 60 00 00 00", "04 04 02 30 00 11 05 91 AF",
                "90 AF 00 00 00", "04 04 02 01 00 11 05 91 AF",
                "90 AF 00 00 00", "04 11 22 33 44 55 66 00 00 00 00 00 00 00 91 00"));
        byte[] version = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPGetVersionCommand());
        assertArrayEquals(TestTags.hex("04 04 02 30 00 11 05 04 04 02 01 00 11 05 04 11 22 33 44 55 66 00 00 00 00 00 00 00"), version);
    }

    @Test
    public void errorStatusIsACardError() {
        over(TestTags.tag("04112233445566", "90 F5 00 00 01 07 00", "91 F0"));
        assertThrows(PICCException.class,
                () -> MIFAREPrimeCommandController.INS.executeCommand(new MFPGetFileSettings(7)));
    }
}
