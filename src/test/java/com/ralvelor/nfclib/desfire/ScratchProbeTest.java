package com.ralvelor.nfclib.desfire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScratchProbeTest {
    @Test
    public void probe() {
        final com.ralvelor.nfclib.TestTags tag = com.ralvelor.nfclib.TestTags.tag("04112233445566",
                "90 60 00 00 00", "04 04 02 30 00 1B 05 91 AF",
                "90 AF 00 00 00", "04 04 02 01 00 1B 05 91 AF",
                "90 AF 00 00 00", "04 11 22 33 44 55 66 00 00 00 00 00 00 00 91 00");
        support.CustomModules context = new support.CustomModules();
        context.apduHandler = new internal.ApduTransceiver() {
            public byte[] exchange(byte[] c) { return tag.transceive(c); }
            public support.Reader getReader() { return null; }
        };
        NTagXDNA card = new NTagXDNA(context);
        System.out.println("MEMORY " + card.getTotalMemory());
    }
}
