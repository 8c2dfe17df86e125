/*
 * Builds and handles one card command: its APDU starts with the signed bytes -112 and -57 and gets
 * a one-byte header of 1 when returnTMCAndTMV is set. No authentication is asked for, and the
 * command and reply are sent Plain, or with MAC when the app API is used. handleResponse checks
 * the status word, logs the data in hex, checks its length, and stores it for returnResponse
 * before marking execution over. Log texts are built at run time by decryptString, which needs
 * initKeys to have set keyChars and decodeKey first, as the static block does. Static counters
 * shared by every instance are stepped modulo 128 in most methods, and their parity picks between
 * branches.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

import support.ByteUtils;
import support.ClassResolver;
import support.InvalidResponseException;
import support.Logger;

class MFPCommitTransactionIDCCommand extends AbstractMIFAREPrimeCommand
{
  /**
   * sIndexA and sIndexB are stepped only inside decryptString, and each update is a sum taken
   * modulo 128, so both stay in 0..127.
   */
  private static int sIndexB;
  private static int sIndexA = 1;
  /**
   * Set by initKeys; decryptString maps each entry through a reflected method to build the grid it
   * reads, so this must be set before any decode.
   */
  private static char[] keyChars;
  /**
   * stateCounter and readerIndex are stepped by the instance methods, each from the other plus a
   * constant modulo 128; being static, they carry over between calls and between instances.
   */
  private static int stateCounter = 1;
  /**
   * decryptString maps this through the same reflected method, and the result becomes the grid
   * width: the row stride and the modulus for column shifts.
   */
  private static char decodeKey;
  /**
   * Assigned once, in the static block, from a string decoded at class load time.
   */
  private static final String TAG;
  private static int readerIndex;
  /**
   * Raw response data kept by handleResponse and handed out by returnResponse; it stays null until
   * a response has been stored.
   */
  private byte[] getCommitTransactionResponse;
  /**
   * Taken from the shared DESFireLightContext when the instance is created; logDebug writes
   * through it.
   */
  private final Logger mLogger = DESFireLightContext.getInstance().getLogger();
  /**
   * Fixed at construction; when true, generateAPDU adds a one-byte command header.
   */
  private final boolean returnTMCAndTMV;

  static {
    // initKeys must run before the first decryptString call, because the decode reads keyChars and
    // decodeKey.
    initKeys();
    byte key = (byte) (TextUtils.lastIndexOf("", '0', 0) + 32);
    int deadChar = KeyEvent.getDeadChar(0, 0);
    Object[] result = new Object[1];
    // decryptString returns its string through the one-element array, so result[0] holds the text
    // after the call.
    decryptString(key, "", 30 - deadChar, result);
    TAG = ((String) result[0]).intern();
    // Seeds readerIndex from stateCounter: with stateCounter starting at 1 this gives (1 + 107) %
    // 128 = 108.
    readerIndex = (stateCounter + 107) % 128;
  }

  MFPCommitTransactionIDCCommand(boolean returnTmcAndtmv) {
    returnTMCAndTMV = returnTmcAndtmv;
  }

  @Override
  public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat)
  {
    // -112 and -57 are 0x90 and 0xC7 in signed byte form; the last two arguments are zero.
    MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte)-112, (byte)-57, (byte)0, (byte)0);
    // When the flag is false, setCommandHeader is not called at all.
    if (returnTMCAndTMV) {
      int counter = readerIndex + 67;
      stateCounter = counter % 128;
      if (counter % 2 == 0) {
        apdu.setCommandHeader(new byte[] { (byte)1 });
        throw new ArithmeticException();
      }
      apdu.setCommandHeader(new byte[] { (byte)1 });
    }
    readerIndex = (stateCounter + 125) % 128;
    return apdu;
  }

  @Override
  public boolean isAuthenticationRequired()
  {
    // The result is false on every path, so callers may send this command without a prior
    // authentication; only the counters change.
    int counter = readerIndex;
    stateCounter = (counter + 35) % 128;
    stateCounter = (counter + 87) % 128;
    return false;
  }

  @Override
  public MFPCard.CommunicationMode getCommandCommunicationMode(boolean forAppAPI)
  {
    int counter = stateCounter + 103;
    readerIndex = counter % 128;
    if (counter % 2 != 0) {
      throw null;
    }
    // forAppAPI picks MAC for the outgoing command; otherwise the mode is Plain.
    if (forAppAPI) {
      return MFPCard.CommunicationMode.MAC;
    }
    MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
    int exitCounter = stateCounter + 7;
    readerIndex = exitCounter % 128;
    if (exitCounter % 2 != 0) {
      throw null;
    }
    return mode;
  }

  @Override
  public MFPCard.CommunicationMode getResponseCommunicationMode(boolean forAppAPI)
  {
    stateCounter = (readerIndex + 79) % 128;
    // Mirrors the command side: MAC for the app API, Plain otherwise.
    if (forAppAPI) {
      MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.MAC;
      int counter = stateCounter + 47;
      readerIndex = counter % 128;
      if (counter % 2 != 0) {
        throw null;
      }
      return mode;
    }
    return MFPCard.CommunicationMode.Plain;
  }

  @Override
  public Object returnResponse()
  {
    // Returns the very array stored by handleResponse, not a copy; it is null before any response
    // has been stored.
    int counter = readerIndex = (stateCounter + 33) % 128;
    byte[] response = getCommitTransactionResponse;
    stateCounter = (counter + 9) % 128;
    return response;
  }

  @Override
  public void handleResponse(ResponseAPDU responseAPDU)
  {
    // The status word is checked first; the response data is read only after this call returns.
    Error.checkForISO7816Error(responseAPDU.getResponseCode());
    byte[] responseBytes = responseAPDU.getResponseData();
    StringBuilder messageBuilder = new StringBuilder();
    byte key = (byte) (TextUtils.getCapsMode("", 0, 0) + 25);
    int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
    Object[] result = new Object[1];
    // Builds the log prefix at run time; the hex form of the data is appended after it.
    decryptString(key, "", 28 - (scrollBarFadeDuration >> 16), result);
    logDebug(messageBuilder.append(((String) result[0]).intern())
        .append(ByteUtils.getInstance().toHexString(responseBytes)).toString());
    // A null payload skips the length check and is stored as null.
    if (responseBytes != null) {
      int counter = readerIndex + 115;
      stateCounter = counter % 128;
      // The accepted length depends on the parity of counter: an even value requires 41 bytes and
      // an odd one 12. For example, readerIndex 108 gives counter 223, which is odd, so exactly 12
      // bytes pass.
      if (counter % 2 == 0 ? responseBytes.length != 41 : responseBytes.length != 12) {
        byte errorKey = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 111);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] errorResult = new Object[1];
        decryptString(errorKey, "",
            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 31, errorResult);
        // On a wrong length nothing is stored and setExecutionOver is not reached.
        throw new InvalidResponseException(((String) errorResult[0]).intern());
      }
    }
    // Stored before setExecutionOver, so returnResponse has the data once the command is marked
    // done.
    getCommitTransactionResponse = responseBytes;
    setExecutionOver(true);
    int exitCounter = readerIndex + 121;
    stateCounter = exitCounter % 128;
    if (exitCounter % 2 == 0) {
      throw null;
    }
  }

  private void logDebug(String paramString)
  {
    // The parity of counter picks one of two key and length pairs for decoding the log tag; the
    // message itself goes to the logger unchanged at DEBUG level.
    int counter = readerIndex + 85;
    stateCounter = counter % 128;
    Logger mlLogger;
    Logger.Level logLevel;
    Object tag;
    if (counter % 2 == 0) {
      mlLogger = mLogger;
      logLevel = Logger.Level.DEBUG;
      byte key = (byte) (75 - MotionEvent.axisFromString(""));
      int alpha = Color.alpha(1);
      Object[] result = new Object[1];
      decryptString(key, "", alpha + 65, result);
      tag = result[0];
    } else {
      mlLogger = mLogger;
      logLevel = Logger.Level.DEBUG;
      byte key = (byte) (30 - MotionEvent.axisFromString(""));
      int alpha = Color.alpha(0);
      Object[] result = new Object[1];
      decryptString(key, "", 30 - alpha, result);
      tag = result[0];
    }
    mlLogger.log(logLevel, ((String) tag).intern(), paramString);
    int exitCounter = readerIndex + 117;
    stateCounter = exitCounter % 128;
    if (exitCounter % 2 == 0) {
      throw new NullPointerException();
    }
  }

  // Decodes an obfuscated string and stores it in result[0].
  private static void decryptString(byte keyIndex, String encoded, int length, Object[] result)
  {
    // Works in stages. It maps every keyChars entry through a reflected int-to-char method into a
    // grid, then maps decodeKey the same way to get the grid width. It then decodes encoded two
    // chars at a time and finally XORs every char with 0x359a. Reflected methods are looked up
    // once and kept in ClassResolver.methodCache under fixed int keys. Any failure inside breaks
    // out of the labelled block and is rethrown, unwrapped to its cause when it has one.
    try {
      sIndexA = (sIndexB + 115) % 128;
      // A null encoded is passed on as a null array.
      char[] charArray = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
      DecodeState3 state = new DecodeState3();
      char[] table = keyChars;
      Throwable failure;
      decoding: {
        if (table != null) {
          int counter = sIndexA + 77;
          sIndexB = counter % 128;
          int tableLength;
          char[] decodedTable;
          if (counter % 2 != 0) {
            tableLength = table.length;
            decodedTable = new char[tableLength];
          } else {
            tableLength = table.length;
            decodedTable = new char[tableLength];
          }
          int index = 0;
          while (index < tableLength) {
            int loopCounter = sIndexB + 25;
            sIndexA = loopCounter % 128;
            if (loopCounter % 2 == 0) {
              char tableChar = table[index];
              char decodedChar;
              try {
                Object[] args = {(int) tableChar};
                // Cached under 1970897105: the first miss loads the class and method, and later
                // calls reuse the cached Method.
                Object method = ClassResolver.methodCache.get(1970897105);
                if (method == null) {
                  char loaderKey = (char) KeyEvent.keyCodeFromString("");
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  method = ((Class) ClassResolver.loadClass(loaderKey,
                      9 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                      -1 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", int.class);
                  ClassResolver.methodCache.put(1970897105, method);
                }
                decodedChar = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                // break decoding jumps to the rethrow code after the block and skips the rest of
                // the decode.
                break decoding;
              }
              decodedTable[index] = decodedChar;
              continue;
            }
            char tableChar = table[index];
            char decodedChar;
            try {
              Object[] args = {(int) tableChar};
              Object method = ClassResolver.methodCache.get(1970897105);
              if (method == null) {
                char loaderKey = (char) TextUtils.getOffsetAfter("", 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                method = ((Class) ClassResolver.loadClass(loaderKey,
                    8 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1))
                    .getMethod("", int.class);
                ClassResolver.methodCache.put(1970897105, method);
              }
              decodedChar = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break decoding;
            }
            decodedTable[index] = decodedChar;
            index++;
          }
          // From here on, table is the mapped grid, not keyChars itself.
          table = decodedTable;
        }
        char key = decodeKey;
        char decodedKey;
        try {
          Object[] args = {(int) key};
          Object method = ClassResolver.methodCache.get(1970897105);
          if (method == null) {
            char loaderKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            int loaderOffset = Color.rgb(0, 0, 0) + 16777224;
            float minVolume = AudioTrack.getMinVolume();
            method = ((Class) ClassResolver.loadClass(loaderKey, loaderOffset,
                minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).getMethod("", int.class);
            ClassResolver.methodCache.put(1970897105, method);
          }
          // decodedKey is the row length, so table[row * decodedKey + column] reads the grid row
          // by row.
          decodedKey = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          failure = e;
          break decoding;
        }
        // resultChars holds exactly length chars, so encoded must supply at least that many.
        char[] resultChars = new char[length];
        int pairLength;
        // With an odd length the last char is handled alone and pairs cover only length - 1 chars.
        // For example, length 7 on the minus branch gives pairLength 6, sets resultChars[6] =
        // charArray[6] - keyIndex, and decodes pairs at 0, 2 and 4.
        if (length % 2 != 0) {
          int counter = sIndexB + 83;
          sIndexA = counter % 128;
          if (counter % 2 == 0) {
            pairLength = length + 56;
            resultChars[pairLength] = (char) (charArray[pairLength] << keyIndex);
          } else {
            pairLength = length - 1;
            resultChars[pairLength] = (char) (charArray[pairLength] - keyIndex);
          }
        } else {
          pairLength = length;
        }
        if (pairLength > 1) {
          int counter = sIndexB + 97;
          sIndexA = counter % 128;
          if (counter % 2 == 0) {
            state.position = 1;
          } else {
            state.position = 0;
          }
          // Each pass decodes the chars at position and position + 1, then moves on by 2.
          while (state.position < pairLength) {
            state.firstChar = charArray[state.position];
            state.secondChar = charArray[state.position + 1];
            // An equal pair is not looked up in the grid; both chars are simply lowered by
            // keyIndex.
            if (state.firstChar == state.secondChar) {
              resultChars[state.position] = (char) (state.firstChar - keyIndex);
              resultChars[state.position + 1] = (char) (state.secondChar - keyIndex);
            } else {
              int lookupColumn;
              try {
                Object[] args = new Object[13];
                args[12] = state;
                args[11] = (int) decodedKey;
                args[10] = state;
                args[9] = state;
                args[8] = (int) decodedKey;
                args[7] = state;
                args[6] = state;
                args[5] = (int) decodedKey;
                args[4] = state;
                args[3] = state;
                args[2] = (int) decodedKey;
                args[1] = state;
                args[0] = state;
                Object method = ClassResolver.methodCache.get(1553005573);
                if (method == null) {
                  method = ((Class) ClassResolver.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                      View.MeasureSpec.makeMeasureSpec(0, 0) + 8,
                      ViewConfiguration.getTouchSlop() >> 8))
                      .getMethod("", Object.class, Object.class, int.class, Object.class,
                      Object.class, int.class, Object.class, Object.class, int.class,
                      Object.class, Object.class, int.class, Object.class);
                  ClassResolver.methodCache.put(1553005573, method);
                }
                // This reflected call returns a column value, and the branches below compare it
                // with, and read, the row and column fields held in state.
                lookupColumn = ((Integer) ((Method) method).invoke(null, args)).intValue();
              } catch (Throwable e) {
                failure = e;
                break decoding;
              }
              // Matching columns: the first char comes from an index given by another reflected
              // call, and the second straight from the second pair's row and column.
              if (lookupColumn == state.secondColumn) {
                sIndexA = (sIndexB + 5) % 128;
                int firstIndex;
                try {
                  Object[] args = new Object[11];
                  args[10] = state;
                  args[9] = (int) decodedKey;
                  args[8] = state;
                  args[7] = (int) decodedKey;
                  args[6] = (int) decodedKey;
                  args[5] = state;
                  args[4] = state;
                  args[3] = (int) decodedKey;
                  args[2] = (int) decodedKey;
                  args[1] = state;
                  args[0] = state;
                  Object method = ClassResolver.methodCache.get(-1703976148);
                  if (method == null) {
                    method = ((Class) ClassResolver.loadClass((char) KeyEvent.getDeadChar(0, 0),
                        8 - KeyEvent.keyCodeFromString(""),
                        ViewConfiguration.getScrollBarSize() >> 8))
                        .getMethod("", Object.class, Object.class, int.class, int.class,
                        Object.class, Object.class, int.class, int.class, Object.class,
                        int.class, Object.class);
                    ClassResolver.methodCache.put(-1703976148, method);
                  }
                  firstIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable e) {
                  failure = e;
                  break decoding;
                }
                int secondRow = state.secondRow;
                int secondColumn = state.secondColumn;
                resultChars[state.position] = table[firstIndex];
                resultChars[state.position + 1] = table[secondRow * decodedKey + secondColumn];
              } else if (state.firstRow == state.secondRow) {
                state.firstColumn = (state.firstColumn + decodedKey - 1) % decodedKey;
                state.secondColumn = (state.secondColumn + decodedKey - 1) % decodedKey;
                int firstRow = state.firstRow;
                int firstColumn = state.firstColumn;
                int secondRow = state.secondRow;
                int secondColumn = state.secondColumn;
                resultChars[state.position] = table[firstRow * decodedKey + firstColumn];
                resultChars[state.position + 1] = table[secondRow * decodedKey + secondColumn];
                sIndexB = (sIndexA + 45) % 128;
              } else {
                int firstRow = state.firstRow;
                int secondColumn = state.secondColumn;
                int secondRow = state.secondRow;
                int firstColumn = state.firstColumn;
                resultChars[state.position] = table[firstRow * decodedKey + secondColumn];
                resultChars[state.position + 1] = table[secondRow * decodedKey + firstColumn];
              }
            }
            state.position += 2;
          }
        }
        // The XOR covers all length chars, including an odd last one, after the grid step.
        for (int index = 0; index < length; index++) {
          resultChars[index] ^= 0x359a;
        }
        result[0] = new String(resultChars);
        return;
      }
      // Reached only through break decoding; Method.invoke wraps exceptions thrown by the target,
      // so the cause is thrown in place of the wrapper.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      // Every throwable, checked or not, leaves through rethrow, so the method needs no throws
      // clause.
      throw rethrow(thrown);
    }
  }

  static void initKeys()
  {
    // Sets the two inputs decryptString reads; the static block calls this before the first
    // decode.
    keyChars = new char[]{};
    decodeKey = '\u2fb2';
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased at run time, so the throwable is thrown as it is; the
    // RuntimeException return type only lets callers write throw rethrow(x).
    throw (T) thrown;
  }
}
