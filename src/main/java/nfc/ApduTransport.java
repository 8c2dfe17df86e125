/*
 * Talks to an NFC tag by sending raw command frames through the inherited transceive and unpacking
 * the replies, each of which starts with a status byte. getVersion sends one command and then two
 * 0xAF follow-ups, strips the status bytes with put and wrap, and joins the pieces; isNXP reads
 * the first byte of that joined result. getUID goes through checkState and the global session from
 * SessionManager, so a session with a current tag must exist before the UID is read. The block and
 * data read/write methods, the originality check and the manufacturer UID lookup never reach the
 * tag and always throw; every error text comes from decodeString, which reads the static character
 * table that the static initializer fills when the class loads.
 */
package nfc;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

class ApduTransport extends BaseTag implements TagOperations, SessionProvider {
    private static int counter;
    /**
     * Filled once by initTable with 2042 chars; decodeString reads a slice of it, from a start
     * offset for a given length, for every message it builds.
     */
    private static char[] charTable;
    /**
     * Passed unchanged to the per-character decode call in decodeString, together with the
     * character's position and the caller's key char.
     */
    private static long tableKey;
    private static int phase;
    String label;
    private boolean flag;
    private byte[] putList = null;

    static {
        phase = 1;
        // Must run before any decodeString call, because every error path in this class reads
        // charTable.
        initTable();
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.indexOf("", '0', 0, 0);
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getLongPressTimeout();
        android.os.Process.getElapsedCpuTime();
        PointF.length(0.0F, 0.0F);
        phase = (counter + 79) % 128;
    }

    @Override
    public boolean isNXP() {
        phase = (counter + 109) % 128;
        // getVersion throws instead of returning null when the tag gives no reply, so the null
        // check only covers an unusual override.
        byte[] version = getVersion();
        if (version != null) {
            int i = (phase + 45) % 128;
            counter = i;
            // An empty version array yields false rather than an index error.
            if (version.length > 0) {
                i += 115;
                phase = i % 128;
                // the first version byte holds the vendor ID
                if (version[0] == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    ApduTransport(TagContext tagContext) {
        super(tagContext);
        this.active = true;
        // The registry's type is read once, at construction, so later changes to
        // TagRegistry.current do not change this label.
        this.label = TagRegistry.current.type.toString();
    }

    @Override
    public final byte[] getVersion() {
        // The command byte 96 (0x60) opens the version exchange; its reply must be a 0xAF frame or
        // put throws.
        byte[] bArr = {96};
        phase = (counter + 27) % 128;
        byte[] response = transceive(bArr);
        // A null or empty first reply skips the follow-ups and ends in the TagCommandException
        // thrown at the end of this method.
        if (response != null && response.length != 0) {
            byte[] bArr2 = put(response);
            // 0xAF requests the next frame of the response
            byte[] bArr3 = {-81};
            // Java evaluates arguments left to right, so the first 0xAF reply goes through put and
            // the second through wrap, and the pieces join in arrival order. For replies [AF,1,2],
            // [AF,3,4] and [status,5,6], the result is [1,2,3,4,5,6] when wrap accepts the last
            // status byte.
            byte[] bArr4 = concat(concat(bArr2, put(transceive(bArr3))), wrap(transceive(bArr3)));
            int i = counter + 77;
            phase = i % 128;
            if (i % 2 == 0) {
                throw new ArithmeticException();
            }
            return bArr4;
        }
        char outHeight = (char) View.MeasureSpec.getSize(0);
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        Object[] objArr = new Object[1];
        // The three arguments are the key char, the length and the start offset in charTable that
        // decodeString expects; the platform calls only feed those numbers.
        decodeString(outHeight, lastIndexOf + 29, 146 - resolveOpacity, objArr);
        throw new TagCommandException(((String) objArr[0]).intern());
    }

    // Strips the status byte; a 0x90 frame also loses its trailing 8 bytes
    private static byte[] put(byte[] bArr) {
        // The frame must have at least one byte; an empty array fails here with an index error
        // before any status check.
        byte b = bArr[0];
        if (b == -81) {
            int i = phase + 17;
            counter = i % 128;
            int i1 = i % 2;
            // A 0xAF frame keeps everything after its status byte: [AF,1,2,3] gives [1,2,3].
            return Arrays.copyOfRange(bArr, 1, bArr.length);
        }
        if (b == -112) {
            // A 0x90 frame also drops its last 8 bytes, so it needs at least 9 bytes: a 12-byte
            // frame [90,d1,d2,d3,m1..m8] gives [d1,d2,d3], while a shorter one makes copyOfRange
            // throw.
            byte[] copyOfRange = Arrays.copyOfRange(bArr, 1, bArr.length - 8);
            int i = counter + 1;
            phase = i % 128;
            if (i % 2 == 0) {
                throw new ArithmeticException();
            }
            return copyOfRange;
        }
        // Any other status byte becomes a TagCommandException whose text is a decoded prefix
        // followed by the StatusMessages entry for that byte.
        StringBuilder sb = new StringBuilder();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        char c = (char) (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1));
        int rgb = Color.rgb(0, 0, 0);
        int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
        Object[] objArr = new Object[1];
        decodeString(c, -16777205 - rgb, (windowTouchSlop >> 8) + 174, objArr);
        StringBuilder append = sb.append(((String) objArr[0]).intern())
                .append(StatusMessages.BY_CODE.get(Byte.valueOf(bArr[0])));
        throw new TagCommandException(append.toString());
    }

    /**
     * Removes the leading status byte when it matches the expected code; otherwise it throws with
     * the description of the status byte that was received.
     */
    private byte[] wrap(byte[] bArr) {
        int i = phase + 7;
        counter = i % 128;
        if (i % 2 != 0 ? bArr[0] == 18 : bArr[0] == -112) {
            // Only the status byte is dropped here; unlike put's 0x90 case, no trailing bytes are
            // cut.
            return Arrays.copyOfRange(bArr, 1, bArr.length);
        }
        StringBuilder sb = new StringBuilder();
        char lastIndexOf = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
        int deadChar = KeyEvent.getDeadChar(0, 0);
        Object[] objArr = new Object[1];
        decodeString(lastIndexOf, (pressedStateDuration >> 16) + 11, deadChar + 174, objArr);
        StringBuilder append = sb.append(((String) objArr[0]).intern())
                .append(StatusMessages.BY_CODE.get(Byte.valueOf(bArr[0])));
        throw new TagCommandException(append.toString());
    }

    @Override
    public final byte[] transceive(byte[] bArr) {
        int i = phase + 1;
        counter = i % 128;
        if (i % 2 != 0) {
            super.transceive(bArr);
            throw null;
        }
        // The bytes are exchanged by BaseTag; this override returns its reply unchanged.
        byte[] response = super.transceive(bArr);
        counter = (phase + 61) % 128;
        return response;
    }

    @Override
    public int getTotalMemory() {
        int i = counter + 107;
        phase = i % 128;
        if (i % 2 == 0) {
            super.getTotalMemory();
            throw new NullPointerException();
        }
        // The memory size comes straight from BaseTag.
        int totalMemory = super.getTotalMemory();
        phase = (counter + 29) % 128;
        return totalMemory;
    }

    @Override
    public final TagSession getSession() {
        phase = (counter + 101) % 128;
        // The session is global through SessionManager.instance, so every instance of this class
        // sees the same current session and tag.
        TagSession session = SessionManager.instance.currentSession();
        phase = (counter + 23) % 128;
        return session;
    }

    /**
     * Reads the UID from the session's current tag, not from a command sent by this class.
     */
    @Override
    public byte[] getUID() {
        int i = counter + 79;
        phase = i % 128;
        if (i % 2 == 0) {
            checkState();
            byte[] bArr = getSession().currentTag().uid;
            throw new ArithmeticException();
        }
        // Checked first so that a missing session or tag raises TagSessionException instead of a
        // NullPointerException on the chained calls below.
        checkState();
        byte[] bArr = getSession().currentTag().uid;
        phase = (counter + 85) % 128;
        return bArr;
    }

    /**
     * Never talks to the tag; it only builds its message and throws
     * UnsupportedTagOperationException.
     */
    @Override
    public boolean doOriginalityCheck() {
        char keyCodeFromString = (char) (30402 - KeyEvent.keyCodeFromString(""));
        char mirror = AndroidCharacter.getMirror('0');
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] objArr = new Object[1];
        decodeString(keyCodeFromString, 115 - mirror, (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 992, objArr);
        throw new UnsupportedTagOperationException(((String) objArr[0]).intern());
    }

    /**
     * Writing raw bytes is refused here; the decoded text explains why in the exception.
     */
    @Override
    public final void writeBytes(byte[] bArr) {
        char offsetBefore = (char) TextUtils.getOffsetBefore("", 0);
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        int resolveSize = View.resolveSize(0, 0);
        Object[] objArr = new Object[1];
        decodeString(offsetBefore, 62 - (edgeSlop >> 16), 1060 - resolveSize, objArr);
        throw new UnsupportedTagOperationException(((String) objArr[0]).intern());
    }

    /**
     * Block writes are refused in the same way, whatever the block index or data.
     */
    @Override
    public final void writeBlock(int i, byte[] bArr) {
        char resolveOpacity = (char) Drawable.resolveOpacity(0, 0);
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        Object[] objArr = new Object[1];
        decodeString(resolveOpacity, bitsPerPixel + 63, (minimumFlingVelocity >> 16) + 1122, objArr);
        throw new UnsupportedTagOperationException(((String) objArr[0]).intern());
    }

    /**
     * Block reads are refused, so callers must use getVersion or getUID to get data from this tag
     * type.
     */
    @Override
    public final byte[] readBlock(int i) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char c = (char) ((elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) - 1);
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        Object[] objArr = new Object[1];
        decodeString(c, 44 - lastIndexOf, normalizeMetaState + 1184, objArr);
        throw new UnsupportedTagOperationException(((String) objArr[0]).intern());
    }

    /**
     * Bulk reads are refused in the same way as block reads.
     */
    @Override
    public final byte[] readData() {
        float length = PointF.length(0.0f, 0.0f);
        char c = (char) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1));
        int maxKeyCode = KeyEvent.getMaxKeyCode();
        int myPid = android.os.Process.myPid();
        Object[] objArr = new Object[1];
        decodeString(c, 55 - (maxKeyCode >> 16), (myPid >> 22) + 1806, objArr);
        throw new UnsupportedTagOperationException(((String) objArr[0]).intern());
    }

    /**
     * Requires a current session and a current tag in it; getSession is called twice, so both
     * checks read the global session state.
     */
    private void checkState() {
        if (getSession() == null || getSession().currentTag() == null) {
            counter = (phase + 1) % 128;
            char alpha = (char) Color.alpha(0);
            int trimmedLength = TextUtils.getTrimmedLength("");
            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
            Object[] objArr = new Object[1];
            decodeString(alpha, 24 - trimmedLength, combineMeasuredStates + 1861, objArr);
            throw new TagSessionException(((String) objArr[0]).intern());
        }
        int i = phase + 91;
        counter = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * The manufacturer UID is not offered for this tag type and the method always throws.
     */
    @Override
    public byte[] getManufacturerUID() {
        char threadPriority = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 4730);
        int axisFromString = MotionEvent.axisFromString("");
        int resolveSize = View.resolveSize(0, 0);
        Object[] objArr = new Object[1];
        decodeString(threadPriority, axisFromString + 55, 1885 - resolveSize, objArr);
        throw new UnsupportedTagOperationException(((String) objArr[0]).intern());
    }

    // Builds a string of the given length from the character table, starting at the given offset
    private static void decodeString(char c, int i, int i1, Object[] objArr) {
        try {
            IndexHolder holder = new IndexHolder();
            // First pass: holds one decoded long per output position until the second pass narrows
            // them to chars.
            long[] jArr = new long[i];
            holder.apduExchange = 0;
            int i2 = 96 % 128;
            Throwable error;
            while (true) {
                // The loop ends only when holder.apduExchange reaches i, so the holder call at the
                // end of each pass is what moves the index on.
                if (holder.apduExchange >= i) {
                    char[] cArr = new char[i];
                    holder.apduExchange = 0;
                    while (true) {
                        if (holder.apduExchange >= i) {
                            objArr[0] = new String(cArr);
                            return;
                        }
                        int i3 = 82 % 128;
                        cArr[holder.apduExchange] = (char) (int) jArr[holder.apduExchange];
                        try {
                            Object[] args = {holder, holder};
                            // Looked-up Method objects are cached by int key in
                            // ReflectionCache.methods, so each class load and getMethod lookup
                            // happens once and later calls reuse it.
                            Object method = ReflectionCache.methods.get(-647404888);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                                        TextUtils.getTrimmedLength("") + 8,
                                        android.os.Process.getThreadPriority(0) + 20 >> 6))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                    }
                    break;
                }
                int i3 = 110 % 128;
                int i4 = 110 % 2;
                int index = holder.apduExchange;
                // Reads charTable[i1 + index], so i1 + i must not exceed the 2042 table entries.
                char c1 = charTable[i1 + holder.apduExchange];
                long value;
                try {
                    Object[] args = {(int) c1};
                    Object method = ReflectionCache.methods.get(1970509822);
                    if (method == null) {
                        char c2 = (char) TextUtils.indexOf("", "", 0, 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(c2,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 7,
                                TextUtils.lastIndexOf("", '0') + 1)).getMethod("", int.class);
                        ReflectionCache.methods.put(1970509822, method);
                    }
                    // The first reflective call turns the table char into a long value.
                    value = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable th) {
                    error = th;
                    break;
                }
                long position = holder.apduExchange;
                long key = tableKey;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) c;
                    args[2] = key;
                    args[1] = position;
                    args[0] = value;
                    // The second call combines the value, its position, tableKey and the key char
                    // c, in that argument order, into the decoded long.
                    Object method = ReflectionCache.methods.get(1079641898);
                    if (method == null) {
                        char c2 = (char) (android.os.Process.myPid() >> 22);
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(c2,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 8, Drawable.resolveOpacity(0, 0)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methods.put(1079641898, method);
                    }
                    decoded = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable th) {
                    error = th;
                    break;
                }
                // The result is stored under the index read before the calls, so a change the
                // calls make to the holder does not move where the value lands.
                jArr[index] = decoded;
                try {
                    Object[] args = {holder, holder};
                    Object method = ReflectionCache.methods.get(-647404888);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0')
                                - 48), 8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                ViewConfiguration.getLongPressTimeout() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable th) {
                    error = th;
                }
                break;
            }
            // Reflection wraps failures, so the underlying cause is thrown when there is one, and
            // otherwise the caught error itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable th) {
            // Every failure leaves through rethrow, so a checked Throwable escapes without a
            // throws clause.
            throw rethrow(th);
        }
    }

    static void initTable() {
        try {
            // The table needs 4084 bytes: ISO-8859-1 maps each char to one byte, and asCharBuffer
            // reads byte pairs in the buffer's default big-endian order.
            char[] cArr = new char[2042];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 2042);
            charTable = cArr;
            // This key is given to every per-character decode that decodeString performs.
            tableKey = 4851072451259882872L;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(th), which the compiler
        // treats as ending the method.
        throw (T) thrown;
    }
}
