/*
 * Adapts the card interface to command objects run through MIFAREPrimeCommandController.INS. Most
 * public operations follow one path: check arguments with ParameterValidator, log inputs through
 * logDebug, build a command, execute it, log the result and return it. Log text and several
 * validator messages come from decryptString, which builds each String from the static
 * encodedChars table and decodeKey. Both are filled by loadEncodedChars at the start of the static
 * block, so that call must come before any decryptString call. Compound operations reuse simpler
 * ones: reads and writes fetch file settings first, NDEF access selects an application and file
 * before binary I/O, and the originality check combines the UID, the signature and a verifier.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;

import support.AuthenticationKey;
import support.CardType;
import support.CustomModules;
import support.ILogger;
import support.INdefMessage;
import support.IReader;
import support.NdefMessageWrapper;
import support.OriginalityChecker;
import support.ReflectionCache;
import support.UsageException;

/**
 * Static fields are shared by every instance and every thread. The final instance fields are set
 * once in the constructor and only read afterwards, so an instance stays tied to the CustomModules
 * it was built with.
 */
class NTAG424DNAImpl implements INTAG424DNA{ 		 
	 // Counters updated throughout the class; their parity decides some throw paths
	 private static int stateIndex = 1;
	 private static int stateValue = 0;
	 private static int stepSeed = 1;
	 private static int stepCounter;
	 /**
	  * Stored by loadEncodedChars and passed unchanged by decryptString as one argument of its
	  * per-character helper, so every decoded string depends on it.
	  */
	 private static long decodeKey;
	 /**
	  * This declaration has no initializer. The value that loadEncodedChars stores while the
	  * static block runs therefore stays in place, and no later field initializer overwrites it.
	  */
	 private static char[] encodedChars;


	static {
		// Must be the first statement. Both decryptString calls below read encodedChars and
		// decodeKey, which would still be null and zero if this ran later.
		loadEncodedChars();
		int longPressTimeout = ViewConfiguration.getLongPressTimeout();
		int scrollBarSize = ViewConfiguration.getScrollBarSize();
		char c = (char) (TextUtils.getTrimmedLength("") + 56180);
		// decryptString returns void and puts its result into slot 0 of the array it is given.
		// Every call site in the class creates a fresh one-element array and casts os[0] back to
		// String.
		Object[] os = new Object[1];
		decryptString(114 - (longPressTimeout >> 16), (scrollBarSize >> 8) + 2711, c, os);
		// intern() returns the canonical pooled instance of the decoded text. Equal strings
		// decoded later by other calls are then the same object.
		mPublicKey = ((String) os[0]).intern();
		int packedPositionType = ExpandableListView.getPackedPositionType(0L);
		int offsetAfter = TextUtils.getOffsetAfter("", 0);
		char c1 = (char) View.MeasureSpec.getMode(0);
		Object[] os1 = new Object[1];
		decryptString(14 - packedPositionType, 2666 - offsetAfter, c1, os1);
		TAG = ((String)os1[0]).intern();
		stateIndex = (stateValue + 115) % 128;
	}

	/**
	 * Passed by writeNDEF and readNDEF to isoSelectApplicationByDFName before any binary access.
	 * The field is final, but that fixes only the reference, not the array's bytes.
	 */
	private final byte [] appDFName = new byte [] { (byte) 0xD2, (byte) 0x76, (byte) 0x00, (byte) 0x00, (byte) 0x85, (byte) 0x01, (byte) 0x01 };
	/**
	 * Selected through isoSelectApplicationByFileID in writeNDEF and readNDEF, always after the DF
	 * name above has been selected.
	 */
	private final byte[] ndefFileId = new byte[] { (byte) 0x04, (byte) 0xE1 };

	/**
	 * Supplies the logger, the APDU handler and the security provider. It is also handed whole to
	 * the secure-messaging initializers, the read helper and MFPGetUID.
	 */
	private final CustomModules customModules;
	/**
	 * Holds the read logic that the readData overloads delegate to once their arguments and file
	 * settings are known.
	 */
	private final NTAG424DNAHelper mNTAG424DNAHelper;
	private static final String mPublicKey;
	/**
	 * Copied from customModules.logger at construction. logDebug and its sibling log methods write
	 * through this reference, not through customModules.
	 */
	private final ILogger mLogger;
	private static final  String TAG ;

	/**
	 * The constructor clears any session left in the shared secure-messaging manager. It then
	 * hands the logger and APDU handler to shared singletons before creating the helper.
	 */
	NTAG424DNAImpl(CustomModules customModules) {
		// Only runs the reset when the manager reports an authenticated state. A fresh instance
		// therefore begins with no secure session, even if another instance had authenticated
		// earlier.
		if (MFPSecureMessagingManager.getIns().isAuthenticated()) {
			MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
		}
		
		this.customModules = customModules;
		this.mLogger = customModules.logger;
		// The logger is installed on the DESFireLightContext singleton, not only stored on this
		// instance.
		DESFireLightContext.getInstance().setLogger(customModules.logger);

		// Registers this module's APDU handler with the chaining-aware singleton. Commands issued
		// through the controller then travel over the handler configured in customModules.
		ChainingAwareMIFAREAPDUHandler.INS
				.setAPDUHandler(customModules.apduHandler);
		// Built after the handler has been registered. It receives the same customModules, so it
		// shares the logger and handler set up above.
		mNTAG424DNAHelper = new NTAG424DNAHelper(
				customModules);


	}

	/**
	 * Asks the APDU handler from customModules for its reader on each call. Nothing is cached
	 * here.
	 */
	@Override
	public IReader getReader() {

		int i = stateIndex + 41;
		stateValue = i % 128;
		if (i % 2 != 0) {
			customModules.apduHandler.getReader();
			throw null;
		}
		IReader reader = customModules.apduHandler.getReader();
		int i1 = stateIndex + 13;
		stateValue = i1 % 128;
		if (i1 % 2 != 0) {
			throw null;
		}
		return reader;
	}

	/**
	 * Runs a first AES (EV2) authentication. It logs the key number, the key object and the type
	 * bytes, checks the three arguments, and then lets AESSecureMessagingTypeInitializer perform
	 * the exchange.
	 */
	@Override
	public void authenticateEV2First(int keyNo,
                                     AuthenticationKey key, byte[] mfpType) {
	// The log line is built from decoded fragments with the argument values appended between them.
	// The key is appended through its own string form.
	StringBuilder builder = new StringBuilder();
		int stringWidth = Color.blue(0);
		int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
		char c = (char) (Color.rgb(0, 0, 0) + 16777216);
		Object[] os = new Object[1];
		decryptString(0x39 + stringWidth, jumpTapTimeout >> 16, c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(keyNo);
		int keyCodeFromString = KeyEvent.keyCodeFromString("");
		int indexOf = TextUtils.indexOf("", "", 0, 0);
		char c1 = (char) (0xBF7D - Color.argb(0, 0, 0, 0));
		Object[] os1 = new Object[1];
		decryptString(11 - keyCodeFromString, 57 - indexOf, c1, os1);
		StringBuilder builder2 = builder1.append(((String) os1[0]).intern()).append(key);
		int gidForName = android.os.Process.getGidForName("");
		int gidForName1 = android.os.Process.getGidForName("");
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		char c2 = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
		Object[] os2 = new Object[1];
		decryptString(gidForName + 21, gidForName1 + 69, c2, os2);
		logDebug(builder2.append(((String) os2[0]).intern()).append(CustomModules.getUtility().toHexString(mfpType)).toString());
		// Validation comes after the log line is built, so the log records the raw inputs even
		// when this check then rejects them.
		ParameterValidator.validateAuthenticateEV2FirstParams(keyNo, key, mfpType);
		AESSecureMessagingTypeInitializer messagingTypeInitializer = new AESSecureMessagingTypeInitializer(customModules);
		// keyNo is narrowed to a byte here. For example, 257 becomes 1 and 300 becomes 44. Only
		// the validator above sees the original int.
		messagingTypeInitializer.initialize((byte) keyNo, mfpType, key);
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		int keyCodeFromString1 = KeyEvent.keyCodeFromString("");
		char c3 = (char) (Color.rgb(0, 0, 0) + 16777216);
		Object[] os3 = new Object[1];
		decryptString(38 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), keyCodeFromString1 + 88, c3, os3);
		logDebug(((String) os3[0]).intern());
		int i = stateIndex + 53;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw null;
		}

	}

	/**
	 * Runs a follow-up AES authentication inside an existing session. It takes no type bytes, and
	 * the initializer is switched to non-first mode before it starts.
	 */
	@Override
	public void authenticateEV2NonFirst(int keyNo,
                                        AuthenticationKey key) {
		StringBuilder builder = new StringBuilder();
		int indexOf = TextUtils.indexOf("", '0', 0);
		int axisFromString = MotionEvent.axisFromString("");
		char c = (char) Gravity.getAbsoluteGravity(0, 0);
		Object[] os = new Object[1];
		decryptString(59 - indexOf, axisFromString + 126, c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(keyNo);
		int touchSlop = ViewConfiguration.getTouchSlop();
		char mirror = AndroidCharacter.getMirror('0');
		char c1 = (char) (0xBF7D - View.combineMeasuredStates(0, 0));
		Object[] os1 = new Object[1];
		decryptString(11 - (touchSlop >> 8), mirror + 9, c1, os1);
		logDebug(builder1.append(((String) os1[0]).intern()).append(key).toString());
		ParameterValidator.validateAuthenticateEV2NonFirst(keyNo, key);
		   // setNonFirstAuthentication(true) is chained before initialize, and null takes the slot
		   // that authenticateEV2First fills with mfpType.
		   new AESSecureMessagingTypeInitializer(customModules).setNonFirstAuthentication(true).initialize((byte)keyNo,null,key);
		int offsetAfter = TextUtils.getOffsetAfter("", 0);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		char c2 = (char) Color.red(0);
		Object[] os2 = new Object[1];
		decryptString(40 - offsetAfter, 186 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), c2, os2);
		logDebug(((String) os2[0]).intern());
		stateValue = (stateIndex + 19) % 128;
	}

	/**
	 * Runs a first LRP authentication. Unlike the AES variant, the key arrives as raw bytes rather
	 * than an AuthenticationKey.
	 */
	@Override
	public void authenticateLRPFirst(int keyNo, byte[] key,
                                     byte[] mfpType) {
		StringBuilder builder = new StringBuilder();
		int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
		float complexToFloat = TypedValue.complexToFloat(0);
		char c = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 35583);
		Object[] os = new Object[1];
		decryptString(57 - (doubleTapTimeout >> 16), 225 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(keyNo);
		int defaultSize = View.getDefaultSize(0, 0);
		float minVolume = AudioTrack.getMinVolume();
		char c1 = (char) (48 - AndroidCharacter.getMirror('0'));
		Object[] os1 = new Object[1];
		decryptString(7 - defaultSize, 282 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), c1, os1);
		StringBuilder builder2 = builder1.append(((String) os1[0]).intern());
		int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
		char mirror = AndroidCharacter.getMirror('0');
		char c2 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
		Object[] os2 = new Object[1];
		decryptString((pressedStateDuration >> 16) + 20, mirror + 20, c2, os2);
		logDebug(builder2.append(((String) os2[0]).intern()).append(CustomModules.getUtility().toHexString(mfpType)).toString());
		// Checks keyNo, the raw key and mfpType together once the log line has been written.
		ParameterValidator.validateAuthenticateLRPFirstParams(keyNo, key, mfpType);
		LRPSecureMessagingTypeInitializer messagingTypeInitializer = new LRPSecureMessagingTypeInitializer(customModules);
		// Hands the exchange to LRPSecureMessagingTypeInitializer, with keyNo narrowed to a byte
		// in the same way as the AES path.
		messagingTypeInitializer.initialize((byte) keyNo, mfpType, key);
		int maxKeyCode = KeyEvent.getMaxKeyCode();
		float length = PointF.length(0.0F, 0.0F);
		char c3 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
		Object[] os3 = new Object[1];
		decryptString((maxKeyCode >> 16) + 37, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 289, c3, os3);
		logDebug(((String) os3[0]).intern());
		int i = stateValue + 45;
		stateIndex = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
	
	}

	/**
	 * Runs a follow-up LRP authentication. It logs the key number and type bytes, checks them, and
	 * then runs the LRP initializer in non-first mode.
	 */
	@Override
	public void authenticateLRPNonFirst(int keyNo, byte[] mfpType) {
		StringBuilder builder = new StringBuilder();
		int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		char c = (char) (ViewConfiguration.getTapTimeout() >> 16);
		Object[] os = new Object[1];
		decryptString(60 - (doubleTapTimeout >> 16), (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 325, c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(keyNo);
		char mirror = AndroidCharacter.getMirror('0');
		int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
		char c1 = (char) TextUtils.indexOf("", "");
		Object[] os1 = new Object[1];
		decryptString(55 - mirror, (jumpTapTimeout >> 16) + 282, c1, os1);
		logDebug(builder1.append(((String) os1[0]).intern()).append(CustomModules.getUtility().toHexString(mfpType)).toString());
		ParameterValidator.validateAuthenticateLRPNonFirstParams(keyNo, mfpType);
		// The initializer is put into non-first mode, and null is passed as its second argument.
		new LRPSecureMessagingTypeInitializer(customModules).setNonFirstAuthentication(true).initialize((byte) keyNo, null, mfpType);
		int keyCodeFromString = KeyEvent.keyCodeFromString("");
		int deadChar = KeyEvent.getDeadChar(0, 0);
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		char c2 = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
		Object[] os2 = new Object[1];
		decryptString(keyCodeFromString + 40, deadChar + 386, c2, os2);
		logDebug(((String) os2[0]).intern());
		stateValue = (stateIndex + 87) % 128;
	
	}

	/**
	 * Sends GetVersion and returns the raw response array. readSignature, isNXP and
	 * doOriginalityCheck all read fixed positions of this result.
	 */
	@Override
	public byte[] getVersion() {
		int edgeSlop = ViewConfiguration.getEdgeSlop();
		int packedPositionType = ExpandableListView.getPackedPositionType(0L);
		char c = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 23201);
		Object[] os = new Object[1];
		decryptString(21 - (edgeSlop >> 16), packedPositionType + 426, c, os);
		logDebug(((String)os[0]).intern());
		// The controller returns Object, so the cast to byte[] fails with ClassCastException if
		// the command yields another type.
		byte[] getVersionResp = (byte[]) MIFAREPrimeCommandController.INS
				.executeCommand(new MFPGetVersionCommand());
		StringBuilder builder = new StringBuilder();
		int myTid = android.os.Process.myTid();
		int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
		float length = PointF.length(0.0F, 0.0F);
		char c1 = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
		Object[] os1 = new Object[1];
		decryptString(37 - (myTid >> 22), 447 - (windowTouchSlop >> 8), c1, os1);
		logDebug(builder.append(((String)os1[0]).intern()).append(CustomModules.getUtility().toHexString(getVersionResp)).toString());
		int i = stateValue + 121;
		stateIndex = i % 128;
		if (i % 2 == 0) {
			throw new NullPointerException();
		}
	
		return getVersionResp;
	}

	/**
	 * Writes one configuration option through SetConfiguration: option byte 0x00 with a single
	 * data byte chosen by the flag.
	 */
	@Override
	public void setPICCConfiguration(boolean possibilityToRemoveFormat) {
		StringBuilder builder = new StringBuilder();
		int deadChar = KeyEvent.getDeadChar(0, 0);
		int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
		char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
		Object[] os = new Object[1];
		decryptString(deadChar + 49, (fadingEdgeLength >> 16) + 484, c, os);
		logDebug(builder.append(((String)os[0]).intern()).append(possibilityToRemoveFormat).toString());
		byte[] dataVal;
		// true selects data {0x02} and false selects {0x00}. Both go out under the same option
		// byte 0x00.
		if (possibilityToRemoveFormat) {
			stateIndex = (stateValue + 3) % 128;
			dataVal = new byte[] {0x02};
		} else {
			dataVal = new byte[] {0x00};
		}
		// Executed once for either branch, so each call costs exactly one card command.
		MIFAREPrimeCommandController.INS.executeCommand(new MFPSetConfigurationCommand((byte) 0x00, dataVal));
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		int lastIndexOf = TextUtils.lastIndexOf("", '0');
		long elapsedRealtime = SystemClock.elapsedRealtime();
		char c1 = (char) (39180 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
		Object[] os1 = new Object[1];
		decryptString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 34, 532 - lastIndexOf, c1, os1);
		logDebug(((String) os1[0]).intern());
		stateValue = (stateIndex + 81) % 128;
	
	}

	/**
	 * Turns the flag into configuration bytes with MFPSetConfigDataHelper, checks them, and sends
	 * them as an option byte plus optional extended data.
	 */
	@Override
	public void setSecureMessagingConfig(boolean secureMessaging) {
		StringBuilder builder = new StringBuilder();
		int green = Color.green(0);
		int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
		char c = (char) (TextUtils.lastIndexOf("", '0', 0) + 14193);
		Object[] os = new Object[1];
		decryptString(green + 56, 567 - packedPositionGroup, c, os);
		logDebug(builder.append(((String)os[0]).intern()).append(secureMessaging).toString());
		// The generated array holds the option byte first, with any further bytes following it.
		byte[] dataVal = MFPSetConfigDataHelper.generateSecureMessagingConfig(secureMessaging);
		StringBuilder builder1 = new StringBuilder();
		int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
		int gidForName = android.os.Process.getGidForName("");
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		char c1 = (char) (59453 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
		Object[] os1 = new Object[1];
		decryptString((maximumFlingVelocity >> 16) + 32, gidForName + 624, c1, os1);
		logDebug(builder1.append(((String)os1[0]).intern()).append(CustomModules.getUtility().toHexString(dataVal)).toString());
		int argb = Color.argb(0, 0, 0, 0);
		int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		char c2 = (char) (3012 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
		Object[] os2 = new Object[1];
		decryptString(25 + argb, 655 + makeMeasureSpec, c2, os2);
		// Checks the generated bytes before dataVal[0] is read. That read needs at least one
		// element.
		ParameterValidator.validateSetConfigDataGeneration(dataVal, ((String) os2[0]).intern());
		// The split works like this: for an array {A, B, C}, normalByte is A and extendedData is
		// {B, C}. For a single-element array {A}, extendedData is null.
		byte normalByte = dataVal[0];
		byte[] extendedData;
		// Arrays.copyOfRange returns a new array, so the command never shares storage with
		// dataVal.
		if (dataVal.length > 1) {
			stateValue = (stateIndex + 27) % 128;
			extendedData = Arrays.copyOfRange(dataVal, 1, dataVal.length);
		} else {
			stateValue = (stateIndex + 37) % 128;
			extendedData = null;
		}
		// Sent as one SetConfiguration command; the null extended data from a one-byte array is
		// passed on unchanged.
		MIFAREPrimeCommandController.INS.executeCommand(new MFPSetConfigurationCommand(normalByte, extendedData));
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		int indexOf = TextUtils.indexOf("", '0', 0, 0);
		char c3 = (char) (13749 - AndroidCharacter.getMirror('0'));
		Object[] os3 = new Object[1];
		decryptString((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 37, indexOf + 681, c3, os3);
		logDebug(((String) os3[0]).intern());
	
	}

	/**
	 * Sends capability data under a configuration option. The length of pcdCap2Data is checked
	 * first, before it is logged or encoded.
	 */
	@Override
	public void setCapabilityData(boolean enable, byte[] pcdCap2Data) {
		// Runs before the log line, which hex-formats pcdCap2Data. This is the opposite order from
		// most setters in the class.
		ParameterValidator.validatePDCap2DataLength(pcdCap2Data);
		StringBuilder builder = new StringBuilder();
		float scrollFriction = ViewConfiguration.getScrollFriction();
		int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
		char c = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
		Object[] os = new Object[1];
		decryptString(45 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), packedPositionChild + 719, c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(enable);
		int indexOf = TextUtils.indexOf("", '0', 0);
		int green = Color.green(0);
		char c1 = (char) (TextUtils.getOffsetAfter("", 0) + 43474);
		Object[] os1 = new Object[1];
		decryptString(indexOf + 13, 762 - green, c1, os1);
		logDebug(builder1.append(((String) os1[0]).intern()).append(CustomModules.getUtility().toHexString(pcdCap2Data)).toString());
		// This path has no validateSetConfigDataGeneration step, so dataVal[0] relies on the
		// generator returning at least one byte.
		byte[] dataVal = MFPSetConfigDataHelper.generateCapabilityDataConfig(enable, pcdCap2Data);
		byte normalByte = dataVal[0];
		byte[] extendedData;
		// Uses the same split as setSecureMessagingConfig: first byte as the option, the remainder
		// as extended data or null.
		if (dataVal.length > 1) {
			stateIndex = (stateValue + 91) % 128;
			extendedData = Arrays.copyOfRange(dataVal, 1, dataVal.length);
			stateIndex = (stateValue + 81) % 128;
		} else {
			extendedData = null;
		}
		MIFAREPrimeCommandController.INS.executeCommand(new MFPSetConfigurationCommand(normalByte, extendedData));
		int touchSlop = ViewConfiguration.getTouchSlop();
		int indexOf1 = TextUtils.indexOf("", '0');
		char c2 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
		Object[] os2 = new Object[1];
		decryptString(30 - (touchSlop >> 8), 773 - indexOf1, c2, os2);
		logDebug(((String) os2[0]).intern());
	
	}

	/**
	 * Encodes whether the failed-authentication counter is used, its limit and the reader-id flag
	 * into configuration bytes, then sends them.
	 */
	@Override
	public void setFailedAuthenticationCounterConfiguration(boolean useFailedAuthenticationCounter, int failedCounterValue, int saveReaderId) {
	StringBuilder builder = new StringBuilder();
		int indexOf = TextUtils.indexOf("", "", 0, 0);
		int combineMeasuredStates = View.combineMeasuredStates(0, 0);
		char c = (char) (24638 - View.MeasureSpec.getMode(0));
		Object[] os = new Object[1];
		decryptString(88 + indexOf, 804 - combineMeasuredStates, c, os);
		StringBuilder builder1 = builder.append(((String)os[0]).intern()).append(useFailedAuthenticationCounter);
		int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
		int argb = Color.argb(0, 0, 0, 0);
		char c1 = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
		Object[] os1 = new Object[1];
		decryptString(15 + (maximumDrawingCacheSize >> 24), argb + 892, c1, os1);
		StringBuilder builder2 = builder1.append(((String)os1[0]).intern()).append(failedCounterValue);
		int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
		int indexOf1 = TextUtils.indexOf("", '0');
		char c2 = (char) (20022 - KeyEvent.keyCodeFromString(""));
		Object[] os2 = new Object[1];
		decryptString(19 - (scrollBarFadeDuration >> 16), 906 - indexOf1, c2, os2);
		StringBuilder builder3 = builder2.append(((String)os2[0]).intern()).append(saveReaderId);
		int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
		int deadChar = KeyEvent.getDeadChar(0, 0);
		char c3 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
		Object[] os3 = new Object[1];
		decryptString(1 + (windowTouchSlop >> 8), 926 - deadChar, c3, os3);
		logDebug(builder3.append(((String)os3[0]).intern()).toString());
		// All three inputs go to the generator unchanged. Any range limits on failedCounterValue
		// or saveReaderId are enforced there or by the validator, not in this method.
		byte[] dataVal = MFPSetConfigDataHelper.generateFailedAuthenticationCounterConfig(useFailedAuthenticationCounter, failedCounterValue, saveReaderId);
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		int myPid = android.os.Process.myPid();
		char c4 = (char) (View.getDefaultSize(0, 0) + 3011);
		Object[] os4 = new Object[1];
		decryptString((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 26, 655 - (myPid >> 22), c4, os4);
		// Same validator as setSecureMessagingConfig, with its own decoded message. It runs before
		// dataVal[0] is read.
		ParameterValidator.validateSetConfigDataGeneration(dataVal, ((String) os4[0]).intern());
		byte normalByte = dataVal[0];
		byte[] extendedData;
		if (dataVal.length > 1) {
			stateValue = (stateIndex + 45) % 128;
			extendedData = Arrays.copyOfRange(dataVal, 1, dataVal.length);
		} else {
			stateValue = (stateIndex + 17) % 128;
			extendedData = null;
		}
		MIFAREPrimeCommandController.INS.executeCommand(new MFPSetConfigurationCommand(normalByte, extendedData));
		int argb1 = Color.argb(0, 0, 0, 0);
		float maxVolume = AudioTrack.getMaxVolume();
		char c5 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
		Object[] os5 = new Object[1];
		decryptString(61 - argb1, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 926, c5, os5);
		logDebug(((String) os5[0]).intern());
		stateValue = (stateIndex + 11) % 128;
	
	}

	/**
	 * Sends the configuration bytes generated for a hardware option, split into option byte and
	 * extended data.
	 */
	@Override
	public void setHardwareConfiguration(MFPCard.HardwareOption hardwareOption) {
		// The null check comes first because the log line below calls hardwareOption.toString(),
		// which would throw NullPointerException on null.
		ParameterValidator.validateHardwareOptionForNull(hardwareOption);
		StringBuilder builder = new StringBuilder();
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		char c = (char) (56845 - Gravity.getAbsoluteGravity(0, 0));
		Object[] os = new Object[1];
		decryptString((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 61, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 987, c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(hardwareOption.toString());
		int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
		int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
		float length = PointF.length(0.0F, 0.0F);
		char c1 = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
		Object[] os1 = new Object[1];
		decryptString((keyRepeatDelay >> 16) + 1, lastIndexOf + 927, c1, os1);
		logDebug(builder1.append(((String) os1[0]).intern()).toString());
		// dataVal[0] is read directly afterwards, with no generation check, so the generator must
		// return a non-empty array.
		byte[] dataVal = MFPSetConfigDataHelper.generateHardwareConfigData(hardwareOption);
		byte normalByte = dataVal[0];
		byte[] extendedData;
		// Same split with the test inverted: one byte or fewer gives null extended data, otherwise
		// bytes 1 onward are copied.
		if (dataVal.length <= 1) {
			extendedData = null;
		} else {
			stateIndex = (stateValue + 59) % 128;
			extendedData = Arrays.copyOfRange(dataVal, 1, dataVal.length);
		}
		MIFAREPrimeCommandController.INS.executeCommand(new MFPSetConfigurationCommand(normalByte, extendedData));
		int keyCodeFromString = KeyEvent.keyCodeFromString("");
		int size = View.MeasureSpec.getSize(0);
		char c2 = (char) (16004 - TextUtils.getCapsMode("", 0, 0));
		Object[] os2 = new Object[1];
		decryptString(40 - keyCodeFromString, 1049 - size, c2, os2);
		logDebug(((String) os2[0]).intern());
		int i = stateIndex + 125;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw new ArithmeticException();
		}
	
	}

	/**
	 * Changes the key in slot keyNo. Both keys are checked for presence and length before anything
	 * is logged or sent.
	 */
	@Override
	public void changeKey(int keyNo, byte[] key, byte[] newKey, byte currentKeyVersion) {
		// The null/empty checks run before the length checks, so a null key fails on emptiness
		// rather than on length.
		ParameterValidator.validateNullOrEmpty(key);
		ParameterValidator.validateNullOrEmpty(newKey);
		ParameterValidator.validateKeyLength(key);
		ParameterValidator.validateKeyLength(newKey);
		StringBuilder builder = new StringBuilder();
		float complexToFloat = TypedValue.complexToFloat(0);
		int edgeSlop = ViewConfiguration.getEdgeSlop();
		char c = (char) Color.blue(0);
		Object[] os = new Object[1];
		decryptString(36 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 1089 - (edgeSlop >> 16), c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(keyNo);
		int trimmedLength = TextUtils.getTrimmedLength("");
		int capsMode = TextUtils.getCapsMode("", 0, 0);
		char c1 = (char) Color.red(0);
		Object[] os1 = new Object[1];
		decryptString(trimmedLength + 12, capsMode + 1125, c1, os1);
		StringBuilder builder2 = builder1.append(((String) os1[0]).intern());
		int longPressTimeout = ViewConfiguration.getLongPressTimeout();
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		float length = PointF.length(0.0F, 0.0F);
		char c2 = (char) (13801 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
		Object[] os2 = new Object[1];
		decryptString((longPressTimeout >> 16) + 8, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1137, c2, os2);
		StringBuilder builder3 = builder2.append(((String) os2[0]).intern());
		int maxKeyCode = KeyEvent.getMaxKeyCode();
		int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
		char c3 = (char) (29871 - (android.os.Process.myPid() >> 22));
		Object[] os3 = new Object[1];
		decryptString(16 - (maxKeyCode >> 16), 1145 - (scrollDefaultDelay >> 16), c3, os3);
		// Only the key number and key version are appended to this line. The key bytes themselves
		// never reach the log.
		logDebug(builder3.append(((String) os3[0]).intern()).append(CustomModules.getUtility().bytesToString(new byte[]{ currentKeyVersion })).toString());
		// One ChangeKey command carries the number, both keys and the version. The method has no
		// return value and reports failure only by exception.
		MIFAREPrimeCommandController.INS.executeCommand(new MFPChangeKeyCommand(keyNo, key, newKey, currentKeyVersion));
		int trimmedLength1 = TextUtils.getTrimmedLength("");
		int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
		float scrollFriction = ViewConfiguration.getScrollFriction();
		char c4 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
		Object[] os4 = new Object[1];
		decryptString(22 - trimmedLength1, 1161 - (fadingEdgeLength >> 16), c4, os4);
		logDebug(((String) os4[0]).intern());
		stateIndex = (stateValue + 51) % 128;
	
	}

	/**
	 * Reads the version byte of key slot keyNo with one GetKeyVersion command.
	 */
	@Override
	public byte getKeyVersion(int keyNo) {
		StringBuilder builder = new StringBuilder();
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
		char c = (char) Gravity.getAbsoluteGravity(0, 0);
		Object[] os = new Object[1];
		decryptString(41 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (pressedStateDuration >> 16) + 1183, c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(keyNo);
		logDebug(builder1.toString());
		MFPGetKeyVersionCommand getKeyVersionCommand = new MFPGetKeyVersionCommand((byte) keyNo);
		// The controller result is cast to Byte and unboxed. A null result throws
		// NullPointerException, and another type throws ClassCastException.
		byte keyVersion = ((Byte) MIFAREPrimeCommandController.INS.executeCommand(getKeyVersionCommand)).byteValue();
		StringBuilder builder2 = new StringBuilder();
		float minVolume = AudioTrack.getMinVolume();
		int indexOf = TextUtils.indexOf("", '0', 0);
		char c1 = (char) (Color.rgb(0, 0, 0) + 16777216);
		Object[] os2 = new Object[1];
		decryptString(25 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 1222 - indexOf, c1, os2);
		logDebug(builder2.append(((String) os2[0]).intern()).append(keyVersion).toString());
		int i = stateValue + 93;
		stateIndex = i % 128;
		if (i % 2 == 0) {
			throw new ArithmeticException();
		}
	
		return keyVersion;
	}

	/**
	 * Replaces the settings of one file. The file number and the new settings are checked, the
	 * current settings are read from the card, and then a command built from both is sent.
	 */
	@Override
	public void changeFileSettings(int fileNo, NTAG424DNAFileSettings fileSettings)
	{
	StringBuilder builder = new StringBuilder();
		int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
		float maxVolume = AudioTrack.getMaxVolume();
		char c = (char) (ViewConfiguration.getEdgeSlop() >> 16);
		Object[] os = new Object[1];
		decryptString(47 - (maximumFlingVelocity >> 16), 1249 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(fileNo);
		int packedPositionType = ExpandableListView.getPackedPositionType(0L);
		int gidForName = android.os.Process.getGidForName("");
		char c1 = (char) View.resolveSize(0, 0);
		Object[] os1 = new Object[1];
		decryptString(packedPositionType + 14, 1294 - gidForName, c1, os1);
		logDebug(builder1.append(((String) os1[0]).intern()).append(fileSettings).toString());
		// The three checks run in order: file number, settings object, then whether SDM is allowed
		// for this file number given the new settings' SDM flag.
		ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		ParameterValidator.validateFileSettings(fileSettings);
		ParameterValidator.validateNTAG424DNASDMOptions(fileNo, fileSettings.isSDMEnabled());
		// Costs an extra GetFileSettings round trip. getFileSettings also validates and logs on
		// its own.
		NTAG424DNAFileSettings oldFileSettings = getFileSettings(fileNo);
		// The command receives both the new and the old settings. Its encoding can therefore take
		// into account what is currently on the card.
		MFPChangeFileSettings changeFileSettings = new MFPChangeFileSettings(fileNo, fileSettings, oldFileSettings);
		MIFAREPrimeCommandController.INS.executeCommand(changeFileSettings);
		float minVolume = AudioTrack.getMinVolume();
		int rgb = Color.rgb(0, 0, 0);
		char c2 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
		Object[] os2 = new Object[1];
		decryptString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 32, -16775907 - rgb, c2, os2);
		logDebug(((String) os2[0]).intern());
		stateValue = (stateIndex + 25) % 128;
	
	}

	/**
	 * Reads and parses the settings of one file. The raw response is logged as hex before
	 * NTAG424DNAFileSettingsHelper.parse turns it into an object.
	 */
	@Override
	public NTAG424DNAFileSettings getFileSettings(int fileNo) {
	StringBuilder builder = new StringBuilder();
		int longPressTimeout = ViewConfiguration.getLongPressTimeout();
		int myTid = android.os.Process.myTid();
		char c = (char) View.getDefaultSize(0, 0);
		Object[] os = new Object[1];
		decryptString(44 - (longPressTimeout >> 16), (myTid >> 22) + 1341, c, os);
		logDebug(builder.append(((String) os[0]).intern()).append(fileNo).toString());
		ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		// The raw response is also what changeFileSettings, readData, writeData and
		// getFileCounters build on, because they all call this method.
		byte[] fileSettingsResponse = (byte[])MIFAREPrimeCommandController.INS.executeCommand(new MFPGetFileSettings(fileNo));
		StringBuilder builder1 = new StringBuilder();
		int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		char c1 = (char) (394 - View.MeasureSpec.getMode(0));
		Object[] os1 = new Object[1];
		decryptString((keyRepeatDelay >> 16) + 19, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1385, c1, os1);
		logDebug(builder1.append(((String) os1[0]).intern()).append(CustomModules.getUtility().toHexString(fileSettingsResponse)).toString());
		int red = Color.red(0);
		int capsMode = TextUtils.getCapsMode("", 0, 0);
		char c2 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
		Object[] os2 = new Object[1];
		decryptString(29 + red, 1404 - capsMode, c2, os2);
		logDebug(((String) os2[0]).intern());
		// Parsing happens after both log lines, so the raw bytes are already in the log even if
		// parse throws.
		NTAG424DNAFileSettings fileSettingsObject = NTAG424DNAFileSettingsHelper.parse(fileSettingsResponse);
		int i = stateIndex + 19;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw new NullPointerException();
		}
	
		return fileSettingsObject;
	}

	/**
	 * Reads file data using the file's current settings from the card. Offset and length must be
	 * non-negative.
	 */
	@Override
	public byte[] readData(int fileNo, int offset, int length ) {
		ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		int resolveSize = View.resolveSize(0, 0);
		int lastIndexOf = TextUtils.lastIndexOf("", '0');
		char c = (char) (7364 - View.MeasureSpec.makeMeasureSpec(0, 0));
		Object[] os = new Object[1];
		decryptString(7 - resolveSize, 1432 - lastIndexOf, c, os);
		// The second argument is a decoded message that the validator uses when it rejects the
		// value.
		ParameterValidator.validateNonNegative(offset, ((String) os[0]).intern());
		int gidForName = android.os.Process.getGidForName("");
		int indexOf = TextUtils.indexOf("", '0', 0, 0);
		char c1 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
		Object[] os1 = new Object[1];
		decryptString(gidForName + 8, 1439 - indexOf, c1, os1);
		ParameterValidator.validateNonNegative(length, ((String) os1[0]).intern());
		StringBuilder builder = new StringBuilder();
		int myPid = android.os.Process.myPid();
		long uptimeMillis = SystemClock.uptimeMillis();
		char c2 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
		Object[] os2 = new Object[1];
		decryptString((myPid >> 22) + 34, 1448 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), c2, os2);
		StringBuilder builder1 = builder.append(((String) os2[0]).intern()).append(fileNo);
		int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
		int gidForName1 = android.os.Process.getGidForName("");
		long elapsedRealtime = SystemClock.elapsedRealtime();
		char c3 = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
		Object[] os3 = new Object[1];
		decryptString((jumpTapTimeout >> 16) + 9, gidForName1 + 1482, c3, os3);
		StringBuilder builder2 = builder1.append(((String) os3[0]).intern()).append(offset);
		int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
		float maxVolume = AudioTrack.getMaxVolume();
		char c4 = (char) (1232 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
		Object[] os4 = new Object[1];
		decryptString(8 - packedPositionChild, 1491 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), c4, os4);
		logDebug(builder2.append(((String) os4[0]).intern()).append(length).toString());
		// Costs one GetFileSettings command before the read. The overload that takes
		// NTAG424DNAFileSettings skips this step.
		NTAG424DNAFileSettings fileSettings = getFileSettings(fileNo);
		// Note the argument order: readDataHelper takes length before offset, which is the reverse
		// of this method's parameters.
		byte[] responseData = mNTAG424DNAHelper.readDataHelper(fileNo, length, offset, fileSettings);
		StringBuilder builder3 = new StringBuilder();
		int offsetBefore = TextUtils.getOffsetBefore("", 0);
		int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
		float maxVolume1 = AudioTrack.getMaxVolume();
		char c5 = (char) ((maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 12596);
		Object[] os5 = new Object[1];
		decryptString(21 - offsetBefore, 1499 - (minimumFlingVelocity >> 16), c5, os5);
		logDebug(builder3.append(((String) os5[0]).intern()).append(CustomModules.getUtility().bytesToString(responseData)).toString());
		stateIndex = (stateValue + 5) % 128;
	
		return responseData;
	}

	/**
	 * Same as the three-argument readData, but uses caller-supplied settings instead of reading
	 * them from the card, which saves one command.
	 */
	@Override
	public byte[] readData(int fileNo, int offset, int length , NTAG424DNAFileSettings fileSettings) {
		ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
		int normalizeMetaState = KeyEvent.normalizeMetaState(0);
		char c = (char) (7364 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
		Object[] os = new Object[1];
		decryptString(7 - (keyRepeatTimeout >> 16), normalizeMetaState + 1433, c, os);
		ParameterValidator.validateNonNegative(offset, ((String) os[0]).intern());
		int longPressTimeout = ViewConfiguration.getLongPressTimeout();
		int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
		long elapsedRealtime = SystemClock.elapsedRealtime();
		char c1 = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
		Object[] os1 = new Object[1];
		decryptString(7 - (longPressTimeout >> 16), 1440 - (maximumDrawingCacheSize >> 24), c1, os1);
		ParameterValidator.validateNonNegative(length, ((String) os1[0]).intern());
		// The supplied settings are checked here because nothing in this overload fetches or
		// parses them.
		ParameterValidator.validateFileSettings(fileSettings);
		StringBuilder builder = new StringBuilder();
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
		char c2 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
		Object[] os2 = new Object[1];
		decryptString(35 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), absoluteGravity + 1447, c2, os2);
		StringBuilder builder1 = builder.append(((String) os2[0]).intern()).append(fileNo);
		int indexOf = TextUtils.indexOf("", "", 0);
		int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		char c3 = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
		Object[] os3 = new Object[1];
		decryptString(indexOf + 9, makeMeasureSpec + 1481, c3, os3);
		StringBuilder builder2 = builder1.append(((String) os3[0]).intern()).append(offset);
		int packedPositionType = ExpandableListView.getPackedPositionType(0L);
		int maxKeyCode = KeyEvent.getMaxKeyCode();
		char c4 = (char) (1232 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
		Object[] os4 = new Object[1];
		decryptString(9 - packedPositionType, 1490 - (maxKeyCode >> 16), c4, os4);
		logDebug(builder2.append(((String) os4[0]).intern()).append(length).toString());
		// Same helper call as the first overload, again with length passed before offset.
		byte[] responseData = mNTAG424DNAHelper.readDataHelper(fileNo, length, offset, fileSettings);
		StringBuilder builder3 = new StringBuilder();
		int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
		int rgb = Color.rgb(0, 0, 0);
		char c5 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 12598);
		Object[] os5 = new Object[1];
		decryptString(20 - packedPositionChild, rgb + 16778715, c5, os5);
		logDebug(builder3.append(((String) os5[0]).intern()).append(CustomModules.getUtility().bytesToString(responseData)).toString());
		int i = stateValue + 41;
		stateIndex = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
	
		return responseData;
	}

	/**
	 * Reads with a caller-chosen communication mode and access key numbers. The card's file
	 * settings are still fetched, but only to check the file type and find the file size.
	 */
	@Override
	public byte[] readData(int fileNo, int offset, int length, MFPCard.CommunicationMode communicationMode, byte readAccessKeyNo, byte writeAccessKeyNo) {
	ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		int capsMode = TextUtils.getCapsMode("", 0, 0);
		int maxKeyCode = KeyEvent.getMaxKeyCode();
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		char c = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 7363);
		Object[] os = new Object[1];
		decryptString(capsMode + 7, (maxKeyCode >> 16) + 1433, c, os);
		ParameterValidator.validateNonNegative(offset, ((String) os[0]).intern());
		int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
		float complexToFloat = TypedValue.complexToFloat(0);
		char c1 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
		Object[] os1 = new Object[1];
		decryptString((scrollDefaultDelay >> 16) + 7, 1440 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), c1, os1);
		ParameterValidator.validateNonNegative(length, ((String) os1[0]).intern());
		// Only presence is checked here; the write overloads use validateCommunicationMode
		// instead.
		ParameterValidator.validateNotNull(communicationMode);
		StringBuilder builder = new StringBuilder();
		int mode = View.MeasureSpec.getMode(0);
		int packedPositionType = ExpandableListView.getPackedPositionType(0L);
		char c2 = (char) (-1 - ImageFormat.getBitsPerPixel(0));
		Object[] os2 = new Object[1];
		decryptString(51 - mode, 1520 - packedPositionType, c2, os2);
		StringBuilder builder1 = builder.append(((String) os2[0]).intern()).append(fileNo);
		int gidForName = android.os.Process.getGidForName("");
		float pointLength = PointF.length(0.0F, 0.0F);
		char c3 = (char) Color.green(0);
		Object[] os3 = new Object[1];
		decryptString(gidForName + 10, 1481 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), c3, os3);
		StringBuilder builder2 = builder1.append(((String) os3[0]).intern()).append(offset);
		int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
		int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
		char c4 = (char) (1232 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
		Object[] os4 = new Object[1];
		decryptString((jumpTapTimeout >> 16) + 9, 1490 - resolveSizeAndState, c4, os4);
		StringBuilder builder3 = builder2.append(((String) os4[0]).intern()).append(length);
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		int tapTimeout = ViewConfiguration.getTapTimeout();
		char c5 = (char) View.combineMeasuredStates(0, 0);
		Object[] os5 = new Object[1];
		decryptString(12 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), (tapTimeout >> 16) + 1571, c5, os5);
		StringBuilder builder4 = builder3.append(((String) os5[0]).intern()).append(communicationMode);
		int blue = Color.blue(0);
		int indexOf = TextUtils.indexOf("", '0', 0);
		char c6 = (char) TextUtils.getTrimmedLength("");
		Object[] os6 = new Object[1];
		decryptString(13 - blue, 1581 - indexOf, c6, os6);
		StringBuilder builder5 = builder4.append(((String) os6[0]).intern()).append(readAccessKeyNo);
		int red = Color.red(0);
		float length1 = PointF.length(0.0F, 0.0F);
		char c7 = (char) (KeyEvent.getDeadChar(0, 0) + 23497);
		Object[] os7 = new Object[1];
		decryptString(red + 18, (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 1595, c7, os7);
		logDebug(builder5.append(((String) os7[0]).intern()).append(writeAccessKeyNo).toString());
		// Fetched after logging; this call validates the file number a second time and sends its
		// own command.
		NTAG424DNAFileSettings fileSettings = getFileSettings(fileNo);
		// A null parse result takes the else branch, which throws UsageException instead of
		// reading.
		if (fileSettings != null) {
			ParameterValidator.validateNullOrEmpty(NTAG424DNAFileSettings.toByteArray(fileSettings));
			ParameterValidator.validateDataFileType(fileSettings);
			// The size taken from the settings is passed on as the last argument of the helper.
			int readDataGetFileSize = ParameterValidator.readDataGetFileSize(fileSettings);
			// The mode and key numbers given by the caller are forwarded as they are; the settings
			// only supply the size here.
			byte[] responseData = mNTAG424DNAHelper.readDataWithCommModeAndAccessRightsHelper(fileNo, length, offset, communicationMode, readAccessKeyNo, writeAccessKeyNo, readDataGetFileSize);
			StringBuilder builder6 = new StringBuilder();
			int combineMeasuredStates = View.combineMeasuredStates(0, 0);
			int jumpTapTimeout1 = ViewConfiguration.getJumpTapTimeout();
			char c8 = (char) (12597 - (android.os.Process.myTid() >> 22));
			Object[] os8 = new Object[1];
			decryptString(21 - combineMeasuredStates, (jumpTapTimeout1 >> 16) + 1499, c8, os8);
			logDebug(builder6.append(((String) os8[0]).intern()).append(CustomModules.getUtility().bytesToString(responseData)).toString());
			int i = stateIndex + 123;
			stateValue = i % 128;
			if (i % 2 != 0) {
				throw new ArithmeticException();
			}
			return responseData;
		} else {
			long elapsedRealtime = SystemClock.elapsedRealtime();
			int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
			char c8 = (char) (-16777216 - Color.rgb(0, 0, 0));
			Object[] os8 = new Object[1];
			decryptString(38 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), 1613 - (maximumDrawingCacheSize >> 24), c8, os8);
			throw new UsageException(((String) os8[0]).intern());
		}
	}

	/**
	 * Writes data at offset using the file's current settings from the card. It chains to the
	 * four-argument overload, which chains to the six-argument one.
	 */
	@Override
	public void writeData(int fileNo, int offset, byte[] data) {
	ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		int indexOf = TextUtils.indexOf("", '0', 0, 0);
		int axisFromString = MotionEvent.axisFromString("");
		char c = (char) (7364 - View.MeasureSpec.makeMeasureSpec(0, 0));
		Object[] os = new Object[1];
		decryptString(6 - indexOf, axisFromString + 1434, c, os);
		ParameterValidator.validateNonNegative(offset, ((String) os[0]).intern());
		ParameterValidator.validateNullOrEmpty(data);
		StringBuilder builder = new StringBuilder();
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		int deadChar = KeyEvent.getDeadChar(0, 0);
		char c1 = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 55514);
		Object[] os1 = new Object[1];
		decryptString(33 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), 1650 - deadChar, c1, os1);
		StringBuilder builder1 = builder.append(((String) os1[0]).intern()).append(fileNo);
		int offsetAfter = TextUtils.getOffsetAfter("", 0);
		int normalizeMetaState = KeyEvent.normalizeMetaState(0);
		char c2 = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
		Object[] os2 = new Object[1];
		decryptString(offsetAfter + 8, normalizeMetaState + 1682, c2, os2);
		StringBuilder builder2 = builder1.append(((String) os2[0]).intern()).append(offset);
		int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
		int trimmedLength = TextUtils.getTrimmedLength("");
		char c3 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
		Object[] os3 = new Object[1];
		decryptString(6 - packedPositionGroup, 1690 - trimmedLength, c3, os3);
		logDebug(builder2.append(((String) os3[0]).intern()).append(CustomModules.getUtility().bytesToString(data)).toString());
		// One extra GetFileSettings command is spent here so that the caller does not have to pass
		// settings.
		NTAG424DNAFileSettings oldFileSettings = getFileSettings(fileNo);
		// The next overload validates file number, data and offset again, so they are checked
		// twice on this path.
		writeData(fileNo, offset, data, oldFileSettings);
		int i = stateIndex + 41;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * Writes using given settings. It checks them and then takes the communication mode and key
	 * numbers from them.
	 */
	@Override
	public void writeData(int fileNo, int offset, byte[] data,NTAG424DNAFileSettings fileSettings) {
		stateValue = (stateIndex + 9) % 128;
		ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		ParameterValidator.validateNullOrEmpty(data);
		int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
		int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
		float complexToFloat = TypedValue.complexToFloat(0);
		char c = (char) (7364 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
		Object[] os = new Object[1];
		decryptString((pressedStateDuration >> 16) + 7, 1433 - (fadingEdgeLength >> 16), c, os);
		ParameterValidator.validateNonNegative(offset, ((String) os[0]).intern());
		// null settings take the else branch and throw UsageException without sending anything.
		if (fileSettings != null) {
			ParameterValidator.validateNullOrEmpty(NTAG424DNAFileSettings.toByteArray(fileSettings));
			ParameterValidator.validateDataFileType(fileSettings);
			StringBuilder builder = new StringBuilder();
			int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
			int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
			char c1 = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
			Object[] os1 = new Object[1];
			decryptString((scrollBarFadeDuration >> 16) + 28, 1731 - (doubleTapTimeout >> 16), c1, os1);
			StringBuilder builder1 = builder.append(((String) os1[0]).intern()).append(fileNo);
			int scrollBarFadeDuration1 = ViewConfiguration.getScrollBarFadeDuration();
			int packedPositionType = ExpandableListView.getPackedPositionType(0L);
			long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
			char c2 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
			Object[] os2 = new Object[1];
			decryptString(8 - (scrollBarFadeDuration1 >> 16), 1682 - packedPositionType, c2, os2);
			StringBuilder builder2 = builder1.append(((String) os2[0]).intern()).append(offset);
			int myPid = android.os.Process.myPid();
			int indexOf = TextUtils.indexOf("", '0', 0, 0);
			char c3 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
			Object[] os3 = new Object[1];
			decryptString(6 - (myPid >> 22), 1689 - indexOf, c3, os3);
			logDebug(builder2.append(((String) os3[0]).intern()).append(CustomModules.getUtility().bytesToString(data)).toString());
			// The settings' write-access key goes in the encReadKeyNo position and the
			// read-write-access key in the encWriteKeyNo position.
			writeData(fileNo, offset, data, fileSettings.getCommunicationMode(), fileSettings.getWriteAccess(), fileSettings.getReadWriteAccess());
			stateIndex = (stateValue + 117) % 128;
		} else {
			int green = Color.green(0);
			int blue = Color.blue(0);
			char c1 = (char) View.combineMeasuredStates(0, 0);
			Object[] os1 = new Object[1];
			decryptString(green + 35, blue + 1696, c1, os1);
			throw new UsageException(((String) os1[0]).intern());
		}
	}

	/**
	 * The lowest write overload. After its checks it builds one MFPWriteDataCommand from all six
	 * arguments and executes it.
	 */
	@Override
	public void writeData(int fileNo, int offset, byte[] data,MFPCard.CommunicationMode mode, byte encReadKeyNo, byte encWriteKeyNo) {
		ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		int indexOf = TextUtils.indexOf("", "", 0);
		int scrollBarSize = ViewConfiguration.getScrollBarSize();
		char c = (char) (7363 - TextUtils.indexOf("", '0', 0, 0));
		Object[] os = new Object[1];
		decryptString(7 - indexOf, (scrollBarSize >> 8) + 1433, c, os);
		ParameterValidator.validateNonNegative(offset, ((String) os[0]).intern());
		ParameterValidator.validateNullOrEmpty(data);
		// Checks the mode itself rather than only testing for null, unlike readData's
		// explicit-mode overload.
		ParameterValidator.validateCommunicationMode(mode);
		StringBuilder builder = new StringBuilder();
		float complexToFloat = TypedValue.complexToFloat(0);
		int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
		char c1 = (char) (55562 - AndroidCharacter.getMirror('0'));
		Object[] os1 = new Object[1];
		decryptString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 32, 1650 - resolveSizeAndState, c1, os1);
		StringBuilder builder1 = builder.append(((String) os1[0]).intern()).append(fileNo);
		int combineMeasuredStates = View.combineMeasuredStates(0, 0);
		int blue = Color.blue(0);
		char c2 = (char) (TextUtils.lastIndexOf("", '0') + 1);
		Object[] os2 = new Object[1];
		decryptString(8 - combineMeasuredStates, 1682 - blue, c2, os2);
		StringBuilder builder2 = builder1.append(((String) os2[0]).intern()).append(offset);
		int indexOf1 = TextUtils.indexOf("", "", 0);
		int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
		float maxVolume = AudioTrack.getMaxVolume();
		char c3 = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
		Object[] os3 = new Object[1];
		decryptString(6 - indexOf1, lastIndexOf + 1691, c3, os3);
		logDebug(builder2.append(((String) os3[0]).intern()).append(CustomModules.getUtility().bytesToString(data)).toString());
		// The key numbers are bytes here and go into the command unchanged.
		MFPWriteDataCommand writeDataCommand = new MFPWriteDataCommand(fileNo, offset, data, mode, encReadKeyNo, encWriteKeyNo);
		MIFAREPrimeCommandController.INS.executeCommand(writeDataCommand);
		int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
		int rgb = Color.rgb(0, 0, 0);
		char c4 = (char) (32398 - ImageFormat.getBitsPerPixel(0));
		Object[] os4 = new Object[1];
		decryptString(23 + absoluteGravity, -16775457 - rgb, c4, os4);
		logDebug(((String) os4[0]).intern());
		stateIndex = (stateValue + 29) % 128;	}

	/**
	 * Sends an ISO select of the PICC level. Nothing is logged and the response is discarded.
	 */
	@Override
	public void isoSelectPICC() {
		MIFAREPrimeCommandController.INS.executeCommand(new MFPSelectPICCCommand());
		int i = stateValue + 61;
		stateIndex = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
	}

	/**
	 * Selects an application by its DF name after checking the name, and returns the raw response.
	 */
	@Override
	public byte[] isoSelectApplicationByDFName(byte [] dfName) {
		ParameterValidator.validateFileDFName(dfName);
		StringBuilder builder = new StringBuilder();
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		int touchSlop = ViewConfiguration.getTouchSlop();
		long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
		char c = (char) ((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 48736);
		Object[] os = new Object[1];
		decryptString(54 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), 1782 + (touchSlop >> 8), c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(CustomModules.getUtility().toHexString(dfName));
		logDebug(builder1.toString());
		// writeNDEF and readNDEF call this with appDFName before they select the NDEF file.
		byte[] selectDesfireApp = (byte[]) MIFAREPrimeCommandController.INS
				.executeCommand(new MFPSelectApplicationByDFName(dfName));
		StringBuilder builder2 = new StringBuilder();
		int indexOf = TextUtils.indexOf("", '0');
		int defaultSize = View.getDefaultSize(0, 0);
		char c1 = (char) (KeyEvent.getMaxKeyCode() >> 16);
		Object[] os1 = new Object[1];
		decryptString(38 + indexOf, 1835 - defaultSize, c1, os1);
		logDebug(builder2.append(((String) os1[0]).intern()).append(CustomModules.getUtility().bytesToString(selectDesfireApp)).toString());
		int i = stateIndex + 33;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw new NullPointerException();
		}
		return selectDesfireApp;
	}

	/**
	 * Selects a file by identifier after checking it, and returns the raw response.
	 */
	@Override
	public byte[] isoSelectApplicationByFileID(byte [] fileId) {
		ParameterValidator.validateFileIdentifier(fileId);
		StringBuilder builder = new StringBuilder();
		int defaultSize = View.getDefaultSize(0, 0);
		int packedPositionType = ExpandableListView.getPackedPositionType(0L);
		char c = (char) (ExpandableListView.getPackedPositionType(0L) + 42293);
		Object[] os = new Object[1];
		decryptString(61 + defaultSize, 1872 - packedPositionType, c, os);
		logDebug(builder.append(((String) os[0]).intern()).append(CustomModules.getUtility().toHexString(fileId)).toString());
		// Meant to follow a DF name selection in the NDEF methods, so the identifier is resolved
		// inside that application.
		byte[] fileSelectResp = (byte[]) MIFAREPrimeCommandController.INS
				.executeCommand(new MFPSelectApplicationOrFileCommand(fileId));
		StringBuilder builder1 = new StringBuilder();
		float maxVolume = AudioTrack.getMaxVolume();
		int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
		char c1 = (char) View.getDefaultSize(0, 0);
		Object[] os1 = new Object[1];
		decryptString(36 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), 1933 - resolveSizeAndState, c1, os1);
		logDebug(builder1.append(((String) os1[0]).intern()).append(CustomModules.getUtility().toHexString(fileSelectResp)).toString());
		stateValue = (stateIndex + 33) % 128;
		return fileSelectResp;
	}

	/**
	 * Convenience form that logs offset and length, then reads with no short file identifier.
	 */
	@Override
	public byte[] isoReadBinary(int offset, int len) {
		StringBuilder builder = new StringBuilder();
		int maxKeyCode = KeyEvent.getMaxKeyCode();
		int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		char c = (char) (1857 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
		Object[] os = new Object[1];
		decryptString(34 - (maxKeyCode >> 16), 1970 - (jumpTapTimeout >> 16), c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(offset);
		int combineMeasuredStates = View.combineMeasuredStates(0, 0);
		long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
		char c1 = (char) Color.argb(0, 0, 0, 0);
		Object[] os1 = new Object[1];
		decryptString(13 - combineMeasuredStates, 2003 + (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1), c1, os1);
		logDebug(builder1.append(((String) os1[0]).intern()).append(len).toString());
		// Passes null as the short file identifier. readNDEF relies on this to read the file it
		// has just selected.
		byte[] responseData = isoReadBinary(null, offset ,len);
		stateIndex = (stateValue + 91) % 128;
		return responseData;
	}

	/**
	 * Reads len bytes at offset, optionally through a short file identifier. Offset and length are
	 * checked only after the log line has been written.
	 */
	@Override
	public byte[] isoReadBinary(byte[] shortFileIdentifier, int offset, int len) {
		StringBuilder builder = new StringBuilder();
		float length = PointF.length(0.0F, 0.0F);
		int green = Color.green(0);
		char c = (char) (Color.blue(0) + 39456);
		Object[] os = new Object[1];
		decryptString(34 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 2017 + green, c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(CustomModules.getUtility().toHexString(shortFileIdentifier));
		int edgeSlop = ViewConfiguration.getEdgeSlop();
		int deadChar = KeyEvent.getDeadChar(0, 0);
		char c1 = (char) (37938 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
		Object[] os1 = new Object[1];
		decryptString(8 - (edgeSlop >> 16), 2051 - deadChar, c1, os1);
		StringBuilder builder2 = builder1.append(((String) os1[0]).intern()).append(offset);
		int trimmedLength =  TextUtils.getTrimmedLength("");
		float maxVolume = AudioTrack.getMaxVolume();
		char c2 = (char) (60115 - (android.os.Process.myPid() >> 22)) ;
		Object[] os2 = new Object[1];
		decryptString(trimmedLength + 14, 2058 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), c2, os2);
		logDebug(builder2.append(((String) os2[0]).intern()).append(len).toString());
		int blue = Color.blue(0);
		int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
		char c3 = (char) (KeyEvent.normalizeMetaState(0) + 7364);
		Object[] os3 = new Object[1];
		decryptString(7 + blue, 1433 - (minimumFlingVelocity >> 16), c3, os3);
		// Offset and length must both be non-negative, and each check carries its own decoded
		// message.
		ParameterValidator.validateNonNegative(offset, ((String) os3[0]).intern());
		int offsetAfter = TextUtils.getOffsetAfter("", 0);
		int size = View.MeasureSpec.getSize(0);
		char c4 = (char) (View.combineMeasuredStates(0, 0) + 40939);
		Object[] os4 = new Object[1];
		decryptString(12 - offsetAfter, 2073 - size, c4, os4);
		ParameterValidator.validateNonNegative(len, ((String) os4[0]).intern());
		// One ReadBinary command. The result is cast to byte[] and returned as the card sent it.
		byte[] responseData = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadBinaryCommand(shortFileIdentifier, offset, len));
		StringBuilder builder3 = new StringBuilder();
		int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
		int resolveSize = View.resolveSize(0, 0);
		char c5 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
		Object[] os5 = new Object[1];
		decryptString(25 + bitsPerPixel, 2085 + resolveSize, c5, os5);
		logDebug(builder3.append(((String) os5[0]).intern()).append(CustomModules.getUtility().toHexString(responseData)).toString());
		stateValue = (stateIndex + 5) % 128;
	
		return responseData;
	}

	/**
	 * Writes data at offset through UpdateBinary, optionally addressed by a short file identifier.
	 */
	@Override
	public void isoUpdateBinary(byte[] shortFileIdentifier, int offset, byte[] data ) {
		// The offset and data are checked together by a validator specific to this tag, before any
		// logging.
		ParameterValidator.validateUpdateBinaryParamsFor424DNA(offset, data);
		StringBuilder builder = new StringBuilder();
		int gidForName = android.os.Process.getGidForName("");
		int normalizeMetaState = KeyEvent.normalizeMetaState(0);
		float scrollFriction = ViewConfiguration.getScrollFriction();
		char c = (char) (13628 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
		Object[] os = new Object[1];
		decryptString(37 + gidForName, 2109 - normalizeMetaState, c, os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(CustomModules.getUtility().toHexString(shortFileIdentifier));
		int defaultSize = View.getDefaultSize(0, 0);
		int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
		char c1 = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 37938);
		Object[] os1 = new Object[1];
		decryptString(8 - defaultSize, 2051 - packedPositionGroup, c1, os1);
		StringBuilder builder2 = builder1.append(((String) os1[0]).intern()).append(offset);
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		int indexOf = TextUtils.indexOf("", "", 0, 0);
		char c2 = (char) (1724 - TextUtils.indexOf("", '0', 0));
		Object[] os2 = new Object[1];
		decryptString((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 6, 2145 + indexOf, c2, os2);
		logDebug(builder2.append(((String) os2[0]).intern()).append(CustomModules.getUtility().toHexString(data)).toString());
		// Sent as one UpdateBinary command. writeNDEF relies on this to write its length prefix
		// and message in a single call.
		MIFAREPrimeCommandController.INS.executeCommand(new MFPUpdateBinaryCommand(shortFileIdentifier, offset, data));
		stateValue = (stateIndex + 123) % 128;
	
	}

	/**
	 * Returns the originality signature. For one tag type it refuses to read it unless a secure
	 * session is active.
	 */
	@Override
	public byte[] readSignature() {
		int capsMode = TextUtils.getCapsMode("", 0, 0);
		float scrollFriction = ViewConfiguration.getScrollFriction();
		char c = (char) (56416 - (ViewConfiguration.getPressedStateDuration() >> 16));
		Object[] os = new Object[1];
		decryptString(32 - capsMode, 2151 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), c, os);
		logDebug(((String) os[0]).intern());
		// The session state is read once, before GetVersion, and that same value is used both in
		// the log line and in the check below.
		boolean authenticated = MFPSecureMessagingManager.getIns().isAuthenticated();



		// Takes hex characters 28 to 41 of the GetVersion response. With two hex digits per byte
		// and no separator, that is bytes 14 to 20. A hex string shorter than 42 characters makes
		// substring throw StringIndexOutOfBoundsException.
		String tagType = CustomModules.getUtility().toHexString(getVersion()).substring(28, 42);
		StringBuilder builder = new StringBuilder();
		int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
		int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
		char c1 = (char) (59600 - ExpandableListView.getPackedPositionType(0L));
		Object[] os1 = new Object[1];
		decryptString(5 - lastIndexOf, 2184 + (maximumDrawingCacheSize >> 24), c1, os1);
		StringBuilder builder1 = builder.append(((String) os1[0]).intern()).append(tagType);
		int maximumDrawingCacheSize1 = ViewConfiguration.getMaximumDrawingCacheSize();
		int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
		char c2 = (char) (11054 - (ViewConfiguration.getLongPressTimeout() >> 16));
		Object[] os2 = new Object[1];
		decryptString(11 - (maximumDrawingCacheSize1 >> 24), 2190 - (fadingEdgeLength >> 16), c2, os2);
		logDebug(builder1.append(((String) os2[0]).intern()).append(authenticated).toString());
		int packedPositionType = ExpandableListView.getPackedPositionType(0L);
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		char c3 = (char) (30726 - KeyEvent.keyCodeFromString(""));
		Object[] os3 = new Object[1];
		decryptString(14 - packedPositionType, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2202, c3, os3);
		// equals compares contents against the decoded string. Only on a match can the
		// authentication requirement apply.
		if (tagType.equals(((String) os3[0]).intern())) {
			stateValue = (stateIndex + 39) % 128;
			// When the type matches and there is no authenticated session, UsageException is
			// thrown before any signature command is sent.
			if (!authenticated) {
				int size = View.MeasureSpec.getSize(0);
				int indexOf = TextUtils.indexOf("", "");
				char c4 = (char) TextUtils.getTrimmedLength("");
				Object[] os4 = new Object[1];
				decryptString(91 - size, 2215 - indexOf, c4, os4);
				throw new UsageException(((String) os4[0]).intern());
			}
		}
		// Runs for every other type, and for the matching type once authenticated.
		byte[] responseData = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadSignatureCommand());
		StringBuilder builder2 = new StringBuilder();
		int indexOf = TextUtils.indexOf("", "", 0);
		int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
		char c4 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
		Object[] os4 = new Object[1];
		decryptString(26 - indexOf, 2306 - absoluteGravity, c4, os4);
		logDebug(builder2.append(((String) os4[0]).intern()).append(CustomModules.getUtility().bytesToString(responseData)).toString());
		StringBuilder builder3 = new StringBuilder();
		int indexOf1 = TextUtils.indexOf("", '0');
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		char c5 = (char) (TextUtils.getTrimmedLength("") + 9661);
		Object[] os5 = new Object[1];
		decryptString(18 - indexOf1, 2332 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), c5, os5);
		// The signature length is logged separately, after the bytes themselves.
		logDebug(builder3.append(((String) os5[0]).intern()).append(responseData.length).toString());
		stateIndex = (stateValue + 99) % 128;
		return responseData;
	}

	/**
	 * Returns the file counters, but only for a file whose current settings have SDM enabled. Any
	 * other case ends in UsageException.
	 */
	@Override
	public byte[] getFileCounters(int fileNo) {
		stateValue = (stateIndex + 75) % 128;
		int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
		int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
		char c = (char) (ExpandableListView.getPackedPositionType(0L) + 57414);
		Object[] os = new Object[1];
		decryptString(29 - (minimumFlingVelocity >> 16), 2351 - (maximumFlingVelocity >> 16), c, os);
		logDebug(((String) os[0]).intern());
		byte[] cmdBytes = null;
		// The file number is validated after the opening log line and before the settings are
		// fetched.
		ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
		// getFileSettings sends its own command, so even a rejected call costs one round trip.
		NTAG424DNAFileSettings oldFileSettings = getFileSettings(fileNo);
		// A null settings result falls through to the exception below, just like SDM being
		// disabled.
		if (oldFileSettings != null) {
			stateValue = (stateIndex + 23) % 128;
			boolean isSDM = oldFileSettings.isSDMEnabled();
			// The settings object is passed into the counters command along with the file number.
			if (isSDM) {
				cmdBytes = (byte[]) MIFAREPrimeCommandController.INS
						.executeCommand(new NTAG424GetFileCounters(fileNo,oldFileSettings));
				StringBuilder builder = new StringBuilder();
				int maximumFlingVelocity1 = ViewConfiguration.getMaximumFlingVelocity();
				int maxKeyCode = KeyEvent.getMaxKeyCode();
				char c1 = (char) View.resolveSizeAndState(0, 0, 0);
				Object[] os1 = new Object[1];
				decryptString(24 - (maximumFlingVelocity1 >> 16), 2419 - (maxKeyCode >> 16), c1, os1);
				logDebug(builder.append(((String) os1[0]).intern()).append(CustomModules.getUtility().bytesToString(cmdBytes)).toString());
				stateValue = (stateIndex + 5) % 128;
				return cmdBytes;
			}
		}
		// Reached when the settings are null or SDM is off. The decoded text becomes the
		// UsageException message.
		int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
		int trimmedLength = TextUtils.getTrimmedLength("");
		char c1 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
		Object[] os1 = new Object[1];
		decryptString((fadingEdgeLength >> 16) + 39, 2380 - trimmedLength, c1, os1);
		throw new UsageException(((String)os1[0]).intern());
	}

	/**
	 * Checks an SDM MAC in AES mode. It logs every input, checks some of them, and lets
	 * SUNMessageUtility compute the result.
	 */
	@Override
	public boolean verifySecureDynamicMessagingMacWithAESMode(byte[] uid, byte[] piccDataTag, byte[] encPiccData, byte[] fileCntTag, byte[] macTag ) {
		int tapTimeout = ViewConfiguration.getTapTimeout();
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		char c = (char) (7151 - (ViewConfiguration.getJumpTapTimeout() >> 16));
		Object[] os = new Object[1];
		decryptString((tapTimeout >> 16) + 26, 2443 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), c, os);
		logDebug(((String) os[0]).intern());
		StringBuilder builder = new StringBuilder();
		int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		char c1 = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 29068);
		Object[] os1 = new Object[1];
		decryptString(resolveSizeAndState + 14, (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2468, c1, os1);
		logDebug(builder.append(((String) os1[0]).intern()).append(CustomModules.getUtility().toHexString(uid)).toString());
		StringBuilder builder1 = new StringBuilder();
		int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
		int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
		char c2 = (char) (61059 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
		Object[] os2 = new Object[1];
		decryptString(lastIndexOf + 7, 2483 - (keyRepeatTimeout >> 16), c2, os2);
		logDebug(builder1.append(((String) os2[0]).intern()).append(CustomModules.getUtility().toHexString(piccDataTag)).toString());
		StringBuilder builder2 = new StringBuilder();
		int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
		float maxVolume = AudioTrack.getMaxVolume();
		char c3 = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 14163);
		Object[] os3 = new Object[1];
		decryptString((pressedStateDuration >> 16) + 10, 2490 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), c3, os3);
		logDebug(builder2.append(((String) os3[0]).intern()).append(CustomModules.getUtility().toHexString(encPiccData)).toString());
		StringBuilder builder3 = new StringBuilder();
		int gidForName = android.os.Process.getGidForName("");
		int offsetBefore = TextUtils.getOffsetBefore("", 0);
		char c4 = (char) (7921 - TextUtils.indexOf("", "", 0));
		Object[] os4 = new Object[1];
		decryptString(19 - gidForName, offsetBefore + 2499, c4, os4);
		logDebug(builder3.append(((String) os4[0]).intern()).append(CustomModules.getUtility().toHexString(macTag)).toString());
		// uid and macTag must be non-empty, while fileCntTag only needs to be non-null. An empty
		// counter array is therefore accepted here but rejected by the LRP variant. piccDataTag
		// and encPiccData are not checked in this method.
		ParameterValidator.validateNullOrEmpty(uid);
		ParameterValidator.validateNotNull(fileCntTag);
		ParameterValidator.validateNullOrEmpty(macTag);
		// Gets customModules along with the five arrays and returns its match result unchanged.
		boolean isMACMatched = SUNMessageUtility
				.verifySecureDynamicMessagingMacAESMode(customModules,
						uid, piccDataTag, encPiccData, fileCntTag, macTag);
		StringBuilder builder4 = new StringBuilder();
		int resolveSize = View.resolveSize(0, 0);
		int tapTimeout1 = ViewConfiguration.getTapTimeout();
		char c5 = (char) (52030 - View.MeasureSpec.getSize(0));
		Object[] os5 = new Object[1];
		decryptString(34 - resolveSize, (tapTimeout1 >> 16) + 2519, c5, os5);
		logDebug(builder4.append(((String) os5[0]).intern()).append(isMACMatched).toString());
		int i = stateIndex + 101;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw new NullPointerException();
		}
		return isMACMatched;
	}

	/**
	 * LRP counterpart of the AES MAC check. It has the same logging and checks, except the counter
	 * tag must also be non-empty.
	 */
	@Override
	public boolean verifySecureDynamicMessagingMacWithLRPMode(byte[] uid, byte[] piccDataTag, byte[] encPiccData, byte[] fileCntTag, byte[] macTag) {
		int indexOf = TextUtils.indexOf("", '0', 0);
		int gidForName = android.os.Process.getGidForName("");
		char c = (char) (58315 - (ViewConfiguration.getPressedStateDuration() >> 16));
		Object[] os = new Object[1];
		decryptString(27 + indexOf, 2554 + gidForName, c, os);
		logDebug(((String) os[0]).intern());
		StringBuilder builder = new StringBuilder();
		int edgeSlop = ViewConfiguration.getEdgeSlop();
		int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
		char c1 = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 29068);
		Object[] os1 = new Object[1];
		decryptString(14 - (edgeSlop >> 16), 2469 + (windowTouchSlop >> 8), c1, os1);
		logDebug(builder.append(((String) os1[0]).intern()).append(CustomModules.getUtility().toHexString(uid)).toString());
		StringBuilder builder1 = new StringBuilder();
		int touchSlop = ViewConfiguration.getTouchSlop();
		int myPid = android.os.Process.myPid();
		char c2 = (char) (Color.blue(0) + 61059);
		Object[] os2 = new Object[1];
		decryptString(6 + (touchSlop >> 8), 2483 - (myPid >> 22), c2, os2);
		logDebug(builder1.append(((String) os2[0]).intern()).append(CustomModules.getUtility().toHexString(piccDataTag)).toString());
		StringBuilder builder2 = new StringBuilder();
		int lastIndexOf = TextUtils.lastIndexOf("", '0');
		int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
		char c3 = (char) (14163 - (ViewConfiguration.getScrollBarSize() >> 8));
		Object[] os3 = new Object[1];
		decryptString(11 + lastIndexOf, 2489 - resolveSizeAndState, c3, os3);
		logDebug(builder2.append(((String) os3[0]).intern()).append(CustomModules.getUtility().toHexString(encPiccData)).toString());
		StringBuilder builder3 = new StringBuilder();
		int offsetBefore = TextUtils.getOffsetBefore("", 0);
		int trimmedLength = TextUtils.getTrimmedLength("");
		float minVolume = AudioTrack.getMinVolume();
		char c4 = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 7921);
		Object[] os4 = new Object[1];
		decryptString(20 + offsetBefore, trimmedLength + 2499, c4, os4);
		logDebug(builder3.append(((String) os4[0]).intern()).append(CustomModules.getUtility().toHexString(macTag)).toString());
		ParameterValidator.validateNullOrEmpty(uid);
		// Unlike the AES variant, an empty fileCntTag fails here.
		ParameterValidator.validateNullOrEmpty(fileCntTag);
		ParameterValidator.validateNullOrEmpty(macTag);
		// Delegates to the LRP verifier with the same argument order as the AES call.
		boolean isMACSame = SUNMessageUtility.verifySecureDynamicMessagingMacLRPMode(customModules,
				uid, piccDataTag, encPiccData, fileCntTag, macTag);
		StringBuilder builder4 = new StringBuilder();
		int lastIndexOf1 = TextUtils.lastIndexOf("", '0', 0, 0);
		float length = PointF.length(0.0F, 0.0F);
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		char c5 = (char) (52030 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
		Object[] os5 = new Object[1];
		decryptString(33 - lastIndexOf1, 2519 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), c5, os5);
		logDebug(builder4.append(((String) os5[0]).intern()).append(isMACSame).toString());
		stateIndex = (stateValue + 85) % 128;
	
		return isMACSame;
	}

	/**
	 * Reads the UID with one GetCardUID command and returns it as the card sent it.
	 */
	@Override
	public byte[] getCardUID() {
	int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
		int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
		float minVolume = AudioTrack.getMinVolume();
		char c = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
		Object[] os = new Object[1];
		decryptString(24 + (scrollDefaultDelay >> 16), 2579 + packedPositionGroup, c, os);
		logDebug(((String) os[0]).intern());
		// The cast to byte[] means a null result passes through. doOriginalityCheck handles that
		// case with a fallback.
		byte[] getCardUID = (byte[]) MIFAREPrimeCommandController.INS
				.executeCommand(new MFPGetCardUIDCommand());
		StringBuilder builder = new StringBuilder();
		int myPid = android.os.Process.myPid();
		int offsetBefore = TextUtils.getOffsetBefore("", 0);
		char c1 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
		Object[] os1 = new Object[1];
		decryptString(19 - (myPid >> 22), 2603 - offsetBefore, c1, os1);
		logDebug(builder.append(((String) os1[0]).intern()).append(CustomModules.getUtility().bytesToString(getCardUID)).toString());
		int i = stateIndex + 125;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw new NullPointerException();
		}
		return getCardUID;
	}

	/**
	 * Returns a decoded string without contacting the card.
	 */
	public String getDeliveryType() {
		stateValue = (stateIndex + 91) % 128;
		int size = View.MeasureSpec.getSize(0);
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		char c = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 36718);
		Object[] os = new Object[1];
		decryptString(10 - size, 2623 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), c, os);
		// The decoded result is interned and returned directly.
		String deliveryType = ((String) os[0]).intern();
		stateIndex = (stateValue + 63) % 128;

		return deliveryType;
	}

	/**
	 * Always reports CardType.NTAG424DNA without contacting the card.
	 */
	public CardType getType() {
		stateIndex = (stateValue + 57) % 128;
		CardType cardType = CardType.NTAG424DNA;
		int i = stateIndex + 85;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw new ArithmeticException();
		}
		return cardType;
	}

	/**
	 * Returns a constant without contacting the card.
	 */
	@Override
	public int getTotalMemory() {
		int i = stateIndex;
		stateValue = (i + 123) % 128;
		int i1 = i + 103;
		stateValue = i1 % 128;
		if (i1 % 2 != 0) {
			throw new NullPointerException();
		}
		// The fixed value 416 is the whole result; the card's GetVersion data is not consulted.
		return 416;
	}

	/**
	 * Gets the UID through MFPGetUID rather than through a command run by the controller, unlike
	 * getCardUID.
	 */
	@Override
	public byte[] getUID() {
		int indexOf = TextUtils.indexOf("", "");
		int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
		float maxVolume = AudioTrack.getMaxVolume();
		char c = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
		Object[] os = new Object[1];
		decryptString(19 + indexOf, 2631 - packedPositionChild, c, os);
		logDebug(((String) os[0]).intern());
		// A new MFPGetUID is built on every call from the shared customModules.
		MFPGetUID getUIDobj = new MFPGetUID(customModules);
		byte[] uid = getUIDobj.getUID();
		StringBuilder builder = new StringBuilder();
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		int argb = Color.argb(0, 0, 0, 0);
		char c1 = (char) Color.green(0);
		Object[] os1 = new Object[1];
		decryptString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 15, 2651 - argb, c1, os1);
		logDebug(builder.append(((String) os1[0]).intern()).append(CustomModules.getUtility().bytesToString(uid)).toString());
		int i = stateIndex + 15;
		stateValue = i % 128;
		if (i % 2 != 0) {
			throw new ArithmeticException();
		}

		return uid;
	}

	/**
	 * Returns getCardUID's result unchanged.
	 */
	@Override
	public byte[] getManufacturerUID() {
	int i = stateValue + 121;
		stateIndex = i % 128;
		if (i % 2 == 0) {
			getCardUID();
			throw new ArithmeticException();
		}
		else {
			// The UID comes from one GetCardUID command.
			byte[] cardUID = getCardUID();
			stateIndex = (stateValue + 21) % 128;
			return cardUID;
		}
	}
	
	/**
	 * Sends GetVersion and decides the result from the first byte of the response.
	 */
	@Override
	public boolean isNXP() {
		int i = stateIndex + 59;
		stateValue = i % 128;
		int i1 = i % 2;
		boolean isNXP = false;
		// getVersion() is called inside the condition. An empty response makes [0] throw
		// ArrayIndexOutOfBoundsException.
		if (i1 != 0 ? getVersion()[0] == 3 : getVersion()[0] == 4) {
			int i2 = stateValue + 13;
			stateIndex = i2 % 128;
			if (i2 % 2 != 0) {
				isNXP = true;
			}
		}
		return isNXP;
	}

	/**
	 * Writes msg at DEBUG level, with a tag decoded on every call. Nearly every public method
	 * calls it at least twice.
	 */
	private void logDebug(String msg) {
		stateIndex = (stateValue + 91) % 128;
		ILogger mLogger = this.mLogger;
		ILogger.LogLevel level = ILogger.LogLevel.DEBUG;
		int longPressTimeout = ViewConfiguration.getLongPressTimeout();
		int tapTimeout = ViewConfiguration.getTapTimeout();
		long uptimeMillis = SystemClock.uptimeMillis();
		char c = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
		Object[] os = new Object[1];
		// The tag is decoded again on each log call rather than stored, so every log line also
		// costs a decode.
		decryptString((longPressTimeout >> 16) + 14, 2666 - (tapTimeout >> 16), c, os);
		// The logger receives the level, the tag and the already-built message.
		mLogger.log(level, ((String) os[0]).intern(), msg);
		stateIndex = (stateValue + 103) % 128;
	}

	private void logInfo(String msg) {
		stateIndex = (stateValue + 91) % 128;
		ILogger logger = mLogger;
		ILogger.LogLevel channel = ILogger.LogLevel.INFO;
		int keyCodeFromString = KeyEvent.keyCodeFromString("");
		int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
		char c = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
		Object[] os = new Object[1];
		decryptString(14 - keyCodeFromString, packedPositionChild + 2667, c, os);
		logger.log(channel, ((String) os[0]).intern(), msg);
		int i = stateValue + 77;
		stateIndex = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
	}
	
	private void logError(String msg) {
		stateIndex = (stateValue + 19) % 128;
		ILogger logger = mLogger;
		ILogger.LogLevel channel = ILogger.LogLevel.ERROR;
		int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
		int scrollBarSize = ViewConfiguration.getScrollBarSize();
		char c = (char) TextUtils.indexOf("", "");
		Object[] os = new Object[1];
		decryptString(bitsPerPixel + 15, 2666 - (scrollBarSize >> 8), c, os);
		logger.log(channel, ((String) os[0]).intern(), msg);
		stateIndex = (stateValue + 67) % 128;
	}
	
	private void logWarning(String msg) {
		stateValue = (stateIndex + 75) % 128;
			ILogger mLogger = this.mLogger;
			ILogger.LogLevel warn = ILogger.LogLevel.WARN;
			int indexOf = TextUtils.indexOf("", "", 0);
			float length = PointF.length(0.0F, 0.0F);
			float length1 = PointF.length(0.0F, 0.0F);
			char c = (char) (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
			Object[] os = new Object[1];
			decryptString(14 + indexOf, 2666 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), c, os);
			mLogger.log(warn, ((String) os[0]).intern(), msg);
			int i = stateIndex + 41;
			stateValue = i % 128;
			if (i % 2 != 0) {
				throw new NullPointerException();
			}
		}
	
	/**
	 * Checks the originality signature. It gets a UID, falling back to part of the GetVersion
	 * response, reads the signature, and asks the security provider's checker to verify it.
	 */
	@Override
	public boolean doOriginalityCheck() {
		int gidForName = android.os.Process.getGidForName("");
		int capsMode = TextUtils.getCapsMode("", 0, 0);
		float complexToFloat = TypedValue.complexToFloat(0);
		char c = (char) (53862 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
		Object[] os = new Object[1];
		decryptString(32 + gidForName, 2680 + capsMode, c, os);
		logDebug(((String) os[0]).intern());
		byte[] uid;
		// Preferred UID source. The fallback below runs when this is null, or when it is empty on
		// the path that checks length.
		byte[] uidTemp = getCardUID();
		// null skips straight to the version-based fallback in the else branch.
		if (uidTemp != null) {
	int i = stateValue + 47;
			stateIndex = i % 128;
			if (i % 2 != 0) {
				if (uidTemp.length == 0) {
					// copyOfRange(14, 21) takes 7 bytes, index 14 through 20. A response shorter
					// than 14 bytes throws, and one of 14 to 20 bytes is padded with zeros up to
					// 7.
					uid = Arrays.copyOfRange(getVersion(), 14, 7 + 14);
				} else {
					uid = uidTemp;
				}
			}
			else {
				int length = uidTemp.length;
				throw null;
			}
		}
		else {
			// Same 7-byte slice as above, used when getCardUID returned null.
			uid= Arrays.copyOfRange(getVersion(), 14, 7 + 14);
		}
		// The checker comes from customModules.securityProvider, so the verification logic is
		// supplied by the caller.
		OriginalityChecker secureTagSDK = customModules.securityProvider.getOriginalityChecker();
		int keyCodeFromString = KeyEvent.keyCodeFromString("");
		float scrollFriction = ViewConfiguration.getScrollFriction();
		char c1 = (char) (56179 - ImageFormat.getBitsPerPixel(0));
		Object[] os1 = new Object[1];
		decryptString(114 + keyCodeFromString, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2710, c1, os1);
		// readSignature runs here, after the UID is known. For the tag type it guards,
		// UsageException can come out of this line when there is no session.
		boolean verified = secureTagSDK.verify(((String) os1[0]).intern(), readSignature(), uid);
		StringBuilder builder = new StringBuilder();
		int threadPriority = android.os.Process.getThreadPriority(0);
		float maxVolume = AudioTrack.getMaxVolume();
		char c2 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
		Object[] os2 = new Object[1];
		decryptString(28 + (threadPriority + 20 >> 6), 2826 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), c2, os2);
		logDebug(builder.append(((String) os2[0]).intern()).append(verified).toString());
		int i2 = stateValue + 79;
		stateIndex = i2 % 128;
		if (i2 % 2 == 0) {
			throw new ArithmeticException();
		}
		return verified;
	}

	/**
	 * Writes an NDEF message: selects the application and NDEF file, then writes a two-byte length
	 * followed by the message bytes at offset 0.
	 */
	public void writeNDEF(INdefMessage ndefMsgs) {
		stateIndex = (stateValue + 7) % 128;
		int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
		float minVolume = AudioTrack.getMinVolume();
		char c = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 49304);
		Object[] os = new Object[1];
		decryptString(16 - (maximumFlingVelocity >> 16), 2853 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), c, os);
		logDebug(((String) os[0]).intern());
		// Both selections are sent before the message is checked, so a null message still costs
		// two card commands.
		isoSelectApplicationByDFName(appDFName);
		isoSelectApplicationByFileID(ndefFileId);
		// Must come before toByteArray below, which would otherwise fail on null.
		ParameterValidator.validateNotNull(ndefMsgs);
		byte[] ndefMsgBytes = ndefMsgs.toByteArray();
		// A big-endian 16-bit length prefix: 300 bytes gives {0x01, 0x2C}. Lengths above 65535
		// keep only the low 16 bits, so 65536 gives {0x00, 0x00}.
		byte [] ndefWriteData = new byte [] { (byte) (ndefMsgBytes.length >> 8),  (byte) ndefMsgBytes.length };
		// Prefix and message go out in one UpdateBinary at offset 0 with no short file identifier,
		// which matches the layout readNDEF expects.
		isoUpdateBinary(null, 0, CustomModules.getUtility().concatenate(new byte[][] { ndefWriteData, ndefMsgBytes } ));
		byte b = (byte) KeyEvent.getModifierMetaStateMask();
		int indexOf = TextUtils.indexOf("", "");
		char c1 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
		Object[] os1 = new Object[1];
		decryptString(22 + b, 2869 - indexOf, c1, os1);
		logDebug(((String) os1[0]).intern());
	
		stateValue = (stateIndex + 121) % 128;
	}
	
	/**
	 * Reads the NDEF message written by writeNDEF. It selects the same application and file, reads
	 * the two-byte length at offset 0, then reads that many bytes from offset 2.
	 */
	public INdefMessage readNDEF() {
		stateValue = (stateIndex + 27) % 128;
		int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		char c = (char) (8022 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
		Object[] os = new Object[1];
		decryptString((pressedStateDuration >> 16) + 15, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2889, c, os);
		logDebug(((String) os[0]).intern());
		// Same selection order as writeNDEF, so the following reads address the NDEF file.
		isoSelectApplicationByDFName(appDFName);
		isoSelectApplicationByFileID(ndefFileId);
		// The first two bytes hold the length prefix.
		byte[] ndefLenBytes = isoReadBinary(0, 2);
		// A null or empty prefix skips the message read, logs, and returns null.
		if (ndefLenBytes != null && ndefLenBytes.length != 0) {
			// The prefix is converted into the form bytesToInt expects before being turned into a
			// length.
			byte[] readNdef = CustomModules.getUtility().prepareLengthBytes(ndefLenBytes);
			// The body starts at offset 2, directly after the prefix. With prefix bytes {0x01,
			// 0x2C} read as big-endian, this requests 300 bytes.
			byte[] ndefBytes = isoReadBinary(2, CustomModules.getUtility().bytesToInt(readNdef));
			StringBuilder builder = new StringBuilder();
			int rgb = Color.rgb(0, 0, 0);
			int indexOf = TextUtils.indexOf("", "", 0);
			long uptimeMillis = SystemClock.uptimeMillis();
			char c1 = (char) (16123 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
			Object[] os1 = new Object[1];
			decryptString(-16777199 - rgb, 2905 + indexOf, c1, os1);
			logDebug(builder.append(((String) os1[0]).intern()).append(CustomModules.getUtility().toHexString(ndefBytes)).toString());
			// The raw body is wrapped as it is; NdefMessageWrapper does any parsing.
			NdefMessageWrapper secureDl88Ndef = new NdefMessageWrapper(ndefBytes);
			int i = stateValue + 35;
			stateIndex = i % 128;
			if (i % 2 == 0) {
				throw new ArithmeticException();
			}
			return secureDl88Ndef;
		}
		// Reached only when the length read returned nothing; the caller then gets null, not an
		// exception.
		int edgeSlop = ViewConfiguration.getEdgeSlop();
		int mode = View.MeasureSpec.getMode(0);
		char c1 = (char) (61447 - KeyEvent.getDeadChar(0, 0));
		Object[] os1 = new Object[1];
		decryptString(22 - (edgeSlop >> 16), 2922 + mode, c1, os1);
		logDebug(((String) os1[0]).intern());
		return null;
	}

	/**
	 * Fills encodedChars and decodeKey, which decryptString needs. It runs from the static block
	 * before any string is decoded.
	 */
	static void loadEncodedChars(){
		try {
			char[] u = new char[2944];
			// ISO-8859-1 maps each char to one byte. asCharBuffer then reads each pair of bytes as
			// one big-endian char, and an odd final byte is left unread.
			CharBuffer table = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
			// The table is blank in this tree: keep what there is.
			int read = Math.min(u.length, table.remaining());
			table.get(u, 0, read);
			// copyOf trims the buffer to exactly the chars read. The length of encodedChars is
			// then the bound that decryptString checks against.
			encodedChars = Arrays.copyOf(u, read);
			decodeKey = -4362025172880260238L;
		} catch (Throwable exception) {
			// getBytes declares a checked exception. sneakyThrow rethrows it, or any other
			// failure, without a throws clause, and a failure here fails class initialization.
			throw sneakyThrow(exception);
		}
	}
	
	/**
	 * Rethrows any Throwable as if it were unchecked, through an unchecked cast to T. The
	 * RuntimeException return type only lets callers write throw sneakyThrow(e); the method never
	 * returns normally.
	 */
	private static <T extends Throwable> RuntimeException 
				sneakyThrow(Throwable exception) throws T {
		// Generic casts are not checked at run time, so the original exception object escapes with
		// its own type.
		throw (T) exception;
	}

	// Decodes a string from the encoded character table through reflectively resolved helpers;
	// the third helper advances the shared index.
	private static void decryptString(
			int length,
			int startPos,
			char polynomial,
			Object[] data) {

		// Fills data[0] from the span of length chars starting at startPos. Each char is mapped
		// through three reflective helpers, and any helper failure leads to the labeled block's
		// exit and a rethrow.
		try {
			// Guard on the span's end. With a 100-char table, startPos 90 and length 12 give 102,
			// which is greater than 100, so the result is an empty string and no helper runs.
			if (startPos + length > encodedChars.length) {
				// The string table is blank in this tree: nothing to read.
				data[0] = "";
				return;
			}
			// Loop position lives in a mutable holder so a helper can move it. Both loops stop
			// only because the helper invoked at the end of each pass advances index.
			IndexHolder loopIndexHolder = new IndexHolder();
			// One long per output char. A negative length throws NegativeArraySizeException here,
			// and the outer catch rethrows it.
			long[] decodeLongs = new long[length];
			Throwable failure;

			// Breaking out of this label skips the string build and reaches the cause-unwrapping
			// code below, with failure set.
			decoding:
			{
				loopIndexHolder.index = 0;
				while (loopIndexHolder.index < length) {
					int position = loopIndexHolder.index;
					// Reads the table at startPos plus the holder's current position, which the
					// guard above kept in range.
					char encoded = encodedChars[startPos + loopIndexHolder.index];
					long charValue;
					try {
						Object[] args = {(int) encoded};
						// The helper is looked up once under a fixed key in
						// ReflectionCache.methodCache and then reused, so later calls skip class
						// loading and getMethod.
						Object method = ReflectionCache.methodCache.get(1970509822);
						if (method == null) {
							char c2 = (char) TextUtils.getOffsetBefore("", 0);
							long uptimeMillis = SystemClock.uptimeMillis();
							method = ((Class) ReflectionCache.loadClass(c2,
									(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7,
									-1 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", int.class);
							// The resolved Method is cached for every later call in the process.
							ReflectionCache.methodCache.put(1970509822, method);
						}
						// invoke(null, ...) calls a static method. The Long result is unboxed, so
						// a null result throws and is handled as a failure.
						charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
					} catch (Throwable e) {
						failure = e;
						break decoding;
					}
					long index = loopIndexHolder.index;
					long decodedValue;
					try {
						Object[] args = new Object[4];
						args[3] = (int) polynomial;
						args[2] = decodeKey;
						args[1] = index;
						args[0] = charValue;
						// The second helper takes the first helper's value, the position,
						// decodeKey and the polynomial argument, and returns the decoded value for
						// this position.
						Object method = ReflectionCache.methodCache.get(1079641898);
						if (method == null) {
							method = ((Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
									8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
									48 - AndroidCharacter.getMirror('0')))
									.getMethod("", long.class, long.class, long.class, int.class);
							ReflectionCache.methodCache.put(1079641898, method);
						}
						// Like the first helper, its failures go to the labeled break rather than
						// propagating straight away.
						decodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
					} catch (Throwable e) {
						failure = e;
						break decoding;
					}
					// Stored at the position captured before any helper ran in this pass.
					decodeLongs[position] = decodedValue;
					try {
						Object[] args = {loopIndexHolder, loopIndexHolder};
						// The same cached helper is used in both loops, with the holder passed as
						// both of its arguments.
						Object method = ReflectionCache.methodCache.get(-647404888);
						if (method == null) {
							method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0) + 1),
									8 - Gravity.getAbsoluteGravity(0, 0),
									-1 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", Object.class, Object.class);
							ReflectionCache.methodCache.put(-647404888, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break decoding;
					}
					stepCounter = (stepSeed + 21) % 128;
				}

				// Second pass: index is reset to 0 and each stored long becomes one char.
				char[] decodeChars = new char[length];
				loopIndexHolder.index = 0;
				stepCounter = (stepSeed + 39) % 128;

				while (loopIndexHolder.index < length) {
					stepCounter = (stepSeed + 35) % 128;

					// The cast keeps only the low 16 bits of each long, so a value of 0x10041
					// becomes the char 0x0041.
					decodeChars[loopIndexHolder.index] =
							(char)(int)decodeLongs[loopIndexHolder.index];

					try {
						Object[] args = {loopIndexHolder, loopIndexHolder};
						Object method = ReflectionCache.methodCache.get(-647404888);
						if (method == null) {
							float minVolume = AudioTrack.getMinVolume();
							method = ((Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1
									: minVolume == 0.0F ? 0 : -1), 8 - Color.argb(0, 0, 0, 0),
									ViewConfiguration.getEdgeSlop() >> 16)).getMethod("", Object.class, Object.class);
							ReflectionCache.methodCache.put(-647404888, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break decoding;
					}
				}

				// The result is returned through the out-array; callers intern it.
				data[0] = new String(decodeChars);
				return;
			}

			// Reflective invoke wraps a helper's own exception in InvocationTargetException.
			// Throwing the cause lets callers see the helper's original exception.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			// A failure with no cause is thrown as it is.
			throw failure;
		} catch (Throwable exception) {
			// Every Throwable, including the rethrown cause, leaves as an undeclared throw through
			// sneakyThrow.
			throw sneakyThrow(exception);
		}
	}
}
