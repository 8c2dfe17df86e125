/*
 * Byte and text helpers shared by the library: concatenation, hex output, little-endian integer
 * packing, xor, rotation, and CRC-32 and CRC-16 computation and checks. Every append overload ends
 * in the byte[][] form, and no method changes its input arrays.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.IUtility;

import java.util.Locale;
import java.util.Arrays;

/**
 * Default {@link IUtility} implementation.
 */
public class Utilities implements IUtility {

	@Override
	public byte[] append(byte[][] parts) {
		// Null parts are skipped in both passes, so {a, null, b} gives a followed by b, and a list
		// of only nulls gives an empty array.
		int length = 0;
		for (byte[] part : parts) {
			if (part != null) {
				length += part.length;
			}
		}
		byte[] result = new byte[length];
		int offset = 0;
		for (byte[] part : parts) {
			if (part != null) {
				System.arraycopy(part, 0, result, offset, part.length);
				offset += part.length;
			}
		}
		return result;
	}

	@Override
	public byte[] append(byte first, byte second) {
		return new byte[] { first, second };
	}

	@Override
	public byte[] append(byte first, byte[] rest) {
		return append(new byte[][] { { first }, rest });
	}

	@Override
	public byte[] append(byte[] first, byte last) {
		return append(new byte[][] { first, { last } });
	}

	@Override
	public byte[] append(byte[] first, byte[] second) {
		return append(new byte[][] { first, second });
	}

	@Override
	public byte[] append(byte first, byte[][] rest) {
		return append(new byte[] { first }, append(rest));
	}

	@Override
	public byte[] append(byte first, byte second, byte[][] rest) {
		return append(new byte[] { first, second }, append(rest));
	}

	@Override
	public String dumpBytes(byte[] data) {
		return dumpHex(data, "", "");
	}

	@Override
	public String dumpHex(byte[] data, String prefix, String separator) {
		// A null array gives an empty string. The prefix goes before every byte and the separator
		// between bytes, so 0x0A 0xFF with prefix "0x" and separator " " give "0x0A 0xFF".
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0 && separator != null) {
				sb.append(separator);
			}
			if (prefix != null) {
				sb.append(prefix);
			}
			sb.append(String.format(Locale.ROOT, "%02X", data[i] & 0xFF));
		}
		return sb.toString();
	}

	@Override
	public String dumpHex(byte value, String label) {
		return (label == null ? "" : label) + String.format(Locale.ROOT, "%02X", value & 0xFF);
	}

	@Override
	public String byteToHexString(byte[] data) {
		return dumpBytes(data);
	}

	@Override
	public int bytesToInt(byte[] data) {
		// Little-endian: the last byte is shifted in first, so 01 02 03 gives 0x030201. Beyond
		// four bytes, the highest-index bytes are shifted out and lost.
		int value = 0;
		for (int i = data.length - 1; i >= 0; i--) {
			value = (value << 8) | (data[i] & 0xFF);
		}
		return value;
	}

	@Override
	public byte[] intToBytes(int value, int length) {
		// Writes the low byte first, so 0x030201 with length 3 gives 01 02 03, and with length 2
		// gives 01 02 and drops the 0x03.
		byte[] result = new byte[length];
		for (int i = 0; i < length; i++) {
			result[i] = (byte) (value >> (8 * i));
		}
		return result;
	}

	@Override
	public byte[] reverseBytes(byte[] data) {
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = data[data.length - 1 - i];
		}
		return result;
	}

	@Override
	public byte[] xor(byte[] first, byte[] second) {
		// The result is as long as the shorter input, and the extra bytes of the longer one are
		// ignored.
		byte[] result = new byte[Math.min(first.length, second.length)];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) (first[i] ^ second[i]);
		}
		return result;
	}

	@Override
	public boolean checkRange(int min, int max, int value) {
		return value >= min && value <= max;
	}

	@Override
	public byte[] replaceWithByteArray(byte[] data, int offset, byte[] replacement) {
		// Works on a copy of data; a replacement running past the end of data makes
		// System.arraycopy throw.
		byte[] result = data.clone();
		System.arraycopy(replacement, 0, result, offset, replacement.length);
		return result;
	}

	@Override
	public byte[] concat(byte[] first, byte[] second) {
		return append(first, second);
	}

	@Override
	public byte[] rotateOneByteLeft(byte[] data) {
		// Moves the first byte to the end, so 01 02 03 becomes 02 03 01; an empty array stays
		// empty.
		byte[] result = new byte[data.length];
		if (data.length > 0) {
			System.arraycopy(data, 1, result, 0, data.length - 1);
			result[data.length - 1] = data[0];
		}
		return result;
	}

	@Override
	public int crc32(byte[] data) {
		// Reflected CRC-32 with polynomial 0xEDB88320 and an all-ones start value. The register is
		// returned as it stands, with no closing inversion.
		int crc = -1;
		for (byte b : data) {
			crc ^= b & 0xff;
			for (int j = 0; j < 8; j++) {
				crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xedb88320 : crc >>> 1;
			}
		}
		return crc;
	}

	private static int crc16(byte[] data, int length) {
		// Starts at 0x6363 and folds in each byte with the reflected update of CRC_A from ISO/IEC
		// 14443-3. Only the first length bytes are counted.
		int crc = 0x6363;
		for (int i = 0; i < length; i++) {
			int b = (data[i] ^ crc) & 0xff;
			b = (b ^ (b << 4)) & 0xff;
			crc = (crc >> 8) ^ (b << 8) ^ (b << 3) ^ (b >> 4);
		}
		return crc & 0xffff;
	}

	@Override
	public boolean checkCRC16(byte[] data) {
		if (data == null || data.length < 2) {
			return false;
		}
		// The CRC covers every byte except the last two, which must hold it low byte first. Null
		// input, or input shorter than two bytes, gives false.
		int crc = crc16(data, data.length - 2);
		return (byte) crc == data[data.length - 2] && (byte) (crc >> 8) == data[data.length - 1];
	}

	@Override
	public boolean checkCRC32(byte[] data) {
		if (data == null || data.length < 4) {
			return false;
		}
		// The last four bytes must equal the CRC-32 of the bytes before them, low byte first as
		// intToBytes writes it.
		byte[] crc = intToBytes(crc32(Arrays.copyOf(data, data.length - 4)), 4);
		return Arrays.equals(crc, Arrays.copyOfRange(data, data.length - 4, data.length));
	}
}
