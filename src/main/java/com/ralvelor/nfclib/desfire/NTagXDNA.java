/*
 * Runs commands against an NTAG X DNA card: authentication, version and UID queries, file settings
 * and counters, ISO select/read/update, NDEF reads and writes, and an originality check. Each
 * public method validates its arguments, logs a message built from decodeLookupString, runs a
 * command object through MIFAREPrimeCommandController.INS, logs the result and returns it.
 * Secure-messaging state lives in the MFPSecureMessagingManager singleton, and the constructor
 * resets it, so the authenticated state that the read helpers test comes from the authenticate
 * methods. The static phase and nextPhase counters are shared by every instance and are updated in
 * most methods, always modulo 128.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import support.ByteUtility;
import support.CardType;
import support.CustomModules;
import support.DynamicLoader;
import support.KeyData;
import support.Logger;
import support.NdefMessageData;
import support.RawNdefMessageData;
import support.Reader;
import support.UsageException;

class NTagXDNA implements INTagXDNA {

   // Counters that drive the opaque branch checks of the string decoder
   private static int lookupPhase;
   private static int lookupNextPhase = 1;
   // Counters that drive the opaque branch checks of the instance methods
   private static int phase = 1;
   private static int nextPhase;
   /**
    * Characters of the string table, filled once by the static initializer and only read
    * afterwards by decodeLookupString.
    */
   private static char[] lookupChars;
   /**
    * Passed with each character's position and the caller's key to the mixing step of
    * decodeLookupString.
    */
   private static long lookupSeed;
   /**
    * Random challenge that retrieveSignature sets; doOriginalityCheck hashes it together with
    * rndB, so it must not be read before retrieveSignature has run.
    */
   byte[] rndA;
   /**
    * The 16 bytes that retrieveSignature cuts out of the card's response; hashed with rndA for
    * signature verification.
    */
   byte[] rndB;
   /**
    * Taken from the runtime class, so a subclass would log under its own name.
    */
   private final String TAG = getClass().getName();
   /**
    * Chunk size for reads over an authenticated session; readDataHelper and
    * readDataWithCommModeAndAccessRightsHelper use the same value written as the literal 239.
    */
   private final int MAX_READ_LENGTH_WITH_AUTH;
   /**
    * Chunk size for reads without authentication; the read helpers use the same value written as
    * the literal 247.
    */
   private final int MAX_READ_LENGTH_WITHOUT_AUTH;
   /**
    * DF name that readNDEF and writeNDEF select before they select ndefFileId.
    */
   private final byte[] appDFName;
   /**
    * Two-byte file identifier selected after appDFName and before the NDEF length and message are
    * read or written.
    */
   private final byte[] ndefFileId;
   /**
    * Decoded once in the constructor and handed to DESFireUtil.isCertificateFileOriginal in
    * doOriginalityCheck.
    */
   private String originalityCertPublicKey;
   /**
    * Supplies the logger, the APDU handler, the crypto module and the byte utilities; the
    * constructor dereferences it, so it must not be null.
    */
   private final CustomModules customModules;
   private final Logger mLogger;

   static {
      // getBytes with a charset name declares a checked exception, so the whole block is wrapped
      // and any failure is rethrown unchecked through sneakyThrow.
      try {
         char[] chars = new char[1509];
         // ISO-8859-1 maps each char of the literal to one byte, and asCharBuffer pairs those
         // bytes into chars, high byte first because ByteBuffer defaults to big-endian; an odd
         // trailing byte is dropped.
         CharBuffer table = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
         // The table is blank in this tree: keep what there is.
         int read = Math.min(chars.length, table.remaining());
         table.get(chars, 0, read);
         // Trims the 1509-char buffer to the number actually read, so lookupChars.length is the
         // bound that decodeLookupString checks against.
         lookupChars = Arrays.copyOf(chars, read);
         lookupSeed = 804204619807482867L;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Sets up the fixed read limits and NDEF identifiers, decodes the originality public key, and
    * wires the shared singletons to this instance's modules.
    */
   NTagXDNA(CustomModules customModules) {
      MAX_READ_LENGTH_WITH_AUTH = 239;
      MAX_READ_LENGTH_WITHOUT_AUTH = 247;
      appDFName = new byte[]{-46, 118, 0, 0, -123, 1, 1};
      ndefFileId = new byte[]{4, -31};
      int scrollBarSize = ViewConfiguration.getScrollBarSize();
      int green = Color.green(0);
      char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
      Object[] text = new Object[1];
      // Length and offset into the string table are computed from platform queries on fixed
      // arguments combined with fixed numbers, as in every other decodeLookupString call in this
      // class.
      decodeLookupString((scrollBarSize >> 8) + 130, green, key, text);
      originalityCertPublicKey = ((String) text[0]).intern();
      // Any authenticated secure session left in the singleton is cleared, so a new instance
      // always starts unauthenticated and the read helpers take their unauthenticated path until
      // an authenticate method succeeds.
      if (MFPSecureMessagingManager.getIns().isAuthenticated()) {
         MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
      }
      this.customModules = customModules;
      mLogger = customModules.logger;
      // DESFireLightContext and ChainingAwareMIFAREAPDUHandler are process-wide singletons, so the
      // most recently constructed instance decides which logger and APDU handler they use.
      DESFireLightContext.getInstance().setLogger(customModules.logger);
      ChainingAwareMIFAREAPDUHandler.INS.setAPDUHandler(customModules.apduHandler);
   }

   @Override
   public Reader getReader() {
      nextPhase = (phase + 25) % 128;
      Reader reader = customModules.apduHandler.getReader();
      int step = phase + 35;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw new NullPointerException();
      }
      return reader;
   }

   @Override
   public void authenticateEV2First(int keyNumber, KeyData keyData, byte[] pcdCapabilities) {
      StringBuilder builder = new StringBuilder();
      int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
      long offsetPosition = ExpandableListView.getPackedPositionForChild(0, 0);
      long keyPosition = ExpandableListView.getPackedPositionForChild(0, 0);
      char firstKey = (char) ((keyPosition < 0L ? -1 : keyPosition == 0L ? 0 : 1) + 21306);
      Object[] firstText = new Object[1];
      decodeLookupString(57 - resolveSizeAndState, (offsetPosition < 0L ? -1 : offsetPosition == 0L ? 0 : 1) + 131,
            firstKey, firstText);
      builder.append(((String) firstText[0]).intern()).append(keyNumber);
      int resolveSize = View.resolveSize(0, 0);
      int scrollBarSize = ViewConfiguration.getScrollBarSize();
      char secondKey = (char) View.resolveSizeAndState(0, 0, 0);
      Object[] secondText = new Object[1];
      decodeLookupString(11 - resolveSize, 187 - (scrollBarSize >> 8), secondKey, secondText);
      builder.append(((String) secondText[0]).intern()).append(keyData);
      int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
      int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
      float minVolume = AudioTrack.getMinVolume();
      char thirdKey = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 51969);
      Object[] thirdText = new Object[1];
      decodeLookupString(20 - (doubleTapTimeout >> 16), (scrollDefaultDelay >> 16) + 198, thirdKey, thirdText);
      // Each log line is the decoded label followed by the value; byte arrays are rendered through
      // the shared utility's toHexString.
      logDebug(builder.append(((String) thirdText[0]).intern())
            .append(CustomModules.getUtility().toHexString(pcdCapabilities)).toString());
      // Validation comes after the debug log, so invalid arguments are still logged before the
      // exception leaves this method.
      ParameterValidator.validateAuthenticateEV2FirstParams(keyNumber, keyData, pcdCapabilities);
      // On success this leaves MFPSecureMessagingManager authenticated, which decides the chunk
      // sizes used by later readData calls.
      new AESSecureMessagingTypeInitializer(customModules).initialize((byte) keyNumber, pcdCapabilities, keyData);
      int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
      int resolveOpacity = Drawable.resolveOpacity(0, 0);
      long elapsedRealtime = SystemClock.elapsedRealtime();
      char fourthKey = (char) (6074 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
      Object[] fourthText = new Object[1];
      decodeLookupString(37 - packedPositionGroup, resolveOpacity + 218, fourthKey, fourthText);
      logDebug(((String) fourthText[0]).intern());
      nextPhase = (phase + 111) % 128;
   }

   // Decodes the string of the given length at the given offset of the lookup table into out[0]
   private static void decodeLookupString(int length, int offset, char key, Object[] out) {
      try {
         if (offset + length > lookupChars.length) {
            // The string table is blank in this tree: nothing to read.
            out[0] = "";
            return;
         }
         // The holder carries the loop index so that the reflective advance call can move it
         // forward; both loops rely on that call to end.
         IndexHolder holder = new IndexHolder();
         long[] decoded = new long[length];
         holder.index = 0;
         Throwable failure;
         while (true) {
            if (holder.index < length) {
               int position = holder.index;
               // Reads the encoded character at the current table position, counted from offset.
               char encoded = lookupChars[offset + holder.index];
               long charValue;
               try {
                  Object[] args = {(int) encoded};
                  // The three reflective methods are loaded once through DynamicLoader and cached
                  // in DynamicLoader.methodCache under fixed integer keys, so after the first
                  // decode each call is only a cache lookup and an invoke.
                  Object method = DynamicLoader.methodCache.get(1970509822);
                  if (method == null) {
                     char classKey = (char) View.resolveSizeAndState(0, 0, 0);
                     int classLength = 8 - View.MeasureSpec.getMode(0);
                     float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                     method = ((Class) DynamicLoader.loadClass(classKey, classLength,
                           complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                           .getMethod("", int.class);
                     DynamicLoader.methodCache.put(1970509822, method);
                  }
                  // The first method turns the encoded character into a long value.
                  charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
               } catch (Throwable caught) {
                  failure = caught;
                  break;
               }
               long index = holder.index;
               long seed = lookupSeed;
               long mixed;
               try {
                  Object[] args = new Object[4];
                  args[3] = (int) key;
                  args[2] = seed;
                  args[1] = index;
                  // The second method combines that value with the position, lookupSeed and the
                  // caller's key; its result becomes the decoded entry for this position.
                  args[0] = charValue;
                  Object method = DynamicLoader.methodCache.get(1079641898);
                  if (method == null) {
                     float maxVolume = AudioTrack.getMaxVolume();
                     method = ((Class) DynamicLoader.loadClass((char) ((maxVolume > 0.0F ? 1
                           : maxVolume == 0.0F ? 0 : -1) - 1), 8 - TextUtils.getOffsetAfter("", 0),
                           TextUtils.indexOf("", '0', 0) + 1))
                           .getMethod("", long.class, long.class, long.class, int.class);
                     DynamicLoader.methodCache.put(1079641898, method);
                  }
                  mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
               } catch (Throwable caught) {
                  failure = caught;
                  break;
               }
               decoded[position] = mixed;
               try {
                  // The holder is passed as both arguments of the advance step, which updates
                  // holder.index before the next iteration.
                  Object[] args = {holder, holder};
                  Object method = DynamicLoader.methodCache.get(-647404888);
                  if (method == null) {
                     char classKey = (char) TextUtils.getOffsetBefore("", 0);
                     float maxVolume = AudioTrack.getMaxVolume();
                     method = ((Class) DynamicLoader.loadClass(classKey,
                           (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7,
                           TextUtils.indexOf("", "", 0))).getMethod("", Object.class, Object.class);
                     DynamicLoader.methodCache.put(-647404888, method);
                  }
                  ((Method) method).invoke(null, args);
               } catch (Throwable caught) {
                  failure = caught;
                  break;
               }
               lookupNextPhase = (lookupPhase + 31) % 128;
               continue;
            }
            // Second pass: each decoded long is narrowed to a char, keeping only its low 16 bits,
            // and the same cached advance method moves the index.
            char[] chars = new char[length];
            holder.index = 0;
            while (true) {
               if (holder.index >= length) {
                  // Normal exit: the string is written to out[0]; the caller reads and interns it.
                  out[0] = new String(chars);
                  return;
               }
               lookupPhase = (lookupNextPhase + 57) % 128;
               chars[holder.index] = (char) (int) decoded[holder.index];
               try {
                  Object[] args = {holder, holder};
                  Object method = DynamicLoader.methodCache.get(-647404888);
                  if (method == null) {
                     method = ((Class) DynamicLoader.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                           >> 16), 8 - Drawable.resolveOpacity(0, 0), TextUtils.indexOf("", "", 0, 0)))
                           .getMethod("", Object.class, Object.class);
                     DynamicLoader.methodCache.put(-647404888, method);
                  }
                  ((Method) method).invoke(null, args);
               } catch (Throwable caught) {
                  failure = caught;
                  break;
               }
            }
            break;
         }
         // A reflective invoke wraps the target's exception, so the cause is rethrown when there
         // is one; otherwise the failure itself is thrown, in both cases unchecked through
         // sneakyThrow.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void authenticateEV2NonFirst(int keyNumber, KeyData keyData) {
      StringBuilder builder = new StringBuilder();
      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
      int indexOf = TextUtils.indexOf("", '0');
      char firstKey = (char) Color.red(0);
      Object[] firstText = new Object[1];
      decodeLookupString(61 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
            254 - indexOf, firstKey, firstText);
      builder.append(((String) firstText[0]).intern()).append(keyNumber);
      int emptyIndex = TextUtils.indexOf("", "", 0, 0);
      int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
      char secondKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
      Object[] secondText = new Object[1];
      decodeLookupString(emptyIndex + 11, resolveSizeAndState + 187, secondKey, secondText);
      logDebug(builder.append(((String) secondText[0]).intern()).append(keyData).toString());
      // Validation follows the log, as in authenticateEV2First, so rejected arguments are still
      // logged.
      ParameterValidator.validateAuthenticateEV2NonFirst(keyNumber, keyData);
      new AESSecureMessagingTypeInitializer(customModules).setNonFirstAuthentication(true)
            .initialize((byte) keyNumber, null, keyData);
      int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
      int edgeSlop = ViewConfiguration.getEdgeSlop();
      char thirdKey = (char) KeyEvent.getDeadChar(0, 0);
      Object[] thirdText = new Object[1];
      decodeLookupString((doubleTapTimeout >> 16) + 40, 315 - (edgeSlop >> 16), thirdKey, thirdText);
      logDebug(((String) thirdText[0]).intern());
      int step = phase + 53;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
   }

   @Override
   public byte[] getVersion() {
      int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
      int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
      char firstKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
      Object[] firstText = new Object[1];
      decodeLookupString(bitsPerPixel + 22, 355 - (keyRepeatTimeout >> 16), firstKey, firstText);
      logDebug(((String) firstText[0]).intern());
      byte[] version = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPGetVersionCommand());
      StringBuilder builder = new StringBuilder();
      int combineMeasuredStates = View.combineMeasuredStates(0, 0);
      int indexOf = TextUtils.indexOf("", '0', 0);
      char secondKey = (char) (44457 - Drawable.resolveOpacity(0, 0));
      Object[] secondText = new Object[1];
      decodeLookupString(combineMeasuredStates + 37, 375 - indexOf, secondKey, secondText);
      logDebug(builder.append(((String) secondText[0]).intern())
            .append(CustomModules.getUtility().toHexString(version)).toString());
      phase = (nextPhase + 53) % 128;
      return version;
   }

   @Override
   public byte getKeyVersion(int keyNumber) {
      StringBuilder builder = new StringBuilder();
      int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
      int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
      char firstKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 49822);
      Object[] firstText = new Object[1];
      decodeLookupString((maximumFlingVelocity >> 16) + 40, (pressedStateDuration >> 16) + 413, firstKey, firstText);
      logDebug(builder.append(((String) firstText[0]).intern()).append(keyNumber).toString());
      // The controller returns an Object, which is unboxed as a Byte; any other result type fails
      // with a ClassCastException.
      byte keyVersion = ((Byte) MIFAREPrimeCommandController.INS.executeCommand(
            new MFPGetKeyVersionCommand((byte) keyNumber))).byteValue();
      StringBuilder resultBuilder = new StringBuilder();
      int alpha = Color.alpha(0);
      int offsetBefore = TextUtils.getOffsetBefore("", 0);
      long uptimeMillis = SystemClock.uptimeMillis();
      char secondKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
      Object[] secondText = new Object[1];
      decodeLookupString(25 - alpha, 453 - offsetBefore, secondKey, secondText);
      logDebug(resultBuilder.append(((String) secondText[0]).intern()).append(keyVersion).toString());
      int step = phase + 49;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw new ArithmeticException();
      }
      return keyVersion;
   }

   @Override
   public NTAGXDNAFileSettings getFileSettings(int fileNumber) {
      StringBuilder builder = new StringBuilder();
      int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
      int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
      long elapsedRealtime = SystemClock.elapsedRealtime();
      char firstKey = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
      Object[] firstText = new Object[1];
      decodeLookupString((pressedStateDuration >> 16) + 44, (jumpTapTimeout >> 16) + 478, firstKey, firstText);
      logDebug(builder.append(((String) firstText[0]).intern()).append(fileNumber).toString());
      ParameterValidator.validateNTAGXDNAFileNumber(fileNumber);
      // The raw bytes are logged before parsing, so a malformed response still shows in the log
      // before the parser sees it.
      byte[] settingsBytes = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPGetFileSettings(fileNumber));
      StringBuilder resultBuilder = new StringBuilder();
      int gidForName = android.os.Process.getGidForName("");
      int lastIndexOf = TextUtils.lastIndexOf("", '0');
      char secondKey = (char) (3892 - (ViewConfiguration.getEdgeSlop() >> 16));
      Object[] secondText = new Object[1];
      decodeLookupString(18 - gidForName, 521 - lastIndexOf, secondKey, secondText);
      logDebug(resultBuilder.append(((String) secondText[0]).intern())
            .append(CustomModules.getUtility().toHexString(settingsBytes)).toString());
      int edgeSlop = ViewConfiguration.getEdgeSlop();
      int mode = View.MeasureSpec.getMode(0);
      char thirdKey = (char) (android.os.Process.getGidForName("") + 1);
      Object[] thirdText = new Object[1];
      decodeLookupString(29 - (edgeSlop >> 16), 541 - mode, thirdKey, thirdText);
      logDebug(((String) thirdText[0]).intern());
      NTAGXDNAFileSettings settings = NTAGXDNAFileSettingsHelper.parse(settingsBytes);
      int step = phase + 119;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw new ArithmeticException();
      }
      return settings;
   }

   @Override
   public byte[] readData(int fileNumber, int offset, int length) {
      ParameterValidator.validateNTAGXDNAFileNumber(fileNumber);
      int blue = Color.blue(0);
      int argb = Color.argb(0, 0, 0, 0);
      char firstKey = (char) TextUtils.getTrimmedLength("");
      Object[] firstText = new Object[1];
      decodeLookupString(7 - blue, argb + 570, firstKey, firstText);
      // The decoded string is passed as the parameter name that the validator can report when the
      // value is negative.
      ParameterValidator.validateNonNegative(offset, ((String) firstText[0]).intern());
      int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
      int axisFromString = MotionEvent.axisFromString("");
      char secondKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
      Object[] secondText = new Object[1];
      decodeLookupString(7 - packedPositionGroup, axisFromString + 578, secondKey, secondText);
      ParameterValidator.validateNonNegative(length, ((String) secondText[0]).intern());
      StringBuilder builder = new StringBuilder();
      int indexOf = TextUtils.indexOf("", '0');
      int trimmedLength = TextUtils.getTrimmedLength("");
      char thirdKey = (char) Color.green(0);
      Object[] thirdText = new Object[1];
      decodeLookupString(33 - indexOf, trimmedLength + 584, thirdKey, thirdText);
      builder.append(((String) thirdText[0]).intern()).append(fileNumber);
      int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
      int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
      char fourthKey = (char) (10374 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
      Object[] fourthText = new Object[1];
      decodeLookupString((jumpTapTimeout >> 16) + 9, 618 - (scrollDefaultDelay >> 16), fourthKey, fourthText);
      builder.append(((String) fourthText[0]).intern()).append(offset);
      int red = Color.red(0);
      int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
      char fifthKey = (char) TextUtils.indexOf("", "", 0, 0);
      Object[] fifthText = new Object[1];
      decodeLookupString(red + 9, (maximumFlingVelocity >> 16) + 627, fifthKey, fifthText);
      logDebug(builder.append(((String) fifthText[0]).intern()).append(length).toString());
      // The argument order here is fileNumber, length, offset, unlike this method's own
      // parameters; readDataHelper declares them in that order.
      byte[] data = readDataHelper(fileNumber, length, offset, getFileSettings(fileNumber));
      StringBuilder resultBuilder = new StringBuilder();
      int tapTimeout = ViewConfiguration.getTapTimeout();
      int scrollBarSize = ViewConfiguration.getScrollBarSize();
      char resultKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
      Object[] resultText = new Object[1];
      decodeLookupString((tapTimeout >> 16) + 21, 636 - (scrollBarSize >> 8), resultKey, resultText);
      // Results are logged with toLogString rather than toHexString, as in the other
      // data-returning methods.
      logDebug(resultBuilder.append(((String) resultText[0]).intern())
            .append(CustomModules.getUtility().toLogString(data)).toString());
      nextPhase = (phase + 81) % 128;
      return data;
   }

   @Override
   public byte[] readData(int fileNumber, int offset, int length, NTAGXDNAFileSettings settings) {
      ParameterValidator.validateNTAGXDNAFileNumber(fileNumber);
      int deadChar = KeyEvent.getDeadChar(0, 0);
      int alpha = Color.alpha(0);
      char firstKey = (char) Color.argb(0, 0, 0, 0);
      Object[] firstText = new Object[1];
      decodeLookupString(7 - deadChar, alpha + 570, firstKey, firstText);
      ParameterValidator.validateNonNegative(offset, ((String) firstText[0]).intern());
      int offsetBefore = TextUtils.getOffsetBefore("", 0);
      char mirror = AndroidCharacter.getMirror('0');
      char secondKey = (char) (48 - AndroidCharacter.getMirror('0'));
      Object[] secondText = new Object[1];
      decodeLookupString(offsetBefore + 7, 625 - mirror, secondKey, secondText);
      ParameterValidator.validateNonNegative(length, ((String) secondText[0]).intern());
      // The settings are validated before the log and the read, so a null or rejected settings
      // object stops the call without any card exchange.
      ParameterValidator.validateNTAGXDNAFileSettings(settings);
      StringBuilder builder = new StringBuilder();
      int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
      int indexOf = TextUtils.indexOf("", "", 0);
      float complexToFloat = TypedValue.complexToFloat(0);
      char thirdKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
      Object[] thirdText = new Object[1];
      decodeLookupString(34 - (keyRepeatDelay >> 16), indexOf + 584, thirdKey, thirdText);
      builder.append(((String) thirdText[0]).intern()).append(fileNumber);
      int touchSlop = ViewConfiguration.getTouchSlop();
      int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
      long uptimeMillis = SystemClock.uptimeMillis();
      char fourthKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 10373);
      Object[] fourthText = new Object[1];
      decodeLookupString(9 - (touchSlop >> 8), 618 - (maximumDrawingCacheSize >> 24), fourthKey, fourthText);
      builder.append(((String) fourthText[0]).intern()).append(offset);
      int emptyIndex = TextUtils.indexOf("", "", 0, 0);
      int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
      char fifthKey = (char) (TextUtils.indexOf("", '0') + 1);
      Object[] fifthText = new Object[1];
      decodeLookupString(emptyIndex + 9, 627 - resolveSizeAndState, fifthKey, fifthText);
      logDebug(builder.append(((String) fifthText[0]).intern()).append(length).toString());
      byte[] data = readDataHelper(fileNumber, length, offset, settings);
      StringBuilder resultBuilder = new StringBuilder();
      int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
      int argb = Color.argb(0, 0, 0, 0);
      char resultKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
      Object[] resultText = new Object[1];
      decodeLookupString(lastIndexOf + 22, 636 - argb, resultKey, resultText);
      logDebug(resultBuilder.append(((String) resultText[0]).intern())
            .append(CustomModules.getUtility().toLogString(data)).toString());
      nextPhase = (phase + 35) % 128;
      return data;
   }

   @Override
   public byte[] readData(int fileNumber, int offset, int length, MFPCard.CommunicationMode mode,
         byte firstAccessRight, byte secondAccessRight) {
      ParameterValidator.validateNTAGXDNAFileNumber(fileNumber);
      int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
      int threadPriority = android.os.Process.getThreadPriority(0);
      char firstKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
      Object[] firstText = new Object[1];
      decodeLookupString((minimumFlingVelocity >> 16) + 7, (threadPriority + 20 >> 6) + 570, firstKey, firstText);
      ParameterValidator.validateNonNegative(offset, ((String) firstText[0]).intern());
      int packedPositionType = ExpandableListView.getPackedPositionType(0L);
      int indexOf = TextUtils.indexOf("", "", 0);
      char secondKey = (char) View.resolveSize(0, 0);
      Object[] secondText = new Object[1];
      decodeLookupString(packedPositionType + 7, indexOf + 577, secondKey, secondText);
      ParameterValidator.validateNonNegative(length, ((String) secondText[0]).intern());
      // Checked after offset and length, so a negative offset is reported before a null mode.
      ParameterValidator.validateNotNull(mode);
      StringBuilder builder = new StringBuilder();
      int emptyIndex = TextUtils.indexOf("", "", 0, 0);
      int deadChar = KeyEvent.getDeadChar(0, 0);
      char thirdKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
      Object[] thirdText = new Object[1];
      decodeLookupString(51 - emptyIndex, deadChar + 657, thirdKey, thirdText);
      builder.append(((String) thirdText[0]).intern()).append(fileNumber);
      int rangeIndex = TextUtils.indexOf("", "", 0, 0);
      int trimmedLength = TextUtils.getTrimmedLength("");
      char fourthKey = (char) (10374 - Color.argb(0, 0, 0, 0));
      Object[] fourthText = new Object[1];
      decodeLookupString(9 - rangeIndex, 618 - trimmedLength, fourthKey, fourthText);
      builder.append(((String) fourthText[0]).intern()).append(offset);
      int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int blue = Color.blue(0);
      char fifthKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
      Object[] fifthText = new Object[1];
      decodeLookupString(9 - makeMeasureSpec, 627 - blue, fifthKey, fifthText);
      builder.append(((String) fifthText[0]).intern()).append(length);
      int combineMeasuredStates = View.combineMeasuredStates(0, 0);
      int longPressTimeout = ViewConfiguration.getLongPressTimeout();
      char sixthKey = (char) Gravity.getAbsoluteGravity(0, 0);
      Object[] sixthText = new Object[1];
      decodeLookupString(combineMeasuredStates + 11, 708 - (longPressTimeout >> 16), sixthKey, sixthText);
      builder.append(((String) sixthText[0]).intern()).append(mode);
      int emptyTrimmedLength = TextUtils.getTrimmedLength("");
      int alpha = Color.alpha(0);
      char seventhKey = (char) TextUtils.getTrimmedLength("");
      Object[] seventhText = new Object[1];
      decodeLookupString(emptyTrimmedLength + 13, 719 - alpha, seventhKey, seventhText);
      builder.append(((String) seventhText[0]).intern()).append(firstAccessRight);
      long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
      int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
      char eighthKey = (char) (View.getDefaultSize(0, 0) + 43438);
      Object[] eighthText = new Object[1];
      decodeLookupString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18,
            732 - resolveSizeAndState, eighthKey, eighthText);
      logDebug(builder.append(((String) eighthText[0]).intern()).append(secondAccessRight).toString());
      // A null settings result skips the read and falls through to the UsageException at the end
      // of the method.
      NTAGXDNAFileSettings fileSettings = getFileSettings(fileNumber);
      if (fileSettings != null) {
         // The settings must serialize to a non-empty byte array and describe a data file before a
         // size is derived from them.
         ParameterValidator.validateNullOrEmpty(NTAGXDNAFileSettings.toByteArray(fileSettings));
         ParameterValidator.validateDataFileType(fileSettings);
         // readDataGetFileSize turns the settings into the file size that each MFPReadDataCommand
         // receives.
         byte[] data = readDataWithCommModeAndAccessRightsHelper(fileNumber, length, offset, mode, firstAccessRight,
               secondAccessRight, ParameterValidator.readDataGetFileSize(fileSettings));
         StringBuilder resultBuilder = new StringBuilder();
         int offsetBefore = TextUtils.getOffsetBefore("", 0);
         int resultAlpha = Color.alpha(0);
         char resultKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
         Object[] resultText = new Object[1];
         decodeLookupString(21 - offsetBefore, 636 - resultAlpha, resultKey, resultText);
         logDebug(resultBuilder.append(((String) resultText[0]).intern())
               .append(CustomModules.getUtility().toLogString(data)).toString());
         int step = nextPhase + 97;
         phase = step % 128;
         if (step % 2 == 0) {
            throw new NullPointerException();
         }
         return data;
      }
      int errorDeadChar = KeyEvent.getDeadChar(0, 0);
      long errorGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      char errorKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
      Object[] errorText = new Object[1];
      // Reached only when getFileSettings returned null.
      decodeLookupString(37 - errorDeadChar,
            750 - (errorGroupPosition < 0L ? -1 : errorGroupPosition == 0L ? 0 : 1), errorKey, errorText);
      throw new UsageException(((String) errorText[0]).intern());
   }

   @Override
   public void isoSelectPICC() {
      MIFAREPrimeCommandController.INS.executeCommand(new MFPSelectPICCCommand());
      phase = (nextPhase + 109) % 128;
   }

   @Override
   public byte[] isoSelectApplicationByDFName(byte[] dfName) {
      ParameterValidator.validateFileDFName(dfName);
      StringBuilder builder = new StringBuilder();
      int resolveSize = View.resolveSize(0, 0);
      int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
      char firstKey = (char) (android.os.Process.getGidForName("") + 1);
      Object[] firstText = new Object[1];
      decodeLookupString(resolveSize + 53, 787 - (scrollDefaultDelay >> 16), firstKey, firstText);
      logDebug(builder.append(((String) firstText[0]).intern())
            .append(CustomModules.getUtility().toHexString(dfName)).toString());
      byte[] response = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPSelectApplicationByDFName(dfName));
      StringBuilder resultBuilder = new StringBuilder();
      int indexOf = TextUtils.indexOf("", "", 0);
      int resultDelay = ViewConfiguration.getScrollDefaultDelay();
      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      char secondKey = (char) (18793 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
      Object[] secondText = new Object[1];
      decodeLookupString(37 - indexOf, 840 - (resultDelay >> 16), secondKey, secondText);
      logDebug(resultBuilder.append(((String) secondText[0]).intern())
            .append(CustomModules.getUtility().toLogString(response)).toString());
      int step = phase + 13;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw new ArithmeticException();
      }
      return response;
   }

   @Override
   public byte[] isoSelectApplicationByFileID(byte[] fileId) {
      ParameterValidator.validateFileIdentifier(fileId);
      StringBuilder builder = new StringBuilder();
      int defaultSize = View.getDefaultSize(0, 0);
      char mirror = AndroidCharacter.getMirror('0');
      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      char firstKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
      Object[] firstText = new Object[1];
      decodeLookupString(defaultSize + 61, 925 - mirror, firstKey, firstText);
      logDebug(builder.append(((String) firstText[0]).intern())
            .append(CustomModules.getUtility().toHexString(fileId)).toString());
      byte[] response = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(
            new MFPSelectApplicationOrFileCommand(fileId));
      StringBuilder resultBuilder = new StringBuilder();
      int myPid = android.os.Process.myPid();
      int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
      char secondKey = (char) Color.alpha(0);
      Object[] secondText = new Object[1];
      decodeLookupString(37 - (myPid >> 22), 937 - lastIndexOf, secondKey, secondText);
      logDebug(resultBuilder.append(((String) secondText[0]).intern())
            .append(CustomModules.getUtility().toHexString(response)).toString());
      phase = (nextPhase + 81) % 128;
      return response;
   }

   @Override
   public byte[] isoReadBinary(int offset, int length) {
      StringBuilder builder = new StringBuilder();
      int deadChar = KeyEvent.getDeadChar(0, 0);
      int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
      char firstKey = (char) (Color.argb(0, 0, 0, 0) + 33192);
      Object[] firstText = new Object[1];
      decodeLookupString(34 - deadChar, (doubleTapTimeout >> 16) + 975, firstKey, firstText);
      builder.append(((String) firstText[0]).intern()).append(offset);
      int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
      int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
      char secondKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
      Object[] secondText = new Object[1];
      decodeLookupString(13 - (fadingEdgeLength >> 16), 1009 - packedPositionGroup, secondKey, secondText);
      logDebug(builder.append(((String) secondText[0]).intern()).append(length).toString());
      byte[] data = isoReadBinary(null, offset, length);
      int step = nextPhase + 109;
      phase = step % 128;
      if (step % 2 == 0) {
         throw new NullPointerException();
      }
      return data;
   }

   @Override
   public byte[] isoReadBinary(byte[] fileId, int offset, int length) {
      StringBuilder builder = new StringBuilder();
      int indexOf = TextUtils.indexOf("", '0');
      int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
      char firstKey = (char) TextUtils.getOffsetBefore("", 0);
      Object[] firstText = new Object[1];
      decodeLookupString(33 - indexOf, (keyRepeatTimeout >> 16) + 1022, firstKey, firstText);
      builder.append(((String) firstText[0]).intern()).append(CustomModules.getUtility().toHexString(fileId));
      int emptyIndex = TextUtils.indexOf("", "");
      int green = Color.green(0);
      char secondKey = (char) View.getDefaultSize(0, 0);
      Object[] secondText = new Object[1];
      decodeLookupString(8 - emptyIndex, 1056 - green, secondKey, secondText);
      builder.append(((String) secondText[0]).intern()).append(offset);
      int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
      int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
      char thirdKey = (char) (TextUtils.indexOf("", "", 0, 0) + 23128);
      Object[] thirdText = new Object[1];
      decodeLookupString((scrollBarFadeDuration >> 16) + 14, 1063 - packedPositionChild, thirdKey, thirdText);
      logDebug(builder.append(((String) thirdText[0]).intern()).append(length).toString());
      int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
      int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
      char fourthKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
      Object[] fourthText = new Object[1];
      decodeLookupString((maximumDrawingCacheSize >> 24) + 7, 570 - (minimumFlingVelocity >> 16), fourthKey, fourthText);
      ParameterValidator.validateNonNegative(offset, ((String) fourthText[0]).intern());
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      int flingVelocity = ViewConfiguration.getMinimumFlingVelocity();
      char fifthKey = (char) (35766 - TextUtils.lastIndexOf("", '0'));
      Object[] fifthText = new Object[1];
      decodeLookupString(13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
            1078 - (flingVelocity >> 16), fifthKey, fifthText);
      ParameterValidator.validateNonNegative(length, ((String) fifthText[0]).intern());
      // The response is returned as the controller gave it; the length is not checked against the
      // requested count here.
      byte[] data = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(
            new MFPReadBinaryCommand(fileId, offset, length));
      StringBuilder resultBuilder = new StringBuilder();
      int gidForName = android.os.Process.getGidForName("");
      int longPressTimeout = ViewConfiguration.getLongPressTimeout();
      char resultKey = (char) View.MeasureSpec.getSize(0);
      Object[] resultText = new Object[1];
      decodeLookupString(gidForName + 25, 1090 - (longPressTimeout >> 16), resultKey, resultText);
      logDebug(resultBuilder.append(((String) resultText[0]).intern())
            .append(CustomModules.getUtility().toHexString(data)).toString());
      phase = (nextPhase + 37) % 128;
      return data;
   }

   @Override
   public void isoUpdateBinary(byte[] fileId, int offset, byte[] data) {
      ParameterValidator.validateUpdateBinaryParamsFor424DNA(offset, data);
      StringBuilder builder = new StringBuilder();
      int tapTimeout = ViewConfiguration.getTapTimeout();
      int indexOf = TextUtils.indexOf("", '0', 0, 0);
      char firstKey = (char) (45438 - TextUtils.indexOf("", ""));
      Object[] firstText = new Object[1];
      decodeLookupString((tapTimeout >> 16) + 36, indexOf + 1115, firstKey, firstText);
      builder.append(((String) firstText[0]).intern()).append(CustomModules.getUtility().toHexString(fileId));
      int alpha = Color.alpha(0);
      int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
      char secondKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
      Object[] secondText = new Object[1];
      decodeLookupString(8 - alpha, 1055 - lastIndexOf, secondKey, secondText);
      builder.append(((String) secondText[0]).intern()).append(offset);
      int axisFromString = MotionEvent.axisFromString("");
      int rgb = Color.rgb(0, 0, 0);
      char thirdKey = (char) View.resolveSize(0, 0);
      Object[] thirdText = new Object[1];
      decodeLookupString(6 - axisFromString, -16776066 - rgb, thirdKey, thirdText);
      logDebug(builder.append(((String) thirdText[0]).intern())
            .append(CustomModules.getUtility().toHexString(data)).toString());
      // Writes the whole buffer in one MFPUpdateBinaryCommand; any split is left to that command
      // or to the handler below it.
      MIFAREPrimeCommandController.INS.executeCommand(new MFPUpdateBinaryCommand(fileId, offset, data));
      int step = phase + 107;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
   }

   @Override
   public byte[] getFileCounters(int fileNumber) {
      nextPhase = (phase + 41) % 128;
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
      char firstKey = (char) (-1 - android.os.Process.getGidForName(""));
      Object[] firstText = new Object[1];
      decodeLookupString(30 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
            (maximumDrawingCacheSize >> 24) + 1157, firstKey, firstText);
      logDebug(((String) firstText[0]).intern());
      ParameterValidator.validateNTAGXDNAFileNumber(fileNumber);
      NTAGXDNAFileSettings fileSettings = getFileSettings(fileNumber);
      if (fileSettings != null) {
         int step = phase + 83;
         nextPhase = step % 128;
         if (step % 2 != 0) {
            fileSettings.isSDMEnabled();
            throw new ArithmeticException();
         }
         if (fileSettings.isSDMEnabled()) {
            // The parsed settings go into the command along with the file number.
            byte[] counters = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new NTAGXGetFileCounters(fileNumber,
                  fileSettings));
            StringBuilder builder = new StringBuilder();
            int resolveOpacity = Drawable.resolveOpacity(0, 0);
            int blue = Color.blue(0);
            char resultKey = (char) (-16777216 - Color.rgb(0, 0, 0));
            Object[] resultText = new Object[1];
            decodeLookupString(24 - resolveOpacity, 1225 - blue, resultKey, resultText);
            logDebug(builder.append(((String) resultText[0]).intern())
                  .append(CustomModules.getUtility().toLogString(counters)).toString());
            nextPhase = (phase + 115) % 128;
            return counters;
         }
      }
      int alpha = Color.alpha(0);
      int combineMeasuredStates = View.combineMeasuredStates(0, 0);
      char errorKey = (char) (View.MeasureSpec.getMode(0) + 21882);
      Object[] errorText = new Object[1];
      decodeLookupString(39 - alpha, combineMeasuredStates + 1186, errorKey, errorText);
      throw new UsageException(((String) errorText[0]).intern());
   }

   @Override
   public byte[] getCardUID() {
      int alpha = Color.alpha(0);
      float maxVolume = AudioTrack.getMaxVolume();
      char firstKey = (char) (-16743577 - Color.rgb(0, 0, 0));
      Object[] firstText = new Object[1];
      decodeLookupString(alpha + 24, 1250 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), firstKey, firstText);
      logDebug(((String) firstText[0]).intern());
      byte[] uid = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPGetCardUIDCommand());
      StringBuilder builder = new StringBuilder();
      float scrollFriction = ViewConfiguration.getScrollFriction();
      float pointLength = PointF.length(0.0F, 0.0F);
      char secondKey = (char) KeyEvent.keyCodeFromString("");
      Object[] secondText = new Object[1];
      decodeLookupString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18,
            (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1273, secondKey, secondText);
      logDebug(builder.append(((String) secondText[0]).intern())
            .append(CustomModules.getUtility().toLogString(uid)).toString());
      phase = (nextPhase + 73) % 128;
      return uid;
   }

   /**
    * Returns an interned decoded string chosen by the parity of the shared counter.
    */
   public String getDeliveryType() {
      int step = nextPhase + 27;
      phase = step % 128;
      Object deliveryType;
      if (step % 2 == 0) {
         int edgeSlopShare = ViewConfiguration.getEdgeSlop() / 98;
         int defaultSize = View.getDefaultSize(0, 0);
         char key = (char) Color.argb(1, 0, 1, 0);
         Object[] text = new Object[1];
         decodeLookupString(41 % edgeSlopShare, 15348 % defaultSize, key, text);
         deliveryType = text[0];
      } else {
         int edgeSlop = ViewConfiguration.getEdgeSlop();
         int defaultSize = View.getDefaultSize(0, 0);
         char key = (char) Color.argb(0, 0, 0, 0);
         Object[] text = new Object[1];
         decodeLookupString((edgeSlop >> 16) + 10, 1292 - defaultSize, key, text);
         deliveryType = text[0];
      }
      return ((String) deliveryType).intern();
   }

   /**
    * Returns the fixed card type NTAG_X_DNA; there is no card exchange.
    */
   public CardType getType() {
      int step = phase + 71;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         CardType type = CardType.NTAG_X_DNA;
         throw new ArithmeticException();
      }
      CardType type = CardType.NTAG_X_DNA;
      int nextStep = phase + 117;
      nextPhase = nextStep % 128;
      if (nextStep % 2 != 0) {
         throw new ArithmeticException();
      }
      return type;
   }

   @Override
   public int getTotalMemory() {
      if (getVersion()[5] == 27) {
         int step = phase + 85;
         nextPhase = step % 128;
         return step % 2 != 0 ? 5532 : 8704;
      }
      int step = phase + 69;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw new ArithmeticException();
      }
      return 16896;
   }

   @Override
   public byte[] getUID() {
      int combineMeasuredStates = View.combineMeasuredStates(0, 0);
      int resolveSize = View.resolveSize(0, 0);
      float scrollFriction = ViewConfiguration.getScrollFriction();
      char firstKey = (char) (106 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
      Object[] firstText = new Object[1];
      decodeLookupString(19 - combineMeasuredStates, 1302 - resolveSize, firstKey, firstText);
      logDebug(((String) firstText[0]).intern());
      byte[] uid = new MFPGetUID(customModules).getUID();
      StringBuilder builder = new StringBuilder();
      int myPid = android.os.Process.myPid();
      int tapTimeout = ViewConfiguration.getTapTimeout();
      char secondKey = (char) (7439 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
      Object[] secondText = new Object[1];
      decodeLookupString((myPid >> 22) + 15, 1321 - (tapTimeout >> 16), secondKey, secondText);
      logDebug(builder.append(((String) secondText[0]).intern())
            .append(CustomModules.getUtility().toLogString(uid)).toString());
      int step = phase + 39;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      return uid;
   }

   @Override
   public byte[] getManufacturerUID() {
      int step = nextPhase + 27;
      phase = step % 128;
      if (step % 2 == 0) {
         getCardUID();
         throw new NullPointerException();
      }
      return getCardUID();
   }

   @Override
   public boolean isNXP() {
      nextPhase = (phase + 49) % 128;
      if (getVersion()[0] == 4) {
         return true;
      }
      int step = nextPhase + 23;
      phase = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
      return false;
   }

   /**
    * Selects the NDEF application and file, reads the two-byte length at offset 0, then reads that
    * many bytes starting at offset 2 and wraps them as raw NDEF data.
    */
   public NdefMessageData readNDEF() {
      phase = (nextPhase + 93) % 128;
      int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
      int indexOf = TextUtils.indexOf("", '0', 0);
      char firstKey = (char) (50387 - (ViewConfiguration.getJumpTapTimeout() >> 16));
      Object[] firstText = new Object[1];
      decodeLookupString(15 - (scrollDefaultDelay >> 16), 1335 - indexOf, firstKey, firstText);
      logDebug(((String) firstText[0]).intern());
      // The select order matters: the application is selected by DF name before the file is
      // selected by its identifier inside it.
      isoSelectApplicationByDFName(appDFName);
      isoSelectApplicationByFileID(ndefFileId);
      // The NDEF file starts with a two-byte message length
      byte[] lengthBytes = isoReadBinary(0, 2);
      if (lengthBytes != null && lengthBytes.length != 0) {
         // The two length bytes are reversed before conversion to an int.
         byte[] reversedLength = CustomModules.getUtility().reverse(lengthBytes);
         // The message is read right after the length prefix; a zero length still sends the read
         // with length 0.
         byte[] message = isoReadBinary(2, CustomModules.getUtility().toInt(reversedLength));
         StringBuilder builder = new StringBuilder();
         int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
         int resolveOpacity = Drawable.resolveOpacity(0, 0);
         long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
         char secondKey = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
         Object[] secondText = new Object[1];
         decodeLookupString((jumpTapTimeout >> 16) + 17, resolveOpacity + 1351, secondKey, secondText);
         logDebug(builder.append(((String) secondText[0]).intern())
               .append(CustomModules.getUtility().toHexString(message)).toString());
         // Null or empty length bytes skip this branch; the method then logs and returns null
         // instead of throwing.
         return new RawNdefMessageData(message);
      }
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
      char emptyKey = (char) (19572 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
      Object[] emptyText = new Object[1];
      decodeLookupString((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 21,
            1368 - (windowTouchSlop >> 8), emptyKey, emptyText);
      logDebug(((String) emptyText[0]).intern());
      nextPhase = (phase + 53) % 128;
      return null;
   }

   /**
    * Selects the NDEF application and file, then writes a two-byte length followed by the message
    * at offset 0 in one update.
    */
   public void writeNDEF(NdefMessageData message) {
      nextPhase = (phase + 51) % 128;
      int mode = View.MeasureSpec.getMode(0);
      int offsetBefore = TextUtils.getOffsetBefore("", 0);
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      char firstKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
      Object[] firstText = new Object[1];
      decodeLookupString(mode + 16, 1390 - offsetBefore, firstKey, firstText);
      logDebug(((String) firstText[0]).intern());
      isoSelectApplicationByDFName(appDFName);
      isoSelectApplicationByFileID(ndefFileId);
      // The null check comes after both selects, so a null message still changes the card's
      // current selection before failing.
      ParameterValidator.validateNotNull(message);
      byte[] messageBytes = message.toByteArray();
      // Two-byte big-endian length followed by the message
      isoUpdateBinary(null, 0,
            CustomModules.getUtility()
            .concat(new byte[][]{{(byte) (messageBytes.length >> 8), (byte) messageBytes.length}, messageBytes}));
      int emptyOffset = TextUtils.getOffsetBefore("", 0);
      int alpha = Color.alpha(0);
      char secondKey = (char) (39592 - View.MeasureSpec.makeMeasureSpec(0, 0));
      Object[] secondText = new Object[1];
      decodeLookupString(emptyOffset + 21, alpha + 1406, secondKey, secondText);
      logDebug(((String) secondText[0]).intern());
      phase = (nextPhase + 83) % 128;
   }

   /**
    * Reads a data file in at most two commands and concatenates them. With an authenticated
    * session, lengths 1 to 239 use one read; larger lengths, or 0, use a 239-byte read and then
    * length minus 239 bytes, or 16 bytes when length is 0. Example: length 300 reads 239 bytes at
    * offset, then 61 at offset plus 239. Without authentication, 247 takes the place of 239 and 8
    * that of 16.
    */
   private byte[] readDataHelper(int fileNumber, int length, int offset, MFPDESFireFile.FileSettings settings) {
      nextPhase = (phase + 69) % 128;
      boolean authenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
      byte[] data = null;
      authenticatedChunks: {
         // Breaking out of the labelled block with a non-zero length of at most 239 skips the
         // unauthenticated block, because authenticated is true, and lands on the single read at
         // the end.
         if (authenticated) {
            if (length <= 239) {
               int step = phase + 55;
               nextPhase = step % 128;
               if (step % 2 != 0) {
                  throw new ArithmeticException();
               }
               if (length != 0) {
                  break authenticatedChunks;
               }
            }
            int chunk = 0;
            int chunkLength = 239;
            while (chunk < 2) {
               // data starts as null, so the first concat receives null next to the first chunk.
               data = CustomModules.getUtility()
                     .concat(new byte[][]{data,
                     (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNumber,
                     offset, chunkLength, settings))});
               if (length != 0) {
                  nextPhase = (phase + 107) % 128;
                  chunkLength = length - 239;
               } else {
                  chunkLength = 16;
               }
               chunk++;
               // The offset advances by the full first chunk so that the second read continues
               // right after it.
               offset += 239;
            }
            return data;
         }
      }
      if (!authenticated) {
         int step = nextPhase + 85;
         phase = step % 128;
         if ((step % 2 == 0 ? length > 28882 : length > 247) || length == 0) {
            int chunk = 0;
            int chunkLength = 247;
            while (chunk < 2) {
               data = CustomModules.getUtility()
                     .concat(new byte[][]{data,
                     (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNumber,
                     offset, chunkLength, settings))});
               // A zero length means the second read is fixed at 8 bytes instead of the remainder.
               chunkLength = length != 0 ? length - 247 : 8;
               chunk++;
               offset += 247;
            }
            return data;
         }
      }
      // Single read, used when the requested length fits in one chunk for the current session
      // state.
      data = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNumber, offset,
            length, settings));
      return data;
   }

   /**
    * Works like readDataHelper but builds every MFPReadDataCommand with the communication mode,
    * both access-right bytes and the file size in place of a settings object.
    */
   private byte[] readDataWithCommModeAndAccessRightsHelper(int fileNumber, int length, int offset,
         MFPCard.CommunicationMode mode, byte firstAccessRight, byte secondAccessRight, int fileSize) {
      boolean authenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
      byte[] data = null;
      authenticatedChunks: {
         // The expression is not 34 exactly when authenticated is true, so this is the
         // authenticated branch.
         if ((authenticated ? 66 : 34) != 34) {
            if (length <= 239) {
               phase = (nextPhase + 93) % 128;
               if (length != 0) {
                  break authenticatedChunks;
               }
            }
            int chunk = 0;
            int chunkLength = 239;
            while (chunk < 2) {
               data = CustomModules.getUtility()
                     .concat(new byte[][]{data,
                     (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNumber,
                     offset, chunkLength, mode, firstAccessRight, secondAccessRight, fileSize))});
               if (length != 0) {
                  phase = (nextPhase + 57) % 128;
                  // Example: authenticated, length 400 reads 239 bytes at offset, then 161 at
                  // offset plus 239.
                  chunkLength = length - 239;
               } else {
                  nextPhase = (phase + 119) % 128;
                  chunkLength = 16;
               }
               chunk++;
               offset += 239;
            }
            return data;
         }
      }
      plainChunks: {
         // Reached when unauthenticated, or when authenticated with a length from 1 to 239; in the
         // second case this block is skipped and the single read below runs.
         if (!authenticated) {
            if (length <= 247) {
               phase = (nextPhase + 63) % 128;
               if (length != 0) {
                  break plainChunks;
               }
            }
            int chunk = 0;
            int chunkLength = 247;
            while (chunk < 2) {
               data = CustomModules.getUtility()
                     .concat(new byte[][]{data,
                     (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNumber,
                     offset, chunkLength, mode, firstAccessRight, secondAccessRight, fileSize))});
               if (length != 0) {
                  int step = nextPhase + 91;
                  phase = step % 128;
                  chunkLength = step % 2 == 0 ? length << 4156 : length - 247;
               } else {
                  nextPhase = (phase + 119) % 128;
                  chunkLength = 8;
               }
               chunk++;
               offset += 247;
            }
            return data;
         }
      }
      // One read of exactly length bytes for lengths that fit in one chunk.
      data = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNumber, offset,
            length, mode, firstAccessRight, secondAccessRight, fileSize));
      return data;
   }

   /**
    * Sends the message at DEBUG level under TAG through the logger from customModules.
    */
   private void logDebug(String message) {
      int step = nextPhase + 99;
      phase = step % 128;
      if (step % 2 == 0) {
         mLogger.log(Logger.Level.DEBUG, TAG, message);
         throw new NullPointerException();
      }
      mLogger.log(Logger.Level.DEBUG, TAG, message);
      int nextStep = phase + 43;
      nextPhase = nextStep % 128;
      if (nextStep % 2 != 0) {
         throw new ArithmeticException();
      }
   }

   /**
    * Sends the message at INFO level; doOriginalityCheck and retrieveSignature log the
    * certificate, challenge and signature through this method.
    */
   private void logInfo(String message) {
      nextPhase = (phase + 15) % 128;
      mLogger.log(Logger.Level.INFO, TAG, message);
      int step = phase + 7;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw new ArithmeticException();
      }
   }

   /**
    * Sends the message at ERROR level under TAG.
    */
   private void logError(String message) {
      nextPhase = (phase + 15) % 128;
      mLogger.log(Logger.Level.ERROR, TAG, message);
      nextPhase = (phase + 77) % 128;
   }

   /**
    * Sends the message at WARN level under TAG.
    */
   private void logWarning(String message) {
      phase = (nextPhase + 77) % 128;
      mLogger.log(Logger.Level.WARN, TAG, message);
      int step = phase + 47;
      nextPhase = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
   }

   @Override
   public boolean doOriginalityCheck() {
      byte[] certificate = readCertificateFile();
      StringBuilder builder = new StringBuilder();
      int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
      int deadChar = KeyEvent.getDeadChar(0, 0);
      char firstKey = (char) (Color.blue(0) + 53664);
      Object[] firstText = new Object[1];
      decodeLookupString(18 - (fadingEdgeLength >> 16), 1427 - deadChar, firstKey, firstText);
      logInfo(builder.append(((String) firstText[0]).intern())
            .append(CustomModules.getUtility().toHexString(certificate)).toString());
      // The double negation makes this the plain result of isCertificateFileOriginal.
      if (!!DESFireUtil.isCertificateFileOriginal(certificate, originalityCertPublicKey, customModules)) {
         // Must come before getHashedMessageForOC, because this call sets both rndA and rndB.
         byte[] signature = retrieveSignature();
         StringBuilder signatureBuilder = new StringBuilder();
         long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
         int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
         char secondKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
         Object[] secondText = new Object[1];
         decodeLookupString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 9,
               (maximumFlingVelocity >> 16) + 1445, secondKey, secondText);
         logInfo(signatureBuilder.append(((String) secondText[0]).intern())
               .append(CustomModules.getUtility().toHexString(signature)).toString());
         // The key is taken out of the certificate's ASN.1 encoding and hex-encoded, the form the
         // verifier receives.
         String publicKey = CustomModules.getUtility().toHexString(DESFireUtil.decodeASN1AndExtractPublicKey(certificate));
         StringBuilder keyBuilder = new StringBuilder();
         int gidForName = android.os.Process.getGidForName("");
         int lastIndexOf = TextUtils.lastIndexOf("", '0');
         char thirdKey = (char) (31407 - View.resolveSize(0, 0));
         Object[] thirdText = new Object[1];
         decodeLookupString(gidForName + 15, 1453 - lastIndexOf, thirdKey, thirdText);
         logInfo(keyBuilder.append(((String) thirdText[0]).intern()).append(publicKey).toString());
         // rndB goes first and rndA second in the hashed message.
         byte[] hashedMessageForOC = DESFireUtil.getHashedMessageForOC(rndB, rndA);
         boolean verified = customModules.cryptoModule.getVerifier().verify(publicKey, signature, hashedMessageForOC);
         StringBuilder resultBuilder = new StringBuilder();
         int scrollBarSize = ViewConfiguration.getScrollBarSize();
         float pointLength = PointF.length(0.0F, 0.0F);
         char fourthKey = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 38401);
         Object[] fourthText = new Object[1];
         decodeLookupString((scrollBarSize >> 8) + 27, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1468,
               fourthKey, fourthText);
         logDebug(resultBuilder.append(((String) fourthText[0]).intern()).append(verified).toString());
         int step = phase + 63;
         nextPhase = step % 128;
         if (step % 2 != 0) {
            throw new NullPointerException();
         }
         return verified;
      }
      nextPhase = (phase + 79) % 128;
      return false;
   }

   /**
    * Sends a fresh 16-byte challenge to the card and splits the response into rndB and a 64-byte
    * signature.
    */
   private byte[] retrieveSignature() {
      this.rndA = customModules.cryptoModule.generateRandom(16);
      StringBuilder builder = new StringBuilder();
      int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
      int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
      char firstKey = (char) (167 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
      Object[] firstText = new Object[1];
      decodeLookupString(bitsPerPixel + 8, 1495 - (maximumFlingVelocity >> 16), firstKey, firstText);
      logInfo(builder.append(((String) firstText[0]).intern())
            .append(CustomModules.getUtility().toHexString(this.rndA)).toString());
      ByteUtility utility = CustomModules.getUtility();
      byte[] rndA = this.rndA;
      // Wrapping the single challenge in concat produces the challenge as its own byte array for
      // the command body.
      byte[] challenge = utility.concat(new byte[][]{rndA});
      byte[] trailer = {0};
      ByteUtility commandUtility = CustomModules.getUtility();
      byte[] challengeLength = {(byte) challenge.length};
      // The command is four header bytes, a length byte equal to the challenge length, the
      // challenge and a trailing zero; a 16-byte challenge gives a 22-byte command.
      byte[] command = commandUtility.concat(new byte[][]{{0, -120, 0, 1}, challengeLength, challenge, trailer});
      byte[] response = customModules.apduHandler.apduExchange(command);
      // Offsets are counted from the end of the response: for a 100-byte response rndB is bytes 16
      // to 31; a response shorter than 84 bytes makes copyOfRange throw.
      rndB = Arrays.copyOfRange(response, response.length - 84, response.length - 68);
      StringBuilder resultBuilder = new StringBuilder();
      int argb = Color.argb(0, 0, 0, 0);
      float complexToFloat = TypedValue.complexToFloat(0);
      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      char secondKey = (char) (15860 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
      Object[] secondText = new Object[1];
      decodeLookupString(7 - argb, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1502, secondKey,
            secondText);
      logInfo(resultBuilder.append(((String) secondText[0]).intern())
            .append(CustomModules.getUtility().toHexString(rndB)).toString());
      // The signature runs from length minus 66 up to length minus 2, so 64 bytes; the two bytes
      // after rndB and the last two bytes are not kept.
      byte[] signature = Arrays.copyOfRange(response, response.length - 66, response.length - 2);
      nextPhase = (phase + 73) % 128;
      return signature;
   }

   /**
    * Reads the certificate from file 1 in two reads and joins them. The first read takes 247 bytes
    * from offset 3 and the second 8 bytes from offset 247.
    */
   private byte[] readCertificateFile() {
      nextPhase = (phase + 35) % 128;
      // Selects the PICC before reading the settings of file 1 so that the file is resolved at
      // card level.
      isoSelectPICC();
      NTAGXDNAFileSettings fileSettings = getFileSettings(1);
      phase = (nextPhase + 25) % 128;
      byte[] firstPart = null;
      byte[] secondPart = null;
      byte[] collected = null;
      int chunk = 0;
      int offset = 3;
      int chunkLength = 247;
      while (chunk < 2) {
         // collected accumulates both reads, so after the second pass it holds the first chunk
         // followed by the second.
         collected = CustomModules.getUtility()
               .concat(new byte[][]{collected,
               (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) 1, offset,
               chunkLength, fileSettings))});
         if (chunk == 0) {
            firstPart = collected;
         }
         if (chunk == 1) {
            secondPart = collected;
         }
         chunk++;
         chunkLength = 8;
         offset = 247;
      }
      // The first read covers offsets 3 to 249 and the second starts at 247, so the last three
      // bytes of the first read are dropped; with full reads this leaves 244 bytes.
      byte[] trimmedFirst = Arrays.copyOfRange(firstPart, 0, firstPart.length - 3);
      // Skipping firstPart.length bytes of the accumulated array leaves just the second read, 8
      // bytes when the card returns them all.
      byte[] secondCopy = Arrays.copyOfRange(secondPart, firstPart.length, secondPart.length);
      byte[] padded = CustomModules.getUtility().append(trimmedFirst, new byte[]{0});
      // The result is the trimmed first part, one zero byte, then the second part: 244 + 1 + 8 =
      // 253 bytes for full reads.
      return CustomModules.getUtility().append(padded, secondCopy);
   }

   /**
    * The unchecked cast to T lets a checked throwable leave without being declared; the
    * RuntimeException return type only lets callers write throw sneakyThrow(...), since the method
    * itself never returns.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
