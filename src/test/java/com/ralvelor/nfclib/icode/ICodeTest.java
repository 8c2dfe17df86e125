package com.ralvelor.nfclib.icode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.CustomModules;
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

	// a blank tag that answers only the writes (WRITE SINGLE BLOCK 21, addressed) of these blocks 0, 1, ...
	private static CustomModules writableAs(String... blocks) throws IOException {
		StringBuilder image = new StringBuilder("00 00 00 00");
		for (int i = 0; i < blocks.length; i++) {
			image.append("\ncmd 20 21 11223344556604E0 0").append(i).append(' ').append(blocks[i]).append(": 00");
		}
		return TestTags.nfcV("11 22 33 44 55 66 04 E0", image.toString());
	}

	// a 4-byte capability container for 28 blocks, or an 8-byte one for 512, then an empty NDEF TLV and a zero block
	@Test
	public void formatT5TWritesTheCapabilityContainerAndAnEmptyNdefTlv() throws IOException {
		new ICodeSLIX(writableAs("E1 40 0E 00", "03 00 FE 00", "00 00 00 00")).formatT5T();
		ICode large = new ICode(writableAs("E2 40 00 00", "00 00 01 00", "03 00 FE 00", "00 00 00 00"));
		large.blockSize = 4;
		large.numBlocks = 512;
		large.formatT5T();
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
