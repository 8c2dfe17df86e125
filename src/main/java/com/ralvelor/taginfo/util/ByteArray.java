/*
 * Wraps a byte array with value semantics: equality and hash code compare contents, and toString
 * renders uppercase hex. Instances come from bytes, from ints cut to their low byte, or from a hex
 * string. Static helpers convert int arrays, concatenate arrays and format hex.
 */
package com.ralvelor.taginfo.util;

import java.util.Arrays;

public final class ByteArray {

	private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	private final byte[] mData;
	@SuppressWarnings("unused")
	private static final String TAG = "TI_ByteArray";

	public ByteArray (byte[] array) {
		if (array == null) {
			mData = null;
		} else {
			// The array is kept by reference, so later writes by the caller change this object;
			// getBytes returns a copy instead.
			mData = array;
		}
	}

	public ByteArray (int... array) {
        if (array == null) {
            mData = null;
        } else {
            mData = new byte[array.length];
            for (int i = 0; i < array.length; i++) {
                // Only the low 8 bits survive, so 0x1FF and -1 both become 0xFF.
                mData[i] = (byte)(array[i] & 0xFF);
            }
        }
	}

	public ByteArray (String s) {
		this(hexStringToByteArray(s));
	}

	private static int[] hexStringToByteArray (String s) {
		// Whitespace is stripped first, so "0a ff" yields {0x0A, 0xFF}. Each character pair
		// becomes one value, so the remaining length must be even, or the last charAt call fails.
		s = s.replaceAll("\\s", "");
		int len = s.length();
		int[] data = new int[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16);
		}
		return data;
	}

	public byte[] getBytes () {
		if (mData == null) {
			return null;
		} else {
			return Arrays.copyOf(this.mData, this.mData.length);
		}
	}

	public byte byteAt (int i) {
		return mData[i];
	}

	public ByteArray copy () {
		return new ByteArray(this.getBytes());
	}

	@Override
	public boolean equals (Object other) {
		return (other instanceof ByteArray) && (Arrays.equals(this.mData, ((ByteArray) other).mData));
	}

	public boolean equals (ByteArray other) {
		return (other != null) && (Arrays.equals(this.mData, other.mData));
	}

	public boolean equals (byte[] other) {
		// A null-data instance equals a null array, and two null-data instances compare equal.
		return (Arrays.equals(this.mData, other));
	}

	@Override
	public int hashCode () {
		return Arrays.hashCode(this.mData);
	}

	/**
	 * Copies each input back to back from offset 0, so data must hold at least the summed input
	 * lengths.
	 */
	public static void concatArrays (byte[] data, byte[]... inputs) {
		int offset = 0;
		for (byte[] input : inputs) {
			int inputlen = input.length;
			System.arraycopy(input, 0, data, offset, inputlen);
			offset += inputlen;
		}
	}

	public static byte[] ofInts (int[] array) {
		int len = array.length;
		byte[] data = new byte[len];

		for (int i = 0; i < len; i++) {
			data[i] = (byte)(array[i] & 0xFF);
		}

		return data;
	}

    public static String byteArray2Hex(final byte[] bytes) {
		if (bytes == null){
			return null;
		}
        final int nBytes = bytes.length;
        char[] result = new char[nBytes << 1];
        int bytesOffset = 0, charsOffset = 0;
        while (bytesOffset < nBytes) {
            // Masking before the unsigned shift keeps negative bytes in range: 0xC3 gives
            // DIGITS[12] then DIGITS[3], which is "C3".
            result[charsOffset++] = DIGITS[(0xF0 & bytes[bytesOffset]) >>> 4];
            result[charsOffset++] = DIGITS[0x0F & bytes[bytesOffset]];
            bytesOffset++;
        }
        return new String(result);
    }

	public String toHex() {
		return byteArray2Hex(mData);
	}

	@Override
    public String toString() {
        final String r = toHex();
        return (null == r) ? "[null]" : r;
    }
}
