package com.ralvelor.nfclib.icode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.UsageException;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library needs no app
public class ICodeTest {

	// UID as Android gives it, least significant byte first: E0 (ISO 15693), 04 (NXP)
	private static ICodeSLIX slix() throws IOException {
		return new ICodeSLIX(TestTags.image("src/test/resources/tags/icode-slix.tag"));
	}

	private static byte[] readNDEF(String... blocks) throws IOException {
		return new ICodeSLIX(TestTags.nfcV("11 22 33 44 55 66 04 E0", blocks)).readNDEF().toByteArray();
	}

	// a proprietary TLV (FD) before the NDEF TLV, whose URI record D1 01 01 55 00 comes back
	@Test
	public void readNDEFSkipsAProprietaryTLV() throws IOException {
		assertArrayEquals(TestTags.hex("D101015500"), readNDEF("E1 40 0E 01", "FD 04 AA BB", "CC DD 00 00", "03 05 D1 01", "01 55 00 FE"));
	}

	@Test
	public void readNDEFSkipsAProprietaryTLVWithAThreeByteLength() throws IOException {
		assertArrayEquals(TestTags.hex("D101015500"), readNDEF("E1 40 0E 01", "FD FF 00 04", "AA BB CC DD", "03 05 D1 01", "01 55 00 FE"));
	}

	@Test
	public void readsASingleBlock() throws IOException {
		assertArrayEquals(TestTags.hex("11223344"), slix().readSingleBlock((byte) 0x02, (byte) 5));
	}

	@Test
	public void errorFlagInTheAnswerIsACardError() throws IOException {
		ICodeSLIX tag = slix();
		assertThrows(PICCException.class, () -> tag.readSingleBlock((byte) 0x02, (byte) 6));
	}

	@Test
	public void selectAndAddressFlagsTogetherAreRefused() throws IOException {
		ICodeSLIX tag = slix();
		assertThrows(UsageException.class, () -> tag.readSingleBlock((byte) 0x32, (byte) 5));
	}

	@Test
	public void customCommandCarriesTheManufacturerCode() throws IOException {
		assertArrayEquals(TestTags.hex("ABCD"), slix().getRandomNumber((byte) 0x02));
	}
}
