/*
 * Holds one directory slot, a 16-bit application id paired with the sector number it describes. It
 * exposes the id's high and low bytes separately and can rebuild an int from them in swapped order
 * through Utilities.toInt.
 */
package com.ralvelor.taginfo.tagutil.mad;

import com.ralvelor.taginfo.util.Utilities;

public class MadEntry
{
	private final int mId;
	private final int mSector;

	public MadEntry (int id, int sector)
	{
		this.mId = id;
		this.mSector = sector;
	}

	public int getId ()
	{
		return mId;
	}

	public byte getIdHi ()
	{
		return (byte) ((mId >> 8) & 0xff);
	}

	public byte getIdLo ()
	{
		return (byte) (mId & 0xff);
	}

	public int getReverseId ()
	{
		return Utilities.toInt(getIdLo(), getIdHi());
	}

	public int getSector ()
	{
		return mSector;
	}
}
