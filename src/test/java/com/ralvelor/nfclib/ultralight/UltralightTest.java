package com.ralvelor.nfclib.ultralight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
public class UltralightTest {

	private static TestTags ev1_21() {
		return TestTags.tag("04112233445566", "60", "00 04 03 01 01 00 0E 03",
				"30 04", "01 02 03 04 05 06 07 08 09 0A 0B 0C 0D 0E 0F 10");
	}

	@Test
	public void getVersionTellsUltralightEv1Size() {
		assertEquals(CardType.UltralightEV1_21, new UltralightFactory().getUltralightType(ev1_21().modules()));
	}

	@Test
	public void authenticateAnswerTellsUltralightC() {
		TestTags tag = TestTags.tag("04112233445566", "1A 00", "AF 01 02 03 04 05 06 07 08");
		assertEquals(CardType.UltralightC, new UltralightFactory().getUltralightType(tag.modules()));
	}

	@Test
	public void noAnswerToEitherIsUltralight() {
		assertEquals(CardType.Ultralight, new UltralightFactory().getUltralightType(TestTags.tag("04112233445566").modules()));
	}

	@Test
	public void readsFourPages() {
		UltralightEV1 card = new UltralightEV1(ev1_21().modules());
		assertEquals(CardType.UltralightEV1_21, card.getType());
		assertArrayEquals(TestTags.hex("0102030405060708090A0B0C0D0E0F10"), card.read(4));
	}

	@Test
	public void refusesToWriteOutsideItsPages() {
		UltralightEV1 card = new UltralightEV1(ev1_21().modules());
		assertThrows(UsageException.class, () -> card.write(41, new byte[4]));
	}
}
