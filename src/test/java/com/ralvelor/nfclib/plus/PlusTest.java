/*
 * Checks that PlusEV1SL3Card.getVersion sends 60, answers each frame that has status AF with an AF
 * request, and joins the three frames' data, without their status bytes, into one 28-byte answer.
 */
package com.ralvelor.nfclib.plus;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralvelor.nfclib.TestTags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library needs no app
public class PlusTest {

	@Test
	public void getVersionJoinsItsThreeFrames() {
		// The first byte of each answer is its status: AF asks for the next frame and 90 ends. The
		// data bytes, 7 + 7 + 14, give 28.
		byte[] version = new PlusEV1SL3Card(TestTags.tag("60", "AF 04 02 01 11 00 18 05",
				"AF", "AF 04 02 01 11 00 18 05",
				"AF", "90 04 11 22 33 44 55 66 BA 5C 01 02 03 20 19").modules()).getVersion();
		assertEquals(28, version.length);
		// Index 3 is the fourth data byte of the first frame, 0x11, which shows the status byte
		// was stripped. Index 27 is the last byte of the third frame.
		assertEquals(0x11, version[3]);
		assertEquals((byte) 0x19, version[27]);
	}
}
