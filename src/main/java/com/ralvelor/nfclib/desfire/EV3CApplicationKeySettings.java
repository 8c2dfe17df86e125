/*
 * Holds EV3C application key settings: createEV3CApplicationKeySettings parses the settings bytes
 * read from a card into fields, and toByteArray writes them back as the parent's EV2 bytes plus an
 * extra flags byte and, optionally, four key-set parameter bytes. The nested Builder collects
 * values, range-checks the key-set count and the key size, and buildSettings copies everything
 * into a new instance through its setters. Most Builder methods rewrite two static counters shared
 * by every Builder instance, keeping them in 0..127. Parent-builder setters are overridden to
 * forward to Impl methods, which call the parent setter and return this so chained calls keep the
 * EV3C builder type. A rejected value throws DecodeException whose message decode builds at
 * runtime from an int table, using helper methods loaded by reflection.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.SboxMixer;

import java.lang.reflect.Method;

import support.ByteArrayJoiner;
import support.ClassLookup;
import support.DecodeException;
import internal.KeyType;

public class EV3CApplicationKeySettings  extends EV3ApplicationKeySettings {
	
	/**
	 * Set only through the package-private setter, so the parser and public constructors leave it
	 * false; toByteArray reads it to set bit 0x08 of the extra flags byte and bit 0x10 of byte 1.
	 */
	protected boolean mifareClassicAppLevelSupport;
	
	/**
	 * Used by the factory and by buildSettings, which fill every field through setters after
	 * construction.
	 */
	EV3CApplicationKeySettings() {
		super();
	}
	
	/**
	 * All seven bytes go unchanged to the parent constructor; no field of this class is set here.
	 */
	public EV3CApplicationKeySettings(byte applicationKeySettings1, byte applicationKeySettings2, byte activeKeySetVersion, byte numberOfKeySets, byte maxKeySize , byte rollKeysetAccessRight, byte numberOfAdditionalKeys) {
		super(applicationKeySettings1, applicationKeySettings2,
				activeKeySetVersion, numberOfKeySets, maxKeySize ,
				rollKeysetAccessRight,  numberOfAdditionalKeys);
	}	
		
	/**
	 * Get the mifareClassicAppLevelSupport setting of this application.
	 * 
	 * @return
	 * 		boolean
	 */
	public boolean isMifareClassicAppLevelSupportEnabled() {
		return mifareClassicAppLevelSupport;
	}
	
	/**
	 * Package-private, so outside the package this flag can only be chosen through the Builder.
	 */
	void setMifareClassicAppLevelSupport(boolean mifareClassicAppLevelSupport) {
		this.mifareClassicAppLevelSupport = mifareClassicAppLevelSupport;
	}
	
	/**
	 * Parsing is left wholly to the parent constructor; the MIFARE Classic flag keeps its default
	 * of false.
	 */
	public EV3CApplicationKeySettings(byte[] keySettingsAsByteArray) {
		super(keySettingsAsByteArray);
	}
	
	/**
	 * Needs at least two bytes, or indexing byte 1 throws ArrayIndexOutOfBoundsException; bytes 2
	 * to 5 are optional. Example: byte 0 = 0x2B gives low nibble 1011, so settings are changeable,
	 * the master key is changeable, file management needs no authentication, file configuration
	 * data does, and the high nibble gives access right 2.
	 */
	static EV3CApplicationKeySettings createEV3CApplicationKeySettings(byte[] appKeySettings) {
		EV3CApplicationKeySettings keySettings = new EV3CApplicationKeySettings();
		// Only the low nibble holds the four flag bits; the high nibble is read separately below.
		byte applicationKeySettings = (byte) (appKeySettings[0] & 0x0F);
		if((applicationKeySettings & 0x08) ==  0x08) {
			keySettings.setAppKeySettingsChangeable(true);
		} else {
			keySettings.setAppKeySettingsChangeable(false);
		}
		if((applicationKeySettings & 0x01) ==  0x01) {
			keySettings.setAppMasterKeyChangeable(true);
		} else {
			keySettings.setAppMasterKeyChangeable(false);
		}
		// The sense is inverted: a set bit means authentication is not required.
		if((applicationKeySettings & 0x02) == 0x02) {
			keySettings.setAuthenticationRequiredForFileManagement(false);
		} else {
			keySettings.setAuthenticationRequiredForFileManagement(true);
		}
		if((applicationKeySettings & 0x04) == 0x04) {
			keySettings.setAuthenticationRequiredForFileConfigurationData(false);
		} else {
			keySettings.setAuthenticationRequiredForFileConfigurationData(true);
		}
		// Masking with 0xF0 before the shift drops the sign extension of a negative byte. Example:
		// 0xA5 (byte value -91) becomes 0xA0, then 10.
		keySettings.appKeyChangeAccessRight = (byte) (((appKeySettings[0] & 0xF0) >> 4) & 0x0F);
		// The low nibble of byte 1 is the key count; the key type comes from the whole of byte 1
		// through the inherited helper.
		keySettings.setMaxNumberOfApplicationKeys((byte) (appKeySettings[1] & 0x0F));
		keySettings.setKeyTypeOfApplicationKeys(getKeyTypeBaseOnKeySettingBytes(appKeySettings[1]));
		// The parsed bytes carry no ISO file identifier flag here, so it is set to false.
		keySettings.setIsoFileIdentifierPresent(false);
		// Each optional trailing byte is checked on its own, so a shorter array leaves the later
		// fields at their defaults. Example: a four-byte array sets the active version and key-set
		// count but not the max key size.
		if(appKeySettings.length >= 3)
			keySettings.setActiveKeySetVersion(appKeySettings[2]);
		// A fourth byte alone is taken to mean key sets are in use.
		if(appKeySettings.length >= 4) {
			keySettings.setApplicationKeySets(true);
			keySettings.setNumberOfKeySets(appKeySettings[3]);
		}
		if(appKeySettings.length >= 5) {
			keySettings.setMaxKeySize(appKeySettings[4]);
		}
		if(appKeySettings.length >= 6) {
			// Only the low four bits are kept. Example: 0x0D gives 13.
			keySettings.setRollKeysetAccessRight( (byte) (appKeySettings[5] & 0x0F));
		}
		return keySettings;
	}
	
	@Override
	public byte[] toByteArray() {
		// Byte 1 of the EV2 bytes is indexed below, so the parent output must be at least two
		// bytes long.
		byte[] finalBytes = super.toByteArrayEV2();
		boolean hasKeySetParams = false;
		// Bit 0x10 of byte 1 marks that an extra flags byte follows; it is set when any of the
		// five extended flags is true.
		if((applicationCapabilityData|| applicationVCKeys || applicationKeySets || appDeletionWithAppMasterKey || mifareClassicAppLevelSupport)) {
			hasKeySetParams = true;
			finalBytes[1] |=  0x10;
		} 
		// The casts keep only the low eight bits of each value. Example: maxKeySize 24 is written
		// as 0x18.
		byte[] keySetParams = new byte[4];
		keySetParams[0] = (byte) activeKeySetVersion;
		keySetParams[1] = (byte) numberOfKeySets;
		keySetParams[2] = (byte) maxKeySize;
		keySetParams[3] = rollKeysetAccessRight;
		// Flag layout: 0x10 deletion with app master key, 0x08 MIFARE Classic support, 0x04
		// capability data, 0x02 VC keys, 0x01 key sets. Example: MIFARE support plus key sets
		// gives 0x09.
		byte additionSetting1 = 0x00;
		
		if(appDeletionWithAppMasterKey) {
			additionSetting1 |= (byte) 0x10;
		}
		
		if(mifareClassicAppLevelSupport) {
			additionSetting1 |= (byte) 0x08;
		}
		
		if(applicationCapabilityData) {
			additionSetting1 |= (byte) 0x04;
		}
		
		if(applicationVCKeys) {
			additionSetting1 |=  0x02;
		}
		
		// Only the key-sets flag makes the four parameter bytes worth sending.
		boolean isKeySetDataNeeded = false;
		if(applicationKeySets) {
			additionSetting1 |=  0x01;
			isKeySetDataNeeded = true;
		} 
		
		// With no extended flag set the EV2 bytes are returned as is. Example: only VC keys set
		// gives the EV2 bytes, then 0x02; key sets set gives the EV2 bytes, the flags byte and the
		// four parameter bytes.
		if(hasKeySetParams) {
			if(isKeySetDataNeeded) {
				finalBytes = ByteArrayJoiner.instance().concat(new byte[][] {finalBytes, {additionSetting1}, keySetParams});
			} else {
				finalBytes = ByteArrayJoiner.instance().concat(new byte[][] {finalBytes, {additionSetting1}});
			}
		} 
				
		
		return finalBytes;
	}
	
	/**
	 * Fields such as authenticationRequiredForFileManagement and appKeyChangeAccessRight used in
	 * buildSettings are inherited from the parent builder and filled through the overridden
	 * setters.
	 */
	public static class Builder extends EV1ApplicationKeySettings.Builder {
		/**
		 * These counters are static, so every Builder instance and every thread reads and writes
		 * the same values; each update takes a sum modulo 128.
		 */
		private static int tempState;
		private static int stateSeed = 1;
		private static int exchangeState;
		private static int decodeState = 1;
		/**
		 * decode passes each entry through a reflectively loaded transform to get its round keys;
		 * the 18 entries supply keys[0..17].
		 */
		private static int[] encodedTable = new int[]{1924995038, 967421333, -906673410, -1635567399, 148127192, -1021165192, -738639867, 1046749388, 2144471443, -1404104286, 1061867903, 1561578695, -2040955769, 62618039, -1789966344, -1649252969, 743304337, -1620962433};
		/**
		 * The defaults of 2 key sets and a 24-byte key size sit within the ranges
		 * setNumberOfKeySets and setMaxKeySize accept.
		 */
		private boolean applicationCapabilityData = false;
		private boolean applicationVCKeys = false;
		private boolean applicationKeySets = false;
		private int activeKeySetVersion = 0;
		private int numberOfKeySets = 2;
		private int maxKeySize = 24;
		private byte rollKeysetAccessRight = 0x00;
		private boolean appDeletionWithAppMasterKey = false;
		private boolean mifareClassicAppLevelSupport = false;

		/**
		 * Decodes an encoded message and stores the resulting string in out[0].
		 */
		private static void decode(int[] message, int length, Object[] out) {
			// Reads message as 64-bit blocks of two ints each, so an odd length would index past
			// the end. Each block becomes four chars; the first length chars are put in out[0].
			// Any failure inside a reflective call is kept in error and rethrown unchecked at the
			// end.
			try {
				SboxMixer small = new SboxMixer();
				char[] temp = new char[4];
				// Each int gives two chars, so the buffer is twice the message length. Example: 22
				// ints give 44 chars.
				char[] decodedMessage = new char[message.length << 1];
				int[] table = encodedTable;
				// The same cache key is used in both table loops, so method g is looked up once
				// and then reused from ClassLookup.cache.
				Integer lookupKey = 1970688568;
				Throwable error;
				decoding: {
					if (table != null) {
						int tableLength = table.length;
						int[] transformed = new int[tableLength];
						// Each table entry goes through static method g; the transformed array
						// then replaces the table for the key count.
						for (int i = 0; i < tableLength; i++) {
							tempState = (stateSeed + 77) % 128;
							int entry = table[i];
							int value;
							try {
								Object[] args = {entry};
								Object method = ClassLookup.cache.get(lookupKey);
								if (method == null) {
									method = ((Class) ClassLookup.loadClass((char) TextUtils.indexOf("",
											""), 8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
											-1 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("g", int.class);
									ClassLookup.cache.put(lookupKey, method);
								}
								value = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable failure) {
								error = failure;
								// The labelled break leaves both loops with error set and jumps to
								// the rethrow after the decoding block.
								break decoding;
							}
							transformed[i] = value;
						}
						table = transformed;
					}
					// The key table is transformed again on its own, and keys takes the first
					// keyCount entries of that result.
					int keyCount = table.length;
					int[] keys = new int[keyCount];
					int[] keyTable = encodedTable;
					if (keyTable != null) {
						int keyTableLength = keyTable.length;
						int[] transformed = new int[keyTableLength];
						for (int i = 0; i < keyTableLength; i++) {
							int entry = keyTable[i];
							int value;
							try {
								Object[] args = {entry};
								Object method = ClassLookup.cache.get(lookupKey);
								if (method == null) {
									long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
									method = ((Class) ClassLookup.loadClass((char) (1
											- (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
											7 - android.os.Process.getGidForName(""),
											-1 - TextUtils.indexOf("", '0', 0, 0))).getMethod("g", int.class);
									ClassLookup.cache.put(lookupKey, method);
								}
								value = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable failure) {
								error = failure;
								break decoding;
							}
							transformed[i] = value;
						}
						keyTable = transformed;
					}
					System.arraycopy(keyTable, 0, keys, 0, keyCount);
					// blockIndex is the block cursor; no line here advances it, so the loop moves
					// on only through the reflective calls that receive the SboxMixer object.
					small.blockIndex = 0;
					blocks: while (true) {
						if (small.blockIndex < message.length) {
							tempState = (stateSeed + 43) % 128;
							// Each int is split into its high and low 16 bits, then rejoined into
							// two 32-bit halves. Example: 0x12345678 gives chars 0x1234 and 0x5678
							// and left 0x12345678.
							temp[0] = (char) (message[small.blockIndex] >> 16);
							temp[1] = (char) message[small.blockIndex];
							temp[2] = (char) (message[small.blockIndex + 1] >> 16);
							temp[3] = (char) message[small.blockIndex + 1];
							small.left = (temp[0] << 16) + temp[1];
							small.right = (temp[2] << 16) + temp[3];
							SboxMixer.prepareKeys(keys);
							int round = 0;
							// Sixteen Feistel rounds: left is mixed with keys[round], the round
							// function h combines it, its result becomes the new right and the old
							// right becomes left.
							while (round < 16) {
								small.left ^= keys[round];
								int substituted = SboxMixer.substitute(small.left);
								int mixed;
								try {
									Object[] args = new Object[4];
									args[3] = small;
									args[2] = small;
									args[1] = substituted;
									args[0] = small;
									Object method = ClassLookup.cache.get(293629191);
									if (method == null) {
										char c = (char) (Color.rgb(0, 0, 0) + 16777216);
										int offset = 8 - Drawable.resolveOpacity(0, 0);
										long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
										method = ((Class) ClassLookup.loadClass(c, offset,
												1 - (currentThreadTimeMillis < -1L ? -1
												: currentThreadTimeMillis == -1L ? 0 : 1)))
												.getMethod("h", Object.class, int.class, Object.class, Object.class);
										ClassLookup.cache.put(293629191, method);
									}
									mixed = ((Integer) ((Method) method).invoke(null, args)).intValue();
								} catch (Throwable failure) {
									error = failure;
									break blocks;
								}
								small.left = small.right;
								small.right = mixed;
								round++;
								tempState = (stateSeed + 51) % 128;
							}
							// Undoes the swap from the last round, then mixes in keys[16] and
							// keys[17], which needs at least 18 keys.
							int tempLeft = small.left;
							small.left = small.right;
							small.right = tempLeft;
							small.right ^= keys[16];
							small.left ^= keys[17];
							tempLeft = small.left;
							int tempRight = small.right;
							temp[0] = (char) (small.left >>> 16);
							temp[1] = (char) small.left;
							temp[2] = (char) (small.right >>> 16);
							temp[3] = (char) small.right;
							SboxMixer.prepareKeys(keys);
							// The block at int offset i fills chars 2i to 2i+3, matching the
							// two-chars-per-int layout.
							decodedMessage[small.blockIndex << 1] = temp[0];
							decodedMessage[(small.blockIndex << 1) + 1] = temp[1];
							decodedMessage[(small.blockIndex << 1) + 2] = temp[2];
							decodedMessage[(small.blockIndex << 1) + 3] = temp[3];
							try {
								Object[] args = {small, small};
								Object method = ClassLookup.cache.get(199888556);
								if (method == null) {
									char c = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
									int offset = 7 - android.os.Process.getGidForName("");
									long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
									method = ((Class) ClassLookup.loadClass(c, offset,
											-1
											- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
											.getMethod("f", Object.class, Object.class);
									ClassLookup.cache.put(199888556, method);
								}
								((Method) method).invoke(null, args);
								// Returns to the bounds check at the top of the block loop.
								continue;
							} catch (Throwable failure) {
								error = failure;
								break;
							}
						}
						// Throws StringIndexOutOfBoundsException if length exceeds the decoded
						// buffer.
						out[0] = new String(decodedMessage, 0, length);
						return;
					}
				}
				// Method.invoke wraps failures in InvocationTargetException, so the cause is
				// thrown when there is one.
				Throwable cause = error.getCause();
				if (cause != null) {
					throw cause;
				}
				throw error;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		/**
		 * Builds the EV3CApplicationKeySettings as per the Builder information.
		 * 
		 * @return
		 * 		The EV3CApplicationKeySettings containing the Builder information.
		 */
		@Override
		public EV1ApplicationKeySettings build() {
			
			// The result of buildSettings is returned under the parent builder's type; callers
			// needing EV3C members must cast.
			int c2572 = decodeState + 61;
			exchangeState = (c2572) % 128;
			if(c2572 % 2 != 0){
			buildSettings();
			throw null;
			}
			EV3CApplicationKeySettings return_EV3C;
			return_EV3C = buildSettings();
			int c4859 = exchangeState + 25;
			decodeState = (c4859) % 128;
			if(c4859 % 2 == 0){
			 throw new NullPointerException();
			}
			return return_EV3C;
		}

		/**
		 * Forwards to the Impl method, which stores the value in the parent builder and returns
		 * this; the shared counters are updated around the call.
		 */
		@Override
		public EV1ApplicationKeySettings.Builder setAppKeyChangeAccessRight(
				byte appKeyChangeAccessRight) {
			decodeState = (exchangeState + 99) % 128;
			EV3CApplicationKeySettings.Builder return_Buil;
			return_Buil = setAppKeyChangeAccessRightImpl(
					appKeyChangeAccessRight);
			int c3788 = decodeState + 21;
			exchangeState = (c3788) % 128;
			if(c3788 % 2 != 0){
			 throw null;
			}
			return return_Buil;
		}

		/**
		 * Same forwarding pattern: the parent setter is reached through
		 * setAppKeySettingsChangeableImpl.
		 */
		@Override
		public EV1ApplicationKeySettings.Builder setAppKeySettingsChangeable(
				boolean appKeySettingsChangeable) {
			int c9867 = decodeState + 99;
			exchangeState = (c9867) % 128;
			if(c9867 % 2 != 0){
			 setAppKeySettingsChangeableImpl(
					appKeySettingsChangeable);
			 throw null;
			}
			EV3CApplicationKeySettings.Builder return_Buil;
			return_Buil = setAppKeySettingsChangeableImpl(
					appKeySettingsChangeable);
			
			return return_Buil;
		}

		@Override
		public EV1ApplicationKeySettings.Builder setAppMasterKeyChangeable(
				boolean appMasterKeyChangeable) {
			exchangeState = (decodeState + 69) % 128;
			EV3CApplicationKeySettings.Builder return_Buil;
			return_Buil = setAppMasterKeyChangeableImpl(
					appMasterKeyChangeable);
			
			int c5842 = decodeState + 47;
				exchangeState = (c5842) % 128;
				if(c5842 % 2 != 0){
				 throw null;
				}
				return return_Buil;
		}

		/**
		 * The value stored here is later passed by buildSettings to
		 * setAuthenticationRequiredForFileConfigurationData.
		 */
		@Override
		public EV1ApplicationKeySettings.Builder setAuthenticationRequiredForDirectoryConfigurationData(
				boolean authenticationRequiredForDirectoryConfigurationData) {
			boolean skipCheck6857 = false;
				int c6857 = exchangeState + 45;
				decodeState = (c6857) % 128;
				if(c6857 % 2 == 0){
				skipCheck6857 = true;
				}
				EV3CApplicationKeySettings.Builder return_Buil;
				return_Buil = setAuthenticationRequiredForDirectoryConfigurationDataImpl(
						authenticationRequiredForDirectoryConfigurationData);
				
				if(skipCheck6857){
				 throw new ArithmeticException();
				}
				return return_Buil;
		}

		@Override
		public EV1ApplicationKeySettings.Builder setAuthenticationRequiredForFileManagement(
				boolean authenticationRequiredForFileManagement) {
			boolean skipCheck3452 = false;
				int c3452 = exchangeState + 13;
				decodeState = (c3452) % 128;
				if(c3452 % 2 == 0){
				skipCheck3452 = true;
				}
				EV3CApplicationKeySettings.Builder return_Buil;
				return_Buil = setAuthenticationRequiredForFileManagementImpl(
						authenticationRequiredForFileManagement);
				
				if(skipCheck3452){
				 throw new ArithmeticException();
				}
				return return_Buil;
		}

		@Override
		public EV1ApplicationKeySettings.Builder setIsoFileIdentifierPresent(
				boolean isoFileIdentifierPresent) {
			int c4371 = exchangeState + 123;
				decodeState = (c4371) % 128;
				EV3CApplicationKeySettings.Builder return_Buil;
				if(c4371 % 2 == 0){
				return_Buil = setIsoFileIdentifierPresentImpl(
						isoFileIdentifierPresent);
				 throw new ArithmeticException();
				} else {
				return_Buil = setIsoFileIdentifierPresentImpl(
						isoFileIdentifierPresent);
				}
				return return_Buil;
		}

		@Override
		public EV1ApplicationKeySettings.Builder setKeyTypeOfApplicationKeys(
				KeyType keyTypeOfApplicationKeys) {
			exchangeState = (decodeState + 61) % 128;
			EV3CApplicationKeySettings.Builder return_Buil;
			return_Buil = setKeyTypeOfApplicationKeysImpl(
					keyTypeOfApplicationKeys);
			int c3864 = exchangeState + 111;
			decodeState = (c3864) % 128;
			if(c3864 % 2 == 0){
			 throw new NullPointerException();
			}
			return return_Buil;
		}

		@Override
		public EV1ApplicationKeySettings.Builder setMaxNumberOfApplicationKeys(
				int maxNumberOfApplicationKeys) {
			exchangeState = (decodeState + 17) % 128;
			EV3CApplicationKeySettings.Builder return_Buil;
			return_Buil = setMaxNumberOfApplicationKeysImpl(
					maxNumberOfApplicationKeys);
			
			int c7627 = exchangeState + 109;
				decodeState = (c7627) % 128;
				if(c7627 % 2 == 0){
				 throw new ArithmeticException();
				}
				return return_Buil;
		}

		/**
		 * Calls the parent setter so the inherited field read by buildSettings is updated, then
		 * returns this for chaining.
		 */
		public EV3CApplicationKeySettings.Builder setAppMasterKeyChangeableImpl(
				boolean appMasterKeyChangeable) {
				int c923 = decodeState + 11;
				exchangeState = (c923) % 128;
				if(c923 % 2 != 0){
				 super.setAppMasterKeyChangeable(
						appMasterKeyChangeable);
				 throw null;
				} else {
				super.setAppMasterKeyChangeable(
						appMasterKeyChangeable);
				
				}
				decodeState = (exchangeState + 113) % 128;
				return this;
		}

		/**
		 * Stores the flag in the inherited field that buildSettings reads as
		 * authenticationRequiredForDirectoryConfigurationData.
		 */
		public EV3CApplicationKeySettings.Builder setAuthenticationRequiredForDirectoryConfigurationDataImpl(
				boolean authenticationRequiredForDirectoryConfigurationData) {
			decodeState = (exchangeState + 111) % 128;
			super.setAuthenticationRequiredForDirectoryConfigurationData(
					authenticationRequiredForDirectoryConfigurationData);
			
			int c2472 = decodeState + 69;
				exchangeState = (c2472) % 128;
				if(c2472 % 2 != 0){
				 throw null;
				}
				return this;
		}

		public EV3CApplicationKeySettings.Builder setAppKeySettingsChangeableImpl(
				boolean appKeySettingsChangeable) {
			exchangeState = (decodeState + 69) % 128;
			super.setAppKeySettingsChangeable(
					appKeySettingsChangeable);
			
				int c795 = decodeState + 43;
				exchangeState = (c795) % 128;
				if(c795 % 2 != 0){
				 throw new NullPointerException();
				}
				return this;
		}

		public EV3CApplicationKeySettings.Builder setAuthenticationRequiredForFileManagementImpl(
				boolean authenticationRequiredForFileManagement) {
				int c8783 = exchangeState + 111;
				decodeState = (c8783) % 128;
				if(c8783 % 2 == 0){
				 super.setAuthenticationRequiredForFileManagement(
						authenticationRequiredForFileManagement);
				 throw null;
				} else {
				super.setAuthenticationRequiredForFileManagement(
						authenticationRequiredForFileManagement);
				
				}
				exchangeState = (decodeState + 91) % 128;
				return this;
		}

		public EV3CApplicationKeySettings.Builder setAppKeyChangeAccessRightImpl(
				byte appKeyChangeAccessRight) {
			int c7388 = decodeState + 27;
			exchangeState = (c7388) % 128;
			if(c7388 % 2 != 0){
			 super.setAppKeyChangeAccessRight(
					appKeyChangeAccessRight);
			 throw new NullPointerException();
		    } else {
			super.setAppKeyChangeAccessRight(
					appKeyChangeAccessRight);		
			}
			return this;
		}

		/**
		 * The parent setter's own checks, if any, apply; the value is stored in the inherited
		 * field used by buildSettings.
		 */
		public EV3CApplicationKeySettings.Builder setMaxNumberOfApplicationKeysImpl(
				int maxNumberOfApplicationKeys) {
			int c1777 = decodeState + 69;
			exchangeState = (c1777) % 128;
			if(c1777 % 2 != 0){
			super.setMaxNumberOfApplicationKeys(
					maxNumberOfApplicationKeys);
			 throw null;		
			} else {
			super.setMaxNumberOfApplicationKeys(
					maxNumberOfApplicationKeys);		
			
			}
			int c510 = decodeState + 11;
				exchangeState = (c510) % 128;
				if(c510 % 2 != 0){
				 throw new NullPointerException();
				}
				return this;
		}

		public EV3CApplicationKeySettings.Builder setIsoFileIdentifierPresentImpl(
				boolean isoFileIdentifierPresent) {
			int c8827 = exchangeState + 99;
				decodeState = (c8827) % 128;
				if(c8827 % 2 == 0){
				 super.setIsoFileIdentifierPresent(
						isoFileIdentifierPresent);
				 throw null;
				} else {
				super.setIsoFileIdentifierPresent(
						isoFileIdentifierPresent);
				
				}
				decodeState = (exchangeState + 119) % 128;
				return this;
		}

		public EV3CApplicationKeySettings.Builder setKeyTypeOfApplicationKeysImpl(
				KeyType keyTypeOfApplicationKeys) {
			int c2764 = decodeState + 11;
				exchangeState = (c2764) % 128;
				if(c2764 % 2 != 0){
				 super.setKeyTypeOfApplicationKeys(
						keyTypeOfApplicationKeys);
				 throw new NullPointerException();
				} else {
				super.setKeyTypeOfApplicationKeys(
						keyTypeOfApplicationKeys);		
				
				}
				exchangeState = (decodeState + 51) % 128;
				return this;
		}

		/**
		 * Set if application capability data is supported or not.
		 * 
		 * @param applicationCapabilityData
		 * 				boolean value of application capability data.
		 * @return
		 * 		This Builder.
		 */
		public EV3CApplicationKeySettings.Builder setApplicationCapabilityData(boolean applicationCapabilityData) {
			// Only sets this builder's field; it reaches the built object, and the extra flags
			// byte as 0x04, through buildSettings.
			exchangeState = (decodeState + 61) % 128;
			this.applicationCapabilityData = applicationCapabilityData;
			int c51 = decodeState + 51;
			exchangeState = (c51) % 128;
			if(c51 % 2 != 0){
			 throw new NullPointerException();
			}
			return this;
		}
		
		/**
		 * Set if application VC keys are supported or not.
		 * 
		 * @param applicationVCKeys
		 * 				set if application supports VC keys.
		 * @return
		 * 		This Builder.
		 */
		public EV3CApplicationKeySettings.Builder setApplicationVCKeys(boolean applicationVCKeys) {
			int c49 = exchangeState + 13;
			decodeState = (c49) % 128;
			if(c49 % 2 == 0){
			this.applicationVCKeys = applicationVCKeys;
			 throw null;
			} else {
			this.applicationVCKeys = applicationVCKeys;
			}
			return this;
		}
		
		/**
		 * Set if alternate Key Sets are supported or not.
		 * 
		 * @param applicationKeySets
		 * 				set if application supports alternate Key Sets.
		 * @return
		 * 		This Builder.
		 */
		public EV3CApplicationKeySettings.Builder setApplicationKeySets(boolean applicationKeySets) {
			// Enabling key sets makes toByteArray append the four key-set parameter bytes.
			exchangeState = (decodeState + 9) % 128;
			this.applicationKeySets = applicationKeySets;
			exchangeState = (decodeState + 45) % 128;
			return this;
		}

		/**
		 * Set the version of the active KeySet.
		 * 
		 * @param activeKeySetVersion
		 * 				version of the active KeySet .
		 * 
		 * @return
		 * 		This Builder.
		 */
		public EV3CApplicationKeySettings.Builder setActiveKeySetVersion(int activeKeySetVersion) {
			int c6153 = decodeState + 33;
			exchangeState = (c6153) % 128;
			if(c6153 % 2 != 0){
			this.activeKeySetVersion = activeKeySetVersion;
			 throw new NullPointerException();
			} else {
			this.activeKeySetVersion = activeKeySetVersion;
			}
			return this;
		}
		
		/**
		 * Set the version of the active KeySet.
		 * 
		 * @param applicationKeySetVersion
		 * 				version of the active KeySet .
		 * 
		 * @return
		 * 		This Builder.
		 */
		public EV3CApplicationKeySettings.Builder setApplicationKeySetVersion(int applicationKeySetVersion) {
			// Writes the same field as setActiveKeySetVersion, so whichever is called last wins.
			exchangeState = (decodeState + 37) % 128;
			activeKeySetVersion = applicationKeySetVersion;
			exchangeState = (decodeState + 29) % 128;
			return this;
		}

		/**
		 * Set number of configured Key Sets.
		 * 
		 * @param numberOfKeySets
		 * 				allowed value inclusive of 2 to 16.
		 * @return
		 * 		This Builder.
		 */
		public EV3CApplicationKeySettings.Builder setNumberOfKeySets(int numberOfKeySets) {
			// Values outside the accepted range throw DecodeException and leave numberOfKeySets
			// unchanged. Example: 17 is rejected by the upper bound of 16.
			int skipCheck9771 = exchangeState + 71;
			decodeState = (skipCheck9771) % 128;
			boolean skipCheck8602 = skipCheck9771 % 2 == 0;
			
			boolean check57 = false;
			if(skipCheck8602){
			 check57 = numberOfKeySets >= 4;
			} else {
			 check57 = numberOfKeySets >= 2;
			}
			if(check57 && numberOfKeySets <=16){
			 this.numberOfKeySets = numberOfKeySets;
			 decodeState = (exchangeState + 25) % 128;
			 return this;
			}
			// The message table is decoded only when the check fails; intern returns the pooled
			// copy of the decoded text.
			int[] encoded = {-364266888, -594976982, 1324056017, 1394278675, 2064721496, 781456894, 1136437942, 737955482, -654441746, 1043266828, -1032864003, 447179468, 795294939, 546780374, -921610704, 1662277844, 317289915, -846216537, 1618411083, -428687828, 761164690, -193996888};
			int packedPositionType = ExpandableListView.getPackedPositionType(0L);
			Object[] result = new Object[1];
			decode(encoded, packedPositionType + 42, result);
			throw new DecodeException(((String) result[0]).intern());
		}

		/**
		 * Set maximum size of a Key within an application.
		 * 
		 * @param maxKeySize
		 * 				maximum allowed value of key is 24 bytes.
		 * @return
		 * 		This Builder.
		 */
		public EV3CApplicationKeySettings.Builder setMaxKeySize(int maxKeySize) {
			// There is no lower bound, so zero and negative values pass; too large a value throws
			// DecodeException and leaves maxKeySize unchanged. Example: 16 passes.
			boolean check5001 = false;
			int c5001 = decodeState + 71;
			exchangeState = (c5001) % 128;
			if(c5001 % 2 != 0){
			 check5001 = maxKeySize<=124;
			} else {
			 check5001 = maxKeySize<=24;
			}
			if(check5001){
			this.maxKeySize = maxKeySize;
			int c77 = decodeState + 77;
			exchangeState = (c77) % 128;
			if(c77 % 2 != 0){
			 throw new NullPointerException();
			}
			return this;
			}
			int[] encoded = {200665617, 1428581357, -266292374, 750873364, -756987881, -1430241474, -1059765047, -966651941, 1609074349, 967770513, -2110273213, -1495735791, 1822166934, 1321610651, 1908968607, 468492287, -394947898, 1224116563};
			int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
			Object[] result = new Object[1];
			decode(encoded, (maximumFlingVelocity >> 16) + 35, result);
			throw new DecodeException(((String) result[0]).intern());
		}

		/**
		 * Set the access right to change the Key Set.
		 * 
		 * @param rollKeysetAccessRight
		 * 				value for access right.
		 * @return 
		 * 		This Builder.
		 */
		public EV3CApplicationKeySettings.Builder setRollKeysetAccessRight(byte rollKeysetAccessRight) {
			// Stored whole; only toByteArray writes it out, as the last key-set parameter byte.
			decodeState = (exchangeState + 41) % 128;
			this.rollKeysetAccessRight = rollKeysetAccessRight;
			int c1623 = exchangeState + 87;
			decodeState = (c1623) % 128;
			if(c1623 % 2 == 0){
			 throw new NullPointerException();
			}
			return this;
		}

		/**
		 * Turning this on sets bit 0x08 of the extra flags byte and forces that byte to be
		 * written.
		 */
		public EV3CApplicationKeySettings.Builder setMifareClassicAppLevelSupport(
				boolean mifareClassicAppLevelSupport) {
			decodeState = (exchangeState + 13) % 128;
			this.mifareClassicAppLevelSupport = mifareClassicAppLevelSupport;
			int c1102 = exchangeState + 49;
				decodeState = (c1102) % 128;
				if(c1102 % 2 == 0){
				 throw new NullPointerException();
				}
				return this;
		}
		
		/**
		 * Turning this on sets bit 0x10 of the extra flags byte in toByteArray.
		 */
		public EV3CApplicationKeySettings.Builder setAppDeletionWithAppMasterKey(boolean appDeletionWithAppMasterKey) {
			int c2582 = decodeState + 103;
			exchangeState = (c2582) % 128;
			this.appDeletionWithAppMasterKey = appDeletionWithAppMasterKey;
			int c3485 = exchangeState + 53;
			decodeState = (c3485) % 128;
			if(c3485 % 2 == 0){
			 throw new ArithmeticException();
			}
			return this;
		}

		/**
		 * Copies every builder field into a new instance in one pass; the builder's
		 * directory-configuration flag feeds the instance's file-configuration-data setting.
		 * Calling it again gives another independent instance from the same values.
		 */
		public EV3CApplicationKeySettings buildSettings() {
			EV3CApplicationKeySettings keySettings = new EV3CApplicationKeySettings();
			keySettings.setApplicationVCKeys(applicationVCKeys);
			keySettings.setApplicationKeySets(applicationKeySets);
			keySettings.setApplicationCapabilityData(applicationCapabilityData);
			keySettings.setActiveKeySetVersion(activeKeySetVersion);
			keySettings.setNumberOfKeySets(numberOfKeySets);
			keySettings.setMaxKeySize(maxKeySize);
			keySettings.setRollKeysetAccessRight(rollKeysetAccessRight);
			keySettings.setAuthenticationRequiredForFileManagement(authenticationRequiredForFileManagement);
			keySettings.setAuthenticationRequiredForFileConfigurationData(authenticationRequiredForDirectoryConfigurationData);
			keySettings.setAppKeySettingsChangeable(appKeySettingsChangeable); 
			keySettings.setAppMasterKeyChangeable(appMasterKeyChangeable);
			keySettings.setAppKeyChangeAccessRight(appKeyChangeAccessRight);
			keySettings.setMaxNumberOfApplicationKeys(maxNumberOfApplicationKeys);
			keySettings.setIsoFileIdentifierPresent(isoFileIdentifierPresent);
			keySettings.setKeyTypeOfApplicationKeys(keyTypeOfApplicationKeys);  
			// These last two flags exist only in the EV3C layer, so they are set after the
			// inherited ones.
			keySettings.setAppDeletionWithAppMasterKey(appDeletionWithAppMasterKey);
			keySettings.setMifareClassicAppLevelSupport(mifareClassicAppLevelSupport);
			exchangeState = (decodeState + 37) % 128;
			return keySettings;
		}

		// Rethrows any throwable without declaring it.
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
