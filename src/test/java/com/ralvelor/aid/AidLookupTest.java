package com.ralvelor.aid;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library needs no app
public class AidLookupTest {

	private static byte[] aid(int... bytes) {
		byte[] out = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			out[i] = (byte) bytes[i];
		}
		return out;
	}

	@Test
	public void namesAnAidOfTheGermanTable() {
		assertEquals("Geldkarte", AidLookup.get(aid(0xD2, 0x76, 0x00, 0x00, 0x25, 0x45, 0x50, 0x01, 0x00)));
	}

	@Test
	public void namesTheCountryOfANationalRidWithoutItsOwnTable() {
		assertEquals("Unknown application registered in United States",
				AidLookup.get(aid(0xD8, 0x40, 0x01, 0x02, 0x03, 0x04)));
	}

	@Test
	public void namesAnAidOfTheSimpleTableBelowA0() {
		assertEquals("Payment System Environment", AidLookup.get("1PAY.SYS.DDF01".getBytes()));
	}

	@Test
	public void proprietaryAndUnknownAids() {
		assertEquals("Proprietary unregistered application", AidLookup.get(aid(0xF0, 0x01, 0x02)));
		assertEquals("Unknown application", AidLookup.get(aid(0xD8, 0xA0, 0x01, 0x02, 0x03)));
	}
}
