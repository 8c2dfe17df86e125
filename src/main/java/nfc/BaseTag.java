/*
 * Models an NFC tag that is read page by page and gives subclasses the shared plumbing for talking
 * to it. Every command goes through transceive, which logs the command and reply in hex through
 * the session's logger, sends them over the session's transport, and turns a known one-byte error
 * reply into a TagErrorResponseException. readPage checks the page against minPage..maxPage before
 * sending the READ command. isSupported and getManufacturerUID build their answers from readPage
 * results. All log tags, log prefixes and error texts are strings rebuilt at run time by decode
 * from the shared encodedChars pool.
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base for tags that are read page by page.
 */
public abstract class BaseTag implements NfcTag {
    private static int decodeToggle;
    /**
     * Set once by loadEncodedChars and passed by decode as the third argument to the per-character
     * combining method, so it takes part in every decoded character.
     */
    private static long decodeKey;
    private static int decodeCounter;
    /**
     * flowCounter and flowToggle are static, so they are shared by every instance; each assignment
     * stores a value reduced % 128.
     */
    private static int flowCounter;
    /**
     * Character pool filled by loadEncodedChars. Each decode call reads the slice [offset, offset
     * + length), which must lie inside its 5057 entries; an index past the end raises an
     * ArrayIndexOutOfBoundsException, which decode rethrows.
     */
    private static char[] encodedChars;
    /**
     * Filled once in the static initializer with keys 0, 1, 3, 4, 5, 7 and 10, and only read by
     * transceive. Keys are boxed bytes, so lookups with response[0] match them directly.
     */
    private static final Map<Byte, String> errorMessages;
    private static int flowToggle;
    int pendingCount;
    int transferLength;
    /**
     * Stays UNDETECTED until code outside this class sets it. readPageLoggingType and
     * getManufacturerUID both branch on its value.
     */
    TagType tagType = TagType.UNDETECTED;
    int memorySize = 0;
    int userMemorySize = 0;
    /**
     * In this class firstUserPage and lastUserPage only appear in readPage's out-of-range message;
     * the range readPage actually enforces is minPage..maxPage.
     */
    int firstUserPage = 0;
    int lastUserPage = 0;
    /**
     * Both bounds start at 0, so until a subclass widens them readPage accepts only page 0. For
     * example, readPage(2) fails the page <= maxPage test and throws InvalidTagArgumentException.
     */
    int maxPage = 0;
    int minPage = 0;
    int configVersion = 2;
    private final int minFeature;
    String typeName;
    private final int capabilityPage;
    private boolean nxp;
    private byte[] versionData;
    /**
     * Cache for the page-2 read done by isSupported. It stays null until the first call with a
     * feature in 3..15 and is never cleared afterwards, so later calls reuse the first response.
     */
    private byte[] capabilityData;
    byte[] extraData;
    /**
     * Source of the logger and the transport that every command in this class goes through.
     */
    final TagSession session;

    static {
        // The two counters start at 1 before anything below updates them.
        flowToggle = 1;
        decodeCounter = 1;
        // This must run before the first decode call below, because decode reads encodedChars and
        // decodeKey, which only loadEncodedChars assigns.
        loadEncodedChars();
        TextUtils.indexOf("", '0', 0, 0);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getTouchSlop();
        SystemClock.uptimeMillis();
        ViewConfiguration.getPressedStateDuration();
        View.getDefaultSize(0, 0);
        android.os.Process.getElapsedCpuTime();
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getTapTimeout();
        TextUtils.lastIndexOf("", '0', 0);
        View.MeasureSpec.getMode(0);
        AudioTrack.getMaxVolume();
        TextUtils.lastIndexOf("", '0', 0);
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.indexOf("", "", 0, 0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getScrollFriction();
        android.os.Process.getThreadPriority(0);
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getScrollBarFadeDuration();
        View.combineMeasuredStates(0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.getOffsetAfter("", 0);
        AndroidCharacter.getMirror('0');
        Color.green(0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getKeyRepeatTimeout();
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getMaximumDrawingCacheSize();
        SystemClock.elapsedRealtime();
        Color.argb(0, 0, 0, 0);
        SystemClock.currentThreadTimeMillis();
        AndroidCharacter.getMirror('0');
        TypedValue.complexToFloat(0);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getJumpTapTimeout();
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getScrollBarSize();
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.uptimeMillis();
        ViewConfiguration.getWindowTouchSlop();
        ViewConfiguration.getScrollBarSize();
        AndroidCharacter.getMirror('0');
        ViewConfiguration.getWindowTouchSlop();
        TextUtils.getCapsMode("", 0, 0);
        TextUtils.indexOf("", '0');
        TextUtils.lastIndexOf("", '0', 0, 0);
        // Error messages keyed by the tag's one-byte response
        errorMessages = new HashMap<>();
        int scrollBarSize = ViewConfiguration.getScrollBarSize();
        int deadChar = KeyEvent.getDeadChar(0, 0);
        char keyFor10 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        Object[] messageFor10 = new Object[1];
        // Builds the text for response byte 10 into messageFor10[0]. The length and offset
        // arguments pick the slice of encodedChars, and the char argument is the key passed to the
        // combining step. Each entry below repeats this pattern for another key.
        decode((scrollBarSize >> 8) + 25, deadChar + 4856, keyFor10, messageFor10);
        // The decoded string is interned before it is stored. Every later map entry is built the
        // same way.
        errorMessages.put((byte) 10, ((String) messageFor10[0]).intern());
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char keyFor1 = (char) (31009 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        Object[] messageFor1 = new Object[1];
        decode(keyCodeFromString + 26, 4881 - normalizeMetaState, keyFor1, messageFor1);
        errorMessages.put((byte) 1, ((String) messageFor1[0]).intern());
        int metaStateFor0 = KeyEvent.normalizeMetaState(0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char keyFor0 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] messageFor0 = new Object[1];
        decode(metaStateFor0 + 14, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 4906, keyFor0, messageFor0);
        errorMessages.put((byte) 0, ((String) messageFor0[0]).intern());
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        long zoomTimeoutFor5 = ViewConfiguration.getZoomControlsTimeout();
        long uptimeMillis = SystemClock.uptimeMillis();
        char keyFor5 = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
        Object[] messageFor5 = new Object[1];
        decode(27 - absoluteGravity, (zoomTimeoutFor5 < 0L ? -1 : zoomTimeoutFor5 == 0L ? 0 : 1) + 4920, keyFor5,
                messageFor5);
        errorMessages.put((byte) 5, ((String) messageFor5[0]).intern());
        float minVolume = AudioTrack.getMinVolume();
        int size = View.MeasureSpec.getSize(0);
        char keyFor3 = (char) KeyEvent.keyCodeFromString("");
        Object[] messageFor3 = new Object[1];
        decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 30, 4948 - size, keyFor3, messageFor3);
        errorMessages.put((byte) 3, ((String) messageFor3[0]).intern());
        int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
        int combinedStates = View.combineMeasuredStates(0, 0);
        char keyFor4 = (char) (31464 - (ViewConfiguration.getScrollBarSize() >> 8));
        Object[] messageFor4 = new Object[1];
        decode((windowTouchSlop >> 8) + 48, 4978 - combinedStates, keyFor4, messageFor4);
        errorMessages.put((byte) 4, ((String) messageFor4[0]).intern());
        int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        int scrollBarSizeFor7 = ViewConfiguration.getScrollBarSize();
        char keyFor7 = (char) (20549 - (android.os.Process.myTid() >> 22));
        Object[] messageFor7 = new Object[1];
        decode(31 - (maximumFlingVelocity >> 16), (scrollBarSizeFor7 >> 8) + 5026, keyFor7, messageFor7);
        errorMessages.put((byte) 7, ((String) messageFor7[0]).intern());
        int i = flowCounter + 75;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Decodes {@code length} characters of {@link #encodedChars} starting at {@code offset} and stores the
     * resulting string in {@code out[0]}.
     */
    private static void decode(int length, int offset, char key, Object[] out) {
        // Works in two passes over an IndexHolder. The first pass turns each encoded char into a
        // long through two reflectively loaded methods and stores it in values. The second pass
        // narrows those longs to chars and builds the string. Any Throwable from a reflective call
        // ends the loop and is rethrown after the unwrapping below.
        try {
            // The holder's index is the loop variable for both passes. Nothing in this method
            // increments it; the reflective method called with (counter, counter) has to advance
            // it, or the loops would not end.
            IndexHolder counter = new IndexHolder();
            long[] values = new long[length];
            counter.index = 0;
            Throwable failure;
            decodeLoop: while (true) {
                // Reaching length means the first pass is done. The index is reset and the second
                // pass runs inside this branch, then the method returns.
                if (counter.index >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (counter.index < length) {
                        // Keeps only the low 16 bits of each decoded long, which become one UTF-16
                        // char of the result.
                        chars[counter.index] = (char) (int) values[counter.index];
                        try {
                            Object[] args = {counter, counter};
                            // Methods are looked up once and kept in ReflectiveLoader.cache under
                            // a fixed int key. Later characters and later decode calls reuse the
                            // cached Method instead of loading the class again.
                            Object method = ReflectiveLoader.cache.get(-647404888);
                            if (method == null) {
                                char classKey = (char) Color.argb(0, 0, 0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectiveLoader.loadClass(classKey,
                                        8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        View.combineMeasuredStates(0, 0))).getMethod("", Object.class, Object.class);
                                ReflectiveLoader.cache.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decodeLoop;
                        }
                        decodeCounter = (decodeToggle + 31) % 128;
                    }
                    // The result is handed back through out[0], because the method returns void.
                    // Callers cast it to String and intern it.
                    out[0] = new String(chars);
                    return;
                }
                decodeToggle = (decodeCounter + 123) % 128;
                int slot = counter.index;
                // The offset here is absolute into encodedChars, so offset + length must not
                // exceed 5057.
                char encoded = encodedChars[offset + counter.index];
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectiveLoader.cache.get(1970509822);
                    if (method == null) {
                        method = ((Class) ReflectiveLoader.loadClass((char) TextUtils.indexOf("", "", 0, 0),
                                TextUtils.indexOf("", '0', 0, 0) + 9, View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("", int.class);
                        ReflectiveLoader.cache.put(1970509822, method);
                    }
                    // The reflective call returns a boxed Long, which is unboxed here; a null or
                    // non-Long result would throw and be caught as a failure.
                    mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long indexValue = counter.index;
                long keyValue = decodeKey;
                long decoded;
                try {
                    // The arguments fill the four-parameter signature (long, long, long, int): the
                    // mixed value, the current index, decodeKey and the caller's key. The array is
                    // filled from the last slot to the first, but each slot still holds its fixed
                    // parameter.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = indexValue;
                    args[0] = mixed;
                    Object method = ReflectiveLoader.cache.get(1079641898);
                    if (method == null) {
                        method = ((Class) ReflectiveLoader.loadClass((char) (-1
                                - MotionEvent.axisFromString("")), 8 - TextUtils.getTrimmedLength(""),
                                ViewConfiguration.getScrollDefaultDelay() >> 16))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectiveLoader.cache.put(1079641898, method);
                    }
                    decoded = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Uses slot, the index captured before the reflective calls, so a change to
                // counter.index during those calls cannot move where the value is stored.
                values[slot] = decoded;
                try {
                    // Same cached Method key as the second pass. It is called with the holder
                    // twice to move to the next character before the loop repeats.
                    Object[] args = {counter, counter};
                    Object method = ReflectiveLoader.cache.get(-647404888);
                    if (method == null) {
                        method = ((Class) ReflectiveLoader.loadClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                                7 - TextUtils.lastIndexOf("", '0', 0, 0), Color.red(0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectiveLoader.cache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    // The only path that repeats the first pass. Any exception falls through to
                    // the break below.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause, when present, is the real error and is thrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows whatever failed, checked or not, without wrapping it, so callers see the
            // original exception type.
            throw rethrow(undeclared);
        }
    }

    /**
     * Only stores the session and resets the per-instance caches. The page bounds and tagType keep
     * their field defaults until a subclass sets them.
     */
    BaseTag(TagSession session) {
        minFeature = 3;
        typeName = "";
        capabilityPage = 2;
        nxp = false;
        versionData = null;
        capabilityData = null;
        extraData = null;
        this.session = session;
    }

    /**
     * Sends a command to the tag and returns its response; a one-byte error response raises an exception.
     */
    final byte[] transceive(byte[] command) {
        // Logs the outgoing command at TRACE as a decoded tag plus a decoded prefix followed by
        // the command's hex. This happens before the send, so a command that makes the transport
        // throw is still in the log.
        TagLogger logger = session.logger;
        TagLogger.Level level = TagLogger.Level.TRACE;
        float pointLength = PointF.length(0.0F, 0.0F);
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        char tagKey = (char) TextUtils.indexOf("", "", 0, 0);
        Object[] tagHolder = new Object[1];
        decode(4 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), keyCodeFromString, tagKey, tagHolder);
        String tag = ((String) tagHolder[0]).intern();
        StringBuilder builder = new StringBuilder();
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
        char prefixKey = (char) (40222 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        Object[] prefixHolder = new Object[1];
        decode(23 - offsetAfter, 4 - (fadingEdgeLength >> 16), prefixKey, prefixHolder);
        logger.log(level, tag,
                builder.append(((String) prefixHolder[0]).intern())
                .append(TagSession.byteUtils().toHex(command)).toString());
        // Exceptions from the transport propagate unchanged; the response logging and error
        // mapping below only run on a successful exchange.
        byte[] response = session.transport.transceive(command);
        TagLogger responseLogger = session.logger;
        TagLogger.Level responseLevel = TagLogger.Level.TRACE;
        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
        int responseOffsetAfter = TextUtils.getOffsetAfter("", 0);
        char responseTagKey = (char) TextUtils.getTrimmedLength("");
        Object[] responseTagHolder = new Object[1];
        decode(packedPositionChild + 5, responseOffsetAfter, responseTagKey, responseTagHolder);
        String responseTag = ((String) responseTagHolder[0]).intern();
        StringBuilder responseBuilder = new StringBuilder();
        int rgb = Color.rgb(0, 0, 0);
        int prefixOffsetAfter = TextUtils.getOffsetAfter("", 0);
        char responsePrefixKey = (char) (KeyEvent.keyCodeFromString("") + 40547);
        Object[] responsePrefixHolder = new Object[1];
        decode(rgb + 16777236, 27 - prefixOffsetAfter, responsePrefixKey, responsePrefixHolder);
        responseLogger.log(responseLevel, responseTag,
                responseBuilder.append(((String) responsePrefixHolder[0]).intern())
                .append(TagSession.byteUtils().toHex(response)).toString());
        // Only one-byte replies are checked. Multi-byte replies, such as page data, are returned
        // untouched.
        if (response.length == 1) {
            Map<Byte, String> messages = BaseTag.errorMessages;
            // A one-byte reply that isn't a key in errorMessages is not treated as an error here
            // and is returned to the caller as is.
            if (messages.containsKey(response[0])) {
                flowCounter = (flowToggle + 83) % 128;
                // 10 is the acknowledgement; every other known code is an error
                if (response[0] != 10) {
                    TagLogger errorLogger = session.logger;
                    TagLogger.Level errorLevel = TagLogger.Level.DEBUG;
                    int capsMode = TextUtils.getCapsMode("", 0, 0);
                    int indexOf = TextUtils.indexOf("", "", 0, 0);
                    char errorTagKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    Object[] errorTagHolder = new Object[1];
                    decode(4 - capsMode, indexOf, errorTagKey, errorTagHolder);
                    String errorTag = ((String) errorTagHolder[0]).intern();
                    int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
                    int alpha = Color.alpha(0);
                    char errorTextKey = (char) (23820 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    Object[] errorTextHolder = new Object[1];
                    decode(42 - (doubleTapTimeout >> 16), 47 - alpha, errorTextKey, errorTextHolder);
                    errorLogger.log(errorLevel, errorTag, ((String) errorTextHolder[0]).intern());
                    // Logs a decoded message at DEBUG, then throws with the text mapped to the
                    // reply byte. For example, a reply of {4} throws with the string stored under
                    // key 4 in the static initializer.
                    throw new TagErrorResponseException(messages.get(response[0]));
                }
            }
        }
        int i = flowCounter + 55;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        // The caller gets the raw reply, which can still be the one-byte value 10 or an unmapped
        // single byte.
        return response;
    }

    /**
     * Fetches the transport's current handle on every call; nothing is cached in this class.
     */
    private TagHandle currentHandle() {
        flowCounter = (flowToggle + 39) % 128;
        TagHandle handle = session.transport.handle();
        int i = flowCounter + 47;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return handle;
    }

    /**
     * Returns the field as currently set; this class itself never changes it from UNDETECTED.
     */
    public final TagType getTagType() {
        int i = flowToggle + 125;
        int next = i % 128;
        flowCounter = next;
        if (i % 2 != 0) {
            throw null;
        }
        TagType type = this.tagType;
        next += 79;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return type;
    }

    /**
     * Checks a feature bit in the capability page; features 3 to 7 live in byte 2, 8 to 15 in byte 3.
     */
    @Override
    public boolean isSupported(int feature) {
        // Logs the requested feature number at DEBUG before checking it.
        TagLogger logger = session.logger;
        TagLogger.Level level = TagLogger.Level.DEBUG;
        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
        int tapTimeout = ViewConfiguration.getTapTimeout();
        char tagKey = (char) (android.os.Process.getGidForName("") + 1);
        Object[] tagHolder = new Object[1];
        decode(packedPositionGroup + 4, tapTimeout >> 16, tagKey, tagHolder);
        String tag = ((String) tagHolder[0]).intern();
        StringBuilder builder = new StringBuilder();
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        int offsetMetaState = KeyEvent.normalizeMetaState(0);
        char prefixKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 26799);
        Object[] prefixHolder = new Object[1];
        decode(34 - normalizeMetaState, offsetMetaState + 704, prefixKey, prefixHolder);
        logger.log(level, tag, builder.append(((String) prefixHolder[0]).intern()).append(feature).toString());
        // Features above 15 or below 3 return false without touching the tag. Only 3..15 lead to a
        // read.
        if (feature <= 15) {
            int step = (flowCounter + 9) % 128;
            flowToggle = step;
            if (feature >= 3) {
                // Reads the capability page once and caches it. If readPage throws, the field
                // stays null and the exception reaches the caller, so the next call tries the read
                // again.
                if (this.capabilityData == null) {
                    step += 111;
                    flowCounter = step % 128;
                    this.capabilityData = readPage(2);
                }
                byte[] capabilityData = this.capabilityData;
                if (capabilityData != null) {
                    int check = flowCounter + 47;
                    flowToggle = check % 128;
                    // The cached response is used only when its length passes this check.
                    // Otherwise control falls through to the InvalidTagArgumentException below.
                    if (check % 2 == 0 ? capabilityData.length == 54 : capabilityData.length == 16) {
                        // Works on a full copy, so the bit tests below read a snapshot rather than
                        // the cached array.
                        byte[] copy = Arrays.copyOfRange(capabilityData, 0, capabilityData.length);
                        if (feature <= 7) {
                            byte flags = copy[2];
                            // Shift binds looser than minus, so the mask is 8 << (feature - 3).
                            // Feature 3 gives 0x08, feature 5 gives 0x20 and feature 7 gives 0x80,
                            // so bit n of byte 2 stands for feature n. For feature 7 the signed
                            // byte sign-extends, but flags & 0x80 still equals 0x80 when the bit
                            // is set.
                            int mask = 8 << feature - 3;
                            return (flags & mask) == mask;
                        }
                        // Features 8..15 map to bits 0..7 of byte 3. For example, feature 10 gives
                        // mask 1 << 2 = 0x04.
                        byte flags = copy[3];
                        int mask = 1 << feature - 8;
                        if ((flags & mask) == mask) {
                            flowToggle = (flowCounter + 11) % 128;
                            return true;
                        }
                        return false;
                    }
                }
                int resolveSize = View.resolveSize(0, 0);
                float pointLength = PointF.length(0.0F, 0.0F);
                char messageKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 10771);
                Object[] messageHolder = new Object[1];
                decode(63 - resolveSize, 429 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), messageKey,
                        messageHolder);
                // Raised when the capability data is missing or has the wrong size. The message
                // text is decoded.
                throw new InvalidTagArgumentException(((String) messageHolder[0]).intern());
            }
        }
        flowCounter = (flowToggle + 11) % 128;
        // Reached for feature numbers outside 3..15.
        return false;
    }

    /**
     * Reads the given page; pages outside {@link #minPage}..{@link #maxPage} are rejected.
     */
    final byte[] readPage(int page) {
        // Logs the requested page number at DEBUG before the range check, so rejected pages are
        // logged too.
        TagLogger logger = session.logger;
        TagLogger.Level level = TagLogger.Level.DEBUG;
        int rgb = Color.rgb(0, 0, 0);
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        char tagKey = (char) TextUtils.indexOf("", "", 0, 0);
        Object[] tagHolder = new Object[1];
        decode(-16777212 - rgb, indexOf, tagKey, tagHolder);
        String tag = ((String) tagHolder[0]).intern();
        StringBuilder builder = new StringBuilder();
        int emptyIndex = TextUtils.indexOf("", "");
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        char prefixKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] prefixHolder = new Object[1];
        decode(26 - emptyIndex, 738 - (minimumFlingVelocity >> 16), prefixKey, prefixHolder);
        logger.log(level, tag, builder.append(((String) prefixHolder[0]).intern()).append(page).toString());
        // Both bounds are inclusive. A page passes only when minPage <= page <= maxPage.
        if (page <= maxPage) {
            int step = (flowToggle + 91) % 128;
            flowCounter = step;
            if (page >= minPage) {
                step += 117;
                flowToggle = step % 128;
                if (step % 2 == 0) {
                    throw new ArithmeticException();
                }
                // 0x30 (48) is the READ command
                byte[] data = transceive(new byte[]{48, (byte) page});
                flowToggle = (flowCounter + 95) % 128;
                // transceive has already turned any known one-byte error into an exception, so the
                // data here is either the page contents or a one-byte reply not listed in
                // errorMessages.
                return data;
            }
        }
        // Builds the rejection text with Locale.ENGLISH from a decoded format string. The
        // arguments are passed in the order maxPage, minPage, firstUserPage, lastUserPage.
        Locale locale = Locale.ENGLISH;
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        int formatRgb = Color.rgb(0, 0, 0);
        char formatKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 27983);
        Object[] formatHolder = new Object[1];
        decode((doubleTapTimeout >> 16) + 101, formatRgb + 16777407, formatKey, formatHolder);
        String message = String.format(locale, ((String) formatHolder[0]).intern(), Integer.valueOf(maxPage),
                Integer.valueOf(minPage), Integer.valueOf(firstUserPage), Integer.valueOf(lastUserPage));
        throw new InvalidTagArgumentException(message);
    }

    /**
     * Records a message for the detected tag type, then reads the given page.
     */
    public byte[] readPageLoggingType(int page) {
        // Records one decoded message in the EventLog singleton chosen by tagType, then reads the
        // page through readPage, so the range check and error mapping still apply.
        if (tagType == TagType.UNDETECTED) {
            EventLog log = EventLog.getInstance();
            int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
            int indexOf = TextUtils.indexOf("", "");
            char key = (char) View.getDefaultSize(0, 0);
            Object[] message = new Object[1];
            decode(61 - resolveSizeAndState, indexOf + 764, key, message);
            log.record(((String) message[0]).intern());
        } else if (tagType == TagType.ULTRALIGHT) {
            EventLog log = EventLog.getInstance();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
            char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 2826);
            Object[] message = new Object[1];
            decode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 61,
                    (fadingEdgeLength >> 16) + 825, key, message);
            log.record(((String) message[0]).intern());
        } else if (tagType == TagType.ULTRALIGHT_C) {
            int step = flowToggle + 93;
            flowCounter = step % 128;
            EventLog log;
            Object decoded;
            if (step % 2 != 0) {
                log = EventLog.getInstance();
                byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                int deadChar = KeyEvent.getDeadChar(0, 0);
                char key = (char) (32639 - View.MeasureSpec.getSize(1));
                Object[] message = new Object[1];
                decode(52 >> metaMask, deadChar * 21363, key, message);
                decoded = message[0];
            } else {
                log = EventLog.getInstance();
                byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                int deadChar = KeyEvent.getDeadChar(0, 0);
                char key = (char) (14091 - View.MeasureSpec.getSize(0));
                Object[] message = new Object[1];
                decode(metaMask + 62, deadChar + 885, key, message);
                decoded = message[0];
            }
            log.record(((String) decoded).intern());
        } else if (tagType == TagType.ULTRALIGHT_EV1) {
            EventLog log = EventLog.getInstance();
            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
            int indexOf = TextUtils.indexOf("", "", 0);
            char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
            Object[] message = new Object[1];
            decode(packedPositionType + 60, indexOf + 946, key, message);
            log.record(((String) message[0]).intern());
        } else if (tagType == TagType.NTAG203) {
            EventLog log = EventLog.getInstance();
            int scrollBarSize = ViewConfiguration.getScrollBarSize();
            int indexOf = TextUtils.indexOf("", '0');
            char key = (char) TextUtils.indexOf("", "");
            Object[] message = new Object[1];
            decode((scrollBarSize >> 8) + 60, 1005 - indexOf, key, message);
            log.record(((String) message[0]).intern());
        } else if (tagType == TagType.NTAG210) {
            EventLog log = EventLog.getInstance();
            int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
            int edgeSlop = ViewConfiguration.getEdgeSlop();
            char key = (char) KeyEvent.normalizeMetaState(0);
            Object[] message = new Object[1];
            decode((fadingEdgeLength >> 16) + 61, 1066 - (edgeSlop >> 16), key, message);
            log.record(((String) message[0]).intern());
        } else if (tagType == TagType.NTAG212) {
            EventLog log = EventLog.getInstance();
            int lastIndexOf = TextUtils.lastIndexOf("", '0');
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char key = (char) Color.alpha(0);
            Object[] message = new Object[1];
            decode(lastIndexOf + 61, 1127 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), key,
                    message);
            log.record(((String) message[0]).intern());
        } else if (tagType == TagType.NTAG213) {
            EventLog log = EventLog.getInstance();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            char key = (char) (17691 - View.combineMeasuredStates(0, 0));
            Object[] message = new Object[1];
            decode(62 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), 1187 - makeMeasureSpec,
                    key, message);
            log.record(((String) message[0]).intern());
            flowCounter = (flowToggle + 13) % 128;
        } else if (tagType == TagType.NTAG215) {
            EventLog log = EventLog.getInstance();
            char mirror = AndroidCharacter.getMirror('0');
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char key = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            Object[] message = new Object[1];
            decode(108 - mirror, offsetBefore + 1248, key, message);
            log.record(((String) message[0]).intern());
        } else if (tagType != TagType.NTAG216
                && tagType != TagType.NTAG_I2C_1K) {
            if (tagType != TagType.NTAG_I2C_2K) {
                int step = flowCounter + 89;
                flowToggle = step % 128;
                if (step % 2 == 0) {
                    TagType type = TagType.NTAG_I2C_PLUS;
                    throw null;
                }
                // Types matched by no branch above read the page with no EventLog entry.
                if (tagType != TagType.NTAG_I2C_PLUS) {
                    return readPage(page);
                }
            }
            // Shared by NTAG_I2C_2K and NTAG_I2C_PLUS, which record the same message.
            EventLog log = EventLog.getInstance();
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            char key = (char) (Gravity.getAbsoluteGravity(0, 0) + 26932);
            Object[] message = new Object[1];
            decode(65 - makeMeasureSpec, (scrollBarFadeDuration >> 16) + 1368, key, message);
            log.record(((String) message[0]).intern());
        } else {
            // Shared by NTAG216 and NTAG_I2C_1K.
            EventLog log = EventLog.getInstance();
            int threadPriority = android.os.Process.getThreadPriority(0);
            int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
            char key = (char) (38841 - KeyEvent.getDeadChar(0, 0));
            Object[] message = new Object[1];
            decode((threadPriority + 20 >> 6) + 60, (pressedStateDuration >> 16) + 1308, key, message);
            log.record(((String) message[0]).intern());
        }
        // Every branch that records a message ends here, so the read happens after the message is
        // recorded.
        return readPage(page);
    }

    @Override
    public byte[] getUID() {
        // The UID comes from the transport's identity object rather than from a page read, so it
        // costs no extra command.
        flowCounter = (flowToggle + 67) % 128;
        byte[] uid = currentHandle().identity().uid;
        int i = flowToggle + 125;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return uid;
    }

    /**
     * Is this tag manufactured by NXP
     * @return true if NXP is the manufacturer
     */
    @Override
    public boolean isNXP() {
        // Returns true only after a manufacturer UID whose first byte is 4 has been seen.
        // Otherwise it returns the value stored by earlier calls, which is false for a new
        // instance.
        flowToggle = (flowCounter + 93) % 128;
        byte[] manufacturerUID;
        try {
            // May send a READ command to the tag, so isNXP can fail with the same transport errors
            // as readPage.
            manufacturerUID = getManufacturerUID();
        } catch (TagException exception) {
            TagLogger logger = session.logger;
            TagLogger.Level level = TagLogger.Level.DEBUG;
            int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            int trimmedLength = TextUtils.getTrimmedLength("");
            char tagKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
            Object[] tagHolder = new Object[1];
            decode(4 - (scrollBarFadeDuration >> 16), trimmedLength, tagKey, tagHolder);
            logger.logException(level, ((String) tagHolder[0]).intern(), exception.getMessage(), exception);
            // A TagException is logged at DEBUG with its message and treated as an unknown
            // manufacturer, so the method falls back to the stored flag instead of throwing.
            manufacturerUID = null;
        }
        // 0x04 is NXP's manufacturer code
        if (manufacturerUID != null && manufacturerUID[0] == 4) {
            int i = flowToggle + 51;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                nxp = false;
            } else {
                nxp = true;
            }
        }
        // The flag persists on the instance, so a later call that can't read the tag still returns
        // the last result.
        return nxp;
    }

    /**
     * Builds the UID from the first pages of the tag; the byte layout depends on the tag type.
     */
    @Override
    public byte[] getManufacturerUID() {
        // Reads one 16-byte response and assembles a 7-byte UID from it. NTAG_I2C_1K and
        // NTAG_I2C_PLUS take bytes 0..6 in order. Every other type takes bytes 0..2 and 4..7,
        // leaving out byte 3.
        int i = flowToggle + 47;
        flowCounter = i % 128;
        byte[] uidPage;
        if (i % 2 != 0) {
            uidPage = readPage(1);
            // For NTAG_I2C_1K the result is bytes 0..3 followed by 4..6, so a response of 00 01 02
            // 03 04 05 06 ... yields 00 01 02 03 04 05 06.
            if (getTagType() == TagType.NTAG_I2C_1K) {
                return TagSession.byteUtils()
                        .concat(new byte[][]{Arrays.copyOfRange(uidPage, 0, 4),
                        Arrays.copyOfRange(uidPage, 4, 7)});
            }
        } else {
            uidPage = readPage(0);
            if (getTagType() == TagType.NTAG_I2C_1K) {
                return TagSession.byteUtils()
                        .concat(new byte[][]{Arrays.copyOfRange(uidPage, 0, 4),
                        Arrays.copyOfRange(uidPage, 4, 7)});
            }
        }
        int next = flowCounter + 21;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            getTagType();
            TagType type = TagType.NTAG_I2C_PLUS;
            throw new ArithmeticException();
        }
        // Here every type except NTAG_I2C_PLUS, including UNDETECTED, takes the layout that skips
        // byte 3.
        if (getTagType() != TagType.NTAG_I2C_PLUS) {
            // Bytes 0..2 plus 4..7, so the response 00 01 02 03 04 05 06 07 ... yields 00 01 02 04
            // 05 06 07. Arrays.copyOfRange pads with zeros if the response is shorter than 8
            // bytes.
            return TagSession.byteUtils()
                    .concat(new byte[][]{Arrays.copyOfRange(uidPage, 0, 3), Arrays.copyOfRange(uidPage, 4, 8)});
        }
        // NTAG_I2C_PLUS uses the same contiguous 0..6 layout as NTAG_I2C_1K.
        return TagSession.byteUtils()
                .concat(new byte[][]{Arrays.copyOfRange(uidPage, 0, 4), Arrays.copyOfRange(uidPage, 4, 7)});
    }

    /**
     * Fills encodedChars and decodeKey, which every decode call depends on. It runs from the
     * static initializer before any message is decoded.
     */
    static void loadEncodedChars() {
        try {
            char[] chars = new char[5057];
            // ISO-8859-1 maps each char of the literal to one byte. ByteBuffer defaults to
            // big-endian, so each pair of bytes becomes one char, high byte first. The literal
            // must therefore supply at least 10114 bytes, or get throws BufferUnderflowException,
            // which is rethrown unchanged.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 5057);
            encodedChars = chars;
            // Assigned only after the char pool has loaded, so a failed load leaves both fields
            // unset.
            decodeKey = -1919916955845307524L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** Throws a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause. T is
        // inferred as RuntimeException at each call site, so callers write throw rethrow(x) to
        // satisfy the compiler, and the method never returns normally.
        throw (T) thrown;
    }
}
