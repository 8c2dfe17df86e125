/*
 * Builds the byte encodings of file settings for EV3C-style DESFire files: standard and backup
 * data files, value files, linear and cyclic record files and transaction MAC files. Each settings
 * class stores its values at construction, and its static toByteArray starts from the parent
 * settings encoding, appends its own fields through the byte utility, then ORs option flags into
 * the first byte. The static mUtility is assigned whenever any EV3CFileSettings is constructed, so
 * the serializers that read it depend on a settings object having been built first, which holds
 * whenever they are handed one. Transaction MAC settings also reject a null key at construction,
 * building the error text with a local string decoder.
 */
package com.ralvelor.nfclib.desfire;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeBuffer;

import java.lang.reflect.Method;

import internal.ByteUtility;
import internal.InvalidArgumentException;
import internal.ReflectionCache;
import internal.UtilityFactory;

/**
 * Serves only as a container for the nested settings classes; it declares no instance members of
 * its own.
 */
public class DESFireEV3CFile extends DESFireEV3File {

	/**
	 * Used by every nested serializer except the transaction MAC one, which asks UtilityFactory
	 * directly; it stays null until the first EV3CFileSettings constructor runs, and each later
	 * construction assigns it again.
	 */
	private static ByteUtility mUtility;

	/**
	 * Abstract base whose constructor only passes the access rights up and refreshes the shared
	 * utility; it declares no serializer, so calls to EV3CFileSettings.toByteArray resolve to the
	 * inherited parent method.
	 */
	public abstract static class EV3CFileSettings extends DESFireEV3File.EV3FileSettings {
		EV3CFileSettings(EV3FileType fileType, IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess) {
			super(fileType,commSetting,readRight,writeRight,readWriteRight,changeAccess);
			// Shared utility used by all settings serializers
			DESFireEV3CFile.mUtility = UtilityFactory.getInstance();
		}
	}
	
	/**
	 * Common to standard and backup data files: holds the size and optional additional access data
	 * given at construction, plus secure dynamic messaging flags and offsets that are set later
	 * through setters.
	 */
	public static class EV3CDataFileSettings extends EV3CFileSettings  {
			
		final int fileSize;
		final byte[] numberOfAdditionalAccessRights;
		final byte numberOfAdditionalAccessConditions;
		EV3CDataFileSettings(EV3FileType fileType, IDESFireEV1.CommunicationType  commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess, final int fileSize, final byte numberOfAdditionalAccessConditions, final byte[] numberOfAdditionalAccessRights )
		{
			super(fileType,commSetting,readRight,writeRight,readWriteRight,changeAccess);
			this.fileSize = fileSize;
			this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
			// A null array means no additional access rights; toByteArray tests exactly that
			// reference to decide the first-byte flag, so even an empty array sets it.
			this.numberOfAdditionalAccessRights = numberOfAdditionalAccessRights;
		}

		public byte[] getNumberOfAdditionalAccessRights () {
			return this.numberOfAdditionalAccessRights;
		}

		public byte getNumberOfAdditionalAccessConditions() {
			return numberOfAdditionalAccessConditions;
		}
		public int getFileSize() {
			return this.fileSize;
		}

		/**
		 * Of these SDM fields only isSDMEnabled reaches any encoding in this class, and only for
		 * standard files; the offsets, lengths and limits are held for callers and are never
		 * written by toByteArray.
		 */
		boolean isSDMEnabled;
		boolean isUIDMirroringEnabled;
		boolean isSDMReadCounterEnabled;
		boolean isSDMReadCounterLimitEnabled;
		boolean isSDMEncryptFileDataEnabled;
		byte[] sdmAccessRights;
		byte[] uidOffset;
		byte[] sdmReadCounterOffset;
		byte[] piccDataOffset;
		byte[] sdmMacInputOffset;
		byte[] sdmEncryptionOffset;
		byte[] sdmEncryptionLength;
		byte[] sdmMacOffset;
		byte[] sdmReadCounterLimit;

		/**
		 * Independent of the SDM flags; read by both the standard and backup serializers to set
		 * bit 5.
		 */
		boolean mifareClassicFileLevelSupport;

		public boolean isSDMEnabled() {
			return isSDMEnabled;
		}

		public void setSDMEnabled(boolean isSDMEnabled) {
			this.isSDMEnabled = isSDMEnabled;
		}

		public boolean isUIDMirroringEnabled() {
			return isUIDMirroringEnabled;
		}

		public void setUIDMirroringEnabled(boolean isUIDMirroringEnabled) {
			this.isUIDMirroringEnabled = isUIDMirroringEnabled;
		}

		public boolean isSDMReadCounterEnabled() {
			return isSDMReadCounterEnabled;
		}

		public void setSDMReadCounterEnabled(boolean isSDMReadCounterEnabled) {
			this.isSDMReadCounterEnabled = isSDMReadCounterEnabled;
		}

		public boolean isSDMReadCounterLimitEnabled() {
			return isSDMReadCounterLimitEnabled;
		}

		public void setSDMReadCounterLimitEnabled(boolean isSDMReadCounterLimitEnabled) {
			this.isSDMReadCounterLimitEnabled = isSDMReadCounterLimitEnabled;
		}

		public boolean isSDMEncryptFileDataEnabled() {
			return isSDMEncryptFileDataEnabled;
		}

		public void setSDMEncryptFileDataEnabled(boolean isSDMEncryptFileDataEnabled) {
			this.isSDMEncryptFileDataEnabled = isSDMEncryptFileDataEnabled;
		}

		public byte[] getSdmAccessRights() {
			return sdmAccessRights;
		}

		public void setSdmAccessRights(byte[] sdmAccessRights) {
			this.sdmAccessRights = sdmAccessRights;
		}

		public byte[] getUidOffset() {
			return uidOffset;
		}

		public void setUidOffset(byte[] uidOffset) {
			this.uidOffset = uidOffset;
		}

		public byte[] getSdmReadCounterOffset() {
			return sdmReadCounterOffset;
		}

		public void setSdmReadCounterOffset(byte[] sdmReadCounterOffset) {
			this.sdmReadCounterOffset = sdmReadCounterOffset;
		}

		public byte[] getPiccDataOffset() {
			return piccDataOffset;
		}

		public void setPiccDataOffset(byte[] piccDataOffset) {
			this.piccDataOffset = piccDataOffset;
		}

		public byte[] getSdmMacInputOffset() {
			return sdmMacInputOffset;
		}

		public void setSdmMacInputOffset(byte[] sdmMacInputOffset) {
			this.sdmMacInputOffset = sdmMacInputOffset;
		}

		public byte[] getSdmEncryptionOffset() {
			return sdmEncryptionOffset;
		}

		public void setSdmEncryptionOffset(byte[] sdmEncryptionOffset) {
			this.sdmEncryptionOffset = sdmEncryptionOffset;
		}

		public byte[] getSdmEncryptionLength() {
			return sdmEncryptionLength;
		}

		public void setSdmEncryptionLength(byte[] sdmEncryptionLength) {
			this.sdmEncryptionLength = sdmEncryptionLength;
		}

		public byte[] getSdmMacOffset() {
			return sdmMacOffset;
		}

		public void setSdmMacOffset(byte[] sdmMacOffset) {
			this.sdmMacOffset = sdmMacOffset;
		}

		public byte[] getSdmReadCounterLimit() {
			return sdmReadCounterLimit;
		}

		public void setSdmReadCounterLimit(byte[] sdmReadCounterLimit) {
			this.sdmReadCounterLimit = sdmReadCounterLimit;
		}

		public boolean isMifareClassicFileLevelSupportEnabled() {
			return mifareClassicFileLevelSupport;
		}

		public void setMifareClassicFileLevelSupport(boolean mifareClassicFileLevelSupport) {
			this.mifareClassicFileLevelSupport = mifareClassicFileLevelSupport;
		}


		/**
		 * Appends the file size, requested from the utility as three bytes, after the parent
		 * encoding, then sets bit 7 (0x80) of the first byte when additional access rights were
		 * given. Example: a first byte of 0x03 with rights present becomes 0x83.
		 * numberOfAdditionalAccessConditions is not written here.
		 */
		public static byte[] toByteArray(EV3CDataFileSettings settings) {
			byte[] temp = DESFireEV3CFile.mUtility.concat ( new byte[][]{EV3CFileSettings.toByteArray(settings),
					DESFireEV3CFile.mUtility.intToBytes(settings.fileSize,3)});
			if (settings.numberOfAdditionalAccessRights != null) {
				temp[0] |= (1 << 7);
			}
			return temp;
		}
	}

	public static class StdEV3CDataFileSettings extends EV3CDataFileSettings  {
		
		public StdEV3CDataFileSettings(IDESFireEV1.CommunicationType  commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess, final int fileSize) {
			
			// The short form passes zero conditions and null rights, so the bit-7 flag stays clear
			// for files built this way.
			super(DESFireEV3File.EV3FileType.DataStandard, commSetting, readRight, writeRight, readWriteRight, changeAccess , fileSize,((byte)0x00),null);

		}

		public StdEV3CDataFileSettings(IDESFireEV1.CommunicationType  commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess, final int fileSize, final byte numberOfAdditionalAccessConditions, final byte[] numberOfAdditionalAccessRights)
		{
			super(DESFireEV3File.EV3FileType.DataStandard, commSetting, readRight, writeRight, readWriteRight, changeAccess , fileSize, numberOfAdditionalAccessConditions, numberOfAdditionalAccessRights);
		}
		
		
		/**
		 * Adds the standard-file flags on top of the data-file encoding: bit 5 (0x20) for MIFARE
		 * Classic file-level support and bit 6 (0x40) for SDM. With rights present and both
		 * options on, a first byte of 0x00 becomes 0x80 | 0x20 | 0x40 = 0xE0.
		 */
		public static byte[] toByteArray(StdEV3CDataFileSettings settings) {
			byte[] temp = EV3CDataFileSettings.toByteArray(settings);
			// Enable MIFARE Classic File level support bit (if configured this way)..
			if(settings.mifareClassicFileLevelSupport)
				temp[0] |=(1 << 5);
			//Enable SDM support
			if(settings.isSDMEnabled)
				temp[0] |=(1 << 6);
			return temp;
		}
	}

	public static class BackupEV3CDataFileSettings extends EV3CDataFileSettings  {
		
		public BackupEV3CDataFileSettings(IDESFireEV1.CommunicationType  commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess, final int fileSize) {
			
			super(DESFireEV3File.EV3FileType.DataBackup, commSetting, readRight, writeRight, readWriteRight, changeAccess ,fileSize,((byte)0x00),null);

		}
		
		public BackupEV3CDataFileSettings(IDESFireEV1.CommunicationType  commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess, final int fileSize, final byte numberOfAdditionalAccessConditions, final byte[] numberOfAdditionalAccessRights)
		{
			super(DESFireEV3File.EV3FileType.DataBackup, commSetting, readRight, writeRight, readWriteRight, changeAccess ,fileSize, numberOfAdditionalAccessConditions, numberOfAdditionalAccessRights);
		}

		/**
		 * Backup files get only the bit-5 flag; the SDM flag inherited from EV3CDataFileSettings
		 * is never written for them, whatever isSDMEnabled holds.
		 */
		public static byte[] toByteArray(BackupEV3CDataFileSettings settings) {
			byte[] temp = EV3CDataFileSettings.toByteArray(settings);
			// Enable MIFARE Classic File level support bit (if configured this way)..
			if(settings.mifareClassicFileLevelSupport)
				temp[0] |=(1 << 5);
			return temp;
		}

	}
	
	/**
	 * Value file settings fix everything at construction except the MIFARE Classic flag, which has
	 * its own field here because this class does not derive from EV3CDataFileSettings.
	 */
	public static class ValueFileSettings extends EV3CFileSettings {
		final int lowerLimit;
		final int upperLimit;
		final boolean limitedCreditValueEnabled;
		final int initialValue;
		final boolean getFreeValueEnabled;
		final byte numberOfAdditionalAccessConditions;
		final byte[] numberOfAdditionalAccessRights;

		public ValueFileSettings(IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess , int lowerLimit, int upperLimit, int initialValue, boolean limitedCreditValueEnabled, boolean getFreeValueEnabled) {
			super(DESFireEV3File.EV3FileType.Value, commSetting, readRight, writeRight, readWriteRight, changeAccess);
			this.lowerLimit = lowerLimit;
			this.upperLimit = upperLimit;
			this.limitedCreditValueEnabled = limitedCreditValueEnabled;
			this.initialValue = initialValue;
			this.getFreeValueEnabled = getFreeValueEnabled;
			// The short constructor sets no additional access data, matching the short forms of
			// the data file classes.
			numberOfAdditionalAccessConditions = 0x00;
			numberOfAdditionalAccessRights = null;
		}

		public ValueFileSettings(IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess , int lowerLimit, int upperLimit, int initialValue, boolean limitedCreditValueEnabled, boolean getFreeValueEnabled, byte numberOfAdditionalAccessConditions, byte[] numberOfAdditionalAccessRights) {
			super(DESFireEV3File.EV3FileType.Value, commSetting, readRight, writeRight, readWriteRight, changeAccess);
			this.lowerLimit = lowerLimit;
			this.upperLimit = upperLimit;
			this.limitedCreditValueEnabled = limitedCreditValueEnabled;
			this.initialValue = initialValue;
			this.getFreeValueEnabled = getFreeValueEnabled;
			this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
			this.numberOfAdditionalAccessRights = numberOfAdditionalAccessRights;
		}

		public byte getNumberOfAdditionalAccessConditions() {
			return numberOfAdditionalAccessConditions;
		}
		public byte[] getNumberOfAdditionalAccessRights() {
			return this.numberOfAdditionalAccessRights;
		}

		public boolean isLimitedCreditValueEnabled() {
			return limitedCreditValueEnabled;
		}

		public boolean isGetFreeValueEnabled() {
			return getFreeValueEnabled;
		}

		public int getUpperLimit() {
			return upperLimit;
		}

		public int getLowerLimit() {
			return lowerLimit;
		}

		public int getInitialValue() {
			return initialValue;
		}

		boolean mifareClassicFileLevelSupport;
		public boolean isMifareClassicFileLevelSupportEnabled() {
			return mifareClassicFileLevelSupport;
		}
		public void setMifareClassicFileLevelSupport(boolean enableMifareClassicFileLevelSupport) {
			this.mifareClassicFileLevelSupport = enableMifareClassicFileLevelSupport;
		}
		/**
		 * Encodes the parent settings, then lower limit, upper limit and initial value, each
		 * requested as four bytes, then one option byte with bit 0 for limited credit and bit 1
		 * for free value reads, so both on gives 0x03. Bit 7 and bit 5 of the first byte follow
		 * the same rules as the data files. No order between the limits and the initial value is
		 * checked.
		 */
		public static byte[] toByteArray(ValueFileSettings settings) {
            /* First of all Update limitedCreditValue fields */
            byte bLimitedCredit = 0;
            if(settings.limitedCreditValueEnabled) {
                bLimitedCredit |= 0x01;
            }
            if(settings.getFreeValueEnabled) {
                bLimitedCredit |= 0x02;
            }

			byte[] temp = DESFireEV3CFile.mUtility.concat (new byte[][]{EV3CFileSettings.toByteArray(settings),
					DESFireEV3CFile.mUtility.intToBytes(settings.lowerLimit, 4),
					DESFireEV3CFile.mUtility.intToBytes(settings.upperLimit, 4),
					DESFireEV3CFile.mUtility.intToBytes(settings.initialValue, 4),
					new byte[] { bLimitedCredit }
			});
			if (settings.numberOfAdditionalAccessRights != null) {
				temp[0] |= (1 << 7);
			}
			// Enable MIFARE Classic File level support bit (if configured this way)..
			if(settings.mifareClassicFileLevelSupport) {
                temp[0] |= (1 << 5);
            }

            return temp;
		}
		
	}
	
	/* Settings shared by linear and cyclic record files */ 
	
	public static class RecordFileSettings extends EV3CFileSettings {
		final int recordSize;
		final int maxNumberOfRecords;
		/**
		 * Kept for its getter only; toByteArray does not write the current record count.
		 */
		final int currentNumberOfRecords;
		final byte numberOfAdditionalAccessConditions;
		final byte[] numberOfAdditionalAccessRights;
		
		RecordFileSettings(EV3FileType fileType, IDESFireEV1.CommunicationType miLinear, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess, final int recordSize, int maxNumberOfRecords, int currentNumberOfRecords, byte numberOfAdditionalAccessConditions, final byte[] numberOfAdditionalAccessRights) {
			super(fileType, miLinear, readRight, writeRight, readWriteRight, changeAccess);
			this.recordSize = recordSize;
			this.maxNumberOfRecords = maxNumberOfRecords;
			this.currentNumberOfRecords = currentNumberOfRecords;
			this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
			this.numberOfAdditionalAccessRights = numberOfAdditionalAccessRights;
		}
		
		/**
		 * Appends record size and maximum record count, each requested as three bytes; the bit-7
		 * flag follows the same null test as the other types. Linear and cyclic files differ only
		 * in the file type handed to the parent constructor.
		 */
		public static byte[] toByteArray(RecordFileSettings settings) {
			byte[] temp = mUtility.concat ( new byte[][]{EV3CFileSettings.toByteArray(settings),
					mUtility.intToBytes(settings.recordSize ,3),
					mUtility.intToBytes(settings.maxNumberOfRecords ,3),
			});
			if (settings.numberOfAdditionalAccessRights != null) {
				temp[0] |= (1 << 7);
			}
			return temp;
		}

		public int getCurrentNumberOfRecords() {
			return this.currentNumberOfRecords;
		}

		public int getMaxNumberOfRecords () {
			return this.maxNumberOfRecords;
		}

		public int getRecordSize() {
			return this.recordSize;
		}
		public byte getNumberOfAdditionalAccessConditions() {
			return numberOfAdditionalAccessConditions;
		}

		public byte[] getNumberOfAdditionalAccessRights() {
			return this.numberOfAdditionalAccessRights;
		}

	}
	
	public static class LinearRecordFileSettings extends RecordFileSettings {
		public LinearRecordFileSettings(IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess , int recordSize, int maxNumberOfRecords, int currentNumberOfRecords) {
			super(DESFireEV3File.EV3FileType.RecordLinear, commSetting, readRight, writeRight, readWriteRight, changeAccess, recordSize, maxNumberOfRecords, currentNumberOfRecords, (byte) 0x00, null);
			
		}
		
		public LinearRecordFileSettings(IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess , int recordSize, int maxNumberOfRecords, int currentNumberOfRecords, byte numberOfAdditionalAccessConditions, final byte[] numberOfAdditionalAccessRights) {
			super(DESFireEV3File.EV3FileType.RecordLinear, commSetting, readRight, writeRight, readWriteRight, changeAccess, recordSize, maxNumberOfRecords, currentNumberOfRecords, numberOfAdditionalAccessConditions, numberOfAdditionalAccessRights);
			
		}
		
		/**
		 * Forwards to the serializer of DESFireFile.RecordFileSettings and takes that type as its
		 * parameter, rather than this file's RecordFileSettings.
		 */
		public static byte[] toByteArray(DESFireFile.RecordFileSettings settings) {
			return DESFireFile.RecordFileSettings.toByteArray(settings);
		}
	}
	
	public static class CyclicRecordFileSettings extends RecordFileSettings {
		public CyclicRecordFileSettings(IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess , int recordSize, int maxNumberOfRecords, int currentNumberOfRecords) {
			super(DESFireEV3File.EV3FileType.RecordCyclic, commSetting, readRight, writeRight, readWriteRight, changeAccess, recordSize, maxNumberOfRecords, currentNumberOfRecords, (byte) 0x00, null);
			
		}
		
		public CyclicRecordFileSettings(IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess , int recordSize, int maxNumberOfRecords, int currentNumberOfRecords, byte numberOfAdditionalAccessConditions, final byte[] numberOfAdditionalAccessRights) {
			super(DESFireEV3File.EV3FileType.RecordCyclic, commSetting, readRight, writeRight, readWriteRight, changeAccess, recordSize, maxNumberOfRecords, currentNumberOfRecords, numberOfAdditionalAccessConditions, numberOfAdditionalAccessRights);
			
		}
		
		/**
		 * Forwards to this file's RecordFileSettings encoding, so cyclic files add no first-byte
		 * flag beyond bit 7.
		 */
		public static byte[] toByteArray(RecordFileSettings settings) {
			return RecordFileSettings.toByteArray(settings);
		}
	}
	
	/**
	 * Encodes a key option, the key bytes and a key version after the parent settings. The static
	 * fields serve only decodeString, and the TMC limit fields are held for callers without being
	 * encoded.
	 */
	public static class EV3CTransactionMacFileSettings extends EV3CFileSettings {
		private static int decodeState;
		private static int decodeRound = 1;
		byte[] mKey;
		private static char[] charTable = {};
		private static int encodedKey = -1331297289;
		/**
		 * These flags choose which input form decodeString reads; while useByteInput is true the
		 * byte form is used and the other inputs are ignored.
		 */
		private static boolean useCharInput = true;
		private static boolean useByteInput = true;

		private boolean isTMCLimitEnabled;
		private byte[] tmcLimit;

		/* Decodes an encoded message through a reflectively loaded character table */
		private static void decodeString(int offset, String charInput, int[] intInput, String byteInput, Object[] result) {
			// Delivers its result through result[0] instead of a return value; any throwable
			// raised inside, checked or not, leaves through rethrow without wrapping.
			try {
				byte[] bytes = null;
				if (byteInput != null) {
					decodeState = (decodeRound + 69) % 128;
					bytes = byteInput.getBytes("ISO-8859-1");
				}
				char[] chars = charInput != null ? charInput.toCharArray() : null;
				DecodeBuffer buffer = new DecodeBuffer();
				// When a table is present, each entry is first mapped through a reflectively found
				// static method taking an int, and the mapped copy replaces the table for this
				// call only; charTable itself is left unchanged.
				char[] table = charTable;
				if (table != null) {
					int length = table.length;
					char[] mapped = new char[length];
					for (int i = 0; i < length; i++) {
						char mappedChar;
						try {
							// The looked-up Method is cached under a fixed integer key, so the
							// class loading and lookup are done once and reused by later calls.
							Object method = ReflectionCache.cache.get(1970807732);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
										8 - (ViewConfiguration.getScrollBarSize() >> 8),
										KeyEvent.getDeadChar(0, 0))).getMethod("", int.class);
								ReflectionCache.cache.put(1970807732, method);
							}
							mappedChar = (Character) ((Method) method).invoke(null, (int) table[i]);
						} catch (Throwable e) {
							// Reflective invoke wraps what the target throws, so the cause is
							// unwrapped before rethrowing.
							throw rethrowCause(e);
						}
						mapped[i] = mappedChar;
					}
					table = mapped;
				}
				int key;
				try {
					Object method = ReflectionCache.cache.get(1970867314);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("", 0, 0),
								(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8,
								ViewConfiguration.getEdgeSlop() >> 16)).getMethod("", int.class);
						ReflectionCache.cache.put(1970867314, method);
					}
					// The value subtracted from each table entry comes from passing encodedKey
					// through a second cached reflective method.
					key = ((Integer) ((Method) method).invoke(null, encodedKey)).intValue();
				} catch (Throwable e) {
					throw rethrowCause(e);
				}
				if (useByteInput) {
					int round = decodeRound + 39;
					decodeState = round % 128;
					buffer.length = bytes.length;
					char[] decoded = new char[buffer.length];
					// Decoding starts at index 1 when the computed round is odd, which leaves
					// decoded[0] as the zero char.
					buffer.index = (round % 2 != 0) ? 1 : 0;
					// buffer.index is changed only by the reflected call on buffer, so that call
					// must move it forward for this loop to end.
					while (buffer.index < buffer.length) {
						// Input is read from the end, so output position i takes input element
						// length - 1 - i; that value plus offset selects a table entry, from which
						// key is subtracted.
						decoded[buffer.index] = (char) (table[bytes[buffer.length - 1 - buffer.index] + offset] - key);
						try {
							Object method = ReflectionCache.cache.get(1470828722);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
										8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
										View.MeasureSpec.getSize(0))).getMethod("", Object.class, Object.class);
								ReflectionCache.cache.put(1470828722, method);
							}
							((Method) method).invoke(null, buffer, buffer);
						} catch (Throwable e) {
							throw rethrowCause(e);
						}
					}
					result[0] = new String(decoded);
					return;
				}
				if (useCharInput) {
					decodeRound = (decodeState + 75) % 128;
					buffer.length = chars.length;
					char[] decoded = new char[buffer.length];
					buffer.index = 0;
					while (buffer.index < buffer.length) {
						// Same reversal as the byte form, except the char form subtracts offset
						// from the input value instead of adding it.
						decoded[buffer.index] = (char) (table[chars[buffer.length - 1 - buffer.index] - offset] - key);
						try {
							Object method = ReflectionCache.cache.get(1470828722);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
										TextUtils.indexOf("", '0', 0, 0) + 9,
										View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", Object.class, Object.class);
								ReflectionCache.cache.put(1470828722, method);
							}
							((Method) method).invoke(null, buffer, buffer);
						} catch (Throwable e) {
							throw rethrowCause(e);
						}
					}
					result[0] = new String(decoded);
					return;
				}
				// Int form, reached only when both flags are false; it is the one loop that
				// advances its own index.
				buffer.length = intInput.length;
				char[] decoded = new char[buffer.length];
				buffer.index = 0;
				decodeRound = (decodeState + 41) % 128;
				while (buffer.index < buffer.length) {
					decoded[buffer.index] = (char) (table[intInput[buffer.length - 1 - buffer.index] - offset] - key);
					buffer.index++;
					decodeRound = (decodeState + 115) % 128;
				}
				result[0] = new String(decoded);
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		/**
		 * Reflection reports a target failure as the cause of the exception it throws; using the
		 * cause when present lets the original exception reach the caller.
		 */
		private static RuntimeException rethrowCause(Throwable thrown) {
			Throwable cause = thrown.getCause();
			return rethrow(cause != null ? cause : thrown);
		}

		/**
		 * Relies on erasure: the cast to T is unchecked, so the original throwable, even a checked
		 * one, is thrown as is. The RuntimeException return type lets callers write throw
		 * rethrow(...) so the compiler treats that path as ending.
		 */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		public boolean isTMCLimitEnabled() {
			return isTMCLimitEnabled;
		}
		public void setTMCLimitEnabled(boolean isTMCILimitEnabled) {
            this.isTMCLimitEnabled = isTMCILimitEnabled;
        }
		public byte[] getTmcLimit() {
			return tmcLimit;
		}
		public void setTmcLimit(byte[] tmcLimit) {
			this.tmcLimit = tmcLimit;
		}


		/**
		 * Without a key argument mKey is an empty array, so toByteArray emits the option and
		 * version bytes with nothing between them.
		 */
		public EV3CTransactionMacFileSettings(IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess , byte tmKeyOption, byte tmKeyVersion) {
			super(DESFireEV3File.EV3FileType.TransactionMac, commSetting, readRight, writeRight, readWriteRight, changeAccess);
			mTmKeyOption = tmKeyOption;
			mTmKeyVersion = tmKeyVersion;
			mKey = new byte[]{};
		}
		public EV3CTransactionMacFileSettings(IDESFireEV1.CommunicationType commSetting, byte readRight, byte writeRight, byte readWriteRight, byte changeAccess , byte tmKeyOption,byte [] tmKey, byte tmKeyVersion) {
			super(DESFireEV3File.EV3FileType.TransactionMac, commSetting, readRight, writeRight, readWriteRight, changeAccess);
			mTmKeyOption = tmKeyOption;
			mTmKeyVersion = tmKeyVersion;
			// mKey is assigned before the null check, but the throw below means no instance
			// holding a null key leaves the constructor.
			mKey = tmKey;
			if (tmKey == null) {
				Object[] message = new Object[1];
				// The exception message is produced by decodeString into the one-slot array and
				// then interned.
				decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, null, null, "", message);
				throw new InvalidArgumentException(((String) message[0]).intern());
			}
		}
		
		
		
		/* Transaction MAC Settings Specific fields */
		byte mTmKeyOption;
		/**
		 * Within this class only the constructors set the key option and version.
		 */
		byte mTmKeyVersion;

		/**
		 * Accepts the wider EV3CFileSettings type but casts at once, so any other settings type
		 * fails with ClassCastException. Output is the parent encoding, one key option byte, the
		 * key bytes and one key version byte; a 16-byte key adds 18 bytes. Unlike the other types,
		 * no first-byte flags are set, and the utility is fetched from UtilityFactory on each
		 * call.
		 */
		public static byte[] toByteArray(EV3CFileSettings settings) {
			EV3CTransactionMacFileSettings tm = (EV3CTransactionMacFileSettings) settings;
			byte[] output = UtilityFactory.getInstance().concat ( new byte[][]{DESFireEV3File.EV3FileSettings.toByteArray(settings),
					new byte[]{tm.mTmKeyOption},
			});
			return UtilityFactory.getInstance().concat ( new byte[][]{output,
					tm.mKey,
					new byte[]{tm.mTmKeyVersion},
			});
		}
		

	}
}
