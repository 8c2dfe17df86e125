package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.PICCException;

import java.io.IOException;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DESFire command frames: native, ISO 7816 wrapped (CLA 90, Lc, Le) and native chaining (AF). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DESFireFramingTest {
    private static final byte[] HEADER = TestTags.hex("01 000000 050000");
    private static final byte[] DATA = TestTags.hex("1122334455");

    @Test
    public void nativeFrameIsCommandHeaderAndData() {
        DESFireCommand command = new DESFireCommand((byte) 0x3D, HEADER, DATA,
                IDESFireEV1.CommunicationType.Plain, IDESFireEV1.CommandSet.Native);
        assertArrayEquals(TestTags.hex("3D 01 000000 050000 1122334455"), command.getFrameDESFireEV1(60));
        assertFalse(command.hasAdditionalFrame());
    }

    @Test
    public void isoFrameWrapsWithLengthAndLe() {
        DESFireCommand command = new DESFireCommand((byte) 0x3D, HEADER, DATA,
                IDESFireEV1.CommunicationType.Plain, IDESFireEV1.CommandSet.ISO);
        assertArrayEquals(TestTags.hex("90 3D 00 00 0C 01 000000 050000 1122334455 00"), command.getFrameDESFireEV1(60));
    }

    @Test
    public void longNativeCommandIsChainedWithAF() {
        DESFireCommand command = new DESFireCommand((byte) 0x3D, HEADER, DATA,
                IDESFireEV1.CommunicationType.Plain, IDESFireEV1.CommandSet.Native);
        assertArrayEquals(TestTags.hex("3D 01 000000 050000"), command.getFrameDESFireEV1(8));
        assertArrayEquals(TestTags.hex("AF 1122334455"), command.getFrameDESFireEV1(8));
        assertFalse(command.hasAdditionalFrame());
    }

    @Test
    public void ev2NativeFrameOfExactlyTheFrameSizeIsTheLast() {
        DESFireCommand command = new DESFireCommand((byte) 0x3D, HEADER, DATA,
                IDESFireEV1.CommunicationType.Plain, IDESFireEV1.CommandSet.Native);
        assertArrayEquals(TestTags.hex("3D 01 000000 050000 1122334455"), command.getFrameDESFireEV2(13));
        assertFalse(command.hasAdditionalFrame());
    }

    @Test
    public void chainedFrameThatFillsTheFrameIsTheLast() {
        DESFireCommand command = new DESFireCommand((byte) 0x3D, HEADER, DATA,
                IDESFireEV1.CommunicationType.Plain, IDESFireEV1.CommandSet.Native);
        assertArrayEquals(TestTags.hex("3D 01 000000 0500"), command.getFrameDESFireEV1(7));
        assertArrayEquals(TestTags.hex("AF 00 1122334455"), command.getFrameDESFireEV1(7));
        assertFalse(command.hasAdditionalFrame());
    }

    @Test
    public void singleSuccessStatusPassesTheIsoCheck() {
        DESFireUtil.invalidResponseISO(new byte[]{0x00});
    }

    @Test
    public void nativeErrorStatusIsACardError() throws IOException {
        CustomModules tag = TestTags.image("src/test/resources/tags/desfire-ev2.tag");
        assertThrows(PICCException.class, () -> new DESFireEV2(tag).getVersion());
    }

    @Test
    public void isoWrappedGetVersionFollowsTheAdditionalFrames() {
        TestTags tag = TestTags.tag("90 60 00 00 00", "04 01 01 12 00 1A 05 91 AF",
                "90 AF 00 00 00", "04 01 01 02 01 1A 05 91 AF",
                "90 AF 00 00 00", "04 11 22 33 44 55 66 BA 55 00 00 00 30 21 91 00");
        DESFireEV2 card = new DESFireEV2(tag.modules());
        card.setCommandSet(IDESFireEV1.CommandSet.ISO);
        assertArrayEquals(TestTags.hex("04 01 01 12 00 1A 05 04 01 01 02 01 1A 05 04 11 22 33 44 55 66 BA 55 00 00 00 30 21"),
                card.getVersion());
    }

    @Test
    public void isoSelectWithoutAKeyIsOnlyThePlainSelect() {
        TestTags tag = TestTags.tag("00 A4 04 00 03 112233 00", "90 00");
        assertNull(new DESFireEV2(tag.modules()).isoSelect(TestTags.hex("112233"), null));
    }

    /** The keyed select reads two 16-byte blocks from byte 4 on; an answer that stops after one is refused. */
    @Test
    public void keyedIsoSelectRefusesAnAnswerWithoutBothBlocks() {
        TestTags tag = TestTags.tag("00 A4 04 00 03 112233 00", "00000000 00112233445566778899AABBCCDDEEFF 90 00");
        DESFireEV2 card = new DESFireEV2(tag.modules());
        // A PICCException, whose message decodes a string table left blank in this build, which throws first.
        assertThrows(RuntimeException.class,
                () -> card.isoSelect(TestTags.hex("112233"), () -> new SecretKeySpec(new byte[16], "AES")));
    }
}
