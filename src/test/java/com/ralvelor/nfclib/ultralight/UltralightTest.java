/*
 * Tests the Ultralight family against tag image files and scripted command exchanges. It covers
 * how UltralightFactory tells Ultralight EV1, Ultralight C and plain Ultralight apart, reading
 * from and bounds of an EV1, refusing lock bits that do not exist, clearing only user pages, and
 * formatting as a Type 2 Tag. A script lists each expected command followed by the answer to it,
 * so the tests also pin the order and bytes of what the cards send.
 */
package com.ralvelor.nfclib.ultralight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.ndef.NdefMessageWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library needs no app
public class UltralightTest {

	/**
	 * The EV1 image shared by three tests, which the factory reports as UltralightEV1_21.
	 */
	private static CustomModules ev1_21() throws IOException {
		return TestTags.image("src/test/resources/tags/ultralight-ev1.tag");
	}

	@Test
	public void getVersionTellsUltralightEv1Size() throws IOException {
		assertEquals(CardType.UltralightEV1_21, new UltralightFactory().getUltralightType(ev1_21()));
	}

	@Test
	public void authenticateAnswerTellsUltralightC() throws IOException {
		CustomModules tag = TestTags.image("src/test/resources/tags/ultralight-c.tag");
		assertEquals(CardType.UltralightC, new UltralightFactory().getUltralightType(tag));
	}

	@Test
	public void noAnswerToEitherIsUltralight() throws IOException {
		assertEquals(CardType.Ultralight, new UltralightFactory().getUltralightType(TestTags.image("src/test/resources/tags/ultralight.tag")));
	}

	@Test
	public void readsFourPages() throws IOException {
		UltralightEV1 card = new UltralightEV1(ev1_21());
		assertEquals(CardType.UltralightEV1_21, card.getType());
		// read(4) returns 16 bytes, pages 4 to 7 of the image.
		assertArrayEquals(TestTags.hex("0102030405060708090A0B0C0D0E0F10"), card.read(4));
	}

	@Test
	public void refusesToWriteOutsideItsPages() throws IOException {
		UltralightEV1 card = new UltralightEV1(ev1_21());
		// Page 41 lies beyond the pages this EV1 type accepts, so write throws UsageException.
		assertThrows(UsageException.class, () -> card.write(41, new byte[4]));
	}

	@Test
	public void refusesToLockPagesOutsideTheStaticLockBits() {
		// The script answers a read of page 2 with zero lock bytes and would accept one write to
		// page 2, but both lockPage calls below must throw UsageException for pages they cannot
		// lock.
		TestTags tag = TestTags.tag("3002", "00000000 00000000 00000000 00000000",
				"A20200000100", "0A", "3002", "00000100 00000000 00000000 00000000");
		// The test expects page 0 of a plain Ultralight to have no static lock bit, so lockPage(0)
		// is refused.
		assertThrows(UsageException.class, () -> new Ultralight(tag.modules()).lockPage(0));
		// page 40 of an Ultralight C has no static lock bit; 1 << 32 would lock page 8
		assertThrows(UsageException.class, () -> new UltralightC(tag.modules()).lockPage(40));
	}

	@Test
	public void clearLeavesTheConfigurationPages() {
		// an MF0UL11: user pages 4 to 15; 16 to 19 (CFG0, CFG1, PWD, PACK) are not scripted, writing them fails
		List<String> script = new ArrayList<>(Arrays.asList("60", "0004030101000B03", "3002", "00000000 00000000 00000000 00000000"));
		// Each user page from 4 to 15 gets one write of four zero bytes, answered 0A. A write to
		// page 16 or above has no script line and fails.
		for (int page = 4; page <= 15; page++) {
			script.addAll(Arrays.asList(String.format("A2%02X00000000", page), "0A"));
		}
		// The test passes only if clear sends exactly these commands in this order and then
		// returns.
		new UltralightEV1(TestTags.tag(script.toArray(new String[0])).modules()).clear();
	}

	@Test
	public void formatT2TLeavesAnEmptyNdefMessage() {
		// Formatting reads page 3 and writes the capability container E1 10 06 00, a 48-byte data
		// area (6 times 8). It then writes the empty NDEF TLV 03 00 with terminator FE to page 4
		// and zeros to page 5. The last read of page 4 serves readNDEF.
		Ultralight card = new Ultralight(TestTags.tag("3003", "00000000 00000000 00000000 00000000",
				"A203E1100600", "0A", "A2040300FE00", "0A", "A20500000000", "0A",
				"3004", "0300FE00 00000000 00000000 00000000").modules());
		card.formatT2T();
		// The empty TLV 03 00 must read back as the library's empty NDEF record.
		assertArrayEquals(NdefMessageWrapper.getEmptyNdefRecord().toByteArray(), card.readNDEF().toByteArray());
	}
}
