package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The byte and hex rules of the merged util.ByteUtils / ByteFormatter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ByteUtilsTest {

	private static final byte[] APDU = {0x00, (byte) 0xA4, 0x04, 0x00, 0x07, (byte) 0xD2, 0x76, 0x00, 0x00, 0x41};

	/** Routine 14 as app/NfcTransceiver logs each APDU: lines of 8, hex and printable text. */
	@Test
	public void hexDumpOfAnApduHasEveryLine() {
		String dump = (String) ByteFormatter.dispatch(new Object[]{APDU}, 260983819, -260983805, 0);
		assertEquals("[00] 00 A4 04 00 07 D2 76 00  |......v.|\n"
				+ "[08] 00 41                    |.A|", dump);
		// a second dump starts from the state the first one left
		assertEquals("[00] 90 00                    |..|",
				ByteFormatter.dispatch(new Object[]{new byte[]{(byte) 0x90, 0x00}}, 260983819, -260983805, 0));
	}

	@Test
	public void codecXorIsAsLongAsTheShorterArray() {
		assertArrayEquals(new byte[]{0x03}, new ByteCodec().xor(new byte[]{0x01, 0x02}, new byte[]{0x02}));
	}

	@Test
	public void codecReversesAnEmptyArray() {
		assertArrayEquals(new byte[0], new ByteCodec().reverse(new byte[0]));
	}

	@Test
	public void parsesHexIntoAnArrayOfTheGivenLength() {
		assertArrayEquals(new byte[]{0x00, 0x01, (byte) 0xAB}, ByteUtils.toBytesFromString("0x1ab", 3));
		assertArrayEquals(new byte[]{0x7F}, ByteUtils.toBytesFromString("01AB7f", 1));
	}

	@Test
	public void badHexGivesNull() {
		assertNull(ByteUtils.toBytesFromString("0G", 2));
		assertNull(ByteUtils.toBytesFromString("", 2));
		assertNull(ByteUtils.toBytesFromString("12", 0));
	}

	@Test
	public void formatsWithPrefixAndSeparator() {
		assertEquals("0x00A40400", ByteUtils.toStringBytes(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00}));
		assertEquals(":00hA4", ByteUtils.toStringWithNames(new byte[]{0x00, (byte) 0xA4}, ":", "h"));
	}

	@Test
	public void joinsAndReadsBigEndianNumbers() {
		assertArrayEquals(new byte[]{0x09, 0x01, 0x02}, ByteUtils.prependByte((byte) 9, new byte[]{1, 2}));
		assertArrayEquals(new byte[]{1, 2, 3}, ByteUtils.concatAll(new byte[]{1}, new byte[]{2, 3}));
		assertEquals(0x1234, ByteUtils.toInt((byte) 0x12, (byte) 0x34));
		assertEquals(0x01AB7F00L, ByteUtils.toLong((byte) 0x01, (byte) 0xAB, (byte) 0x7F, (byte) 0x00));
	}

	/** The routines the app calls, each right after each other one: no order leads into a trap branch. */
	@Test
	public void everyRoutineCanFollowEveryOther() {
		byte[] uid = {0x04, (byte) 0xA1, 0x4E, 0x46, 0x43};
		byte[] nfc = {'N', 'F', 'C'};
		List<Supplier<Object>> calls = Arrays.asList(
				() -> ByteUtils.toStringBytes(uid),
				() -> ByteUtils.toStringSlice(uid, 1, 2),
				() -> ByteUtils.toStringWithSeparator(uid, "\n", 0, 5),
				() -> ByteUtils.dispatch(new Object[]{nfc, "[", "]"}, 747681054, -747681034, 0),
				() -> ByteUtils.checkByte((byte) 'N'),
				() -> ByteUtils.toInt((byte) 0x00, (byte) 0x01, (byte) 0x2C),
				() -> ByteUtils.toLong(uid),
				() -> ByteUtils.toDisplayString(nfc));
		List<Object> expected = Arrays.asList("0x04A14E4643", "0xA14E", "0x04A14E4643", "[NFC]", true, 300,
				0x04A14E4643L, "[00] 4E 46 43                 |NFC|");
		for (int first = 0; first < calls.size(); first++) {
			for (int next = 0; next < calls.size(); next++) {
				assertEquals("routine " + first, expected.get(first), calls.get(first).get());
				assertEquals("routine " + next + " after " + first, expected.get(next), calls.get(next).get());
			}
		}
	}
}
