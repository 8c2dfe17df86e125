package com.ralvelor.nfclib.ntag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.UsageException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the library needs no app
public class NTagTest {

	@Test
	public void readsPagesOfAnNtag213() {
		NTag213215216 tag = new NTag213215216(TestTags.tag("04112233445566", "30 04",
				"03 10 D1 01 0C 55 04 65 78 61 6D 70 6C 65 2E 6F").modules(), CardType.NTag213);
		assertArrayEquals(TestTags.hex("0310D1010C55046578616D706C652E6F"), tag.read(4));
	}

	@Test
	public void ntag213RefusesPagesBeyondItsMemory() {
		NTag213215216 tag = new NTag213215216(TestTags.tag("04112233445566").modules(), CardType.NTag213);
		assertThrows(UsageException.class, () -> tag.write(45, new byte[4]));
	}
}
