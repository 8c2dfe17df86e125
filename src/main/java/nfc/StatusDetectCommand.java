/*
 * Implements a tag command that reads a five-byte status reply from an NTAG tag with a fixed
 * memory layout. The static initializer runs initTable before assigning statusDetectName, so the
 * character table and connectKey are set before any instance initializer or readStatus calls
 * travel. travel builds each string by passing table characters through static methods found by
 * reflection and cached in ReflectionCache.methodCache under integer keys. readStatus logs a
 * message, sends a command built by TagSession, and wraps a reply of exactly five bytes in
 * TagStatus; any other reply raises TagException.
 */
package nfc;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public final class StatusDetectCommand extends TagCommand implements StatusReader {

    /**
     * stateA and stateB are shared by every travel call; each update takes the result modulo 128,
     * so both stay within 0..127.
     */
    private static int stateA;
    private static int stateB = 1;
    private static char[] sourceChars;

    private static long connectKey;
    private static final String statusDetectName;

    static {
        initTable();
        statusDetectName = "NTAG224DNAStatusDetect";
        int i = 85 % 128;
    }

    private final SizeHolder sizeHolder = new SizeHolder();
    {
        // The sizes agree with 4-byte pages: 76 pages × 4 = 304 bytes in total, and user pages 4
        // through 55 give 52 pages × 4 = 208 bytes. lastPage is totalPages − 1 = 75.
        totalMemorySize = 304;
        userMemorySize = 208;
        totalPages = 76;
        userPages = 52;
        firstUserPage = 4;
        lastUserPage = 55;
        lastPage = 75;
        tagType = TagType.NTAG;
        char keyChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 11559);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
        Object[] objArr = new Object[1];
        // The length is 16 minus the sign (−1, 0 or 1) of the packed position, so it is 15, 16 or
        // 17. The offset is the fading edge length shifted right by 16 bits.
        travel(keyChar, 16 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                fadingEdgeLength >> 16, objArr);
        // travel returns its string through objArr[0], because the method itself returns void.
        label = ((String) objArr[0]).intern();
    }

    /**
     * Package-private, so only code in nfc can create the command; the session goes straight to
     * TagCommand.
     */
    StatusDetectCommand(TagSession session) {
        super(session);
    }

    // Decodes a string of the given length from the character table into destination[0].
    private static void travel(char keyChar, int length, int offset, Object[] destination) {
        try {
            IndexHolder holder = new IndexHolder();
            long[] decoded = new long[length];
            // holder.apduExchange is both the loop position, compared with length, and the array
            // index. This method only resets it to 0, so any advance must come from the reflected
            // call that receives the holder.
            holder.apduExchange = 0;
            stateB = (stateA + 41) % 128;
            Throwable failure;
            while (true) {
                if (holder.apduExchange >= length) {
                    char[] chars = new char[length];
                    holder.apduExchange = 0;
                    stateB = (stateA + 25) % 128;
                    while (true) {
                        if (holder.apduExchange >= length) {
                            destination[0] = new String(chars);
                            return;
                        }
                        int next = stateB + 57;
                        stateA = next % 128;
                        if (next % 2 != 0) {
                            // Each decoded long is narrowed to a char, keeping only its low 16
                            // bits.
                            chars[holder.apduExchange] = (char) (int) decoded[holder.apduExchange];
                            try {
                                Object[] args = {holder, holder};
                                // The method is looked up once per cache key and reused on later
                                // calls. It is invoked with a null receiver, so it must be static.
                                Object method = ReflectionCache.methodCache.get(-647404888);
                                if (method == null) {
                                    char classKey = (char) (-1 - android.os.Process.getGidForName(""));
                                    int classLength = TextUtils.indexOf("", "") + 8;
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                            (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-647404888, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            throw new NullPointerException();
                        }
                        // On this branch, the narrowed value is stored and the same cached
                        // two-argument method is invoked with the holder.
                        chars[holder.apduExchange] = (char) (int) decoded[holder.apduExchange];
                        try {
                            Object[] args = {holder, holder};
                            Object method = ReflectionCache.methodCache.get(-647404888);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                        View.combineMeasuredStates(0, 0) + 8, -1 - TextUtils.indexOf("", '0', 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int index = holder.apduExchange;
                // offset selects where this string begins in the shared table, and character i is
                // read from sourceChars[offset + i].
                char encoded = sourceChars[offset + holder.apduExchange];
                long longValue;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.methodCache.get(1970509822);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
                                8 - View.getDefaultSize(0, 0), ViewConfiguration.getWindowTouchSlop() >> 8))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1970509822, method);
                    }
                    // The reflected result must be a Long. Any other return type throws
                    // ClassCastException, which is caught below and rethrown through sneakyThrow.
                    longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                long position = holder.apduExchange;
                long key = connectKey;
                long result;
                try {
                    // The arguments are the value from the previous call, the current position,
                    // connectKey and keyChar, in that order, matching the parameter types (long,
                    // long, long, int).
                    Object[] args = new Object[4];
                    args[3] = (int) keyChar;
                    args[2] = key;
                    args[1] = position;
                    args[0] = longValue;
                    Object method = ReflectionCache.methodCache.get(1079641898);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                >> 16), TextUtils.getCapsMode("", 0, 0) + 8, View.getDefaultSize(0, 0)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(1079641898, method);
                    }
                    result = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // decoded is written at the index captured before the calls, so it stays correct
                // even if a call changes holder.apduExchange.
                decoded[index] = result;
                try {
                    Object[] args = {holder, holder};
                    Object method = ReflectionCache.methodCache.get(-647404888);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0, 0),
                                8 - (ViewConfiguration.getEdgeSlop() >> 16), ViewConfiguration.getTapTimeout() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Reflection wraps a failure thrown by the invoked method in
            // InvocationTargetException. Throwing its cause exposes the original exception, and
            // failures with no cause are thrown as they are.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every failure leaves travel as an unchecked throw, so callers such as the instance
            // initializer need no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final TagStatus readStatus() {
        Logger logger = Logs.LOGGER;
        Logger.Level level = Logger.Level.DEBUG;
        String tag = StatusDetectCommand.statusDetectName;
        char keyChar = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        int maxKeyCode = KeyEvent.getMaxKeyCode();
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        Object[] objArr = new Object[1];
        travel(keyChar, 24 - (maxKeyCode >> 16), absoluteGravity + 1992, objArr);
        logger.log(level, tag, ((String) objArr[0]).intern());
        // -92 is the byte 0xA4. The command goes out through transceive, and its reply decides the
        // outcome.
        byte[] response = transceive(TagSession.getInstance().buildCommand((byte) -92, (byte) 0));
        char messageKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
        int absoluteGravity1 = Gravity.getAbsoluteGravity(0, 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr1 = new Object[1];
        travel(messageKey, absoluteGravity1 + 26,
                2016 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), objArr1);
        String message = ((String) objArr1[0]).intern();
        if (response != null) {
            int i = 66 % 128;
            int i1 = 66 % 2;
            // Only an exact 5-byte reply is accepted. A null reply, or one of 4 or 6 bytes, falls
            // through to TagException.
            if (response.length == 5) {
                int i2 = 44 % 128;
                int i3 = 44 % 2;
                TagStatus status = new TagStatus(response);
                int i4 = 113 % 128;
                return status;
            }
        }
        // The exception carries the message built earlier and does not include the reply bytes.
        throw new TagException(message);
    }

    // Loads the encoded character table and its key.
    static void initTable() {
        try {
            char[] cArr = new char[2133];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 2133);
            // The table and key are assigned only after the read finishes, and any exception is
            // rethrown unchecked from the static initializer.
            sourceChars = cArr;
            connectKey = 1445794593895886781L;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so a checked exception passes through undeclared.
        // The method never returns normally, and its RuntimeException return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
