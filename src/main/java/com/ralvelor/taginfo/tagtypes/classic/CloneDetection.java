/*
 * Checks whether a card's block 0 agrees with what the tag reports, and records the outcome on the
 * MifareTag as a possible-clone flag, a manufacturer, a revision and random-ID or EDOM flags.
 * checkBlock0 is the entry point. For CLASSIC or PRO cards with a 4-byte UID it checks the UID
 * copy, the check byte and the SAK, then the revision, date and batch number, then matches bytes
 * 8..15 against fixed patterns and the masked templates in ClassicCloneDetection. Seven-byte UIDs
 * get a shorter check, and PLUS cards only have their revision, variant and size decoded. Later
 * steps overwrite flags set by earlier ones, so their order decides the result.
 */
package com.ralvelor.taginfo.tagtypes.classic;

import android.util.Log;

import com.ralvelor.taginfo.Config;
import com.ralvelor.taginfo.tagtypes.MifareTag;
import com.ralvelor.taginfo.tagtypes.MifareTag.MfManufacturer;
import com.ralvelor.taginfo.tagtypes.MifareTag.MifareInfo;
import com.ralvelor.taginfo.tagtypes.MifareTag.MifarePlusType;
import com.ralvelor.taginfo.tagtypes.MifareTag.MifareSize;
import com.ralvelor.taginfo.tagtypes.MifareTag.MifareType;
import com.ralvelor.taginfo.tagutil.Manufacturer;
import com.ralvelor.taginfo.tagutil.Misc;
import com.ralvelor.taginfo.tagutil.Nxp;
import com.ralvelor.taginfo.util.ByteArray;
import com.ralvelor.taginfo.util.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CloneDetection {

	// Known MIFARE Classic revisions
	public static final int MF_REV_UNKOWN        = 0x00;
	public static final int MF_REV_C50	         = 0x88;
	public static final int MF_REV_OLD_0         = 0x44;
	public static final int MF_REV_OLD_1         = 0x45;
	public static final int MF_REV_OLD_2         = 0x46;
	public static final int MF_REV_OLD_3         = 0x47;
	public static final int MF_REV_OLD_4         = 0x48;
	public static final int MF_REV_NEW0          = 0xC0;
	public static final int MF_REV_NEW1          = 0xC1;
	public static final int MF_REV_TNG           = 0xC2;
	public static final int MF_REV_TNP           = 0xC3;
	public static final int MF_REV_TNP_TNG       = 0xC4;
	public static final int MF_REV_TNPI_1K       = 0xC5;
	public static final int MF_REV_TNPI_2K       = 0xC6;
	public static final int MF_REV_EV1_0         = 0xC7;
	public static final int MF_REV_EV1_1         = 0xC8;
	public static final int MF_REV_EV1_2         = 0xC9;
	/**
	 * These two are private because only revOkIfx uses them; it accepts the whole range
	 * 0x41..0x43, so 0x42 also passes.
	 */
	private static final int MF_REV_IFX0          = 0x41;
	private static final int MF_REV_IFX1          = 0x43;
	public static final int MF_REV_OV_CHIPKAART  = 0x1C;
	public static final int MF_REV_4K_OLD        = 0x64;
	public static final int MF_REV_4K_NEW        = 0xE0;
	public static final int MF_REV_4K_TNG        = 0xE1;
	public static final int MF_REV_2K            = 0xE2;
	public static final int MF_REV_4K_EV1_0      = 0xE3;
	public static final int MF_REV_2K_EV1        = 0xE4;
	public static final int MF_REV_4K_EV1_1      = 0xE5;
	/**
	 * SAK values as they appear inside block 0. checkSak pairs each one with a card size, and the
	 * 1K value is the only pair accepted without a manufacturer condition.
	 */
	public static final byte SAK_B0_TNP	= (byte) 0x81;
	private static final byte SAK_B0_1K		= (byte) 0x88;
	private static final byte SAK_B0_MINI	= (byte) 0x89;
	private static final byte SAK_B0_2K		= (byte) 0x99;
	private static final byte SAK_B0_4K		= (byte) 0x98;
	private static final byte SAK_B0_4K_IFX	= (byte) 0x18;
	// Block0 check constants (bytes 8..15)
	private static final ByteArray FudanBlock0      = new ByteArray(0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x69);
	/**
	 * The loop in checkBlock0 compares only indexes 2..7 of HuaHongBlock0_1, so its first two
	 * bytes never affect the result; HuaHongBlock0_2 is compared in full against bytes 8..15.
	 */
	private static final ByteArray HuaHongBlock0_1  = new ByteArray(0x85, 0x00, 0xAA, 0xBB, 0xCC, 0xDD, 0xEE, 0xFF);
	private static final ByteArray HuaHongBlock0_2  = new ByteArray(0x85, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);
	private static final ByteArray GiantecBlock0_1	= new ByteArray(0x69, 0x73, 0x73, 0x69, 0x35, 0x36, 0x34, 0x30);
	private static final ByteArray GiantecBlock0_2	= new ByteArray(0x69, 0x73, 0x73, 0x69, 0x35, 0x36, 0x35, 0x30);
	private static final ByteArray GiantecBlock0_3	= new ByteArray(0x8F, 0x56, 0x70, 0x1A, 0x56, 0x70, 0x1A, 0x01);

	private final static String TAG = CloneDetection.class.getName();

	/**
	 * A 7-byte UID must equal block0[0..7). A 4-byte UID passes without comparison when its first
	 * byte is 0x08 or its low nibble is 0x0F. It also passes when the low nibble is 0x05 and the
	 * high nibble of uidl[3] is at most 6, e.g. 0x15 .. 0x4A, since 0x40 <= 0x60. Otherwise it
	 * must equal block0[0..4). The UID must not be empty.
	 */
	public static boolean uidOk(byte[] uidl, byte[] block0) {
		if (uidl.length == 7) {
			return Arrays.equals(uidl, Arrays.copyOfRange(block0, 0, 7));
		} else {
			boolean b1 = uidl[0] == (byte) 0x08 || (uidl[0] & 0x0F) == 0x0F;
			boolean b2 = (uidl[0] & 0x0F) == 0x05 && (uidl[3] & 0xF0) <= 0x60;
			return b1 || b2 || Arrays.equals(uidl, Arrays.copyOfRange(block0, 0, 4));
		}
	}

	/**
	 * The check byte at block0[4] must be the XOR of bytes 0..3. For example, 01 02 03 04 gives
	 * 0x04. The check is skipped for UIDs longer than 4 bytes and for UIDs starting 0x08 or with
	 * low nibble 0x0F. Comparing the sign-extended ints gives the same result as comparing bytes.
	 */
	public static boolean checkByteOk(byte[] uidl, byte[] block0) {
		boolean b = uidl.length > 4 || uidl[0] == (byte) 0x08 || (uidl[0] & 0x0F) == 0x0F;
		return b || (block0[0] ^ block0[1] ^ block0[2] ^ block0[3]) == block0[4];
	}

	/**
	 * Accepts only the listed size/SAK pairs. Every size other than OneK needs isNxp, except FourK
	 * with 0x18, which needs the manufacturer lookup to name the isIfx manufacturer. Mini and
	 * Bytes32 share the same SAK value.
	 */
	private static boolean checkSak(MifareTag mf, byte sak) {
		boolean nxp = mf.isNxp();

		boolean isIfx = "Infineon Technologies AG".equals(Manufacturer.getManufacturer(mf.getId(), Misc.TagType.MIFARE));
		MifareTag.MifareSize size=mf.getSize();
		return (size ==MifareTag.MifareSize.OneK && sak == SAK_B0_1K)
				|| (nxp && size ==MifareTag.MifareSize.TwoK && sak == SAK_B0_2K)
				|| (nxp && size ==MifareTag.MifareSize.FourK && sak == SAK_B0_4K)
				|| (isIfx && size ==MifareTag.MifareSize.FourK && sak == SAK_B0_4K_IFX)
				|| (nxp && size ==MifareTag.MifareSize.Mini && sak == SAK_B0_MINI)
				|| (nxp && size ==MifareTag.MifareSize.Bytes32 && sak == SAK_B0_MINI);
	}

	/**
	 * Emulated tags and any type other than CLASSIC pass without checking, so only real Classic
	 * block 0 data can fail here.
	 */
	public static boolean sakOk(MifareTag mf, byte[] block0) {
		if (mf.isEmulated())
			return true;
		if (mf.getType() != MifareType.CLASSIC)
			return true;
		byte[] uid = mf.getId();
		// SAK is at index 5 after a plain 4 byte UID and BCC, otherwise at index 7
		return checkSak(mf, uid.length > 4 || uid[0] == (byte) 0x08 || (uid[0] & 0x0F) == 0x0F ? block0[7] : block0[5]);
	}

	/**
	 * Null or empty input returns false rather than throwing.
	 */
	public static boolean isFNUIDClassic(byte[] uid) {
		if (uid == null || uid.length == 0)
			return false;
		return (byte) 0x0F == (uid[0] & 0x0F);
	}

	/**
	 * Null or empty input returns false rather than throwing.
	 */
	public static boolean isRandomIdClassic(byte[] uid) {
		if (uid == null || uid.length == 0)
			return false;
		return (byte) 0x08 == uid[0];
	}

	/**
	 * Byte 15 must be a BCD value from 0x02 to 0x99. Byte 14 must be a BCD value from 0x01 to 0x53
	 * whose low digit is not zero. For example, b0 = 0x23 and b1 = 0x15 pass, while b0 = 0x20
	 * fails on its zero low digit.
	 */
	private static boolean bcdDateOk(byte b0, byte b1) {
		// bytes represent BCD encoded manufacturing date
		boolean first = (b1 & 0xFF) < 0xA0 && (b1 & 0x0F) < 10 && (b1 & 0xFF) > 1;
		boolean second = (b0 & 0xFF) < 0x60 && (b0 & 0x0F) < 10 && (b0 & 0x0F) > 0 && (b0 & 0xFF) <= 0x53;
		return first && second;
	}

	/**
	 * Any revision passes when the type is PLUS. Otherwise the value must be in the list, which
	 * includes decimal 80, or in the range 0x44..0x48.
	 */
	public static boolean revOkNxp(int rev, MifareType type) {
		if (rev == 80
				|| rev == MF_REV_NEW0
				|| rev == MF_REV_NEW1
				|| rev == MF_REV_TNG
				|| rev == MF_REV_TNP
				|| rev == MF_REV_TNP_TNG
				|| rev == MF_REV_TNPI_1K
				|| rev == MF_REV_TNPI_2K
				|| rev == MF_REV_EV1_0
				|| rev == MF_REV_EV1_1
				|| rev == MF_REV_EV1_2
				|| rev == MF_REV_OLD_2
				|| rev == MF_REV_4K_EV1_0
				|| rev == MF_REV_2K_EV1
				|| rev == MF_REV_4K_EV1_1
				|| rev == MF_REV_4K_TNG
				|| rev == MF_REV_2K
				|| rev == MF_REV_4K_NEW
				|| rev == MF_REV_4K_OLD
				|| (MF_REV_OLD_0 <= rev
				&& rev <= MF_REV_OLD_4) || type == MifareType.PLUS)
			return true;
		return false;
	}

	private static boolean revOkIfx(int rev) {
		return MF_REV_IFX0 <= rev && rev <= MF_REV_IFX1;
	}


	/**
	 * Mutates mf in place and returns nothing. Callers read the outcome from isPossibleClone, the
	 * manufacturer, the revision and the flags.
	 */
	public static void checkBlock0(MifareTag mf, byte[] block0) {

		if (block0 == null || block0.length < 16) return; // no block0 available, abort tests

		if (mf.isEmulated()) return;
		// Only used to skip ENGINEERING Plus cards in the PLUS branch.
		boolean mDev = Config.getInstance().isInternalModeEnabled();
		byte[] uidl = mf.getId();
		MifareType mt = mf.getType();
		MifareSize ms = mf.getSize();

		if (mt == MifareType.CLASSIC || mt == MifareType.PRO) {
			String manufacturer = Manufacturer.getManufacturer(uidl, Misc.TagType.MIFARE);
			final boolean isNxp = "NXP Semiconductors".equals(manufacturer);
			final boolean isIfx = "Infineon Technologies AG".equals(manufacturer);

			if (uidl.length == 4) {
				// Any one failed structural check marks the card, and later steps can still clear
				// that mark.
				if (!uidOk(uidl, block0) || !checkByteOk(uidl, block0) || !sakOk(mf, block0)) {
					mf.setManufacturer(MfManufacturer.UNKNOWN);
					mf.setPossibleClone(true);
					Log.d(TAG, "Block0 corrupt, possibly clone");
				}
				// Checks the SAK the reader reported, not the copy in block 0, so a card whose
				// block 0 SAK passed can still fail here.
				if (isIfx && !checkSak(mf, (byte) mf.getSak())) {
					mf.setManufacturer(MfManufacturer.UNKNOWN);
					mf.setPossibleClone(true);
					Log.d(TAG, "SAK corrupt on IFX card, possibly clone");
				}
				// A random-ID UID is attributed by the first stored block 0 byte, and only while
				// nothing has marked the card so far.
				if (!mf.isPossibleClone() && uidl[0] == (byte) 0x08) {
					if (block0[0] == (byte) 0x04) {
						mf.setRandomIdFlag(true);
						mf.setManufacturer(MfManufacturer.NXP);
					} else if (block0[0] == (byte) 0x05) {
						mf.setManufacturer(MfManufacturer.INFINEON);
					}
				}
				// Byte 8 is read as unsigned, 0..255, so it can be compared with the MF_REV
				// constants.
				int rev = 0xFF & block0[8];

				boolean fnuid = isFNUIDClassic(uidl);
				// revision is not stored for random-ID cards and for FNUID cards with an NXP block0
				if (!(mf.isRandomIdCard() || (fnuid && (block0[0] == 4)))) {
					mf.setRevision(rev);
				}
				// These two cases set the clone flag to false and so override failures of the
				// structural checks above; the EDOM case also sets the manufacturer to NXP.
				if (mt == MifareType.CLASSIC && isIfx && rev == 0xC8) {
					mf.setEdomFlag(true);
					mf.setPossibleClone(false);
					mf.setManufacturer(MfManufacturer.NXP);
				} else if (mt == MifareType.CLASSIC && isIfx && rev == 0x1C) {
					mf.setPossibleClone(false);
					mf.setManufacturer(MfManufacturer.INFINEON);
				} else if (mt == MifareType.CLASSIC && (isNxp && !revOkNxp(rev, mt)
						|| isIfx && !revOkIfx(rev))) // revision number is invalid, possible clone
				{
					mf.setManufacturer(MfManufacturer.UNKNOWN);
					mf.setPossibleClone(true);
					Log.d(TAG, "Illegal revision, possible clone");
				}

				// The date is checked only for isNxp cards whose bytes 14..15 form a BCD date and
				// whose bytes 12..15 are not accepted by Utilities.isPrint. A two-digit year later
				// than the current one marks a clone.
				if (rev != MF_REV_TNG) {
					if (!Utilities.isPrint(block0, 12, 4)) {
						if (isNxp && bcdDateOk(block0[14], block0[15])) {
							if (!beforeCalendarYear(block0[15])) { // invalid manufacturing date, possible clone
								mf.setManufacturer(MfManufacturer.UNKNOWN);
								mf.setPossibleClone(true);
								Log.d(TAG, "Illegal production date, possible clone");
							}
						}
					}
				}

				// These decimal values are MF_REV_OLD_0..MF_REV_OLD_3, MF_REV_NEW0, MF_REV_NEW1,
				// MF_REV_4K_OLD and MF_REV_4K_NEW. A missing or unprintable batch number sets the
				// flag but leaves the manufacturer as it is.
				if ((68 <= rev && rev < 72) || rev == 192 || rev == 193 || rev == 100|| rev==224) {
					byte[] bnum = Nxp.getBatchNo(block0, 9);
					if (bnum == null || !Utilities.isPrint(bnum)) { // possible clone
						mf.setPossibleClone(true);
						Log.d(TAG, "Illegal batch number, possible clone");
					}
				}

				// Distinguish known clone brands by the contents of block0 bytes 8..15.

				byte[] altID = Arrays.copyOfRange(block0, 8, 16);

				// Returning here skips the random-ID and FNUID override at the end, so this result
				// can't be cleared.
				if (FudanBlock0.equals(altID)) {
					mf.setManufacturer(MfManufacturer.FUDAN);
					mf.setPossibleClone(true);
					Log.d(TAG, "Fudan clone");
					return;
				}

				int i;
				// i reaches 8 only when block0[10..15] all equal the pattern. For example, bytes
				// 8..15 of 12 34 AA BB CC DD EE FF match even though bytes 8 and 9 differ.
				for (i = 2; i < 8; i++)   // Differ from the known Huahong pattern?
				{
					if ((block0[8 + i]) != (HuaHongBlock0_1.byteAt(i))) break;
				}

				// Also returns early, so the final override can't clear this result.
				if (i == 8 || HuaHongBlock0_2.equals(altID)) // If pattern isn't different (or the rest is all zero)
				{
					mf.setManufacturer(MfManufacturer.HUAHONG);
					mf.setPossibleClone(true);
					Log.d(TAG, "Huahong clone");
					return;
				}

				// There is no return here: the flag now set keeps the table lookup below from
				// running, but the final override can still clear it.
				if (GiantecBlock0_1.equals(altID) || GiantecBlock0_2.equals(altID) || GiantecBlock0_3.equals(altID)) {
					mf.setManufacturer(MfManufacturer.GIANTEC);
					mf.setPossibleClone(true);
					Log.d(TAG, "Giantec clone");
				}

				// The table lookup only runs while no earlier step has marked the card, so a
				// structural failure keeps its UNKNOWN manufacturer.
				if (!mf.isPossibleClone()) // if not detected before
				{
					String manufacturer2 = ClassicCloneDetection.detectCloneManufacturer(block0);
					if (manufacturer2 != null) {
						mf.setManufacturer(ClassicCloneDetection.getManufacturer(manufacturer2));
						mf.setPossibleClone(true);
						Log.d(TAG, "Generic manufacturer clone");
					}
				}
				// Runs last and clears any clone flag set since the early returns. A random-ID or
				// FNUID UID whose block 0 starts with 0x04 is always reported as an NXP random-ID
				// card.
				if (isRandomIdClassic(uidl) && block0[0] == 4) {
					mf.setPossibleClone(false);
					mf.setRandomIdFlag(true);
					mf.setManufacturer(MfManufacturer.NXP);
				} else if (fnuid && (block0[0] == 4)) {
					mf.setPossibleClone(false);
					mf.setManufacturer(MfManufacturer.NXP);
					mf.setRandomIdFlag(true);
				}

			} else if (uidl.length == 7) // double check 7 byte UID clones too
			{
				// checkNxpCard is true when the first UID byte is not 0x04, so any such 7-byte UID
				// is marked at first.
				if (ClassicCloneDetection.checkNxpCard(uidl)) {
					mf.setManufacturer(MfManufacturer.UNKNOWN);
					mf.setPossibleClone(true);
					Log.d(TAG, "Generic manufacturer clone (SDK check)");
				}
				if (uidl[0] == (byte) 0x08 && block0[0] == 0x04) {
					mf.setManufacturer(MfManufacturer.NXP);
					mf.setPossibleClone(false);
					mf.setRandomIdFlag(true);
				}
				// This runs after the random-ID override, so a template match re-marks even a card
				// that was just cleared.
				String manufacturer3 = ClassicCloneDetection.detectCloneManufacturer(block0);
				if (manufacturer3 != null) {
					mf.setManufacturer(ClassicCloneDetection.getManufacturer(manufacturer3));
					mf.setPossibleClone(true);
					Log.d(TAG, "Generic manufacturer clone (SDK block0 check)");
				}
			}
		} else if (mt == MifareType.PLUS && !(mDev && mf.getPlusType() == MifarePlusType.ENGINEERING)) {
			// revision byte encodes the Plus variant (high nibble) and the memory size (low nibble)
			int rev = (uidl.length == 4 ? block0[8] : block0[10]) & 0xFF;
			// For example, rev 0x14 gives variant X and size FourK, and 0x22 gives variant S and
			// size TwoK. Low nibbles other than 2 and 4 leave the size unchanged.
			mf.setRevision(rev);
			if ((rev & 0xF0) == 0x10) {
				mf.setPlusType(MifarePlusType.X);
			} else {
				mf.setPlusType(MifarePlusType.S);
			}
			int sizeCode = rev & 0x0F;
			if (sizeCode == 2) {
				mf.setSize(MifareSize.TwoK);
			} else if (sizeCode == 4) {
				mf.setSize(MifareSize.FourK);
			}
		}
	}

	/**
	 * Decodes a BCD year byte and compares it with the current year modulo 100. For example, 0x15
	 * gives 15, and a nibble above 9 returns false.
	 */
	private static boolean beforeCalendarYear(byte year) {
		int yearLow = year & 0xFF & 0x0F;
		if (yearLow > 9)
			return false;
		int yearHigh = year >> 4 & 0x0F;
		if (yearHigh > 9)
			return false;
		return yearHigh * 10 + yearLow <= Calendar.getInstance().get(Calendar.YEAR) % 100;
	}


	/**
	 * Returns true, and resets both the manufacturer and the type of info to UNKNOWN, when the SAK
	 * byte does not fit the size for the manufacturer looked up from the UID. block0byte must be
	 * unsigned (0..255) for the 0x88 comparison to ever match.
	 */
	public static boolean checkSak(MifareInfo info, int block0byte, byte[] uid) {
		if ("Infineon Technologies AG".equals(Manufacturer.getManufacturer(uid, Misc.TagType.MIFARE)) && info.mSize == MifareSize.OneK && block0byte != 0x88) {
			info.mManufacturer = MfManufacturer.UNKNOWN;
			info.mType = MifareType.UNKNOWN;
		} else if (("NXP Semiconductors".equals(Manufacturer.getManufacturer(uid, Misc.TagType.MIFARE)))
				&& ((info.mSize == MifareSize.OneK && block0byte != 0x08 && block0byte != 0x01) || (info.mSize == MifareSize.TwoK && block0byte != 0x19))) {
			info.mManufacturer = MfManufacturer.UNKNOWN;
			info.mType = MifareType.UNKNOWN;
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Holds 16-byte block 0 templates that have zeros at bytes 0..4, where the UID and check byte
	 * sit. Each template maps to a name. Masks blank out bytes before comparison, so a template
	 * can only be matched through a mask that is zero wherever the template is zero.
	 */
	private static class ClassicCloneDetection {

		private static final byte[] mBlock0Fudan01 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x04, 0x00,
				'b', 'c', 'd', 'e', 'f', 'g', 'i', 'i'
		};

		private static final byte[] mBlock0Fudan02 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i'
		};

		private static final byte[] mBlock0Fudan03 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x18, 0x02, 0x00,
				'F', 'D', 'S', '7', '0', 'V', '0', '1'
		};

		private static final byte[] mBlock0Fudan04 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x1D
		};

		private static final byte[] mBlock0Tks50_01 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00,
				(byte) 0x85, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
		};

		private static final byte[] mBlock0Tks50_02 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00,
				(byte) 0x85, 0x00, (byte) 0xB4, 0x2E, (byte) 0xF0, (byte) 0xBB, 0x6A, (byte) 0xA8
		};

		private static final byte[] mBlock0HuaHong01 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00,
				(byte) 0x85, 0x00, 0x00, 0x00, 0x04, 0x13, 0x45, 0x01
		};

		private static final byte[] mBlock0HuaHong02 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				(byte) 0x85, 0x00, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, (byte) 0xFF
		};

		private static final byte[] mBlock0Giantec01 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x18, 0x02, 0x00,
				(byte) 0x8f, 0x56, 0x70, 0x1a, 0x56, 0x70, 0x1a, 0x01
		};

		private static final byte[] mBlock0Giantec02 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				0x69, 0x73, 0x73, 0x69, 0x35, 0x36, 0x34, 0x30
		};

		private static final byte[] mBlock0Giantec03 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				0x69, 0x73, 0x73, 0x69, 0x35, 0x36, 0x35, 0x30
		};

		private static final byte[] mBlock0QuanrayElec01 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				(byte) 0x99, (byte) 0x81, (byte) 0x85, 0x65, 0x78, (byte) 0x82, 0x65, (byte) 0x89
		};

		private static final byte[] mBlock0QuanrayElec02 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x90, 0x00, 0x00
		};

		private static final byte[] mBlock0QuanrayElec03 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x30, 0x00, 0x00,
				(byte) 0xD3, 0x48, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
		};

		private static final byte[] mBlock0QuanrayElec04 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x10, 0x01, 0x00,
				0x4F, 0x48, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
		};

		private static final byte[] mBlock0Unknown01 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x18, 0x04, 0x00,
				0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19
		};

		private static final byte[] mBlock0Unknown02 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x85, 0x2A, (byte) 0x80,
				(byte) 0xCD, 0x48, 0x00, 0x00, (byte) 0xE1, 0x10, 0x12, 0x00
		};

		private static final byte[] mBlock0Unknown03 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				0x23, 0x56, 0x00, 0x00, 0x00, 0x11, (byte) 0xFF, (byte) 0xFF
		};

		private static final byte[] mBlock0Unknown04 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x48, 0x00, 0x00, (byte) 0xE1, 0x10, 0x12, 0x00
		};

		private static final byte[] mBlock0Unknown05 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x80, (byte) 0x80, 0x40,
				0x06, 0x26, 0x36, 0x46, 0x56, 0x66, 0x76, (byte) 0x86
		};

		private static final byte[] mBlock0Unknown06 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				(byte) 0xB9, 0x46, (byte) 0xB9, 0x20, 0x10, 0x05, 0x06, 0x00
		};

		private static final byte[] mBlock0Unknown07 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00,
				0x46, (byte) 0x91, 0x01, 0x3E, 0x3E, (byte) 0xED, (byte) 0xB4, (byte) 0xA6
		};

		public static final byte[] mBlock0Unknown08 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00,
				(byte) 0xC0, (byte) 0x8E, 0x1B, 0x58, 0x41, (byte) 0x90, 0x25, 0x12
		};

		private static final byte[] mBlock0Unknown09 = {
				0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00,
				(byte) 0x98, 0x42, 0x44, 0x34, 0x41, 0x42, 0x4F, 0x00
		};

		private static final byte[] mBlock0Unknown10 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00,
				(byte) 0xC8, 0x10, 0x00, 0x20, 0x00, 0x00, 0x00, 0x16
		};

		private static final byte[] mBlock0Unknown11 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00,
				(byte) 0xC8, 0x12, 0x00, 0x20, 0x00, 0x00, 0x00, 0x14
		};


		/**
		 * The keys are arrays, which hash by identity, so lookups must scan the keys with
		 * Arrays.equals instead of calling get with a new array.
		 */
		private static Map<byte[], String> cloneList = new HashMap<byte[], String>();

		static {
			cloneList.put(mBlock0Fudan01, "Fudan");
			cloneList.put(mBlock0Fudan02, "Fudan");
			cloneList.put(mBlock0Fudan03, "Fudan");
			cloneList.put(mBlock0Fudan04, "Fudan");
			cloneList.put(mBlock0Tks50_01, "TKS50");
			cloneList.put(mBlock0Tks50_02, "TKS50");
			cloneList.put(mBlock0HuaHong01, "HuaHong");
			cloneList.put(mBlock0HuaHong02, "HuaHong");
			cloneList.put(mBlock0Giantec01, "Giantec");
			cloneList.put(mBlock0Giantec02, "Giantec");
			cloneList.put(mBlock0Giantec03, "Giantec");
			cloneList.put(mBlock0QuanrayElec01, "Quanray Electronics");
			cloneList.put(mBlock0QuanrayElec02, "Quanray Electronics");
			cloneList.put(mBlock0QuanrayElec03, "Quanray Electronics");
			cloneList.put(mBlock0QuanrayElec04, "Quanray Electronics");
			cloneList.put(mBlock0Unknown01, "Unknown");
			cloneList.put(mBlock0Unknown02, "Unknown");
			cloneList.put(mBlock0Unknown03, "Unknown");
			cloneList.put(mBlock0Unknown04, "Unknown");
			cloneList.put(mBlock0Unknown05, "Unknown");
			cloneList.put(mBlock0Unknown06, "Unknown");
			cloneList.put(mBlock0Unknown07, "Unknown");
			cloneList.put(mBlock0Unknown08, "Unknown 8001K");
			cloneList.put(mBlock0Unknown09, "Unknown");
			cloneList.put(mBlock0Unknown10, "Unknown");
			cloneList.put(mBlock0Unknown11, "Unknown");
		}

		/**
		 * Masks are tried in list order, and the first one that yields a template wins.
		 * mCommonMask keeps bytes 5..15. The others also clear variable bytes; for example,
		 * mCommonMaskFudan04 keeps only bytes 5..8 and 15, which matches mBlock0Fudan04 whatever
		 * bytes 9..14 hold.
		 */
		private static final byte[] mCommonMask = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff,
				(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
		};

		private static final byte[] mCommonMaskFudan04 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff,
				(byte) 0xff, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff,
		};


		private static final byte[] mCommonMaskUnknown03 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff,
				(byte) 0xff, (byte) 0xff, 0x00, 0x00, 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff,
		};

		private static final byte[] mCommonMaskUnknown04 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, 0x00, (byte) 0xff,
				0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
		};


		private static final byte[] mCommonMaskUnknown06 = {
				0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff,
				(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x00,
		};

		private static ArrayList<byte[]> maskList = new ArrayList<byte[]>();

		static {
			maskList.add(mCommonMask);
			maskList.add(mCommonMaskFudan04);
			maskList.add(mCommonMaskUnknown03);
			maskList.add(mCommonMaskUnknown04);
			maskList.add(mCommonMaskUnknown06);
		}

		/**
		 * The match is case-insensitive. Plain "Unknown" and any name not in the list both fall
		 * through to UNKNOWN.
		 */
		public static MifareTag.MfManufacturer getManufacturer(String cloneName) {
			if (cloneName == null) return MfManufacturer.UNKNOWN;
			else if (cloneName.equalsIgnoreCase("Fudan")) return MfManufacturer.FUDAN;
			else if (cloneName.equalsIgnoreCase("HuaHong")) return MfManufacturer.HUAHONG;
			else if (cloneName.equalsIgnoreCase("TKS50")) return MfManufacturer.TKS50;
			else if (cloneName.equalsIgnoreCase("Giantec")) return MfManufacturer.GIANTEC;
			else if (cloneName.equalsIgnoreCase("Quanray Electronics")) return MfManufacturer.QUANRAY;
			else if (cloneName.equalsIgnoreCase("Unknown 8001K")) return MfManufacturer.K8001;
			else return MfManufacturer.UNKNOWN;
		}
		// Do AND operation between block0 and mask get proper manufacturer data for detection.

		private static byte[] andOperation(byte[] block, byte[] mask) {
			// Writes mask.length bytes, so block must have at least 16 bytes; a shorter block
			// throws, and the callers below catch that.
			byte[] manufacturer = new byte[16];
			for (int i = 0; i < mask.length; i++) {

				manufacturer[i] = (byte) (mask[i] & block[i]);
			}

			return manufacturer;
		}
		//Compare with every clones in the clonelist with masked byte array.

		private static String cloneCheck(byte[] manufacturer) {
			// Returns the name of the first equal key, or an empty string when none matches, which
			// callers treat as no match.
			for (byte[] element : cloneList.keySet()) {
				if (Arrays.equals(manufacturer, element)) {
					return cloneList.get(element);
				}
			}
			return "";
		}

		/*
		 Detect the clone card when called. Check the masked block0 one by one until there's a match in the ArrayList.
		 Return true if there is a match in the list.
		 */
		public static boolean detectCloneCard(byte[] block0) {
			// Any exception, such as one from a short block, is printed and the method returns
			// false.
			try {
				for (byte[] mask : maskList) {
					String manufacturer = cloneCheck(andOperation(block0, mask));
					if (!manufacturer.isEmpty()) {
						return true;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		/*
		 Detect the manufacturer of clone card when called. Check the masked block0 one by one
		 until there's a match in the ArrayList.
		 Return the manufacturer name if there is a match in the list.
		 */
		public static String detectCloneManufacturer(byte[] block0) {
			// Any exception is printed, and the method returns null, the same as no match;
			// checkBlock0 then leaves the card unchanged.
			try {
				for (byte[] mask : maskList) {
					String manufacturer = cloneCheck(andOperation(block0, mask));
					if (manufacturer != null && !manufacturer.isEmpty()) {
						return manufacturer;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}


		/**
		 * Null or empty input returns false, so such UIDs are never marked by this check.
		 */
		public static boolean checkNxpCard(byte[] RONUID) {
			return RONUID != null && RONUID.length > 0 && RONUID[0] != (byte) 0x04;
		}

	}
}
