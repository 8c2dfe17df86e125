package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralvelor.nfclib.TestTags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The DESFire factory behind its licence check: GetVersion data to card family. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DESFireFactoryTest {
    private static final String EV3_VERSION = "04 01 01 33 00 1A 05  04 01 01 03 00 1A 05"
            + "  04 11 22 33 44 55 66  BA 55 00 00 00  30 21";

    @Test
    public void ev3VersionReadNativeIsDESFireEV3() {
        TestTags tag = TestTags.tag("60", "AF 04 01 01 33 00 1A 05",
                "AF", "AF 04 01 01 03 00 1A 05",
                "AF", "00 04 11 22 33 44 55 66 BA 55 00 00 00 30 21");
        byte[] version = new DESFireEV2(tag.modules()).getVersion();
        assertArrayEquals(TestTags.hex(EV3_VERSION), version);
        DESFireFactory factory = new DESFireFactory();
        assertTrue(factory.isCardDESFireEV3(version));
        assertFalse(factory.isCardDESFireEV3(TestTags.hex(EV3_VERSION.replace("04 01 01 33", "04 01 01 12"))));
    }
}
