package com.ralvelor.taginfo.util;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

/**
 * Byte helpers of the tag readers: hex dumps, printable checks and the array steps of the
 * authentication.
 */
public final class Utilities {

	private Utilities() {
	}

	/**
	 * The 16-bit value of a high and a low byte: toInt(0x12, 0x34) is 0x1234.
	 */
	public static int toInt(byte high, byte low) {
		return ((high & 0xff) << 8) | (low & 0xff);
	}

	public static boolean isPrint(byte[] data) {
		return isPrint(data, 0, data.length);
	}

	/**
	 * True when the length bytes from offset are all printable ASCII (0x20 to 0x7e).
	 */
	public static boolean isPrint(byte[] data, int offset, int length) {
		for (int i = offset; i < offset + length; i++) {
			if (data[i] < 0x20 || data[i] > 0x7e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Upper-case hex of the bytes, each after prefix and joined by separator:
	 * dumpHex({1, 0xab}, ":", "") is "01:AB".
	 */
	public static String dumpHex(byte[] data, String separator, String prefix) {
		if (data == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				builder.append(separator);
			}
			builder.append(prefix).append(String.format("%02X", data[i] & 0xff));
		}
		return builder.toString();
	}

	/**
	 * Hex of the bytes separated by spaces, "null" for no array.
	 */
	public static String dumpBytes(byte[] data) {
		return data == null ? "null" : dumpHex(data, " ", "");
	}

	/**
	 * Closes quietly; a failure to close is ignored.
	 */
	public static void closeLazy(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException ignored) {
			// nothing more to do with a connection that does not close
		}
	}

	/**
	 * The data cut into chunks of size bytes; the last chunk may be shorter.
	 */
	public static byte[][] arraySplit(byte[] data, int size) {
		int count = (data.length + size - 1) / size;
		byte[][] chunks = new byte[count][];
		for (int i = 0; i < count; i++) {
			int from = i * size;
			chunks[i] = Arrays.copyOfRange(data, from, Math.min(from + size, data.length));
		}
		return chunks;
	}

	/**
	 * The bytes rotated left by one: {1, 2, 3} gives {2, 3, 1}.
	 */
	public static byte[] arrayShiftLeft(byte[] data) {
		byte[] result = new byte[data.length];
		System.arraycopy(data, 1, result, 0, data.length - 1);
		result[data.length - 1] = data[0];
		return result;
	}

	public static byte[] arrayReverse(byte[] data) {
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = data[data.length - 1 - i];
		}
		return result;
	}
}
