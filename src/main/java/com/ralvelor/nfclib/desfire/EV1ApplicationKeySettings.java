package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.CharShuffler;
import com.security.cipher.DecodeState;
import com.security.cipher.IntHolder;

import java.lang.reflect.Method;

import internal.KeySettingsException;
import internal.KeyType;
import internal.ReflectionHelper;

public class EV1ApplicationKeySettings extends EV1KeySettings{
	/**
	 * APP_MASTERKEY_CHANGEABLE is set if the application master key is changeable.
	 */
	static final byte APP_MASTERKEY_CHANGEABLE = 0x01;

	/**
	 * AUTH_NOT_REQUIRED_FOR_FILE_MANAGEMENT is set if authentication is not required for file management.
	 */
	static final byte AUTH_NOT_REQUIRED_FOR_FILE_MANAGEMENT = 0x02;
	
	/**
	 * AUTH_NOT_REQUIRED_FILE_CONFIG_DATA is set if authentication is not required for the file configuration data.
	 */
	static final byte AUTH_NOT_REQUIRED_FILE_CONFIG_DATA = 0x04;
	
	/**
	 * APP_KEYSETTINGS_CHANGEABLE is set if the application key settings are changeable.
	 */
	static final byte APP_KEYSETTINGS_CHANGEABLE = 0x08;
	
	private static final byte ISO_FILE_IDENTIFIER_PRESENT = 0x20;

	/**
	 * appKeyChangeAccessRight holds the application key change access right,
	 * taken from bits 7, 6, 5, 4 of the first key settings byte.
	 */
	private boolean appMasterKeyChangeable, authenticationRequiredForFileConfigurationData, authenticationRequiredForFileManagement, appKeySettingsChangeable, isoFileIdentifierPresent;
	byte appKeyChangeAccessRight;
	private int maxNumberOfApplicationKeys;
	private KeyType keyTypeOfApplicationKeys = KeyType.DEFAULT;
	
	EV1ApplicationKeySettings(){
		
	}
	
	public EV1ApplicationKeySettings(byte keySettingsByte, byte keyLength) {
		
		setAppMasterKeyChangeable((keySettingsByte & EV1ApplicationKeySettings.APP_MASTERKEY_CHANGEABLE) == EV1ApplicationKeySettings.APP_MASTERKEY_CHANGEABLE);
		setAuthenticationRequiredForFileManagement((keySettingsByte & EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FOR_FILE_MANAGEMENT) != EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FOR_FILE_MANAGEMENT);
		setAuthenticationRequiredForFileConfigurationData((keySettingsByte & EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FILE_CONFIG_DATA) != EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FILE_CONFIG_DATA);
		setAppKeySettingsChangeable((keySettingsByte & EV1ApplicationKeySettings.APP_KEYSETTINGS_CHANGEABLE) == EV1ApplicationKeySettings.APP_KEYSETTINGS_CHANGEABLE);
		
		appKeyChangeAccessRight = (byte) ((keySettingsByte & (byte) 0xF0) >> 4 & (byte) 0x0F);
		
		setMaxNumberOfApplicationKeys((byte)(keyLength & (byte)0x0F));
		setKeyTypeOfApplicationKeys(getKeyTypeBaseOnKeySettingBytes(keyLength));
		setIsoFileIdentifierPresent((keyLength & EV1ApplicationKeySettings.ISO_FILE_IDENTIFIER_PRESENT) == EV1ApplicationKeySettings.ISO_FILE_IDENTIFIER_PRESENT);
	}
	
	public EV1ApplicationKeySettings(byte[] cardResponse) {

		if (cardResponse == null || cardResponse.length < 2) {
			long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
			Object [] aobj = new Object[1];
			decodeString("", 40010 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), aobj);
			throw new KeySettingsException(((String)aobj[0]).intern());
		}
		
		setAppMasterKeyChangeable((cardResponse[0] & EV1ApplicationKeySettings.APP_MASTERKEY_CHANGEABLE) == EV1ApplicationKeySettings.APP_MASTERKEY_CHANGEABLE);
		setAuthenticationRequiredForFileManagement((cardResponse[0] & EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FOR_FILE_MANAGEMENT) != EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FOR_FILE_MANAGEMENT);
		setAuthenticationRequiredForFileConfigurationData((cardResponse[0] & EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FILE_CONFIG_DATA) != EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FILE_CONFIG_DATA);
		setAppKeySettingsChangeable((cardResponse[0] & EV1ApplicationKeySettings.APP_KEYSETTINGS_CHANGEABLE) == EV1ApplicationKeySettings.APP_KEYSETTINGS_CHANGEABLE);
		
		this.appKeyChangeAccessRight = (byte) ((cardResponse[0] & (byte) 0xF0) >> 4 & (byte) 0x0F);
		
		setMaxNumberOfApplicationKeys( (byte) (cardResponse[1] & (byte) 0x0F));
		setKeyTypeOfApplicationKeys(getKeyTypeBaseOnKeySettingBytes(cardResponse[1]));
		setIsoFileIdentifierPresent((cardResponse[1] & EV1ApplicationKeySettings.ISO_FILE_IDENTIFIER_PRESENT) == EV1ApplicationKeySettings.ISO_FILE_IDENTIFIER_PRESENT);
	}

	static KeyType getKeyTypeBaseOnKeySettingBytes(byte keySetting){
		currentState = (nextState + 17) % 128;
		switch (keySetting & (byte)0xC0){
		case (byte)0x00:
			currentState = (nextState + 101) % 128;
			return KeyType.TYPE_0;
		case (byte)0x40:
			return KeyType.TYPE_1;
		case (byte)0x80:
			return KeyType.TYPE_2;
		default:
			int offsetBefore = TextUtils.getOffsetBefore("", 0);
			Object [] aobj1 = new Object[1];
			decodeString("", offsetBefore + 13901, aobj1);
			throw new KeySettingsException(((String)aobj1[0]).intern());
		}
	}

	// Control-flow state counters and the key and table used by the string decoders.
	private static int previousRotation=0, rotation =previousRotation + 1,  nextState, currentState = rotation;private static long decodeKey=-4010556036974832521L;
	private static char[] charTable = {};

	/**
	 * Decodes an encoded string literal; the result is stored in out[0].
	 */
	private static void decodeString(String encoded, int seed, Object[] out) {
		try {
			rotation = (previousRotation + 113) % 128;
			char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
			DecodeState state = new DecodeState();
			state.seed = seed;
			int length = chars.length;
			long[] decoded = new long[length];
			state.index = 0;
			Throwable error;
			loop: while (true) {
				if (state.index >= chars.length) {
					char[] result = new char[length];
					state.index = 0;
					while (state.index < chars.length) {
						result[state.index] = (char) (int) decoded[state.index];
						try {
							Object[] args = {state, state};
							Object method = ReflectionHelper.cache.get(1047182000);
							if (method == null) {
								method = ((Class) ReflectionHelper.loadClass((char) (android.os.Process.myPid()
										>> 22), TextUtils.getOffsetBefore("", 0) + 8, View.resolveSizeAndState(0, 0, 0)))
										.getMethod("", Object.class, Object.class);
								ReflectionHelper.cache.put(1047182000, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable e1) {
							error = e1;
							break loop;
						}
						previousRotation = (rotation + 29) % 128;
					}
					out[0] = new String(result);
					return;
				}
				int index = state.index;
				char c = chars[state.index];
				long longValue;
				try {
					Object[] args = new Object[3];
					args[2] = state;
					args[1] = state;
					args[0] = (int) c;
					Object method = ReflectionHelper.cache.get(2139151830);
					if (method == null) {
						method = ((Class) ReflectionHelper.loadClass((char) Drawable.resolveOpacity(0, 0),
								TextUtils.indexOf("", '0', 0, 0) + 9, ViewConfiguration.getMinimumFlingVelocity() >> 16))
								.getMethod("", int.class, Object.class, Object.class);
						ReflectionHelper.cache.put(2139151830, method);
					}
					longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
				} catch (Throwable e1) {
					error = e1;
					break;
				}
				decoded[index] = longValue ^ (decodeKey ^ 0xe6b3c7dca66c10c9L);
				try {
					Object[] args = {state, state};
					Object method = ReflectionHelper.cache.get(1047182000);
					if (method == null) {
						method = ((Class) ReflectionHelper.loadClass((char) (ViewConfiguration.getDoubleTapTimeout()
								>> 16), 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
								-1 - ExpandableListView.getPackedPositionChild(0L)))
								.getMethod("", Object.class, Object.class);
						ReflectionHelper.cache.put(1047182000, method);
					}
					((Method) method).invoke(null, args);
					continue;
				} catch (Throwable e1) {
					error = e1;
				}
				break;
			}
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Decodes an encoded string literal from the character table; the result is stored in sb[0].
	 */
	private static void decodeOnCall(boolean reverse, String input, int[] substring, Object[] sb){
		try {
			Object raw = input;
			if (input != null) {
				previousRotation = (rotation + 89) % 128;
				raw = input.getBytes("");
			}
			byte[] data = (byte[]) raw;
			
			IntHolder k = new IntHolder();
			int offset = substring[0];
			int length = substring[1];
			int shiftSize = substring[2];
			int flag = substring[3];
			char[] dictionary = charTable;
			Throwable error;
			body: {
				if (dictionary != null) {
					int len = dictionary.length;
					char[] mapped = new char[len];
					int i = 0;
					while (i < len) {
						int parity = rotation + 105;
						previousRotation = parity % 128;
						if (parity % 2 != 0) {
							char c = dictionary[i];
							char charValue;
							try {
								Object[] args = {(int) c};
								Object method = ReflectionHelper.cache.get(1969586301);
								if (method == null) {
									char typeChar = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
									int typeLength = Color.red(0) + 8;
									long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
									method = ((Class) ReflectionHelper.loadClass(typeChar, typeLength,
											-1
											- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
											.getMethod("", int.class);
									ReflectionHelper.cache.put(1969586301, method);
								}
								charValue = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable e1) {
								error = e1;
								break body;
							}
							mapped[i] = charValue;
							continue;
						}
						char c = dictionary[i];
						char charValue;
						try {
							Object[] args = {(int) c};
							Object method = ReflectionHelper.cache.get(1969586301);
							if (method == null) {
								method = ((Class) ReflectionHelper.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
										>> 16), android.os.Process.getGidForName("") + 9,
										ViewConfiguration.getPressedStateDuration() >> 16)).getMethod("", int.class);
								ReflectionHelper.cache.put(1969586301, method);
							}
							charValue = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable e1) {
							error = e1;
							break body;
						}
						mapped[i] = charValue;
						i++;
					}
					dictionary = mapped;
				}

				char[] input2 = new char[length];
				System.arraycopy(dictionary, offset, input2, 0, length);

				if (data != null) {
					int parity = rotation + 99;
					previousRotation = parity % 128;
					char[] skeys;
					char previous;
					if (parity % 2 != 0) {
						skeys = new char[length];
						k.i = 1;
						previous = '\u0001';
					} else {
						skeys = new char[length];
						k.i = 0;
						previous = '\0';
					}
					
					while (k.i < length) {
						rotation = (previousRotation + 33) % 128;
						if (data[k.i] == 1) {
							int parity2 = rotation + 9;
							previousRotation = parity2 % 128;
							if (parity2 % 2 != 0) {
								int index = k.i;
								char c1 = input2[k.i];
								char charValue;
								try {
									Object[] args = new Object[2];
									args[1] = (int) previous;
									args[0] = (int) c1;
									Object method = ReflectionHelper.cache.get(1508332103);
									if (method == null) {
										char typeChar = (char) View.resolveSizeAndState(0, 0, 0);
										long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
										method = ((Class) ReflectionHelper.loadClass(typeChar,
												9 - (globalActionKeyTimeout < 0L ? -1
												: globalActionKeyTimeout == 0L ? 0 : 1),
												ExpandableListView.getPackedPositionType(0L)))
												.getMethod("", int.class, int.class);
										ReflectionHelper.cache.put(1508332103, method);
									}
									charValue = (Character) ((Method) method).invoke(null, args);
								} catch (Throwable e1) {
									error = e1;
									break body;
								}
								skeys[index] = charValue;
								throw new ArithmeticException();
							}
							int index = k.i;
							char c1 = input2[k.i];
							char charValue;
							try {
								Object[] args = new Object[2];
								args[1] = (int) previous;
								args[0] = (int) c1;
								Object method = ReflectionHelper.cache.get(1508332103);
								if (method == null) {
									method = ((Class) ReflectionHelper.loadClass((char) (ViewConfiguration.getKeyRepeatDelay()
											>> 16), View.MeasureSpec.getSize(0) + 8, TextUtils.indexOf("", "")))
											.getMethod("", int.class, int.class);
									ReflectionHelper.cache.put(1508332103, method);
								}
								charValue = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable e1) {
								error = e1;
								break body;
							}
							skeys[index] = charValue;
						} else {
							int index = k.i;
							char c1 = input2[k.i];
							char charValue;
							try {
								Object[] args = new Object[2];
								args[1] = (int) previous;
								args[0] = (int) c1;
								Object method = ReflectionHelper.cache.get(-124124150);
								if (method == null) {
									method = ((Class) ReflectionHelper.loadClass((char) (TextUtils.lastIndexOf("",
											'0', 0, 0) + 1), (KeyEvent.getMaxKeyCode() >> 16) + 8,
											TextUtils.getOffsetBefore("", 0))).getMethod("", int.class, int.class);
									ReflectionHelper.cache.put(-124124150, method);
								}
								charValue = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable e1) {
								error = e1;
								break body;
							}
							skeys[index] = charValue;
						}
						previous = skeys[k.i];
						try {
							Object[] args = {k, k};
							Object method = ReflectionHelper.cache.get(-347831413);
							if (method == null) {
								method = ((Class) ReflectionHelper.loadClass((char) (ViewConfiguration.getPressedStateDuration()
										>> 16), 8 - (ViewConfiguration.getScrollBarSize() >> 8),
										TextUtils.indexOf("", "", 0, 0))).getMethod("", Object.class, Object.class);
								ReflectionHelper.cache.put(-347831413, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable e1) {
							error = e1;
							break body;
						}
					}
					
					input2 = skeys;
				}
				if (flag > 0) {
					int parity = rotation + 93;
					previousRotation = parity % 128;
					if (parity % 2 != 0) {
						char[] shifted = new char[length];
						System.arraycopy(input2, 1, shifted, 0, length);
						System.arraycopy(shifted, 0, input2, length >>> flag, flag);
						System.arraycopy(shifted, flag, input2, 1, length / flag);
					} else {
						char[] shifted = new char[length];
						System.arraycopy(input2, 0, shifted, 0, length);
						int rest = length - flag;
						System.arraycopy(shifted, 0, input2, rest, flag);
						System.arraycopy(shifted, flag, input2, 0, rest);
					}
				}
				if (reverse){
					char[] reversed = new char[length];
					int i = 0;
					while (true) {
						k.i = i;
						if (k.i >= length) {
							break;
						}
						reversed[k.i] = input2[length - k.i - 1];
						i = k.i + 1;
					}
					input2 = reversed;
				}
				if (shiftSize > 0) {
					k.i = 0;
					rotation = (previousRotation + 39) % 128;
					while (k.i < length) {
						input2[k.i] = (char) (input2[k.i] - substring[2]);
						k.i++;
					}
				}
				
				sb[0] = new String(input2);
				return;
			}
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static EV1ApplicationKeySettings createEV1ApplicationKeySettings(byte[] cardResponse){
		EV1ApplicationKeySettings keySettings = new EV1ApplicationKeySettings();
		byte m = (byte)(cardResponse[0]&0x0F);
		if((m & 0x08)== 0x08){
			keySettings.setAppKeySettingsChangeable(true);
			nextState = (currentState + 125) % 128;
		}
		else{
			keySettings.setAppKeySettingsChangeable(false);
		}
		if((m & 0x01)==0x01){
			keySettings.setAppMasterKeyChangeable(true);
		}
		else{
			keySettings.setAppMasterKeyChangeable(false);
		}
		if((m & 0x02)==0x02){
			keySettings.setAuthenticationRequiredForFileManagement(false);
		}
		else{
			keySettings.setAuthenticationRequiredForFileManagement(true);
		}
		if((m & 0x04)==0x04){
			nextState = (currentState + 101) % 128;
			keySettings.setAuthenticationRequiredForFileConfigurationData(false);
		}
		else{
			keySettings.setAuthenticationRequiredForFileConfigurationData(true);
		}
		keySettings.appKeyChangeAccessRight = (byte) ((cardResponse[0] & (byte) 0xF0) >> 4 & (byte) 0x0F);
		keySettings.setMaxNumberOfApplicationKeys((byte) (cardResponse[1] & (byte) 0x0F));
		keySettings.setKeyTypeOfApplicationKeys(getKeyTypeBaseOnKeySettingBytes(cardResponse[1]));
		keySettings.setIsoFileIdentifierPresent(false);
		return keySettings;
	}
	
	/**
	 * 
	 * @return the value of flag APP_MASTERKEY_CHANGEABLE
	 */
	public boolean isAppMasterKeyChangeable() {
		int current = currentState;
		nextState = (current + 81) % 128;
		boolean value = appMasterKeyChangeable;
		nextState = (current + 115) % 128;
		return value;
	}

	void setAppMasterKeyChangeable(boolean appMasterKeyChangeable) {
		int sum = nextState + 41;
		int state = sum % 128;
		currentState = state;
		if (sum % 2 == 0) {
			this.appMasterKeyChangeable = appMasterKeyChangeable;
			throw new ArithmeticException();
		}
		this.appMasterKeyChangeable = appMasterKeyChangeable;
		state += 113;
		nextState = state % 128;
		if (state % 2 != 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * @return the value of flag AUTH_NOT_REQUIRED_FILE_CONFIG_DATA
	 */
	public boolean isAuthenticationRequiredForFileConfigurationData() {
		int state = nextState = (currentState + 51) % 128;
		boolean value = authenticationRequiredForFileConfigurationData;
		int sum = state + 57;
		currentState = sum % 128;
		if (sum % 2 == 0) {
			throw new NullPointerException();
		}
		return value;
	}

	void setAuthenticationRequiredForFileConfigurationData(
			boolean authenticationRequiredForFileConfigurationData) {
		int state = nextState = (currentState + 91) % 128;
		this.authenticationRequiredForFileConfigurationData = authenticationRequiredForFileConfigurationData;
		currentState = (state + 77) % 128;
	}

	/**
	 * @return the value of flag AUTH_NOT_REQUIRED_FOR_FILE_MANAGEMENT
	 */
	public boolean isAuthenticationRequiredForFileManagement() {
		int current = currentState;
		nextState = (current + 91) % 128;
		boolean value = authenticationRequiredForFileManagement;
		nextState = (current + 53) % 128;
		return value;
	}

	void setAuthenticationRequiredForFileManagement(
			boolean authenticationRequiredForFileManagement) {
		int state = nextState = (currentState + 21) % 128;
		this.authenticationRequiredForFileManagement = authenticationRequiredForFileManagement;
		int sum = state + 85;
		currentState = sum % 128;
		if (sum % 2 == 0) {
			throw null;
		}
	}

	/**
	 * @return the value of flag APP_KEYSETTINGS_CHANGEABLE
	 */
	public boolean isAppKeySettingsChangeable() {
		int state = currentState = (nextState + 91) % 128;
		boolean value = appKeySettingsChangeable;
		nextState = (state + 79) % 128;
		return value;
	}

	void setAppKeySettingsChangeable(boolean appKeySettingsChangeable) {
		int current = currentState;
		int sum = current + 89;
		nextState = sum % 128;
		if (sum % 2 != 0) {
			this.appKeySettingsChangeable = appKeySettingsChangeable;
			throw null;
		}
		this.appKeySettingsChangeable = appKeySettingsChangeable;
		current += 55;
		nextState = current % 128;
	}

	/**
	 * @return holds the application keys rights (4 Bits (Bit 7, 6, 5, 4) )
	 */
	public byte getAppKeyChangeAccessRight() {
		int next = nextState;
		currentState = (next + 33) % 128;
		byte value = appKeyChangeAccessRight;
		currentState = (next + 47) % 128;
		return value;
	}

	void setAppKeyChangeAccessRight(byte appKeyChangeAccessRight) {
		int sum = currentState + 29;
		int state = sum % 128;
		nextState = state;
		if (sum % 2 != 0) {
			this.appKeyChangeAccessRight = appKeyChangeAccessRight;
			throw new NullPointerException();
		}
		this.appKeyChangeAccessRight = appKeyChangeAccessRight;
		state += 47;
		currentState = state % 128;
	}

	/**
	 * @return the maximum number of possible application keys on the Application
	 */
	public int getMaxNumberOfApplicationKeys() {
		int sum = nextState + 73;
		currentState = sum % 128;
		if (sum % 2 == 0) {
			throw null;
		}
		return maxNumberOfApplicationKeys;
	}

	void setMaxNumberOfApplicationKeys(int maxNumberOfApplicationKeys) {
		int current = currentState;
		int sum = current + 13;
		nextState = sum % 128;
		if (sum % 2 != 0) {
			this.maxNumberOfApplicationKeys = maxNumberOfApplicationKeys;
			throw new NullPointerException();
		}
		this.maxNumberOfApplicationKeys = maxNumberOfApplicationKeys;
		current += 41;
		nextState = current % 128;
		if (current % 2 != 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * @return is the ISO File ID present
	 */
	public boolean isIsoFileIdentifierPresent() {
		int sum = currentState + 81;
		nextState = sum % 128;
		if (sum % 2 != 0) {
			throw new NullPointerException();
		}
		return isoFileIdentifierPresent;
	}

	void setIsoFileIdentifierPresent(boolean isoFileIdentifierPresent) {
		int sum = nextState + 9;
		int state = sum % 128;
		currentState = state;
		if (sum % 2 == 0) {
			this.isoFileIdentifierPresent = isoFileIdentifierPresent;
			throw new ArithmeticException();
		}
		this.isoFileIdentifierPresent = isoFileIdentifierPresent;
		state += 93;
		nextState = state % 128;
	}

	/**
	 * @return the key type of the application keys
	 */
	public KeyType getKeyTypeOfApplicationKeys() {
		int next = nextState;
		int sum = next + 123;
		currentState = sum % 128;
		if (sum % 2 == 0) {
			throw null;
		}
		KeyType value = keyTypeOfApplicationKeys;
		next += 71;
		currentState = next % 128;
		return value;
	}
	
	void setKeyTypeOfApplicationKeys(KeyType keyTypeOfApplicationKeys) {
		int sum = nextState + 67;
		int state = sum % 128;
		currentState = state;
		if (sum % 2 == 0) {
			this.keyTypeOfApplicationKeys = keyTypeOfApplicationKeys;
			throw new ArithmeticException();
		}
		this.keyTypeOfApplicationKeys = keyTypeOfApplicationKeys;
		state += 67;
		nextState = state % 128;
		if (state % 2 != 0) {
			throw new ArithmeticException();
		}
	}
	
	
	@Override
	public byte[] toByteArray() {
		
		byte retByte, retByte1;

		retByte = 0;

		if (isAppKeySettingsChangeable()) {
			int sum = currentState + 33;
			nextState = sum % 128;
			if (sum % 2 != 0) {
				retByte = 16;
			} else {
				retByte = EV1ApplicationKeySettings.APP_KEYSETTINGS_CHANGEABLE;
			}
		}
		
		if (isAppMasterKeyChangeable()) {
			 currentState = (nextState + 9) % 128;retByte |= EV1ApplicationKeySettings.APP_MASTERKEY_CHANGEABLE;
		}

		if (!isAuthenticationRequiredForFileManagement()) {
			 retByte |= EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FOR_FILE_MANAGEMENT;currentState = (nextState + 75) % 128;
		}

		if (!isAuthenticationRequiredForFileConfigurationData()) {
			 retByte |= EV1ApplicationKeySettings.AUTH_NOT_REQUIRED_FILE_CONFIG_DATA;
		}

		retByte1 = 0;

		switch (getKeyTypeOfApplicationKeys()) {
		case TYPE_1:
			 retByte1 |= 0x40;
			break;
		case TYPE_2:
			 retByte1 |= 0x80;
			break;
		default:
			// the key type bits stay 0x00
		}

		if (isIsoFileIdentifierPresent()) {
			 currentState = (nextState + 123) % 128;retByte1 |= EV1ApplicationKeySettings.ISO_FILE_IDENTIFIER_PRESENT;
		}

		retByte1 |= getMaxNumberOfApplicationKeys();

		retByte |= getAppKeyChangeAccessRight() << 4;

		return new byte[] { retByte, retByte1 };

	}

	@Override
	public String toString(){
		StringBuilder strBuffer = new StringBuilder();

		int[] substring = {};
		Object[] label = new Object[1];
		decodeOnCall(false, "", substring, label);
		strBuffer.append(((String) label[0]).intern());
		strBuffer.append(appMasterKeyChangeable);
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		Object[] label1 = new Object[1];
		decodeString("", 48436 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), label1);
		strBuffer.append(((String) label1[0]).intern());
		strBuffer.append(authenticationRequiredForFileConfigurationData);
		int[] substring1 = {};
		Object[] label2 = new Object[1];
		decodeOnCall(false, "", substring1, label2);
		strBuffer.append(((String) label2[0]).intern());
		strBuffer.append(authenticationRequiredForFileManagement);
		int[] substring2 = {};
		Object[] label3 = new Object[1];
		decodeOnCall(true, "", substring2, label3);
		strBuffer.append(((String) label3[0]).intern());
		strBuffer.append(appKeySettingsChangeable);
		int deadChar = KeyEvent.getDeadChar(0, 0);
		Object[] label4 = new Object[1];
		decodeString("", 42359 - deadChar, label4);
		strBuffer.append(((String) label4[0]).intern());
		strBuffer.append(appKeyChangeAccessRight);
		int[] substring3 = {};
		Object[] label5 = new Object[1];
		decodeOnCall(true, "", substring3, label5);
		strBuffer.append(((String) label5[0]).intern());
		strBuffer.append(maxNumberOfApplicationKeys);
		int gidForName = android.os.Process.getGidForName("");
		Object[] label6 = new Object[1];
		decodeString("", 22920 - gidForName, label6);
		strBuffer.append(((String) label6[0]).intern());
		strBuffer.append(isoFileIdentifierPresent);
		int[] substring4 = {};
		Object[] label7 = new Object[1];
		decodeOnCall(false, "", substring4, label7);
		strBuffer.append(((String) label7[0]).intern());
		strBuffer.append(keyTypeOfApplicationKeys);
		strBuffer.append('}');

		String result = strBuffer.toString();
		nextState = (currentState + 95) % 128;
		return result;
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static class Builder {
		// Control-flow state counters and the key used by the string decoder.
		private static int previousRotation=0, rotation =previousRotation + 1,  nextState, currentState = rotation;private static long decodeKey=259500353863848133L;
		
		boolean appMasterKeyChangeable = true;
		boolean authenticationRequiredForDirectoryConfigurationData = false;
		boolean authenticationRequiredForFileManagement = false;
		boolean appKeySettingsChangeable = true;
		byte appKeyChangeAccessRight = 0x00;
		int maxNumberOfApplicationKeys=1;
		boolean isoFileIdentifierPresent=false;
		KeyType keyTypeOfApplicationKeys = KeyType.TYPE_0;

		/**
		 * Decodes an encoded string literal; the result is stored in sb[0].
		 */
		private static void decodeOnCall0(String input, int seed, Object[] sb) {
			try {
				Object raw = input;
				if (input != null) {
					int parity = rotation + 43;
					previousRotation = parity % 128;
					if (parity % 2 != 0) {
						throw new ArithmeticException();
					}
					raw = input.toCharArray();
				}
				char[] chars = (char[]) raw;
				CharShuffler shuffler = new CharShuffler();
				char[] skeys = CharShuffler.shuffle(decodeKey ^ 0xa1c0d13b2954eb0dL, chars, seed);
				shuffler.index = 4;
				while (shuffler.index < skeys.length) {
					shuffler.position = shuffler.index - 4;
					int index = shuffler.index;
					long mixed = skeys[shuffler.index] ^ skeys[shuffler.index % 4];
					long position = shuffler.position;
					long key = decodeKey;
					Throwable error;
					body: {
						char charValue;
						try {
							Object[] args = new Object[3];
							args[2] = key;
							args[1] = position;
							args[0] = mixed;
							Object method = ReflectionHelper.cache.get(-95198236);
							if (method == null) {
								method = ((Class) ReflectionHelper.loadClass((char) (TextUtils.indexOf("",
										'0') + 1), Color.argb(0, 0, 0, 0) + 8, Color.green(0)))
										.getMethod("", long.class, long.class, long.class);
								ReflectionHelper.cache.put(-95198236, method);
							}
							charValue = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable e1) {
							error = e1;
							break body;
						}
						skeys[index] = charValue;
						try {
							Object[] args = {shuffler, shuffler};
							Object method = ReflectionHelper.cache.get(-771478135);
							if (method == null) {
								long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
								method = ((Class) ReflectionHelper.loadClass((char) (1
										- (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
										android.os.Process.getGidForName("") + 9, ViewConfiguration.getEdgeSlop() >> 16))
										.getMethod("", Object.class, Object.class);
								ReflectionHelper.cache.put(-771478135, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable e1) {
							error = e1;
							break body;
						}
						rotation = (previousRotation + 23) % 128;
						continue;
					}
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					throw error;
				}
				sb[0] = new String(skeys, 4, skeys.length - 4);
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		public Builder setAppMasterKeyChangeable(boolean appMasterKeyChangeable) {
			int sum = nextState + 115;
			int state = sum % 128;
			currentState = state;
			if (sum % 2 == 0) {
				this.appMasterKeyChangeable = appMasterKeyChangeable;
				throw null;
			}
			this.appMasterKeyChangeable = appMasterKeyChangeable;
			state += 23;
			nextState = state % 128;
			if (state % 2 != 0) {
				throw null;
			}
			return this;
		}

		public Builder setAuthenticationRequiredForDirectoryConfigurationData(
				boolean authenticationRequiredForDirectoryConfigurationData) {
			int current = currentState;
			nextState = (current + 73) % 128;
			this.authenticationRequiredForDirectoryConfigurationData = authenticationRequiredForDirectoryConfigurationData;
			int sum = current + 39;
			nextState = sum % 128;
			if (sum % 2 != 0) {
				throw null;
			}
			return this;
		}

		public Builder setAppKeySettingsChangeable(boolean appKeySettingsChangeable) {
			int sum = nextState + 111;
			int state = sum % 128;
			currentState = state;
			if (sum % 2 == 0) {
				this.appKeySettingsChangeable = appKeySettingsChangeable;
				throw null;
			}
			this.appKeySettingsChangeable = appKeySettingsChangeable;
			state += 23;
			nextState = state % 128;
			return this;
		}
		public Builder setAuthenticationRequiredForFileManagement(
				boolean authenticationRequiredForFileManagement) {
			int state = nextState = (currentState + 59) % 128;
			this.authenticationRequiredForFileManagement = authenticationRequiredForFileManagement;
			currentState = (state + 39) % 128;
			return this;
		}
		public Builder setAppKeyChangeAccessRight(
				byte appKeyChangeAccessRight) {
			int sum = nextState + 29;
			int state = sum % 128;
			currentState = state;
			if (sum % 2 == 0) {
				this.appKeyChangeAccessRight = appKeyChangeAccessRight;
				throw null;
			}
			this.appKeyChangeAccessRight = appKeyChangeAccessRight;
			state += 75;
			nextState = state % 128;
			return this;
		}

		
		public Builder setMaxNumberOfApplicationKeys(
				int maxNumberOfApplicationKeys) {
			if (maxNumberOfApplicationKeys <= 14) {
				int next = nextState;
				int sum = next + 21;
				currentState = sum % 128;
				if (sum % 2 == 0) {
					throw new ArithmeticException();
				}
				if (maxNumberOfApplicationKeys >= 0) {
					this.maxNumberOfApplicationKeys = maxNumberOfApplicationKeys;
					next += 31;
					currentState = next % 128;
					if (next % 2 == 0) {
						throw new NullPointerException();
					}
					return this;
				}
			}
			int myPid = android.os.Process.myPid();
			Object [] aobj1 = new Object[1];
			decodeOnCall0("", myPid >> 22, aobj1);
			throw new KeySettingsException(((String)aobj1[0]).intern());
		}

		public Builder setIsoFileIdentifierPresent(
				boolean isoFileIdentifierPresent) {
			int state = currentState = (nextState + 89) % 128;
			this.isoFileIdentifierPresent = isoFileIdentifierPresent;
			int sum = state + 13;
			nextState = sum % 128;
			if (sum % 2 != 0) {
				throw null;
			}
			return this;	
		}

		public Builder setKeyTypeOfApplicationKeys(
				KeyType keyTypeOfApplicationKeys) {
			int sum = nextState + 97;
			currentState = sum % 128;
			if (sum % 2 == 0) {
				this.keyTypeOfApplicationKeys = keyTypeOfApplicationKeys;
				throw new ArithmeticException();
			}
			this.keyTypeOfApplicationKeys = keyTypeOfApplicationKeys;
			return this;
		}
		
		public EV1ApplicationKeySettings build(){
			EV1ApplicationKeySettings desRoot = new EV1ApplicationKeySettings();
			desRoot.setAuthenticationRequiredForFileManagement(authenticationRequiredForFileManagement);
			desRoot.setAuthenticationRequiredForFileConfigurationData(authenticationRequiredForDirectoryConfigurationData);
			desRoot.setAppKeySettingsChangeable(appKeySettingsChangeable);
			desRoot.setAppMasterKeyChangeable(appMasterKeyChangeable);
			desRoot.setAppKeyChangeAccessRight(appKeyChangeAccessRight);
			desRoot.setMaxNumberOfApplicationKeys(maxNumberOfApplicationKeys);
			desRoot.setIsoFileIdentifierPresent(isoFileIdentifierPresent);
			desRoot.setKeyTypeOfApplicationKeys(keyTypeOfApplicationKeys);
			 currentState = (nextState + 31) % 128;return desRoot;
		}

		// Rethrows a checked throwable without declaring it.
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
