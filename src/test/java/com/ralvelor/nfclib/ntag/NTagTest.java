package com.ralvelor.nfclib.ntag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.UsageException;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library needs no app
public class NTagTest {

	@Test
	public void readsPagesOfAnNtag213() throws IOException {
		NTag213215216 tag = new NTag213215216(TestTags.image("stubs/tags/ntag213-uri.tag"), CardType.NTag213);
		assertArrayEquals(TestTags.hex("0310D1010C55046578616D706C652E6F"), tag.read(4));
	}

	@Test
	public void ntag213RefusesPagesBeyondItsMemory() throws IOException {
		NTag213215216 tag = new NTag213215216(TestTags.image("stubs/tags/ntag213-uri.tag"), CardType.NTag213);
		assertThrows(UsageException.class, () -> tag.write(45, new byte[4]));
	}
}
