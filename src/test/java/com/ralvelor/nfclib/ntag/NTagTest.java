/*
 * Tests NTag213215216 against tag images and scripted exchanges. It reads a page, refuses a write
 * past an NTAG213's memory, and makes a round trip of an NDEF message of 254 bytes, the largest
 * length the one-byte TLV form can hold. The third test builds the exact command script the card
 * must replay, so a change in the order or bytes of the writes and reads breaks it.
 */
package com.ralvelor.nfclib.ntag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.ndef.NdefMessageWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nfcdevice.ImageTag;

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
		// read(4) returns 16 bytes, the four 4-byte pages 4 to 7, which start with the NDEF TLV
		// tag 03 and its length 10.
		assertArrayEquals(TestTags.hex("0310D1010C55046578616D706C652E6F"), tag.read(4));
	}

	@Test
	public void ntag213RefusesPagesBeyondItsMemory() throws IOException {
		NTag213215216 tag = new NTag213215216(TestTags.image("stubs/tags/ntag213-uri.tag"), CardType.NTag213);
		// Page 45 is past the pages this test expects an NTAG213 to accept, so the write is
		// refused with UsageException.
		assertThrows(UsageException.class, () -> tag.write(45, new byte[4]));
	}

	@Test
	public void a254ByteNdefMessageKeepsTheOneByteLength() {
		byte[] message = new byte[254]; // one short record of TNF unknown with 251 payload bytes
		// 0xD5 sets MB, ME and SR with TNF 5, so the record is one short record.
		message[0] = (byte) 0xD5;
		// The type length in byte 1 stays 0 and the payload length is 251, so 3 header bytes plus
		// 251 make the 254 bytes.
		message[2] = (byte) 251;
		// 272 bytes leave room for the last scripted read, which copies 16 bytes from offset 4 *
		// 64 = 256.
		byte[] tlv = new byte[272]; // 03 FE, the message, terminator FE
		tlv[0] = 0x03;
		tlv[1] = (byte) 0xFE;
		System.arraycopy(message, 0, tlv, 2, 254);
		// The terminator follows the 2 + 254 bytes of tag, length and message, at offset 256.
		tlv[256] = (byte) 0xFE;
		// The card first answers a read of page 3 with the capability container E1 10 3F 00, where
		// 0x3F times 8 gives a 504-byte data area that fits the 257-byte TLV, and then answers a
		// read of page 2.
		List<String> script = new ArrayList<>(Arrays.asList("3003", "E1103F00 00000000 00000000 00000000",
				"3002", "00000000 00000000 00000000 00000000"));
		// 65 pages of 4 bytes cover 260 bytes, the 257-byte TLV rounded up to whole pages. Each
		// write A2 to page 4 + i is answered 0A and then read back with 30, which returns 16 bytes
		// from that page on.
		for (int i = 0; i < 65; i++) {
			script.addAll(Arrays.asList(String.format("A2%02X", 4 + i) + ImageTag.toHex(Arrays.copyOfRange(tlv, 4 * i, 4 * i + 4)), "0A",
					String.format("30%02X", 4 + i), ImageTag.toHex(Arrays.copyOfRange(tlv, 4 * i, 4 * i + 16))));
		}
		// The scripted tag is opened as an NTag215, so that type's page limits apply rather than
		// the NTAG213's.
		NTag213215216 tag = new NTag213215216(TestTags.tag(script.toArray(new String[0])).modules(), CardType.NTag215);
		tag.writeNDEF(new NdefMessageWrapper(message));
		// The script holds the one-byte length FE, so the round trip only succeeds if writeNDEF
		// keeps that form and reading back gives the same 254 bytes.
		assertArrayEquals(message, tag.readNDEF().toByteArray());
	}
}
