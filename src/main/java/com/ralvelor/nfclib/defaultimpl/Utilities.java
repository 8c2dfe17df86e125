package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.IUtility;

import java.util.Locale;

/**
 * Default {@link IUtility} implementation.
 */
public class Utilities implements IUtility {

	@Override
	public byte[] append(byte[][] parts) {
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
		int value = 0;
		for (int i = data.length - 1; i >= 0; i--) {
			value = (value << 8) | (data[i] & 0xFF);
		}
		return value;
	}

	@Override
	public byte[] intToBytes(int value, int length) {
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
		byte[] result = data.clone();
		System.arraycopy(replacement, 0, result, offset, replacement.length);
		return result;
	}
}
