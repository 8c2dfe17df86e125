/*
 * Drives one tag through context.transceiver. The constructor connects, sends command code 96 and
 * uses byte 6 of the reply to choose one of two memory layouts, setting page ranges, lock-bit
 * geometry and a variant name. Every command goes through transform, which checks the mode, joins
 * the command code and payload, logs, and transceives. Page reads, the signature read, lock-bit
 * checks and the originality check are all built on transform. All log texts and names come from
 * decode, which reads slices of a static char table that the static initializer fills. The static
 * counters seedA, seedB, seed and decodeSeed are shared by all instances and are advanced by most
 * methods.
 */
package nfc;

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
import java.util.Arrays;

/*
 * Handles the commands of Ultralight AES tags
 */
public final class UltralightCipher extends BaseTag implements NfcTag {

  private static final String ALGORITHM_NAME = "UltralightAES";
  /**
   * Filled once by initTable from the static initializer; decode reads it at table[delta + i], so
   * delta + x must stay within its 4341 chars.
   */
  private static char table[];
  /**
   * Set in initTable and passed, together with the char argument of decode, to the per-character
   * mixing call.
   */
  private static long key;

  private byte[] cachedBytes = null;
  private boolean ready = false;
  private int status = 0;
  private SessionKeys sessionKeys = null;

  private KeyProvider root;
  private TagKey helper;
  private TagUtils cipherImpl;

  /**
   * Chosen in the constructor from byte 3 of the version reply; stays null if byte 6 matches
   * neither layout.
   */
  private String variantName;
  private int minWritePage;
  /**
   * Upper bound of the writable page range checked in isWritePageOutOfRange (59 or 75, matching
   * maxReadPage).
   */
  private int lenB;
  private int firstUserPage;
  private int lastUserPage;
  /**
   * Returned by getUserMemorySize: 144 for the 0x0f layout and 208 for the 0x10 layout.
   */
  private int offsetA;
  private int totalMemory;
  private int offsetB;
  /**
   * Page whose contents checkRange reads as the dynamic lock bytes (40 or 56); that page itself is
   * not accepted as a target.
   */
  private int lenA;
  /**
   * Highest page covered by the dynamic lock bits; checkRange rejects higher pages and puts this
   * value in its error text.
   */
  private int lastLockablePage;
  /**
   * Number of pages covered by one dynamic lock bit (2 or 4), used as the divisor in checkRange.
   */
  private int pagesPerLockBit;
  private int lockBlockSize;
  private int dataKeyPage;
  private int lenC;
  private int config1Page;

  /**
   * Reads the version before any layout field is set, so readBytes and transform must not depend
   * on those fields.
   */
  UltralightCipher(TagContext companyId) {
    super(companyId);
    this.context = companyId;
    cipherImpl = TagContext.getUtils();
    // The connection must be open before readBytes sends its command.
    getConnection().connect();
    // Succeeds while the mode is still NONE because transform exempts code 96 from the mode check;
    // the mode field initializer has already run at this point.
    byte[] ultralightKey = readBytes();
    tagType = TagType.ULTRALIGHT_AES;
    root = this.context.keyProvider;
    helper = root.getKey(KeyProvider.KeyType.DEFAULT);
    // A value of 0x0f selects the smaller layout: pages 0 to 59 readable, 240 bytes total, one
    // lock bit per 2 pages. If byte 6 is neither 0x0f nor 0x10, none of the fields in either block
    // are assigned, so the int fields declared here stay 0.
    if(ultralightKey[6] == 0x0f) {
      minReadPage = 0;
      maxReadPage = 59;
      minWritePage = 2;
      lenB = 59;
      firstUserPage = 4;
      lastUserPage = 39;
      offsetA = 144;
      totalMemory = 240;
      offsetB = 41;
      lenA = 40;
      lastLockablePage = 39;
      pagesPerLockBit = 2;
      lockBlockSize = 2;
      dataKeyPage = 48;
      lenC = 52;
      config1Page = 42;
      Object[] out = new Object[1];
      // Byte 3 of the version reply chooses between two decoded names for the same layout.
      if (ultralightKey[3] == 1) {
        decode(56 - AndroidCharacter.getMirror('0'), (char) (44977 - TextUtils.getOffsetBefore("", 0)), ViewConfiguration.getFadingEdgeLength() >> 16, out);
      } else {
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decode(View.resolveSizeAndState(0, 0, 0) + 9, (char) (55434 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), out);
      }
      variantName = ((String) out[0]).intern();
    } else if(ultralightKey[6] == 0x10) {
      minReadPage = 0;
      maxReadPage = 75;
      minWritePage = 2;
      lenB = 75;
      firstUserPage = 4;
      lastUserPage = 55;
      offsetA = 208;
      totalMemory = 304;
      offsetB = 57;
      lenA = 56;
      lastLockablePage = 55;
      pagesPerLockBit = 4;
      lockBlockSize = 4;
      dataKeyPage = 64;
      lenC = 68;
      config1Page = 58;
      Object[] out = new Object[1];
      if (ultralightKey[3] == 1) {
        decode((android.os.Process.myPid() >> 22) + 8, (char) (TextUtils.lastIndexOf("", '0') + 39184), 16 - ImageFormat.getBitsPerPixel(0), out);
      } else {
        decode(ExpandableListView.getPackedPositionType(0L) + 9, (char) (ViewConfiguration.getPressedStateDuration() >> 16), 25 - (ViewConfiguration.getFadingEdgeLength() >> 16), out);
      }
      variantName = ((String) out[0]).intern();
    }
  }

  /**
   * Returns the raw reply of the transceiver, with no status check and no unwrapping, so each
   * caller interprets the bytes itself.
   */
  private byte[] transform(TagCommand desfireCommand) {
    seedB = (seedA + 105) % 128;
    TagLogger logger = context.logger;
    Object[] out = new Object[1];
    decode(Color.green(0) + 21, (char) (TextUtils.indexOf("", '0', 0, 0) + 64992), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3647, out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern());
    // Every command except GET_VERSION needs a mode to be set
    if (desfireCommand.getCode() != 96) {
      int next = seedB + 43;
      seedA = next % 128;
      if (next % 2 != 0) {
        logMode(mode);
        throw null;
      }
      // logMode throws TagException when the mode is NONE, so setMode must be called before any
      // command other than code 96.
      logMode(mode);
    }
    // The frame always starts as the single command byte; a null payload leaves it one byte long.
    byte[] command =  {desfireCommand.getCode()};
    if (desfireCommand.getData() != null) {
      int next = seedB + 1;
      seedA = next % 128;
      if (next % 2 != 0) {
        command = TagContext.getUtils().concat(new byte[][] {desfireCommand.getData(), command});
      } else {
        command = TagContext.getUtils().concat(new byte[][] {command, desfireCommand.getData()});
      }
    }
    logger = context.logger;
    out = new Object[1];
    decode(10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (14100 - KeyEvent.keyCodeFromString("")), android.os.Process.getGidForName("") + 3669, out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern() + desfireCommand.toString());
    logger = context.logger;
    out = new Object[1];
    decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 21, (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 6556), 3678 - (ViewConfiguration.getFadingEdgeLength() >> 16), out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern() + nextFlag());
    logger = context.logger;
    out = new Object[1];
    decode(View.MeasureSpec.getSize(0) + 21, (char) (51449 - ExpandableListView.getPackedPositionGroup(0L)), -16773517 - Color.rgb(0, 0, 0), out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern() + mode);
    // In FULL mode nextFlag runs once more, which only advances the counters; the bytes sent are
    // the same for every mode.
    if (mode == NfcTag.Mode.FULL) {
      nextFlag();
    }
    logger = context.logger;
    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    out = new Object[1];
    decode(24 - (android.os.Process.myTid() >> 22), (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), Color.blue(0) + 3806, out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern());
    logger = context.logger;
    out = new Object[1];
    decode(23 - TextUtils.getOffsetBefore("", 0), (char) (26012 - TextUtils.indexOf("", '0', 0, 0)), KeyEvent.getDeadChar(0, 0) + 3756, out);
    logger.log(TagLogger.Level.VERBOSE, ALGORITHM_NAME, ((String) out[0]).intern() + TagContext.getUtils().toHex(command));
    // Both the command and the reply are logged in hex at VERBOSE level, before and after this
    // call.
    byte[] result = context.transceiver.transceive(command);
    logger = context.logger;
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    out = new Object[1];
    decode(20 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (char) (17686 - TextUtils.getOffsetAfter("", 0)), 3829 - MotionEvent.axisFromString(""), out);
    logger.log(TagLogger.Level.VERBOSE, ALGORITHM_NAME, ((String) out[0]).intern() + TagContext.getUtils().toHex(result));
    return result;
  }

  /**
   * ByteBuffer.asCharBuffer reads big-endian pairs, so 4341 chars need 8682 bytes of ISO-8859-1
   * input; a shorter input makes get throw BufferUnderflowException.
   */
  static void initTable() {
    try {
      char[] result = new char[4341];
      ByteBuffer.wrap(""
          .getBytes("ISO-8859-1")).asCharBuffer().get(result, 0, 4341);
      table = result;
      key = 8551052137988973714L;
    } catch (Throwable ex) {
      // The checked UnsupportedEncodingException, or any other failure, escapes unwrapped through
      // sneakyThrow.
      throw sneakyThrow(ex);
    }
  }

  /**
   * Decodes x characters of the string table, starting at delta, into out[0].
   */
  private static void decode(int x, char key, int delta, Object[] out) {
    try {
      // The IndexHolder field apduExchange is the loop index for both passes; it is advanced only
      // by the reflective method cached under -647404888, which receives the holder twice.
      IndexHolder index = new IndexHolder();
      long[] longs = new long[x];
      index.apduExchange = 0;
      seed = (decodeSeed + 63) % 128;
      Throwable error;
      decoding:
      while (true) {
        // The first pass fills longs; once the index reaches x, a second pass narrows each long to
        // a char and builds the String stored in out[0].
        if (index.apduExchange >= x) {
          char[] chars = new char[x];
          index.apduExchange = 0;
          while (index.apduExchange < x) {
            int step = decodeSeed + 63;
            seed = step % 128;
            if (step % 2 == 0) {
              chars[index.apduExchange] = (char) (int) longs[index.apduExchange];
              try {
                Object[] args = {index, index};
                // Each reflective method is resolved once through resolveClass and getMethod and
                // then cached in ReflectionCache.methods under its int key; later calls reuse the
                // cached Method.
                Object method = ReflectionCache.methods.get(-647404888);
                if (method == null) {
                  method = ((Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("", 0, 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 8, ViewConfiguration.getFadingEdgeLength() >> 16)).getMethod("", Object.class, Object.class);
                  ReflectionCache.methods.put(-647404888, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decoding;
              }
              throw null;
            }
            chars[index.apduExchange] = (char) (int) longs[index.apduExchange];
            try {
              Object[] args = {index, index};
              Object method = ReflectionCache.methods.get(-647404888);
              if (method == null) {
                method = ((Class) ReflectionCache.resolveClass((char) TextUtils.getOffsetAfter("", 0), 8 - (ViewConfiguration.getScrollBarSize() >> 8), ViewConfiguration.getTapTimeout() >> 16)).getMethod("", Object.class, Object.class);
                ReflectionCache.methods.put(-647404888, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decoding;
            }
            seed = (decodeSeed + 41) % 128;
          }
          String decoded = new String(chars);
          int step = seed + 113;
          decodeSeed = step % 128;
          if (step % 2 != 0) {
            throw null;
          }
          out[0] = decoded;
          return;
        }
        int position = index.apduExchange;
        // Reads the encoded char at table[delta + i]; an index past the table throws
        // ArrayIndexOutOfBoundsException, which the outer catch rethrows.
        char encoded = table[delta + index.apduExchange];
        long value;
        try {
          // The method cached under 1970509822 turns the encoded char into a long.
          Object[] args = {(int) encoded};
          Object method = ReflectionCache.methods.get(1970509822);
          if (method == null) {
            float maxVolume = AudioTrack.getMaxVolume();
            method = ((Class) ReflectionCache.resolveClass((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), 8 - View.resolveSize(0, 0), ExpandableListView.getPackedPositionType(0L))).getMethod("", int.class);
            ReflectionCache.methods.put(1970509822, method);
          }
          value = ((Long) ((Method) method).invoke(null, args)).longValue();
        } catch (Throwable e) {
          error = e;
          break;
        }
        long current = index.apduExchange;
        // Qualified because the parameter named key shadows the static field; the call receives
        // both, the parameter narrowed to int.
        long staticKey = UltralightCipher.key;
        long mixed;
        try {
          Object[] args = new Object[4];
          args[3] = (int) key;
          args[2] = staticKey;
          args[1] = current;
          args[0] = value;
          Object method = ReflectionCache.methods.get(1079641898);
          if (method == null) {
            method = ((Class) ReflectionCache.resolveClass((char) (android.os.Process.myPid() >> 22), 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6), KeyEvent.getMaxKeyCode() >> 16)).getMethod("", long.class, long.class, long.class, int.class);
            ReflectionCache.methods.put(1079641898, method);
          }
          mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
        } catch (Throwable e) {
          error = e;
          break;
        }
        // The mixed value is stored at the position read before the call, so the index advance
        // that follows cannot shift where it lands.
        longs[position] = mixed;
        try {
          Object[] args = {index, index};
          Object method = ReflectionCache.methods.get(-647404888);
          if (method == null) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            method = ((Class) ReflectionCache.resolveClass((char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1), Color.blue(0) + 8, TextUtils.getTrimmedLength(""))).getMethod("", Object.class, Object.class);
            ReflectionCache.methods.put(-647404888, method);
          }
          ((Method) method).invoke(null, args);
          continue;
        } catch (Throwable e) {
          error = e;
        }
        break;
      }
      // Method.invoke wraps failures in InvocationTargetException, so the cause is rethrown when
      // present and the wrapper otherwise.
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
   * Instance initializers run after super and before the constructor body, so the mode is NONE
   * while the constructor sends its version command.
   */
  private NfcTag.Mode mode = NfcTag.Mode.NONE;

  private final TagBuffer tempBuffer = new TagBuffer();

  /**
   * Validates rather than logs: it returns for any mode except NONE and throws TagException with a
   * decoded message for NONE. A null mode also passes because only NONE is compared.
   */
  private static void logMode(NfcTag.Mode mode) {
    seedB = (seedA + 25) % 128;
    if (mode != NfcTag.Mode.NONE) {
      seedB = (seedA + 11) % 128;
      return;
    }
    Object[] out = new Object[1];
    decode(TextUtils.lastIndexOf("", '0', 0, 0) + 27, (char) KeyEvent.keyCodeFromString(""), (android.os.Process.myTid() >> 22) + 3621, out);
    throw new TagException(((String) out[0]).intern());
  }

  /**
  * Changes the mode of the class; the default mode is rejected
  */
  @Override
  public final void setMode(NfcTag.Mode mode) {
    seedB = (seedA + 53) % 128;
    // Validation runs before the assignment, so a rejected NONE leaves the previous mode in place.
    logMode(mode);
    this.mode = mode;
    seedA = (seedB + 51) % 128;
  }

  /**
   * The four counters are static and shared by every instance. Each update has the form (x + c) %
   * 128, so values stay in 0..127 while inputs stay non-negative.
   */
  private static int seedA;

  private static int seedB;

  private static int seed;

  private static int decodeSeed;

  /**
   * Always returns false; it only advances seedA and then seedB. Example: seedB = 1 gives seedA =
   * 94, then seedB = (94 + 87) % 128 = 53.
   */
  private boolean nextFlag() {
    seedB = ((seedA = (seedB + 93) % 128) + 87) % 128;
    return false;
  }

  static {
    // seedA and decodeSeed keep their default 0, while seedB and seed start at 1.
    seedB = 1;
    seed = 1;
    // The table must be filled before any decode call, including the ones in the constructor, and
    // the static initializer runs before any instance exists.
    initTable();
    View.combineMeasuredStates(0, 0);
    Color.alpha(0);
    TextUtils.lastIndexOf("", '0', 0);
    // With seedA still 0, this leaves seedB = 121.
    seedB = (seedA + 121) % 128;
  }

  /**
   * Returns the TagData.validateTagAES reference itself, so callers share that array; when seedB +
   * 11 is odd it throws ArithmeticException instead.
   */
  public static byte[] bytesA() {
    int next = seedB + 11;
    seedA = next % 128;
    if (next % 2 != 0) {
      byte[] ret = TagData.validateTagAES;
      throw new ArithmeticException();
    }
    byte[] ret = TagData.validateTagAES;
    int after = seedB + 115;
    seedA = after % 128;
    if (after % 2 != 0) {
      throw new ArithmeticException();
    }
    return ret;
  }

  /**
   * Returns the TagData.getTagAES reference itself; the counter parity can make it throw
   * NullPointerException or ArithmeticException instead.
   */
  public static byte[] bytesB() {
    int next = seedB + 39;
    seedA = next % 128;
    if (next % 2 != 0) {
      byte[] ret = TagData.getTagAES;
      throw new NullPointerException();
    }
    byte[] ret = TagData.getTagAES;
    int after = seedA + 85;
    seedB = after % 128;
    if (after % 2 == 0) {
      throw new ArithmeticException();
    }
    return ret;
  }

  /**
   * Returns TagData.validateTagParseDES as is, after two counter updates that cannot throw.
   */
  public static byte[] bytesC() {
    seedB = (seedA + 7) % 128;
    byte[] ret = TagData.validateTagParseDES;
    seedA = (seedB + 55) % 128;
    return ret;
  }

  /**
   * Returns TagData.validateTagDES as is, after two counter updates that cannot throw.
   */
  public static byte[] bytesD() {
    seedA = (seedB + 125) % 128;
    byte[] ret = TagData.validateTagDES;
    seedB = (seedA + 23) % 128;
    return ret;
  }

  /**
   * Returns 240 or 304 depending on the layout chosen in the constructor, or 0 when neither layout
   * matched.
   */
  @Override
  public final int getTotalMemory() {
    int next = seedA + 53;
    seedB = next % 128;
    if (next % 2 == 0) {
      throw new ArithmeticException();
    }
    return totalMemory;
  }

  @Override
  public final int getUserMemorySize() {
    int state = UltralightCipher.seedA;
    seedB = (state + 35) % 128;
    int size = this.offsetA;
    int next = state + 103;
    seedB = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return size;
  }

  /**
   * Reads the originality signature of the tag.
   */
  @Override
  public final byte[] readSignature() {
    // Sends code 60 with the single payload byte 0; unlike code 96, this command needs a mode
    // other than NONE.
    TagLogger logger = context.logger;
    Object[] out = new Object[1];
    decode(13 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (ViewConfiguration.getScrollBarSize() >> 8), 3959 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern());
    byte[] byteFakeUID = {0};
    byte[] ret = transform(new TagCommand((byte) 60, byteFakeUID));
    int next = seedB + 37;
    seedA = next % 128;
    if (next % 2 != 0) {
      throw new ArithmeticException();
    }
    return ret;
  }

  /**
   * Reads the version information of the tag.
   */
  @Override
  public final byte[] readBytes() {
    TagLogger logger = context.logger;
    Object[] out = new Object[1];
    decode(11 - (android.os.Process.myPid() >> 22), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), (ViewConfiguration.getLongPressTimeout() >> 16) + 4208, out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern());
    // Code 96 with no payload, so the frame is the one command byte; this is the only command
    // transform lets through in mode NONE.
    byte[] ret = transform(new TagCommand((byte) 96, null));
    int next = seedA + 69;
    seedB = next % 128;
    if (next % 2 == 0) {
      throw new NullPointerException();
    }
    return ret;
  }

  @Override
  public final boolean doOriginalityCheck() {
    seedA = (seedB + 57) % 128;
    TagLogger logger = context.logger;
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    long elapsedRealtime = SystemClock.elapsedRealtime();
    Object[] out = new Object[1];
    decode(TextUtils.getOffsetBefore("", 0) + 21, (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 25648), (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 771, out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern());
    boolean check;
    String getGtid;
    try {
      // The signature is read before the UID, so a failure in readSignature means getUID is never
      // called.
      byte[] signature = readSignature();
      byte[] uid = getUID();
      SignatureVerifier verifier = context.keyProvider.getSignatureVerifier();
      Object[] nameOut = new Object[1];
      decode(AndroidCharacter.getMirror('0') + 50, (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 57709), 793 - (ViewConfiguration.getLongPressTimeout() >> 16), nameOut);
      if (verifier.verify(((String) nameOut[0]).intern(), signature, uid)) {
        Object[] resultOut = new Object[1];
        decode(KeyEvent.getDeadChar(0, 0) + 38, (char) Gravity.getAbsoluteGravity(0, 0), 891 - View.getDefaultSize(0, 0), resultOut);
        // The text chosen in each branch is logged after the try block, appended to a common
        // decoded prefix.
        getGtid = ((String) resultOut[0]).intern();
        check = true;
      } else {
        int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] resultOut = new Object[1];
        decode((windowTouchSlop >> 8) + 24, (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 929, resultOut);
        getGtid = ((String) resultOut[0]).intern();
        seedA = (seedB + 53) % 128;
        check = false;
      }
    } catch (TagIOException ex) {
      int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
      long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
      Object[] resultOut = new Object[1];
      decode(43 - (keyRepeatTimeout >> 16), (char) (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1), Color.green(0) + 953, resultOut);
      getGtid = ((String) resultOut[0]).intern();
      check = false;
    }
    TagLogger resultLogger = context.logger;
    Object[] summaryOut = new Object[1];
    decode((ViewConfiguration.getLongPressTimeout() >> 16) + 37, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), 996 - (ViewConfiguration.getWindowTouchSlop() >> 8), summaryOut);
    resultLogger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) summaryOut[0]).intern() + getGtid);
    return check;
  }

  /**
   * Returns true when the page lies outside the readable range.
   */
  @Override
  final boolean checkA(int type) {
    TagLogger logger = context.logger;
    int red = Color.red(0);
    float minVolume = AudioTrack.getMinVolume();
    Object[] out = new Object[1];
    decode(46 - red, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 34 - ExpandableListView.getPackedPositionType(0L), out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern() + type);
    if (!TagContext.getUtils().isBetween(minReadPage, maxReadPage, type)) {
      seedB = (seedA + 21) % 128;
      return true;
    }
    int next = seedB + 7;
    seedA = next % 128;
    if (next % 2 != 0) {
      throw new ArithmeticException();
    }
    return false;
  }

  /**
   * Returns true when the page lies outside the writable range.
   */
  @Override
  final boolean isWritePageOutOfRange(int page) {
    TagLogger logger = context.logger;
    int offsetBefore = TextUtils.getOffsetBefore("", 0);
    float length = PointF.length(0.0F, 0.0F);
    Object[] out = new Object[1];
    decode(offsetBefore + 46, (char) (16266 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), Color.rgb(0, 0, 0) + 16777296, out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern() + page);
    // The writable range starts at minWritePage = 2 in both layouts and ends at lenB, 59 or 75.
    if (!TagContext.getUtils().isBetween(minWritePage, lenB, page)) {
      int next = (seedA = (seedB + 3) % 128) + 115;
      seedB = next % 128;
      if (next % 2 == 0) {
        throw null;
      }
      return true;
    }
    return false;
  }

  /**
   * Checks the static lock bits for pages 3 to 15; other pages use the dynamic lock bits.
   */
  @Override
  public final boolean checkIndex(int index) {
    if (index > 15 || index < 3) {
      boolean locked = checkRange(index);
      int next = seedA + 75;
      seedB = next % 128;
      if (next % 2 == 0) {
        throw new NullPointerException();
      }
      return locked;
    }
    TagLogger logger = context.logger;
    Object[] out = new Object[1];
    decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 34, (char) Color.green(0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1815, out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern() + index);
    byte[] bytes = readLockBytes();
    if (bytes != null) {
      int next = seedA + 73;
      seedB = next % 128;
      if (next % 2 == 0 ? bytes.length == 10 : bytes.length == 16) {
        // The copy spans the full length, so later reads of bytes[2] and bytes[3] work on this
        // method's own array.
        bytes = Arrays.copyOfRange(bytes, 0, bytes.length);
        if (index <= 7) {
          int state = seedA;
          int step = state + 35;
          seedB = step % 128;
          if (step % 2 == 0) {
            if ((bytes[2] & 28 % (index << 2 & 0x11d4)) == 13 >>> (index >> 2 & 0x2123)) {
              return true;
            }
          } else {
            int bit = 8 << (index - 3 & 0xff);
            if ((bytes[2] & bit) == bit) {
              return true;
            }
          }
          state += 39;
          seedB = state % 128;
          if (state % 2 == 0) {
            throw new NullPointerException();
          }
          return false;
        }
        // For pages 8 to 15, index - 8 is 0 to 7, so the shift stays within one byte.
        int bit = 1 << (index - 8 & 0xff);
        if ((bytes[3] & bit) == bit) {
          seedA = (seedB + 117) % 128;
          return true;
        }
        return false;
      }
    }
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    Object[] errorOut = new Object[1];
    // Reached when readLockBytes returns null or an array of unexpected length; both cases throw
    // TagException.
    decode(63 - TextUtils.getCapsMode("", 0, 0), (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1), 1418 - View.resolveSize(0, 0), errorOut);
    throw new TagException(((String) errorOut[0]).intern());
  }

  /**
   * Reads the dynamic lock bits that cover the given page.
   */
  @Override
  public final boolean checkRange(int type) {
    int state = UltralightCipher.seedB;
    int next = state + 83;
    seedA = next % 128;
    if (next % 2 != 0) {
      throw new NullPointerException();
    }
    int lockPage = lenA;
    // Pages below 16, the lock page itself and pages above lastLockablePage all fall through to
    // the TagException below.
    if (type != lockPage && type >= 16) {
      state += 11;
      seedA = state % 128;
      if (type <= lastLockablePage) {
        byte[] bytes = buildKey(lockPage);
        // buildKey returns the raw reply and only bytes[bit / 8] is read. With the largest bit, 11
        // in the 0x0f layout and 9 in the 0x10 layout, that is bytes[1], so the reply needs at
        // least two bytes.
        bytes = Arrays.copyOfRange(bytes, 0, bytes.length);
        int bit = ((type - 16) / pagesPerLockBit);
        byte posBit = (byte) (1 << bit % 8);
        if (((bytes[bit / 8]) & posBit) == posBit) {
          int after = seedA + 121;
          seedB = after % 128;
          if (after % 2 == 0) {
            throw new NullPointerException();
          }
          return true;
        }
        return false;
      }
    }
    Object[] out = new Object[1];
    decode(74 - ExpandableListView.getPackedPositionChild(0L), (char) (58217 - TextUtils.getOffsetAfter("", 0)), 1513 - (byte) KeyEvent.getModifierMetaStateMask(), out);
    throw new TagException(((String) out[0]).intern() + lastLockablePage);
  }

  /**
   * Reads the pages starting at the given page.
   */
  @Override
  final byte[] buildKey(int curMaxNum) {
    TagLogger logger = context.logger;
    int indexOf = TextUtils.indexOf("", '0');
    char code = (char) (53294 - View.combineMeasuredStates(0, 0));
    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
    Object[] out = new Object[1];
    decode(27 - indexOf, code, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1034, out);
    logger.log(TagLogger.Level.DEBUG, ALGORITHM_NAME, ((String) out[0]).intern() + curMaxNum);
    // The range check runs before the narrowing cast below, so the page that is sent is at most 75
    // and fits in one byte.
    if (checkA(curMaxNum)) {
      float scrollFriction = ViewConfiguration.getScrollFriction();
      Object[] errorOut = new Object[1];
      decode((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18, (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 65429), 1061 - (ViewConfiguration.getEdgeSlop() >> 16), errorOut);
      throw new TagException(((String) errorOut[0]).intern());
    }
    byte[] sectorByte = { (byte) curMaxNum };
    byte[] pages = transform(new TagCommand((byte) 48, sectorByte));
    seedB = (seedA + 125) % 128;
    return pages;
  }

  /**
   * The unchecked cast to the inferred T lets checked Throwables leave methods that declare none.
   * The RuntimeException return type lets callers write throw sneakyThrow(...) to end a path,
   * although the method itself always throws.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
