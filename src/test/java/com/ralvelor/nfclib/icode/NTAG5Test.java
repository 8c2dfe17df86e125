package com.ralvelor.nfclib.icode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.AndroidApduHandler;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.TestTags;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.SecurityException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IReader;

import java.io.IOException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NTAG 5 commands (NTAG5Base) through the NTAG 5 switch over a tag stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NTAG5Test {

	private static final String UID = "11223344551004E0";

	@Test
	public void hostInterfaceModeIsReadFromConfigurationRegister37() throws IOException {
		// READ CONFIG (C0, manufacturer code 04), block 37h, one block: byte 1 bits 4-5 = 11b
		NTAG5SwitchImpl tag = new NTAG5SwitchImpl(TestTags.image("src/test/resources/tags/ntag5.tag"));
		assertEquals(NTAG5Constants.HostConf.DISABLED, tag.getHostIfConfiguration((byte) 0x02));
	}

	@Test
	public void setPasswordMasksWithTheRandomNumberAndErrorsAreCardErrors() throws IOException {
		NTAG5SwitchImpl tag = new NTAG5SwitchImpl(TestTags.image("src/test/resources/tags/ntag5.tag"));
		PICCException e = assertThrows(PICCException.class,
				() -> tag.setPassword((byte) 0x02, (byte) 0x01, new byte[]{1, 2, 3, 4}));
		assertEquals("Error 0F to command B3", e.getMessage());
	}

	@Test
	public void ndefReadWithoutTheE1CapabilityContainerIsAUsageError() throws IOException {
		// block 0 starts with E2 (T5T), which the switch's NDEF read does not take
		NTAG5SwitchImpl tag = new NTAG5SwitchImpl(TestTags.image("src/test/resources/tags/ntag5.tag"));
		assertThrows(UsageException.class, tag::readNDEF);
	}

	// the URI record in the NDEF TLV (03 05) that the tags below hold after a proprietary TLV (FD 02)
	private static final byte[] URI_RECORD = TestTags.hex("D101015500");

	@Test
	public void boostReadsNdefAfterAProprietaryTlvAndAnEightByteCapabilityContainer() throws IOException {
		NTAG5BoostImpl tag = new NTAG5BoostImpl(TestTags.nfcV(UID, "E2 40 00 01", "00 00 01 00", "FD 02 AA BB",
				"03 05 D1 01", "01 55 00 FE"));
		assertArrayEquals(URI_RECORD, tag.readNDEF().toByteArray());
	}

	@Test
	public void switchReadsNdefAfterAProprietaryTlv() throws IOException {
		NTAG5SwitchImpl tag = new NTAG5SwitchImpl(TestTags.nfcV(UID, "E1 40 40 01", "FD 02 AA BB", "03 05 D1 01",
				"01 55 00 FE"));
		assertArrayEquals(URI_RECORD, tag.readNDEF().toByteArray());
	}

	@Test
	public void switchReadsNdefWithAThreeByteLength() throws IOException {
		// NDEF TLV 03 FF 01 00 with one 256-byte record (D5 00 FD, zero payload), as a phone writes it
		String[] blocks = new String[67];
		Arrays.fill(blocks, "00 00 00 00");
		blocks[0] = "E1 40 40 01";
		blocks[1] = "03 FF 01 00";
		blocks[2] = "D5 00 FD 00";
		blocks[66] = "FE 00 00 00";
		byte[] record = new byte[256];
		record[0] = (byte) 0xD5;
		record[2] = (byte) 0xFD;
		assertArrayEquals(record, new NTAG5SwitchImpl(TestTags.nfcV(UID, blocks)).readNDEF().toByteArray());
	}

	// the tag answers only the writes (WRITE SINGLE BLOCK 21, addressed) of the empty NDEF TLV to block 1 and zeros to block 2
	@Test
	public void formatT5TWritesAnEmptyNdefTlvAfterTheCapabilityContainer() throws IOException {
		String tag = "E1 40 40 01\ncmd 20 21 " + UID + " 01 0300FE00: 00\ncmd 20 21 " + UID + " 02 00000000: 00";
		new NTAG5SwitchImpl(TestTags.nfcV(UID, tag)).formatT5T();
		new NTAG5BoostImpl(TestTags.nfcV(UID, tag)).formatT5T();
		new NTAG5LinkImpl(TestTags.nfcV(UID, tag)).formatT5T();
	}

	@Test
	public void linkReadsNdefAfterAProprietaryTlvAndAnEightByteCapabilityContainer() throws IOException {
		NTAG5LinkImpl tag = new NTAG5LinkImpl(TestTags.nfcV(UID, "E2 40 00 01", "00 00 01 00", "FD 02 AA BB",
				"03 05 D1 01", "01 55 00 FE"));
		assertArrayEquals(URI_RECORD, tag.readNDEF().toByteArray());
	}

	private static final byte[] TAG_KEY = TestTags.hex("000102030405060708090A0B0C0D0E0F");

	/**
	 * Test stand-in for a tag (a device) holding TAG_KEY: answers AUTHENTICATE TAM1 with
	 * AES(96C5 | TRnd | IChallenge); CHALLENGE gets no answer, READ BUFFER the same answer to it.
	 */
	private static CustomModules aesTag() {
		IReader reader = new IReader() {
			private final ProtocolDetails details = new ProtocolDetails();
			private byte[] challenged;

			{
				details.uid = TestTags.hex(UID);
			}

			@Override
			public byte[] transceive(byte[] request) {
				if (request.length == 15 && request[1] == 0x39 && request[3] == 0x00) {
					challenged = Arrays.copyOfRange(request, 5, 15);
					return new byte[0];
				}
				if (request.length == 2 && request[1] == 0x3A && challenged != null) {
					request = new byte[15];
					request[1] = 0x35;
					System.arraycopy(challenged, 0, request, 5, 10);
				}
				// flags 02, AUTHENTICATE 35, CSI 00, TAM1 00, key number, 10-byte challenge
				if (request.length != 15 || request[1] != 0x35 || request[3] != 0x00) {
					return new byte[]{0x01, 0x0F};
				}
				byte[] plain = new byte[16];
				plain[0] = (byte) 0x96;
				plain[1] = (byte) 0xC5;
				plain[2] = 0x11; // TRnd
				System.arraycopy(request, 5, plain, 6, 10);
				try {
					Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
					aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(TAG_KEY, "AES"));
					byte[] answer = new byte[17];
					System.arraycopy(aes.doFinal(plain), 0, answer, 1, 16);
					return answer;
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}

			@Override
			public ProtocolDetails getProtocolDetails() {
				return details;
			}

			@Override
			public void connect() {
			}

			@Override
			public void close() {
			}

			@Override
			public boolean isConnected() {
				return true;
			}

			@Override
			public long getTimeout() {
				return 0;
			}

			@Override
			public void setTimeout(long timeout) {
			}
		};
		CustomModules modules = new CustomModules();
		modules.setTransceive(new AndroidApduHandler(reader));
		return modules;
	}

	@Test
	public void tagAuthenticationChecksTheTagsAnswerWithTheKey() {
		NTAG5LinkImpl tag = new NTAG5LinkImpl(aesTag());
		tag.authenticateTAM((byte) 0x02, () -> new SecretKeySpec(TAG_KEY, "AES"), (byte) 0);

		byte[] otherKey = Arrays.copyOf(TAG_KEY, 16);
		otherKey[15] ^= 1;
		assertThrows(SecurityException.class,
				() -> tag.authenticateTAM((byte) 0x02, () -> new SecretKeySpec(otherKey, "AES"), (byte) 0));
	}

	@Test
	public void challengeGetsNoAnswerAndReadBufferChecksTheTagsAnswerToIt() {
		NTAG5LinkImpl tag = new NTAG5LinkImpl(aesTag());
		tag.challenge((byte) 0x02, (byte) 0);
		byte[] plain = tag.readBuffer((byte) 0x02, () -> new SecretKeySpec(TAG_KEY, "AES"));
		assertEquals(0x11, plain[2]);
	}
}
