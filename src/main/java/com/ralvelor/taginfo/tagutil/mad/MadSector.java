/*
 * Parses a directory sector image into a list of MadEntry objects and recomputes its CRC bytes.
 * The constructor takes the version and multi-application flag from the general-purpose byte and
 * the publisher sector from byte 1, then reads the two-byte ids into the table. It then calls
 * crcMad, which fills mOkCrc with computed CRCs beside the stored ones in mCrc, so callers can
 * compare the two. Iteration yields entries in sector order.
 */
package com.ralvelor.taginfo.tagutil.mad;

import com.ralvelor.taginfo.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

public class MadSector implements java.lang.Iterable<MadEntry>
{
	private static final byte MAD_VERSION = 3;
	private static final int BLOCK_SIZE = 16;

	private final int mGeneralPurposeByte;
	private final int mVersion;
	private final int mPublisherSector;
	private final boolean mIsMultiApp;
	private final ArrayList<MadEntry> mTable;
	private final int[] mCrc;
	private final int[] mOkCrc;

	public MadSector (byte[] madSectorBytes, int generalPurposeByte)
	{
		mGeneralPurposeByte = generalPurposeByte;
		mVersion = generalPurposeByte & MAD_VERSION;
		// A zero byte 1 yields -1; otherwise only its low six bits are kept.
		mPublisherSector = (madSectorBytes[1] != 0) ? madSectorBytes[1] & 0x3f : -1;
		mIsMultiApp = (generalPurposeByte & 0x40) != 0;

		// find directories
		mTable = new ArrayList<>();
		int limit = (mVersion == 2) ? 5 * BLOCK_SIZE : 2 * BLOCK_SIZE;
		// i is the sector number and s the offset of its id pair. For version 2 with 80 bytes, s
		// runs 2..78 and i runs 1..39; offset 32 (i = 16) is skipped but i still advances, so
		// sector 16 gets no entry and the table holds 38. A 32-byte array gives sectors 1..15
		// whatever the version.
		for (int i = 1, s = 2; s < limit && s + 1 < madSectorBytes.length; i++, s += 2)
		{
			// bytes 32/33 hold the MAD2 CRC and info byte, not a directory entry
			if (s != 2 * BLOCK_SIZE)
			{
				int id = Utilities.toInt(madSectorBytes[s + 1], madSectorBytes[s]);
				mTable.add(new MadEntry(id, i));
			}
		}
		// Two stored CRCs are kept whenever the array exceeds 32 bytes, even when the version is
		// not 2.
		if (madSectorBytes.length > 2 * BLOCK_SIZE)
		{
			mCrc = new int[]{madSectorBytes[0] & 0xFF, madSectorBytes[2 * BLOCK_SIZE] & 0xFF};
			mOkCrc = new int[2];
		} else
		{
			mCrc = new int[]{madSectorBytes[0] & 0xFF};
			mOkCrc = new int[1];
		}
		crcMad(madSectorBytes);
	}

	public int[] getCrc ()
	{
		return mCrc;
	}

	public int[] crcOk ()
	{
		return mOkCrc;
	}

	public int getGeneralPurposeByte ()
	{
		return mGeneralPurposeByte;
	}

	public int getVersion ()
	{
		return mVersion;
	}

	public boolean isMultiApplication ()
	{
		return mIsMultiApp;
	}

	public int getPublisherSector ()
	{
		return mPublisherSector;
	}

	public int size ()
	{
		return mTable.size();
	}

	@Override
	public Iterator<MadEntry> iterator ()
	{
		return mTable.iterator();
	}

	/**
	 * Fills mOkCrc with the computed CRCs. Arrays longer than 32 bytes must hold at least 80,
	 * since the second pass reads up to index 79.
	 */
	private boolean crcMad (final byte[] madSectorBytes)
	{
		byte crc = (byte) 0xc7;
		short w;

		/* CRC over madSectorBytes[1]..madSectorBytes[31] with initial value 0xc7 */
		for (int j = 1; j < 32; j++)
		{
			// Masking after the XOR drops the sign extension of both bytes, so w starts each step
			// in 0..255.
			w = (short) ((crc ^ madSectorBytes[j]) & 0xFF);
			w = (short) ((w ^ (w >>> 4) ^ (w >>> 5) ^ (w >>> 6)) & 0xFF);
			crc = (byte) ((w << 4) ^ (w << 3) ^ w ^ (w << 2));
		}

		mOkCrc[0] = crc & 0xFF;

		boolean r = (madSectorBytes[0] == crc);

		/* CRC over madSectorBytes[33]..madSectorBytes[79] with initial value 0xc7 */
		if (madSectorBytes.length > 2 * BLOCK_SIZE)
		{
			crc = (byte) 0xc7;
			for (int j = 33; j < 80; j++)
			{
				w = (short) ((crc ^ madSectorBytes[j]) & 0xFF);
				w = (short) ((w ^ (w >>> 4) ^ (w >>> 5) ^ (w >>> 6)) & 0xFF);
				crc = (byte) ((w << 4) ^ (w << 3) ^ w ^ (w << 2));
			}

			mOkCrc[1] = crc & 0xFF;

			r = r &&  (madSectorBytes[32] == crc);
		}

		return r;
	}
}
