package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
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

import com.security.cipher.SboxMixer;
import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

import helpers.MethodCache;
import helpers.HexFormatter;

public final class NTAG424DNAFileSettings extends MFPDESFireFile.DataFileSettings{

	// -- Variable declaration --begin
	// Counters stepped by the string decoders; their parity picks the branch taken
	private static int cipherCounterA;
	private static int cipherCounterB = 1;
	// Counters stepped by every accessor; their parity decides whether a call throws
	private static int flowCounterA;
	private static int flowCounterB = 1;
	// Key table used by decryptBlocks
	private static int[] keyTable = {};
	// Character table used by decodeText
	private static char[] charTable = {};
	// Seed for the width of the character table used by decodeText
	private static char separator = '\u2fb1';

	// Byte[] indicating the SDM access rights
	private byte[] sdmAccessRights;
	// Byte[] Storing the memory offset within the file body of an UID field
	private byte[] uidOffset;
	// Byte[] Storing the memory offset within the file body of an SDMReadCounter
	private byte[] sdmReadCounterOffset;
	// Byte[] Storing the memory offset within the file body of PICCData
	private byte[] piccDataOffset;
	// Byte[] Storing the memory offset within the file body of the input data to calculate the MAC
	private byte[] sdmMacInputOffset;
	// Byte[] Storing the memory offset within the file body of the input data to calculate encrypted data
	private byte[] sdmEncryptionOffset;
	// Byte[] Specifies the number of bytes which have to be encrypted.
	private byte[] sdmEncryptionLength;
	// Byte[] offset within the file body of the input data to calculate the SDMMAC
	private byte[] sdmMacOffset;
	// Byte[] Limit Value for the SDMReadCounter
	private byte[] sdmReadCounterLimit;

	// Boolean value indicating if the UID Mirroring is Set
	private boolean isUIDMirroringEnabled;
	// Boolean value indicating if the Read Counter is Set
	private boolean isSDMReadCounterEnabled;
	// Boolean value indicating if the Read Counter limit is Set
	private boolean isSDMReadCounterLimitEnabled;
	// Boolean value indicating if the Encryption of FileData is Set
	private boolean isSDMEncryptFileDataEnabled;
	// Boolean value indicating if the SDM feature is Set
	private boolean isSDMEnabled;

	// -- Variable declaration --end

	/**
	 * Constructor
	 *
	 * @param communicationMode File Communication Mode
	 * @param readAccess Access condition to be satisfied to read data from file
	 * @param writeAccess Access condition to be satisfied to write data to file
	 * @param readWriteAccess Access condition to be satisfied to read data from or write data to file
	 * @param changeAccess Access condition to be satisfied to change file settings
	 */
	public NTAG424DNAFileSettings(MFPCard.CommunicationMode communicationMode, byte readAccess, byte writeAccess,
								  byte readWriteAccess, byte changeAccess) {
		super(communicationMode, readAccess, writeAccess, readWriteAccess, changeAccess);
	}

	/**
	 *
	 * @return Boolean value indicating if the File SDM Feature is Set
	 */
	public final boolean isSDMEnabled() {
		int i = flowCounterA + 21;
		flowCounterB = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return isSDMEnabled;
	}

	/**
	 * Boolean value indicating if the File SDM Feature to be Set
	 * @param SDMEnabled boolean
	 */
	public final void setSDMEnabled(boolean SDMEnabled) {
		int i = flowCounterB + 3;
		int next = i % 128;
		flowCounterA = next;
		if (i % 2 != 0) {
			isSDMEnabled = SDMEnabled;
			throw new ArithmeticException();
		}
		isSDMEnabled = SDMEnabled;
		next += 43;
		flowCounterB = next % 128;
	}

	/**
	 *
	 * @return Boolean value indicating if the File UID Mirroring is Enabled
	 */
	public final boolean isUIDMirroringEnabled() {
		int i = flowCounterB = (flowCounterA + 119) % 128;
		boolean enabled = isUIDMirroringEnabled;
		flowCounterA = (i + 29) % 128;
		return enabled;
	}

	/**
	 * Boolean value indicating if the File UID Mirroring to be Set
	 * @param UIDMirroringEnabled boolean
	 */
	public final void setUIDMirroringEnabled(boolean UIDMirroringEnabled) {
		int i = flowCounterA = (flowCounterB + 75) % 128;
		isUIDMirroringEnabled = UIDMirroringEnabled;
		int next = i + 105;
		flowCounterB = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 *
	 * @return Boolean value indicating if the Read Counter Feature is Enabled
	 */
	public final boolean isSDMReadCounterEnabled() {
		int i = flowCounterB;
		int next = i + 121;
		flowCounterA = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		boolean enabled = isSDMReadCounterEnabled;
		i += 123;
		flowCounterA = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return enabled;
	}

	/**
	 * Boolean value indicating if the Read Counter Feature to be set
	 * @param SDMReadCounterEnabled boolean
	 */
	public final void setSDMReadCounterEnabled(boolean SDMReadCounterEnabled) {
		int i = flowCounterA + 105;
		flowCounterB = i % 128;
		if (i % 2 == 0) {
			isSDMReadCounterEnabled = SDMReadCounterEnabled;
			throw null;
		}
		isSDMReadCounterEnabled = SDMReadCounterEnabled;
	}

	/**
	 *
	 * @return Boolean value indicating if the Read Counter Limit Feature is Enabled
	 */
	public final boolean isSDMReadCounterLimitEnabled() {
		int i = flowCounterB;
		flowCounterA = (i + 111) % 128;
		boolean enabled = isSDMReadCounterLimitEnabled;
		int next = i + 97;
		flowCounterA = next % 128;
		if (next % 2 != 0) {
			throw new NullPointerException();
		}
		return enabled;
	}

	/**
	 * Boolean value indicating if the Read Counter Limit Feature to be Set
	 * @param SDMReadCounterLimitEnabled boolean
	 */
	public final void setSDMReadCounterLimitEnabled(boolean SDMReadCounterLimitEnabled) {
		int i = flowCounterA + 67;
		flowCounterB = i % 128;
		if (i % 2 == 0) {
			isSDMReadCounterLimitEnabled = SDMReadCounterLimitEnabled;
			throw null;
		}
		isSDMReadCounterLimitEnabled = SDMReadCounterLimitEnabled;
	}

	/**
	 *
	 * @return Boolean value indicating if the Encryption of File Data is Enabled
	 */
	public final boolean isSDMEncryptFileDataEnabled() {
		int i = flowCounterB;
		flowCounterA = (i + 113) % 128;
		boolean enabled = isSDMEncryptFileDataEnabled;
		flowCounterA = (i + 93) % 128;
		return enabled;
	}

	/**
	 * Boolean value indicating if the Encryption of File Data to be Set
	 * @param SDMEncryptFileDataEnabled boolean
	 */
	public final void setSDMEncryptFileDataEnabled(boolean SDMEncryptFileDataEnabled) {
		int i = flowCounterA;
		flowCounterB = (i + 83) % 128;
		isSDMEncryptFileDataEnabled = SDMEncryptFileDataEnabled;
		int next = i + 121;
		flowCounterB = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 *
	 * @return Byte[] indicating the SDM access rights
	 */
	public final byte[] getSdmAccessRights() {
		int i = flowCounterB;
		flowCounterA = (i + 101) % 128;
		byte[] value = sdmAccessRights;
		flowCounterA = (i + 53) % 128;
		return value;
	}

	/**
	 * Set the SDM Access Rights
	 * @param sdmAccessRights Byte[] SDM Access Rights
	 */
	public final void setSdmAccessRights(byte[] sdmAccessRights) {
		int i = flowCounterB + 75;
		int next = i % 128;
		flowCounterA = next;
		if (i % 2 != 0) {
			this.sdmAccessRights = sdmAccessRights;
			throw null;
		}
		this.sdmAccessRights = sdmAccessRights;
		next += 49;
		flowCounterB = next % 128;
	}

	/**
	 *
	 * @return Byte[] Storing the memory offset within the file body of an UID field
	 */
	public final byte[] getUidOffset() {
		int i = flowCounterA + 95;
		flowCounterB = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return uidOffset;
	}

	/**
	 * Set the memory offset within the file body of the UID field
	 * @param uidOffset Byte[]
	 */
	public final void setUidOffset(byte[] uidOffset) {
		int i = flowCounterB = (flowCounterA + 109) % 128;
		this.uidOffset = uidOffset;
		int next = i + 65;
		flowCounterA = next % 128;
		if (next % 2 != 0) {
			throw new NullPointerException();
		}
	}

	/**
	 *
	 * @return Byte[] offset where SDM ReadCtr value is to be mirrored
	 */
	public final byte[] getSdmReadCounterOffset() {
		int i = flowCounterA + 101;
		flowCounterB = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return sdmReadCounterOffset;
	}

	/**
	 * Set the offset where SDM ReadCtr value is to be mirrored.
	 * @param sdmReadCounterOffset Byte[] offset where SDM ReadCtr value is to be mirrored
	 */
	public final void setSdmReadCounterOffset(byte[] sdmReadCounterOffset) {
		int i = flowCounterB;
		int next = i + 67;
		flowCounterA = next % 128;
		if (next % 2 != 0) {
			this.sdmReadCounterOffset = sdmReadCounterOffset;
			throw new NullPointerException();
		}
		this.sdmReadCounterOffset = sdmReadCounterOffset;
		i += 109;
		flowCounterA = i % 128;
	}

	/**
	 * @return offset where the SDM mirrors PICCData
	 */
	public final byte[] getPiccDataOffset() {
		int i = flowCounterA;
		flowCounterB = (i + 95) % 128;
		byte[] value = piccDataOffset;
		int next = i + 89;
		flowCounterB = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException();
		}
		return value;
	}

	/**
	 * Set the offset where SDM mirrors PICCData.
	 * @param piccDataOffset Byte[] offset where the SDM mirrors PICCData
	 */
	public final void setPiccDataOffset(byte[] piccDataOffset) {
		int i = flowCounterA = (flowCounterB + 125) % 128;
		this.piccDataOffset = piccDataOffset;
		flowCounterB = (i + 89) % 128;
	}

	/**
	 * @return Byte[] Memory Offset within the File body from where it start reading SDM file read Data to calculate MAC input
	 */
	public final byte[] getSdmMacInputOffset() {
		int i = flowCounterA = (flowCounterB + 101) % 128;
		byte[] value = sdmMacInputOffset;
		flowCounterB = (i + 109) % 128;
		return value;
	}

	/**
	 * Set the offset from where the tag data input is considered for MAC calculation
	 * @param sdmMacInputOffset Byte[] Memory Offset within the File body from where it start reading SDM file read Data to calculate MAC input
	 */
	public final void setSdmMacInputOffset(byte[] sdmMacInputOffset) {
		int i = flowCounterB;
		flowCounterA = (i + 109) % 128;
		this.sdmMacInputOffset = sdmMacInputOffset;
		flowCounterA = (i + 103) % 128;
	}

	/**
	 *
	 * @return Byte[] Memory Offset within the File body from where it start encrypting tag data
	 */
	public final byte[] getSdmEncryptionOffset() {
		int i = flowCounterB + 5;
		flowCounterA = i % 128;
		if (i % 2 != 0) {
			throw new ArithmeticException();
		}
		return sdmEncryptionOffset;
	}

	/**
	 * Set Memory offset within the File body to start encrypting tag data
	 * @param sdmEncryptionOffset Byte[]
	 */
	public final void setSdmEncryptionOffset(byte[] sdmEncryptionOffset) {
		int i = flowCounterA = (flowCounterB + 43) % 128;
		this.sdmEncryptionOffset = sdmEncryptionOffset;
		int next = i + 107;
		flowCounterB = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 *
	 * @return Byte[] The number of the bytes of tag data in the file body to be encrypted
	 */
	public final byte[] getSdmEncryptionLength() {
		int i = flowCounterA;
		int next = i + 41;
		flowCounterB = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
		byte[] value = sdmEncryptionLength;
		i += 71;
		flowCounterB = i % 128;
		if (i % 2 == 0) {
			throw new ArithmeticException();
		}
		return value;
	}

	/**
	 * Set The number of the bytes of tag data in the file body to be encrypted
	 * @param sdmEncryptionLength Byte[] The number of the bytes of tag data in the file
	 */
	public final void setSdmEncryptionLength(byte[] sdmEncryptionLength) {
		int i = flowCounterB + 29;
		flowCounterA = i % 128;
		if (i % 2 != 0) {
			this.sdmEncryptionLength = sdmEncryptionLength;
			throw new NullPointerException();
		}
		this.sdmEncryptionLength = sdmEncryptionLength;
	}

	/**
	 *
	 * @return Byte[] Memory Offset within the File body where the SDMMAC shall be written
	 */
	public final byte[] getSdmMacOffset() {
		int i = flowCounterA + 63;
		int next = i % 128;
		byte[] value = sdmMacOffset;
		flowCounterB = next;
		if (i % 2 == 0) {
			throw new NullPointerException();
		}
		return value;
	}

	/**
	 * Set Memory Offset within the File body where the SDMMAC shall be written
	 * @param sdmMacOffset Byte[]
	 */
	public final void setSdmMacOffset(byte[] sdmMacOffset) {
		int i = flowCounterA;
		int next = i + 27;
		flowCounterB = next % 128;
		if (next % 2 == 0) {
			this.sdmMacOffset = sdmMacOffset;
			throw new ArithmeticException();
		}
		this.sdmMacOffset = sdmMacOffset;
		i += 85;
		flowCounterB = i % 128;
		if (i % 2 == 0) {
			throw new ArithmeticException();
		}
	}

	/**
	 *
	 * @return Byte[] Limit Value for the SDM ReadCounter
	 */
	public final byte[] getSdmReadCounterLimit() {
		int i = flowCounterB = (flowCounterA + 103) % 128;
		byte[] value = sdmReadCounterLimit;
		int next = i + 117;
		flowCounterA = next % 128;
		if (next % 2 != 0) {
			throw new NullPointerException();
		}
		return value;
	}

	/**
	 * Set Limit Value for the SDM ReadCounter
	 * @param sdmReadCounterLimit Byte[]
	 */
	public final void setSdmReadCounterLimit(byte[] sdmReadCounterLimit) {
		int i = flowCounterA;
		flowCounterB = (i + 55) % 128;
		this.sdmReadCounterLimit = sdmReadCounterLimit;
		int next = i + 37;
		flowCounterB = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * @return FileSettings as String
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();

		Object[] label = new Object[1];
		decryptBlocks(new int[]{}, 32 - (KeyEvent.getMaxKeyCode() >> 16), label);
		builder.append(((String) label[0]).intern()).append(fileType.getFileType());

		label = new Object[1];
		decryptBlocks(new int[]{}, 20 - (ViewConfiguration.getScrollDefaultDelay() >> 16), label);
		builder.append(((String) label[0]).intern()).append(communicationMode);

		label = new Object[1];
		decryptBlocks(new int[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 13, label);
		builder.append(((String) label[0]).intern()).append(readAccess);

		float complexToFloat = TypedValue.complexToFloat(0);
		label = new Object[1];
		decryptBlocks(new int[]{}, 14 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), label);
		builder.append(((String) label[0]).intern()).append(writeAccess);

		label = new Object[1];
		decryptBlocks(new int[]{}, ExpandableListView.getPackedPositionType(0L) + 18, label);
		builder.append(((String) label[0]).intern()).append(readWriteAccess);

		label = new Object[1];
		decodeText((byte) (View.resolveSize(0, 0) + 20), View.getDefaultSize(0, 0) + 15, "", label);
		builder.append(((String) label[0]).intern()).append(changeAccess);

		label = new Object[1];
		decodeText((byte) (ExpandableListView.getPackedPositionChild(0L) + 121), 13 - Color.alpha(0), "", label);
		builder.append(((String) label[0]).intern()).append(isSDMEnabled);

		label = new Object[1];
		decodeText((byte) (TextUtils.indexOf("", '0', 0) + 61), 24 - (android.os.Process.myTid() >> 22), "", label);
		builder.append(((String) label[0]).intern()).append(isUIDMirroringEnabled);

		label = new Object[1];
		decryptBlocks(new int[]{}, TextUtils.lastIndexOf("", '0', 0, 0) + 27, label);
		builder.append(((String) label[0]).intern()).append(isSDMReadCounterEnabled);

		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		label = new Object[1];
		decryptBlocks(new int[]{}, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 30, label);
		builder.append(((String) label[0]).intern()).append(isSDMReadCounterLimitEnabled);

		label = new Object[1];
		decodeText((byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 94), 30 - View.MeasureSpec.makeMeasureSpec(0, 0), "", label);
		builder.append(((String) label[0]).intern()).append(isSDMEncryptFileDataEnabled);

		label = new Object[1];
		decodeText((byte) (78 - Color.green(0)), 18 - Drawable.resolveOpacity(0, 0), "", label);
		builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(sdmAccessRights));

		label = new Object[1];
		decodeText((byte) (115 - (ViewConfiguration.getPressedStateDuration() >> 16)),
				12 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", label);
		builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(uidOffset));

		label = new Object[1];
		decodeText((byte) TextUtils.indexOf("", "", 0), 22 - TextUtils.lastIndexOf("", '0', 0), "", label);
		builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(sdmReadCounterOffset));

		label = new Object[1];
		decodeText((byte) (60 - MotionEvent.axisFromString("")), 17 - Color.green(0), "", label);
		builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(piccDataOffset));

		label = new Object[1];
		decryptBlocks(new int[]{}, (ViewConfiguration.getFadingEdgeLength() >> 16) + 20, label);
		builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(sdmMacInputOffset));

		long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
		label = new Object[1];
		decodeText((byte) (50 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
				21 - TextUtils.lastIndexOf("", '0'), "", label);
		builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(sdmEncryptionOffset));

		long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
		label = new Object[1];
		decryptBlocks(new int[]{}, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 21, label);
		builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(sdmEncryptionLength));

		label = new Object[1];
		decryptBlocks(new int[]{}, Color.alpha(0) + 15, label);
		builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(sdmMacOffset));

		label = new Object[1];
		decodeText((byte) (-16777200 - Color.rgb(0, 0, 0)), 22 - TextUtils.indexOf("", "", 0, 0), "", label);
		String text = builder.append(((String) label[0]).intern())
				.append(HexFormatter.getInstance().format(sdmReadCounterLimit)).append('}').toString();
		flowCounterA = (flowCounterB + 85) % 128;
		return text;
	}

	/**
	 * Decrypts a block-encoded string constant and stores it in result[0].
	 */
	private static void decryptBlocks(int[] data, int size, Object[] result) {
		try {
			SboxMixer state = new SboxMixer();
			char[] cipher_data = new char[4];
			char[] char_array = new char[data.length << 1];
			int[] keys = keyTable;
			Integer transformKey = 1970688568;
			Throwable failure;
			decode: {
				if (keys != null) {
					cipherCounterB = (cipherCounterA + 95) % 128;
					int length = keys.length;
					int[] transformed = new int[length];
					for (int index = 0; index < length; index++) {
						cipherCounterA = (cipherCounterB + 125) % 128;
						int value = keys[index];
						int mapped;
						try {
							Object[] args = {value};
							Object method = MethodCache.methods.get(transformKey);
							if (method == null) {
								long threadTime = SystemClock.currentThreadTimeMillis();
								long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
								method = ((Class) MethodCache.loadClass((char) ((threadTime
										< -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
										(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 9,
										ViewConfiguration.getScrollDefaultDelay() >> 16)).getMethod("", int.class);
								MethodCache.methods.put(transformKey, method);
							}
							mapped = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable thrown) {
							failure = thrown;
							break decode;
						}
						transformed[index] = mapped;
					}
					keys = transformed;
				}
				int keyCount = keys.length;
				int[] iArrayDuplicate = new int[keyCount];
				int[] source = keyTable;
				if (source != null) {
					int sourceLength = source.length;
					int[] transformed = new int[sourceLength];
					int index = 0;
					while (index < sourceLength) {
						int step = cipherCounterB + 73;
						cipherCounterA = step % 128;
						if (step % 2 != 0) {
							int value = source[index];
							int mapped;
							try {
								Object[] args = {value};
								Object method = MethodCache.methods.get(transformKey);
								if (method == null) {
									float maxVolume = AudioTrack.getMaxVolume();
									char seed = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
									int offset = 8 - Color.alpha(0);
									float pointLength = PointF.length(0.0F, 0.0F);
									method = ((Class) MethodCache.loadClass(seed, offset,
											pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).getMethod("", int.class);
									MethodCache.methods.put(transformKey, method);
								}
								mapped = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable thrown) {
								failure = thrown;
								break decode;
							}
							transformed[index] = mapped;
							index >>>= 1;
						} else {
							int value = source[index];
							int mapped;
							try {
								Object[] args = {value};
								Object method = MethodCache.methods.get(transformKey);
								if (method == null) {
									char seed = (char) (android.os.Process.myPid() >> 22);
									int offset = TextUtils.lastIndexOf("", '0', 0) + 9;
									long uptimeMillis = SystemClock.uptimeMillis();
									method = ((Class) MethodCache.loadClass(seed, offset,
											1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
											.getMethod("", int.class);
									MethodCache.methods.put(transformKey, method);
								}
								mapped = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable thrown) {
								failure = thrown;
								break decode;
							}
							transformed[index] = mapped;
							index++;
						}
					}
					cipherCounterB = (cipherCounterA + 103) % 128;
					source = transformed;
				}
				System.arraycopy(source, 0, iArrayDuplicate, 0, keyCount);
				state.index = 0;
				blocks: while (true) {
					if (state.index < data.length) {
						cipher_data[0] = (char) (data[state.index] >> 16);
						cipher_data[1] = (char) data[state.index];
						cipher_data[2] = (char) (data[state.index + 1] >> 16);
						cipher_data[3] = (char) data[state.index + 1];
						state.left = (cipher_data[0] << 16) + cipher_data[1];
						state.right = (cipher_data[2] << 16) + cipher_data[3];
						SboxMixer.mixKey(iArrayDuplicate);
						for (int round = 0; round < 16; round++) {
							state.left ^= iArrayDuplicate[round];
							int substituted = SboxMixer.substitute(state.left);
							int funcResult;
							try {
								Object[] args = new Object[4];
								args[3] = state;
								args[2] = state;
								args[1] = substituted;
								args[0] = state;
								Object method = MethodCache.methods.get(293629191);
								if (method == null) {
									method = ((Class) MethodCache.loadClass((char) (TextUtils.lastIndexOf("",
											'0', 0) + 1), 8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
											KeyEvent.getDeadChar(0, 0)))
											.getMethod("", Object.class, int.class, Object.class, Object.class);
									MethodCache.methods.put(293629191, method);
								}
								funcResult = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable thrown) {
								failure = thrown;
								break blocks;
							}
							state.left = state.right;
							state.right = funcResult;
						}
						int temp = state.left;
						state.left = state.right;
						state.right = temp;
						state.right ^= iArrayDuplicate[16];
						state.left ^= iArrayDuplicate[17];
						int finalLeft = state.left;
						int finalRight = state.right;
						cipher_data[0] = (char) (state.left >>> 16);
						cipher_data[1] = (char) state.left;
						cipher_data[2] = (char) (state.right >>> 16);
						cipher_data[3] = (char) state.right;
						SboxMixer.mixKey(iArrayDuplicate);
						char_array[state.index << 1] = cipher_data[0];
						char_array[(state.index << 1) + 1] = cipher_data[1];
						char_array[(state.index << 1) + 2] = cipher_data[2];
						char_array[(state.index << 1) + 3] = cipher_data[3];
						try {
							Object[] args = {state, state};
							Object method = MethodCache.methods.get(199888556);
							if (method == null) {
								long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
								method = ((Class) MethodCache.loadClass((char) ((packedPosition
										< 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1),
										TextUtils.indexOf("", "", 0) + 8,
										android.os.Process.getThreadPriority(0) + 20 >> 6))
										.getMethod("", Object.class, Object.class);
								MethodCache.methods.put(199888556, method);
							}
							((Method) method).invoke(null, args);
							continue;
						} catch (Throwable thrown) {
							failure = thrown;
							break;
						}
					}
					result[0] = new String(char_array, 0, size);
					return;
				}
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable error) {
			throw rethrow(error);
		}
	}

	/**
	 * Decodes a digraph-encoded string constant and stores it in result[0].
	 */
	private static void decodeText(byte b, int i, String input, Object[] result) {
		try {
			char[] inputChars;
			if (input == null) {
				inputChars = null;
			} else inputChars = input.toCharArray();

			char[] chars = inputChars;
			DecodeState3 e = new DecodeState3();
			char[] dictionaryChars = charTable;
			Throwable failure;
			decode: {
				if (dictionaryChars != null) {
					int step = cipherCounterB + 59;
					cipherCounterA = step % 128;
					int length;
					char[] transformed;
					if (step % 2 != 0) {
						length = dictionaryChars.length;
						transformed = new char[length];
					} else {
						length = dictionaryChars.length;
						transformed = new char[length];
					}
					for (int j = 0; j < length; j++) {
						char original = dictionaryChars[j];
						char mapped;
						try {
							Object[] args = {(int) original};
							Object method = MethodCache.methods.get(1970897105);
							if (method == null) {
								method = ((Class) MethodCache.loadClass((char) View.getDefaultSize(0, 0),
										8 - (ViewConfiguration.getScrollBarSize() >> 8),
										View.resolveSizeAndState(0, 0, 0))).getMethod("", int.class);
								MethodCache.methods.put(1970897105, method);
							}
							mapped = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							failure = thrown;
							break decode;
						}
						transformed[j] = mapped;
					}
					cipherCounterB = (cipherCounterA + 65) % 128;
					dictionaryChars = transformed;
				}
				char width = separator;
				char dict_len;
				try {
					Object[] args = {(int) width};
					Object method = MethodCache.methods.get(1970897105);
					if (method == null) {
						char seed = (char) Color.argb(0, 0, 0, 0);
						int offset = 8 - View.combineMeasuredStates(0, 0);
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						method = ((Class) MethodCache.loadClass(seed, offset,
								(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1))
								.getMethod("", int.class);
						MethodCache.methods.put(1970897105, method);
					}
					dict_len = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable thrown) {
					failure = thrown;
					break decode;
				}
				char[] y = new char[i];
				int count;
				if (i % 2 != 0) {
					// Odd length message
					int step = cipherCounterA + 11;
					cipherCounterB = step % 128;
					if (step % 2 == 0) {
						count = i + 44;
						y[count] = (char) (chars[count] >>> b);
					} else {
						count = i - 1;
						y[count] = (char) (chars[count] - b);
					}
				} else {
					count = i;
				}
				if (count > 1) {
					cipherCounterA = (cipherCounterB + 49) % 128;
					e.pos = 0;
					while (e.pos < count) {
						e.first = chars[e.pos];
						e.second = chars[e.pos + 1];
						if (e.first == e.second) { // Both characters are same
							y[e.pos] = (char) (e.first - b);
							y[e.pos + 1] = (char) (e.second - b);
						} else {
							int column;
							try {
								Object[] args = new Object[13];
								args[12] = e;
								args[11] = (int) dict_len;
								args[10] = e;
								args[9] = e;
								args[8] = (int) dict_len;
								args[7] = e;
								args[6] = e;
								args[5] = (int) dict_len;
								args[4] = e;
								args[3] = e;
								args[2] = (int) dict_len;
								args[1] = e;
								args[0] = e;
								Object method = MethodCache.methods.get(1553005573);
								if (method == null) {
									long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
									method = ((Class) MethodCache.loadClass((char) ((packedPosition
											< 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1),
											8 - (android.os.Process.myTid() >> 22), Gravity.getAbsoluteGravity(0, 0)))
											.getMethod("", Object.class, Object.class, int.class, Object.class,
											Object.class, int.class, Object.class, Object.class, int.class,
											Object.class, Object.class, int.class, Object.class);
									MethodCache.methods.put(1553005573, method);
								}
								column = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable thrown) {
								failure = thrown;
								break decode;
							}
							if (column == e.col2) {
								cipherCounterA = (cipherCounterB + 91) % 128;
								int index;
								try {
									Object[] args = new Object[11];
									args[10] = e;
									args[9] = (int) dict_len;
									args[8] = e;
									args[7] = (int) dict_len;
									args[6] = (int) dict_len;
									args[5] = e;
									args[4] = e;
									args[3] = (int) dict_len;
									args[2] = (int) dict_len;
									args[1] = e;
									args[0] = e;
									Object method = MethodCache.methods.get(-1703976148);
									if (method == null) {
										char seed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
										long threadTime = SystemClock.currentThreadTimeMillis();
										method = ((Class) MethodCache.loadClass(seed,
												(threadTime < -1L ? -1
												: threadTime == -1L ? 0 : 1) + 7,
												ViewConfiguration.getWindowTouchSlop() >> 8))
												.getMethod("", Object.class, Object.class, int.class, int.class,
												Object.class, Object.class, int.class, int.class, Object.class,
												int.class, Object.class);
										MethodCache.methods.put(-1703976148, method);
									}
									index = ((Integer) ((Method) method).invoke(null, args)).intValue();
								} catch (Throwable thrown) {
									failure = thrown;
									break decode;
								}
								int row2 = e.row2;
								int col2 = e.col2;
								y[e.pos] = dictionaryChars[index];
								y[e.pos + 1] = dictionaryChars[row2 * dict_len + col2];
							} else if (e.row1 == e.row2) {
								// Same row
								e.col1 = (e.col1 + dict_len - 1) % dict_len;
								e.col2 = (e.col2 + dict_len - 1) % dict_len;
								int row1 = e.row1;
								int col1 = e.col1;
								int row2 = e.row2;
								int col2 = e.col2;
								y[e.pos] = dictionaryChars[row1 * dict_len + col1];
								y[e.pos + 1] = dictionaryChars[row2 * dict_len + col2];
							} else {
								// Rectangle
								int row1 = e.row1;
								int col2 = e.col2;
								int row2 = e.row2;
								int col1 = e.col1;
								y[e.pos] = dictionaryChars[row1 * dict_len + col2];
								y[e.pos + 1] = dictionaryChars[row2 * dict_len + col1];
							}
						}
						e.pos += 2;
						cipherCounterA = (cipherCounterB + 103) % 128;
					}
				}
				for (int j = 0; j < i; j++) {
					cipherCounterA = (cipherCounterB + 97) % 128;
					y[j] ^= 0x359a;
				}
				result[0] = new String(y);
				return;
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable error) {
			throw rethrow(error);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
