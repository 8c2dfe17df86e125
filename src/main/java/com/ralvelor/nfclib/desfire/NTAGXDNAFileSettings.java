/*
 * Holds a data file's access settings, several SDM flags and a set of byte-array offsets and
 * limits, and renders them all in toString. Each getter and setter also moves the two static
 * counters valuesCounter and encodeCounter modulo 128. Many of them throw when a computed sum has
 * a set parity. These counters are shared by all instances and threads without locking, so any
 * call changes what the next call computes. toString appends, for each setting, a label built by
 * decryptString or decryptChars and then the value, with byte arrays formatted by
 * ByteStringFormatter. Both decoders find their helper methods through ReflectionHelper, keep them
 * in ReflectionHelper.methodCache and rethrow any failure through sneakyThrow.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.CipherState;
import com.codec.state.DecodeState;

import java.lang.reflect.Method;

import support.ByteStringFormatter;
import support.ReflectionHelper;

/**
 * Adds the SDM settings to the inherited communication mode, access bytes and file type, which
 * toString also prints.
 */
public final class NTAGXDNAFileSettings extends MFPDESFireFile.DataFileSettings {
    /**
     * Step counter that the decoders read and move modulo 128, together with counterNext.
     */
    private static int counter = 1;
    /**
     * xorCharKey, xorIntKey and longKey are each XORed with 0x397418c499a7a8edL in decryptString
     * and folded into every output character.
     */
    private static char xorCharKey = '\u4966';
    private static int xorIntKey = -1717065491;
    /**
     * indexKey and decodeKey are XORed with 0x50b948b7ab0a8ed1L in decryptChars to shift table
     * positions and lengths.
     */
    private static int indexKey = -1177725712;
    private static int decodeKey = -1425371509;
    private static int counterNext;
    /**
     * valuesCounter starts at 1 and encodeCounter at 0. Each accessor and toString rewrites both,
     * so the outcome of a parity check depends on every accessor call made before it in the
     * process.
     */
    private static int valuesCounter = 1;
    private static int encodeCounter;
    /**
     * decryptChars reads lengths and characters from this table while it is non-null, and from
     * shortKeys otherwise.
     */
    private static byte[] byteKeys = new byte[] { };
    private static int appendKey = 1693201363;
    private static short[] shortKeys;
    private static long longKey = 4139961190130886893L;

	/**
	 * All five flags default to false until their setters run. toString appends them as true or
	 * false.
	 */
	private boolean isSDMEnabled;
	private boolean isUIDMirroringEnabled;
	private boolean isSDMReadCounterEnabled;
	private boolean isSDMReadCounterLimitEnabled;
	private boolean isSDMEncryptFileDataEnabled;

	/**
	 * The setters store the caller's arrays by reference and the getters return that same
	 * reference, so changes made through either side show up here and in toString.
	 */
	private byte[] sdmAccessRights;
	private byte[] uidOffset;
	private byte[] sdmReadCounterOffset;
	private byte[] piccDataOffset;
	private byte[] sdmMacInputOffset;
	private byte[] sdmEncryptionOffset;
	private byte[] sdmEncryptionLength;
	private byte[] sdmMacOffset;
	private byte[] sdmReadCounterLimit;

	/**
	 * @param communicationMode
	 * @param readAccess
	 * @param writeAccess
	 * @param readWriteAccess
	 * @param changeAccess
	 */
	public NTAGXDNAFileSettings(MFPCard.CommunicationMode communicationMode,
			byte readAccess, byte writeAccess, byte readWriteAccess,
			byte changeAccess) {
		// Only the inherited settings are set here. The SDM flags stay false and the offset arrays
		// stay null until the setters are called.
		super(communicationMode, readAccess, writeAccess, readWriteAccess, changeAccess);
	}

	/**
	 * 
	 * @return isSDMEnabled
	 */
	public final boolean isSDMEnabled() {
		// Reads valuesCounter once and derives both writes of encodeCounter from it. With
		// valuesCounter at 1, next is 120, which is even, so the flag is returned. With an even
		// valuesCounter, next is odd and throw null raises a NullPointerException.
		int current = valuesCounter;
		encodeCounter = (current + 1) % 128;
		boolean tmp = isSDMEnabled;
		int next = current + 119;
		encodeCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return tmp;
	}

	/**
	 * 
	 * @param isSDMEnabled
	 */
	public final void setSDMEnabled(boolean isSDMEnabled) {
		// Chained assignment: valuesCounter and i get the same value. With encodeCounter at 0, i
		// is 31 and next is 126, which is even, so no exception follows.
		int i = valuesCounter = (encodeCounter + 31) % 128;
		// The flag is stored before the parity check, so it is already changed even when the
		// ArithmeticException below is thrown.
		this.isSDMEnabled = isSDMEnabled;
		int next = i + 95;
		encodeCounter = next % 128;
		if (next % 2 != 0) {
			throw new ArithmeticException();
		}
	}

	/**
	 * 
	 * @return isUIDMirroringEnabled
	 */
	public final boolean isUIDMirroringEnabled() {
		// Throws when encodeCounter is odd, because an odd number plus 107 is even. With
		// encodeCounter at 0, i is 107 and the flag is returned.
		int i = encodeCounter + 107;
		valuesCounter = i % 128;
		if (i % 2 == 0) {
			throw new ArithmeticException();
		}
		return isUIDMirroringEnabled;
	}

	/**
	 * 
	 * @param isUIDMirroringEnabled
	 */
	public final void setUIDMirroringEnabled(boolean isUIDMirroringEnabled) {
		// Has no parity branch. It always stores the value, and the second write to valuesCounter
		// replaces the first.
		int current = encodeCounter;
		valuesCounter = (current + 119) % 128;
		this.isUIDMirroringEnabled = isUIDMirroringEnabled;
		valuesCounter = (current + 55) % 128;
	}

	/**
	 * 
	 * @return isSDMReadCounterEnabled
	 */
	public final boolean isSDMReadCounterEnabled() {
		// Same rule as isUIDMirroringEnabled with 19: an odd encodeCounter gives an even i and a
		// NullPointerException.
		int i = encodeCounter + 19;
		valuesCounter = i % 128;
		if (i % 2 == 0) {
			throw new NullPointerException();
		}
		return isSDMReadCounterEnabled;
	}

	/**
	 * 
	 * @param isSDMReadCounterEnabled
	 */
	public final void setSDMReadCounterEnabled(boolean isSDMReadCounterEnabled) {
		// Always stores the flag. Both writes to encodeCounter come from the same snapshot of
		// valuesCounter, so only the second one lasts.
		int current = valuesCounter;
		encodeCounter = (current + 105) % 128;
		this.isSDMReadCounterEnabled = isSDMReadCounterEnabled;
		encodeCounter = (current + 43) % 128;
	}

	/**
	 * 
	 * @return isSDMReadCounterLimitEnabled
	 */
	public final boolean isSDMReadCounterLimitEnabled() {
		// Never throws. It only advances valuesCounter from encodeCounter before returning the
		// flag.
		int current = encodeCounter;
		valuesCounter = (current + 11) % 128;
		boolean tmp = isSDMReadCounterLimitEnabled;
		valuesCounter = (current + 39) % 128;
		return tmp;
	}

	/**
	 * 
	 * @param isSDMReadCounterLimitEnabled
	 */
	public final void setSDMReadCounterLimitEnabled(boolean isSDMReadCounterLimitEnabled) {
		// Both paths store the flag first, so a thrown exception does not undo the assignment.
		// With valuesCounter at 1, i is 98 and current becomes 124, both even, so the method
		// returns normally.
		int current = valuesCounter;
		int i = current + 97;
		encodeCounter = i % 128;
		if (i % 2 != 0) {
			this.isSDMReadCounterLimitEnabled = isSDMReadCounterLimitEnabled;
			throw null;
		}
		this.isSDMReadCounterLimitEnabled = isSDMReadCounterLimitEnabled;
		current += 123;
		encodeCounter = current % 128;
		if (current % 2 != 0) {
			throw new ArithmeticException();
		}
	}

	/**
	 * 
	 * @return isSDMEncryptFileDataEnabled
	 */
	public final boolean isSDMEncryptFileDataEnabled() {
		// Never throws. The first write to valuesCounter is replaced by the second.
		int current = encodeCounter;
		valuesCounter = (current + 99) % 128;
		boolean tmp = isSDMEncryptFileDataEnabled;
		valuesCounter = (current + 69) % 128;
		return tmp;
	}

	/**
	 * 
	 * @param isSDMEncryptFileDataEnabled
	 */
	public final void setSDMEncryptFileDataEnabled(boolean isSDMEncryptFileDataEnabled) {
		// With valuesCounter at 1, i is 90, which is even, so the flag is stored and valuesCounter
		// becomes (90 + 3) % 128 = 93.
		int i = valuesCounter + 89;
		int next = i % 128;
		encodeCounter = next;
		if (i % 2 != 0) {
			this.isSDMEncryptFileDataEnabled = isSDMEncryptFileDataEnabled;
			throw new ArithmeticException();
		}
		this.isSDMEncryptFileDataEnabled = isSDMEncryptFileDataEnabled;
		next += 3;
		valuesCounter = next % 128;
	}

	/**
	 * 
	 * @return sdmAccessRights
	 */
	public final byte[] getSdmAccessRights() {
		// The parity check runs before the field is read. With encodeCounter at 0, i is 21, which
		// is odd, so the array is returned and encodeCounter becomes 32.
		int i = encodeCounter + 21;
		int next = i % 128;
		valuesCounter = next;
		if (i % 2 == 0) {
			throw null;
		}
		byte[] tmp = sdmAccessRights;
		next += 11;
		encodeCounter = next % 128;
		return tmp;
	}

	/**
	 * 
	 * @param sdmAccessRights
	 */
	public final void setSdmAccessRights(byte[] sdmAccessRights) {
		// The array is stored on both paths. It throws only when encodeCounter is odd, since an
		// odd number plus 35 is even.
		int i = encodeCounter + 35;
		valuesCounter = i % 128;
		if (i % 2 == 0) {
			this.sdmAccessRights = sdmAccessRights;
			throw new NullPointerException();
		}
		this.sdmAccessRights = sdmAccessRights;
	}

	/**
	 * 
	 * @return uidOffset
	 */
	public final byte[] getUidOffset() {
		// With valuesCounter at 1, i is 50, which is even, so uidOffset is returned. An even
		// valuesCounter makes i odd and leads to a NullPointerException.
		int i = valuesCounter + 49;
		encodeCounter = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return uidOffset;
	}

	/**
	 * 
	 * @param uidOffset
	 */
	public final void setUidOffset(byte[] uidOffset) {
		// Stores the array before checking next, so the new offset stays in place even if throw
		// null fires.
		int i = encodeCounter = (valuesCounter + 75) % 128;
		this.uidOffset = uidOffset;
		int next = i + 51;
		valuesCounter = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	/**
	 * 
	 * @return sdmReadCounterOffset
	 */
	public final byte[] getSdmReadCounterOffset() {
		// Checks the parity of current + 121, then overwrites valuesCounter again from the same
		// snapshot with current + 27.
		int current = encodeCounter;
		int i = current + 121;
		valuesCounter = i % 128;
		if (i % 2 == 0) {
			throw new ArithmeticException();
		}
		byte[] tmp = sdmReadCounterOffset;
		current += 27;
		valuesCounter = current % 128;
		return tmp;
	}

	/**
	 * 
	 * @param sdmReadCounterOffset
	 */
	public final void setSdmReadCounterOffset(byte[] sdmReadCounterOffset) {
		// Both paths store the array. The exception fires when valuesCounter is even, because an
		// even number plus 95 is odd.
		int current = valuesCounter;
		int i = current + 95;
		encodeCounter = i % 128;
		if (i % 2 != 0) {
			this.sdmReadCounterOffset = sdmReadCounterOffset;
			throw new ArithmeticException();
		}
		this.sdmReadCounterOffset = sdmReadCounterOffset;
		current += 57;
		encodeCounter = current % 128;
	}

	/**
	 * 
	 * @return piccDataOffset
	 */
	public final byte[] getPiccDataOffset() {
		// Never throws. encodeCounter ends at (valuesCounter + 47) % 128.
		int current = valuesCounter;
		encodeCounter = (current + 91) % 128;
		byte[] tmp = piccDataOffset;
		encodeCounter = (current + 47) % 128;
		return tmp;
	}

	/**
	 * 
	 * @param piccDataOffset
	 */
	public final void setPiccDataOffset(byte[] piccDataOffset) {
		// Has two checks. The first throws when encodeCounter is odd (odd + 121 is even). The
		// second throws when current + 27 is even. With encodeCounter at 0, i is 121 and current
		// is 27, both odd, so the method returns normally.
		int current = encodeCounter;
		int i = current + 121;
		valuesCounter = i % 128;
		if (i % 2 == 0) {
			this.piccDataOffset = piccDataOffset;
			throw null;
		}
		this.piccDataOffset = piccDataOffset;
		current += 27;
		valuesCounter = current % 128;
		if (current % 2 == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * 
	 * @return sdmMacInputOffset
	 */
	public final byte[] getSdmMacInputOffset() {
		// Never throws. The returned reference is read between the two writes to valuesCounter.
		int current = encodeCounter;
		valuesCounter = (current + 65) % 128;
		byte[] tmp = sdmMacInputOffset;
		valuesCounter = (current + 87) % 128;
		return tmp;
	}

	/**
	 * 
	 * @param sdmMacInputOffset
	 */
	public final void setSdmMacInputOffset(byte[] sdmMacInputOffset) {
		// With valuesCounter at 0, i is 31, which is odd, and throws after storing. With 1, i is
		// 32 and current is 98, so it returns normally.
		int current = valuesCounter;
		int i = current + 31;
		encodeCounter = i % 128;
		if (i % 2 != 0) {
			this.sdmMacInputOffset = sdmMacInputOffset;
			throw null;
		}
		this.sdmMacInputOffset = sdmMacInputOffset;
		current += 97;
		encodeCounter = current % 128;
		if (current % 2 != 0) {
			throw new ArithmeticException();
		}
	}

	/**
	 * 
	 * @return sdmEncryptionOffset
	 */
	public final byte[] getSdmEncryptionOffset() {
		// Throws when encodeCounter is odd (odd + 77 is even). Otherwise it returns the stored
		// array.
		int i = encodeCounter + 77;
		valuesCounter = i % 128;
		if (i % 2 == 0) {
			throw new ArithmeticException();
		}
		return sdmEncryptionOffset;
	}

	/**
	 * 
	 * @param sdmEncryptionOffset
	 */
	public final void setSdmEncryptionOffset(byte[] sdmEncryptionOffset) {
		// Stores the array, then throws a NullPointerException when i + 15 is even, that is, when
		// i is odd.
		int i = encodeCounter = (valuesCounter + 103) % 128;
		this.sdmEncryptionOffset = sdmEncryptionOffset;
		int next = i + 15;
		valuesCounter = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * 
	 * @return sdmEncryptionLength
	 */
	public final byte[] getSdmEncryptionLength() {
		// valuesCounter and i take the same value. next adds 113 again, and an odd next throws
		// after the field has already been read.
		int i = valuesCounter = (encodeCounter + 113) % 128;
		byte[] tmp = sdmEncryptionLength;
		int next = i + 113;
		encodeCounter = next % 128;
		if (next % 2 != 0) {
			throw new ArithmeticException();
		}
		return tmp;
	}

	/**
	 * 
	 * @param sdmEncryptionLength
	 */
	public final void setSdmEncryptionLength(byte[] sdmEncryptionLength) {
		// Always stores the array. valuesCounter ends at (i + 57) % 128.
		int i = encodeCounter = (valuesCounter + 79) % 128;
		this.sdmEncryptionLength = sdmEncryptionLength;
		valuesCounter = (i + 57) % 128;
	}

	/**
	 * 
	 * @return sdmMacOffset
	 */
	public final byte[] getSdmMacOffset() {
		// Throws when i + 51 is odd, that is, when i is even. The field is read first but not
		// returned in that case.
		int i = valuesCounter = (encodeCounter + 17) % 128;
		byte[] tmp = sdmMacOffset;
		int next = i + 51;
		encodeCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return tmp;
	}

	/**
	 * 
	 * @param sdmMacOffset
	 */
	public final void setSdmMacOffset(byte[] sdmMacOffset) {
		// An odd i throws after storing. On the normal path valuesCounter becomes (next + 17) %
		// 128.
		int i = valuesCounter + 61;
		int next = i % 128;
		encodeCounter = next;
		if (i % 2 != 0) {
			this.sdmMacOffset = sdmMacOffset;
			throw new NullPointerException();
		}
		this.sdmMacOffset = sdmMacOffset;
		next += 17;
		valuesCounter = next % 128;
	}

	/**
	 * 
	 * @return sdmReadCounterLimit
	 */
	public final byte[] getSdmReadCounterLimit() {
		// Never throws. For example, with encodeCounter at 0, valuesCounter becomes 1 and
		// encodeCounter becomes 112.
		int i = valuesCounter = (encodeCounter + 1) % 128;
		byte[] tmp = sdmReadCounterLimit;
		encodeCounter = (i + 111) % 128;
		return tmp;
	}

	/**
	 * 
	 * @param sdmReadCounterLimit
	 */
	public final void setSdmReadCounterLimit(byte[] sdmReadCounterLimit) {
		// The array is stored on both paths. It throws when encodeCounter is odd, since an odd
		// number plus 45 is even.
		int i = encodeCounter + 45;
		int next = i % 128;
		valuesCounter = next;
		if (i % 2 == 0) {
			this.sdmReadCounterLimit = sdmReadCounterLimit;
			throw new NullPointerException();
		}
		this.sdmReadCounterLimit = sdmReadCounterLimit;
		next += 125;
		encodeCounter = next % 128;
	}

	@Override
	public final String toString() {
		// Builds the text as label, value, label, value, and so on for every setting, then closes
		// it with '}'. Labels are decoded again on each call.
		StringBuilder builder = new StringBuilder();
		int keyCodeFromString = KeyEvent.keyCodeFromString("");
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		Object[] fileTypePrefix;
		// The decoders return nothing and write their string into slot 0 of the array they are
		// given, so each label is read back from there, cast to String and interned. The
		// expression (x > 0 ? 1 : x == 0 ? 0 : -1) gives the sign of x, and it adds at most one to
		// the fixed part of each argument.
		decryptString(keyCodeFromString, (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23380),
				"",
				"",
				"\0\0\0\0", fileTypePrefix = new Object[1]);
		// fileType is inherited from the parent settings class. The file type is the first value
		// in the output.
		StringBuilder withFileType = builder.append(((String) fileTypePrefix[0]).intern()).append(fileType.getFileType());
		float scrollFriction = ViewConfiguration.getScrollFriction();
		// With a positive scroll friction the sign is 1, so modeAddend is 1 - 1 = 0.
		short modeAddend = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
		// A right shift by 22 gives 0 for any pid below 4194304, so the seed here stays at its
		// fixed part for such pids.
		byte modeMask = (byte) (android.os.Process.myPid() >> 22);
		int myPid = android.os.Process.myPid();
		int indexOf = TextUtils.indexOf("", "");
		int modeKeyCode = KeyEvent.keyCodeFromString("");
		Object[] modePrefix = new Object[1];
		// Argument order for decryptChars: addend and mask act on each table value, the seed goes
		// to the append helper, lengthSeed selects the length, and start is the first table
		// position.
		decryptChars(modeAddend, modeMask, 806961962 - (myPid >> 22), -91 - indexOf, -315087393 - modeKeyCode, modePrefix);
		StringBuilder withMode = withFileType.append(((String) modePrefix[0]).intern()).append(communicationMode);
		short readAddend = (short) (ExpandableListView.getPackedPositionChild(0L) + 1);
		byte readMask = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
		int packedPositionType = ExpandableListView.getPackedPositionType(0L);
		int resolveOpacity = Drawable.resolveOpacity(0, 0);
		int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
		Object[] readPrefix = new Object[1];
		decryptChars(readAddend, readMask, packedPositionType + 806961962, -91 - resolveOpacity, bitsPerPixel - 315087372, readPrefix);
		StringBuilder withRead = withMode.append(((String) readPrefix[0]).intern()).append(readAccess);
		int red = Color.red(0);
		char writeMask = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 4438);
		Object[] writePrefix = new Object[1];
		decryptString(red, writeMask, "",
				"", "\0\0\0\0", writePrefix);
		StringBuilder withWrite = withRead.append(((String) writePrefix[0]).intern()).append(writeAccess);
		short readWriteAddend = (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
		byte readWriteMask = (byte) (TextUtils.indexOf("", '0') + 1);
		int readWritePositionType = ExpandableListView.getPackedPositionType(0L);
		int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
		int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
		Object[] readWritePrefix = new Object[1];
		decryptChars(readWriteAddend, readWriteMask, readWritePositionType + 806961962, -91 - packedPositionGroup, lastIndexOf - 315087359, readWritePrefix);
		StringBuilder withReadWrite = withWrite.append(((String) readWritePrefix[0]).intern()).append(readWriteAccess);
		int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
		char changeMask = (char) (17877 - (ViewConfiguration.getScrollBarSize() >> 8));
		Object[] changePrefix = new Object[1];
		decryptString(-1151744167 - (keyRepeatTimeout >> 16), changeMask, "",
				"",
				"\0\0\0\0", changePrefix);
		StringBuilder withChange = withReadWrite.append(((String) changePrefix[0]).intern()).append(changeAccess);
		short sdmAddend = (short) KeyEvent.keyCodeFromString("");
		byte sdmMask = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		int sdmLastIndexOf = TextUtils.lastIndexOf("", '0', 0);
		int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
		Object[] sdmPrefix = new Object[1];
		decryptChars(sdmAddend, sdmMask, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 806962023,
				sdmLastIndexOf - 90, -315087342 - resolveSizeAndState, sdmPrefix);
		// Booleans are appended directly, so the flags print as true or false.
		StringBuilder withSdm = withChange.append(((String) sdmPrefix[0]).intern()).append(isSDMEnabled);
		int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
		char uidMirrorMask = (char) (ViewConfiguration.getTapTimeout() >> 16);
		Object[] uidMirrorPrefix = new Object[1];
		decryptString(pressedStateDuration >> 16, uidMirrorMask, "",
				"",
				"\0\0\0\0", uidMirrorPrefix);
		StringBuilder withUidMirror = withSdm.append(((String) uidMirrorPrefix[0]).intern()).append(isUIDMirroringEnabled);
		long readCounterGroup = ExpandableListView.getPackedPositionForGroup(0);
		// Addition binds tighter than the shift, so this is (priority + 20) >> 6. For thread
		// priorities from -20 to 19 the sum is between 0 and 39 and the shift gives 0.
		char readCounterMask = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 52901);
		Object[] readCounterPrefix = new Object[1];
		decryptString(readCounterGroup < 0L ? -1 : readCounterGroup == 0L ? 0 : 1, readCounterMask, "",
				"",
				"\0\0\0\0", readCounterPrefix);
		StringBuilder withReadCounter = withUidMirror.append(((String) readCounterPrefix[0]).intern()).append(isSDMReadCounterEnabled);
		int readLimitPid = android.os.Process.myPid();
		float complexToFloat = TypedValue.complexToFloat(0);
		char readLimitMask = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 8677);
		Object[] readLimitPrefix = new Object[1];
		decryptString(-465479354 - (readLimitPid >> 22), readLimitMask, "",
				"",
				"\0\0\0\0", readLimitPrefix);
		StringBuilder withReadLimit = withReadCounter.append(((String) readLimitPrefix[0]).intern()).append(isSDMReadCounterLimitEnabled);
		int gidForName = android.os.Process.getGidForName("");
		char encryptMask = (char) (40446 - TextUtils.indexOf("", '0', 0));
		Object[] encryptPrefix = new Object[1];
		decryptString(gidForName + 1, encryptMask, "",
				"",
				"\0\0\0\0", encryptPrefix);
		StringBuilder withEncrypt = withReadLimit.append(((String) encryptPrefix[0]).intern()).append(isSDMEncryptFileDataEnabled);
		float minVolume = AudioTrack.getMinVolume();
		short accessRightsAddend = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
		byte accessRightsMask = (byte) (TextUtils.indexOf("", '0') + 1);
		float accessRightsFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		int accessRightsBits = ImageFormat.getBitsPerPixel(0);
		int accessRightsGid = android.os.Process.getGidForName("");
		Object[] accessRightsPrefix = new Object[1];
		decryptChars(accessRightsAddend, accessRightsMask, 806961962 - (accessRightsFraction > 0.0F ? 1 : accessRightsFraction == 0.0F ? 0 : -1),
				-92 - accessRightsBits, accessRightsGid - 315087328, accessRightsPrefix);
		// Every byte-array setting goes through the ByteStringFormatter singleton rather than
		// being appended directly. Before its setter runs, the array is null and is passed to the
		// formatter as null.
		StringBuilder withAccessRights = withEncrypt.append(((String) accessRightsPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(sdmAccessRights));
		short uidOffsetAddend = (short) ExpandableListView.getPackedPositionType(0L);
		byte uidOffsetMask = (byte) (-1 - TextUtils.indexOf("", '0', 0));
		int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		float uidOffsetFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		int uidOffsetLastIndexOf = TextUtils.lastIndexOf("", '0');
		Object[] uidOffsetPrefix = new Object[1];
		decryptChars(uidOffsetAddend, uidOffsetMask, 806961962 - makeMeasureSpec,
				(uidOffsetFraction > 0.0F ? 1 : uidOffsetFraction == 0.0F ? 0 : -1) - 91, -315087312 - uidOffsetLastIndexOf,
				uidOffsetPrefix);
		StringBuilder withUidOffset = withAccessRights.append(((String) uidOffsetPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(uidOffset));
		short readCounterOffsetAddend = (short) Color.alpha(0);
		float readCounterOffsetFloat = TypedValue.complexToFloat(0);
		byte readCounterOffsetMask = (byte) (readCounterOffsetFloat > 0.0F ? 1 : readCounterOffsetFloat == 0.0F ? 0 : -1);
		int readCounterOffsetBits = ImageFormat.getBitsPerPixel(0);
		int blue = Color.blue(0);
		int size = View.MeasureSpec.getSize(0);
		Object[] readCounterOffsetPrefix = new Object[1];
		decryptChars(readCounterOffsetAddend, readCounterOffsetMask, readCounterOffsetBits + 806961963, blue - 91, size - 315087299, readCounterOffsetPrefix);
		StringBuilder withReadCounterOffset = withUidOffset.append(((String) readCounterOffsetPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(sdmReadCounterOffset));
		int trimmedLength = TextUtils.getTrimmedLength("");
		char piccOffsetMask = (char) (47147 - TextUtils.getOffsetAfter("", 0));
		Object[] piccOffsetPrefix = new Object[1];
		decryptString(trimmedLength - 1955315093, piccOffsetMask, "",
				"",
				"\0\0\0\0", piccOffsetPrefix);
		StringBuilder withPiccOffset = withReadCounterOffset.append(((String) piccOffsetPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(piccDataOffset));
		float macInputVolume = AudioTrack.getMinVolume();
		short macInputAddend = (short) (macInputVolume > 0.0F ? 1 : macInputVolume == 0.0F ? 0 : -1);
		byte macInputMask = (byte) View.getDefaultSize(0, 0);
		int longPressTimeout = ViewConfiguration.getLongPressTimeout();
		int green = Color.green(0);
		int macInputPositionType = ExpandableListView.getPackedPositionType(0L);
		Object[] macInputPrefix = new Object[1];
		decryptChars(macInputAddend, macInputMask, 806961962 - (longPressTimeout >> 16), green - 91, -315087276 - macInputPositionType, macInputPrefix);
		StringBuilder withMacInput = withPiccOffset.append(((String) macInputPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(sdmMacInputOffset));
		float encOffsetVolume = AudioTrack.getMinVolume();
		short encOffsetAddend = (short) (encOffsetVolume > 0.0F ? 1 : encOffsetVolume == 0.0F ? 0 : -1);
		byte encOffsetMask = (byte) View.MeasureSpec.getSize(0);
		long uptimeMillis = SystemClock.uptimeMillis();
		int tapTimeout = ViewConfiguration.getTapTimeout();
		int encOffsetIndexOf = TextUtils.indexOf("", '0');
		Object[] encOffsetPrefix = new Object[1];
		decryptChars(encOffsetAddend, encOffsetMask, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 806961961, -91 - (tapTimeout >> 16),
				encOffsetIndexOf - 315087255, encOffsetPrefix);
		StringBuilder withEncOffset = withMacInput.append(((String) encOffsetPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(sdmEncryptionOffset));
		int encLengthIndexOf = TextUtils.indexOf("", "");
		char encLengthMask = (char) Color.red(0);
		Object[] encLengthPrefix = new Object[1];
		decryptString(encLengthIndexOf, encLengthMask, "",
				"",
				"\0\0\0\0", encLengthPrefix);
		StringBuilder withEncLength = withEncOffset.append(((String) encLengthPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(sdmEncryptionLength));
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		long macOffsetUptime = SystemClock.uptimeMillis();
		char macOffsetMask = (char) ((macOffsetUptime < 0L ? -1 : macOffsetUptime == 0L ? 0 : 1) + 49677);
		Object[] macOffsetPrefix = new Object[1];
		decryptString(-1594163879 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), macOffsetMask,
				"",
				"",
				"\0\0\0\0", macOffsetPrefix);
		StringBuilder withMacOffset = withEncLength.append(((String) macOffsetPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(sdmMacOffset));
		long counterLimitTimeout = ViewConfiguration.getZoomControlsTimeout();
		short counterLimitAddend = (short) (1 - (counterLimitTimeout < 0L ? -1 : counterLimitTimeout == 0L ? 0 : 1));
		byte counterLimitMask = (byte) Gravity.getAbsoluteGravity(0, 0);
		int scrollBarSize = ViewConfiguration.getScrollBarSize();
		int counterLimitKeyCode = KeyEvent.keyCodeFromString("");
		int mode = View.MeasureSpec.getMode(0);
		Object[] counterLimitPrefix = new Object[1];
		decryptChars(counterLimitAddend, counterLimitMask, (scrollBarSize >> 8) + 806961962, counterLimitKeyCode - 91, -315087234 - mode, counterLimitPrefix);
		// The closing '}' is appended after the last value. No opening brace is added in this
		// method, so any opening brace must come from one of the decoded labels.
		String text = withMacOffset.append(((String) counterLimitPrefix[0]).intern())
				.append(ByteStringFormatter.getInstance().format(sdmReadCounterLimit)).append('}').toString();
		// The parity check runs after the whole string is built, so when it throws, the finished
		// text is thrown away.
		int i = encodeCounter + 17;
		valuesCounter = i % 128;
		if (i % 2 == 0) {
			throw new ArithmeticException();
		}
		return text;
	}

	// Decodes an obfuscated string with a keyed character stream and stores it in result[0].
	private static void decryptString(int offset, char mask, String stateText, String dataText, String keyText, Object[] result) {
		try {
			// The counter check runs before any input is touched. An odd sum raises a
			// NullPointerException immediately.
			int i = counter + 79;
			counterNext = i % 128;
			if (i % 2 != 0) {
				throw new NullPointerException();
			}
			// A null text stays null. A null stateText or keyText then fails at the length reads
			// below, and the outer catch rethrows that failure.
			char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
			char[] dataChars = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
			char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
			CipherState state = new CipherState();
			int stateLength = stateChars.length;
			// Work is done on copies, so the two adjustments below change only this call's arrays.
			// stateText needs at least one character and keyText at least three, otherwise the
			// indexed writes throw ArrayIndexOutOfBoundsException.
			char[] stateCopy = new char[stateLength];
			int keyLength = keyChars.length;
			char[] keyCopy = new char[keyLength];
			System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
			System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
			stateCopy[0] ^= mask;
			keyCopy[2] += (char) offset;
			int dataLength = dataChars.length;
			char[] output = new char[dataLength];
			// state.index runs over dataChars and produces exactly one output character per input
			// character.
			state.index = 0;
			while (state.index < dataLength) {
				Throwable error;
				failed: {
					int firstIndex;
					int secondIndex;
					try {
						Object[] args = {state};
						// Each helper method is looked up once under its integer key, then stored
						// back under that key, so later iterations skip loadClass and getMethod.
						Object method = ReflectionHelper.methodCache.get(1571514444);
						if (method == null) {
							method = ((Class) ReflectionHelper.loadClass((char) View.MeasureSpec.makeMeasureSpec(0,
									0), Color.blue(0) + 8, -1 - TextUtils.indexOf("", '0', 0)))
									.getMethod("", Object.class);
							ReflectionHelper.methodCache.put(1571514444, method);
						}
						// firstIndex selects a key character and secondIndex selects the state
						// slot to update. Both come from helpers that receive the shared state
						// object.
						firstIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
						Object[] secondArgs = {state};
						Object secondMethod = ReflectionHelper.methodCache.get(1360163531);
						if (secondMethod == null) {
							secondMethod = ((Class) ReflectionHelper.loadClass((char) (-1
									- TextUtils.lastIndexOf("", '0', 0)), 8 - Color.alpha(0),
									Drawable.resolveOpacity(0, 0))).getMethod("", Object.class);
							ReflectionHelper.methodCache.put(1360163531, secondMethod);
						}
						secondIndex = ((Integer) ((Method) secondMethod).invoke(null, secondArgs)).intValue();
					} catch (Throwable e) {
						error = e;
						break failed;
					}
					// The index wraps over four state slots, so index 5 reads slot 1. The state
					// copy must therefore hold at least as many characters as the largest index %
					// 4 reached, plus one.
					char stateChar = stateCopy[state.index % 4];
					char keyChar = keyCopy[firstIndex];
					try {
						Object[] args = new Object[3];
						args[2] = (int) keyChar;
						// The state character is multiplied by 32718 as an int before being
						// passed, together with the key character, to a helper that updates state.
						args[1] = stateChar * 32718;
						args[0] = state;
						Object method = ReflectionHelper.methodCache.get(-82046290);
						if (method == null) {
							char classKey = (char) View.MeasureSpec.getSize(0);
							int classSize = 7 - TextUtils.lastIndexOf("", '0', 0, 0);
							long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
							method = ((Class) ReflectionHelper.loadClass(classKey, classSize,
									packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
									.getMethod("", Object.class, int.class, int.class);
							ReflectionHelper.methodCache.put(-82046290, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable e) {
						error = e;
						break failed;
					}
					// This step must run after the previous helper call, because it reads key and
					// state slots that the earlier steps may have changed.
					char mixedState = stateCopy[secondIndex];
					char mixedKey = keyCopy[firstIndex];
					char mixed;
					try {
						Object[] args = new Object[2];
						args[1] = (int) mixedKey;
						args[0] = mixedState * 32718;
						Object method = ReflectionHelper.methodCache.get(-2106076675);
						if (method == null) {
							method = ((Class) ReflectionHelper.loadClass((char) (-1
									- MotionEvent.axisFromString("")),
									8 - (ViewConfiguration.getWindowTouchSlop() >> 8),
									ViewConfiguration.getScrollBarFadeDuration() >> 16))
									.getMethod("", int.class, int.class);
							ReflectionHelper.methodCache.put(-2106076675, method);
						}
						mixed = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						error = e;
						break failed;
					}
					// Writing the mixed value back into keyCopy and state.currentChar into
					// stateCopy makes each later character depend on the earlier ones. Decoding
					// therefore has to go front to back.
					keyCopy[secondIndex] = mixed;
					stateCopy[secondIndex] = state.currentChar;
					int position = state.index;
					char dataChar = dataChars[state.index];
					// The output character is the updated state slot XOR the input character XOR
					// three fixed key terms, narrowed to a char.
					output[position] = (char) (int) (stateCopy[secondIndex] ^ dataChar
							^ (longKey ^ 0x397418c499a7a8edL)
							^ (int) (xorIntKey ^ 0x397418c499a7a8edL)
							^ (char) (int) (xorCharKey ^ 0x397418c499a7a8edL));
					state.index++;
					// The counter moves once per decoded character, from counterNext plus 49.
					counter = (counterNext + 49) % 128;
					continue;
				}
				// Method.invoke wraps exceptions from the helper in InvocationTargetException.
				// Rethrowing the cause, when one exists, passes on the helper's own exception.
				Throwable cause = error.getCause();
				if (cause != null) {
					throw cause;
				}
				throw error;
			}
			result[0] = new String(output);
		} catch (Throwable thrown) {
			// Any failure, checked or not, leaves this method undeclared through sneakyThrow.
			throw sneakyThrow(thrown);
		}
	}

	// Decodes an obfuscated string from the byte or short key tables and stores it in result[0].
	private static void decryptChars(short addend, byte mask, int seed, int lengthSeed, int start, Object[] result) {
		try {
			DecodeState state = new DecodeState();
			StringBuilder builder = new StringBuilder();
			// The length comes from a helper applied to lengthSeed and decodeKey. A result of -1
			// means the length must be read from a key table instead.
			int decodeValue = decodeKey;
			Throwable error;
			failed: {
				int length;
				try {
					Object[] args = new Object[2];
					args[1] = decodeValue;
					args[0] = lengthSeed;
					Object method = ReflectionHelper.methodCache.get(2046339512);
					if (method == null) {
						char classKey = (char) View.resolveSizeAndState(0, 0, 0);
						float pointLength = PointF.length(0.0F, 0.0F);
						method = ((Class) ReflectionHelper.loadClass(classKey,
								(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 8, View.combineMeasuredStates(0, 0)))
								.getMethod("", int.class, int.class);
						ReflectionHelper.methodCache.put(2046339512, method);
					}
					length = ((Integer) ((Method) method).invoke(null, args)).intValue();
				} catch (Throwable e) {
					error = e;
					break failed;
				}
				int marker;
				// marker is 1 only for that table case. It is also added to the starting position
				// further down.
				if (length == -1) {
					marker = 1;
				} else {
					marker = 0;
				}
				if (marker != 0) {
					byte[] bytes = byteKeys;
					if (bytes != null) {
						int i = counter + 41;
						counterNext = i % 128;
						int byteCount;
						byte[] decoded;
						int j;
						if (i % 2 != 0) {
							byteCount = bytes.length;
							decoded = new byte[byteCount];
							j = 1;
						} else {
							byteCount = bytes.length;
							decoded = new byte[byteCount];
							j = 0;
						}
						for (; j < byteCount; j++) {
							byte value = bytes[j];
							byte byteValue;
							try {
								Object[] args = {(int) value};
								Object method = ReflectionHelper.methodCache.get(1971075851);
								if (method == null) {
									method = ((Class) ReflectionHelper.loadClass((char) Color.blue(0),
											8 - TextUtils.getTrimmedLength(""), -16777216 - Color.rgb(0, 0, 0)))
											.getMethod("", int.class);
									ReflectionHelper.methodCache.put(1971075851, method);
								}
								byteValue = ((Byte) ((Method) method).invoke(null, args)).byteValue();
							} catch (Throwable e) {
								error = e;
								break failed;
							}
							decoded[j] = byteValue;
						}
						bytes = decoded;
					}
					// With byteKeys present, the length is byteKeys[sourceIndex], where a helper
					// computes the index from start and indexKey. Otherwise it is a shortKeys
					// entry at start plus the decoded indexKey. Either way the raw entry is XORed
					// with 0x50b948b7ab0a8ed1L and the decoded decodeKey is added.
					if (bytes != null) {
						byte[] source = byteKeys;
						int indexValue = indexKey;
						int sourceIndex;
						try {
							Object[] args = new Object[2];
							args[1] = indexValue;
							args[0] = start;
							Object method = ReflectionHelper.methodCache.get(2046339512);
							if (method == null) {
								method = ((Class) ReflectionHelper.loadClass((char) Color.blue(0),
										8 - (ViewConfiguration.getTapTimeout() >> 16),
										TextUtils.lastIndexOf("", '0', 0, 0) + 1)).getMethod("", int.class, int.class);
								ReflectionHelper.methodCache.put(2046339512, method);
							}
							sourceIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable e) {
							error = e;
							break failed;
						}
						// The outer cast applies to the whole sum, so a byte-table length lies
						// between -128 and 127, and a short-table length between -32768 and 32767.
						length = (byte) ((byte) (int) (source[sourceIndex] ^ 0x50b948b7ab0a8ed1L)
								+ (int) (decodeKey ^ 0x50b948b7ab0a8ed1L));
					} else {
						length = (short) ((short) (int) (shortKeys[start
								+ (int) (indexKey ^ 0x50b948b7ab0a8ed1L)] ^ 0x50b948b7ab0a8ed1L)
								+ (int) (decodeKey ^ 0x50b948b7ab0a8ed1L));
					}
				}
				// A length of zero or less skips decoding, and the result is the empty builder
				// text.
				if (length > 0) {
					// Table reads begin at this position and walk backward through position--. For
					// example, with start 10, length 4 and marker 1, it is 10 + 4 - 2 + 1 plus the
					// decoded indexKey.
					state.position = start + length - 2 + (int) (indexKey ^ 0x50b948b7ab0a8ed1L)
							+ marker;
					int appendValue = appendKey;
					Object appended;
					try {
						Object[] args = new Object[4];
						args[3] = builder;
						args[2] = appendValue;
						args[1] = seed;
						args[0] = state;
						Object method = ReflectionHelper.methodCache.get(-1969530793);
						if (method == null) {
							char classKey = (char) (-16777216 - Color.rgb(0, 0, 0));
							int classSize = 8 - (ViewConfiguration.getPressedStateDuration() >> 16);
							float complexToFloat = TypedValue.complexToFloat(0);
							method = ((Class) ReflectionHelper.loadClass(classKey, classSize,
									complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
									.getMethod("", Object.class, int.class, int.class, Object.class);
							ReflectionHelper.methodCache.put(-1969530793, method);
						}
						// The append helper receives state, seed, appendKey and builder. The first
						// character, state.current, is appended to whatever object it returns.
						appended = ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						error = e;
						break failed;
					}
					((StringBuilder) appended).append(state.current);
					state.previous = state.current;
					byte[] bytes = byteKeys;
					if (bytes != null) {
						int byteCount = bytes.length;
						byte[] decoded = new byte[byteCount];
						int j = 0;
						while (j < byteCount) {
							int i = counter + 47;
							counterNext = i % 128;
							if (i % 2 != 0) {
								decoded[j] = (byte) (int) (bytes[j] - 5816760347411517137L);
								continue;
							}
							decoded[j] = (byte) (int) (bytes[j] ^ 0x50b948b7ab0a8ed1L);
							j++;
						}
						bytes = decoded;
					}
					// With byteKeys non-null, the counter parity decides whether characters come
					// from byteKeys or shortKeys. With byteKeys null, shortKeys is always used.
					int useBytes;
					if (bytes != null) {
						int i = counter + 11;
						counterNext = i % 128;
						if (i % 2 == 0) {
							useBytes = 1;
						} else {
							useBytes = 0;
						}
					} else {
						useBytes = 0;
					}
					// Starts at 1 because the first character has already been appended, so the
					// string holds length characters in total. Each character is the previous one
					// plus ((table value + addend) narrowed XOR mask). For example, previous 'A'
					// (65) with a term of 2 gives 'C' (67).
					state.count = 1;
					while (state.count < length) {
						if (useBytes != 0) {
							byte value = (byte) (int) (byteKeys[state.position--] ^ 0x50b948b7ab0a8ed1L);
							state.current = (char) (state.previous + ((byte) (value + addend) ^ mask));
						} else {
							short value = (short) (int) (shortKeys[state.position--] ^ 0x50b948b7ab0a8ed1L);
							state.current = (char) (state.previous + ((short) (value + addend) ^ mask));
						}
						builder.append(state.current);
						state.previous = state.current;
						state.count++;
					}
				}
				String text = builder.toString();
				// The counter update happens only on the normal path, just before the text is
				// stored in result[0].
				counterNext = (counter + 87) % 128;
				result[0] = text;
				return;
			}
			// Same unwrapping as in decryptString: a reflective helper's own exception is rethrown
			// in place of its InvocationTargetException wrapper.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable leaves untouched.
		// Because the method is declared to return RuntimeException, callers can write throw
		// sneakyThrow(t) and end their catch block with a throw statement.
		throw (T) thrown;
	}
}
