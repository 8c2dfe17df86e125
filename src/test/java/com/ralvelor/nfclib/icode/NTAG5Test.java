package com.ralvelor.nfclib.icode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.PICCException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NTAG 5 commands (NTAG5Base) through the NTAG 5 switch over a tag stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NTAG5Test {

	private static final String UID = "11223344551004E0";

	@Test
	public void hostInterfaceModeIsReadFromConfigurationRegister37() {
		// READ CONFIG (C0, manufacturer code 04), block 37h, one block: byte 1 bits 4-5 = 11b
		NTAG5SwitchImpl tag = new NTAG5SwitchImpl(TestTags.tag(UID, "02 C0 04 37 00", "00 00 30 00 00").modules());
		assertEquals(NTAG5Constants.HostConf.DISABLED, tag.getHostIfConfiguration((byte) 0x02));
	}

	@Test
	public void setPasswordMasksWithTheRandomNumberAndErrorsAreCardErrors() {
		NTAG5SwitchImpl tag = new NTAG5SwitchImpl(TestTags.tag(UID,
				"02 B2 04", "00 12 34",
				"02 B3 04 01 13 36 11 30", "01 0F").modules());
		PICCException e = assertThrows(PICCException.class,
				() -> tag.setPassword((byte) 0x02, (byte) 0x01, new byte[]{1, 2, 3, 4}));
		assertEquals("Error 0F to command B3", e.getMessage());
	}
}
