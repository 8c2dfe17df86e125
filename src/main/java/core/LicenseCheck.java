/*
 * Validates a license: doOriginalityCheck decodes the license text from charTable, and
 * checkLicense checks its length, logs a start line, hands it with a salt and the manufacturer id
 * to the registry's LicenseVerifier and logs the outcome. Every string is built at run time,
 * either by decodeTable, which reads slices of charTable, or by decodeString. Both reach their
 * per-character steps through reflective methods cached in ReflectionCache.methods under fixed
 * integer keys. The counter pairs flowState/flowSeed and checkState/checkSeed are stepped modulo
 * 128 as calls run, and parity tests on them decide whether some methods throw, so call order
 * matters.
 */
package core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.strings.DecodeState;
import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;

public class LicenseCheck extends BaseCheck implements OriginalityCheck {
    /**
     * Scratch counters for the two decoding helpers: each helper stores a stepped flowSeed sum
     * modulo 128 here, and decodeTable also writes flowSeed back from it, so the pair only holds
     * values 0 to 127.
     */
    private static int flowState;
    /**
     * XORed, after combining with a fixed constant, into every long that decodeString gets back
     * from its per-character reflective call.
     */
    private static long charKey;
    /**
     * Passed as the third argument of the four-argument reflective call that decodeTable makes for
     * each character.
     */
    private static long tableKey;
    private static int flowSeed = 1;
    /**
     * Source of every decodeTable call; callers pick slices by offset and length, and with typical
     * framework values the slices used in this class start at 0 (21 chars), 21 (66), 87 (4) and 91
     * (38).
     */
    private static char[] charTable;
    /**
     * Counters stepped modulo 128 by the check methods; the parity of sums built from them decides
     * whether doOriginalityCheck, checkLicense and saltBytes throw, and which length test
     * checkLicense applies.
     */
    private static int checkState;
    private static int checkSeed;

    static {
        checkSeed = 1;
        // initKeys runs here so charTable and both keys are set before any constructor decodes the
        // check's name.
        initKeys();
        // The framework calls in this block keep no result; only initKeys and the checkSeed
        // assignments change state.
        TextUtils.lastIndexOf("", '0');
        ExpandableListView.getPackedPositionForGroup(0);
        ExpandableListView.getPackedPositionGroup(0L);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        // checkState is still 0 at this point, so checkSeed becomes 41.
        checkSeed = (checkState + 41) % 128;
    }

    // Decodes an encoded string with the given key and stores it in result[0].
    private static void decodeString(String encoded, int key, Object[] result) {
        // Works in two passes over a DecodeState holding the key and a running index: the first
        // fills values with one long per input char, the second narrows each long to a char and
        // builds the string.
        try {
            // flowSeed is 1 before any decodeTable run, giving 58, which is even and passes; later
            // values of flowSeed can make the sum odd and throw.
            int i = flowSeed + 57;
            flowState = i % 128;
            if (i % 2 != 0) {
                throw new ArithmeticException();
            }
            char[] chars = encoded.toCharArray();
            DecodeState state = new DecodeState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                // First pass finished: the second pass starts with the index reset to 0.
                if (state.index >= chars.length) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        if (state.index >= chars.length) {
                            String decodedString = new String(decoded);
                            // A second parity test: an odd sum makes throw null raise a
                            // NullPointerException instead of storing the result.
                            int next = flowSeed + 125;
                            flowState = next % 128;
                            if (next % 2 != 0) {
                                throw null;
                            }
                            result[0] = decodedString;
                            return;
                        }
                        flowState = (flowSeed + 25) % 128;
                        // The cast keeps only the low 16 bits of each long.
                        decoded[state.index] = (char) (int) values[state.index];
                        try {
                            // This two-argument call on the state is the only step in these loops
                            // that can move state.index, so both loops rely on it to advance and
                            // end.
                            Object[] args = {state, state};
                            // Reflective methods are looked up once and cached under an integer
                            // key; the loadClass arguments are computed from framework calls only
                            // on a cache miss.
                            Object method = ReflectionCache.methods.get(1047182000);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                        >> 24), Color.rgb(0, 0, 0) + 16777224, -1 - TextUtils.lastIndexOf("", '0')))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(1047182000, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                flowState = (flowSeed + 29) % 128;
                int position = state.index;
                char c = chars[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    // The char goes in as an int code together with the state, and the call
                    // returns a boxed Long that is unboxed below.
                    args[0] = (int) c;
                    Object method = ReflectionCache.methods.get(2139151830);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                TextUtils.indexOf("", '0', 0, 0) + 9, ViewConfiguration.getPressedStateDuration() >> 16))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methods.put(2139151830, method);
                    }
                    longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // values is indexed by the position saved before the calls, so a call that moves
                // state.index cannot shift where this value lands.
                values[position] = longValue ^ (charKey ^ 0xe6b3c7dca66c10c9L);
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(1047182000);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0),
                                8 - KeyEvent.getDeadChar(0, 0), ImageFormat.getBitsPerPixel(0) + 1))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(1047182000, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Reflective calls wrap errors in InvocationTargetException, so its cause is rethrown
            // when present and the raw throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    // Decodes length characters of the character table starting at offset and stores the string in result[0].
    private static void decodeTable(char key, int length, int offset, Object[] result) {
        // Same two-pass scheme as decodeString, but it reads length chars of charTable from offset
        // and keeps the index in an IndexHolder. Each char goes through a one-argument reflective
        // call, then a four-argument one that mixes in the index, tableKey and the key char. For
        // example, length 4 at offset 87 reads charTable[87] through charTable[90].
        try {
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.index = 0;
            int step = flowSeed + 47;
            Throwable failure;
            while (true) {
                flowState = step % 128;
                if (holder.index < length) {
                    int position = holder.index;
                    char c1 = charTable[offset + holder.index];
                    long longValue;
                    try {
                        Object[] args = {(int) c1};
                        Object method = ReflectionCache.methods.get(1970509822);
                        if (method == null) {
                            // These expressions only feed loadClass on a cache miss; lastIndexOf
                            // on an empty string is -1, so seed is 0 here.
                            char seed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionCache.loadClass(seed,
                                    9 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    KeyEvent.normalizeMetaState(0))).getMethod("", int.class);
                            ReflectionCache.methods.put(1970509822, method);
                        }
                        longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // The current index goes in as a long, beside tableKey and the key char
                    // widened to int.
                    long indexValue = holder.index;
                    long keyValue = tableKey;
                    long longValue1;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = indexValue;
                        args[0] = longValue;
                        Object method = ReflectionCache.methods.get(1079641898);
                        if (method == null) {
                            char seed = (char) View.MeasureSpec.getSize(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass(seed,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7,
                                    Color.argb(0, 0, 0, 0)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methods.put(1079641898, method);
                        }
                        longValue1 = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    values[position] = longValue1;
                    try {
                        Object[] args = {holder, holder};
                        Object method = ReflectionCache.methods.get(-647404888);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char seed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                            int count = 8 - View.MeasureSpec.getMode(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(seed, count,
                                    1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-647404888, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // step is refreshed from flowSeed, so flowState is stored again at the loop
                    // head on the next round.
                    step = flowSeed + 11;
                    continue;
                }
                char[] chars = new char[length];
                holder.index = 0;
                while (true) {
                    if (holder.index >= length) {
                        result[0] = new String(chars);
                        return;
                    }
                    // Unlike decodeString, this pass writes back into flowSeed, which changes the
                    // parity test at the start of later decodeString calls.
                    flowSeed = (flowState + 121) % 128;
                    chars[holder.index] = (char) (int) values[holder.index];
                    try {
                        Object[] args = {holder, holder};
                        Object method = ReflectionCache.methods.get(-647404888);
                        if (method == null) {
                            char c1 = (char) View.MeasureSpec.getSize(0);
                            int count = AndroidCharacter.getMirror('0') - 40;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(c1, count,
                                    -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-647404888, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the inherited sizing, version and kind fields, then decodes the check's name from the
     * table.
     */
    LicenseCheck(CheckContext context) {
        super(context);
        maxLength = 64;
        keyLength = 48;
        blockLength = 16;
        nonceLength = 12;
        headerLength = 4;
        minVersion = 15;
        maxVersion = 15;
        checkKind = CheckKind.LICENSE;
        // lastIndexOf on an empty string returns -1, so the key char is 0; a scroll delay below
        // 65536 shifts to 0, so 21 chars are read from offset 0, since resolveSizeAndState(0, 0,
        // 0) is 0.
        char c = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
        int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
        Object[] result = new Object[1];
        decodeTable(c, (scrollDefaultDelay >> 16) + 21, resolveSizeAndState, result);
        name = ((String) result[0]).intern();
    }

    /**
     * Decodes the license text and returns checkLicense's verdict, subject to a parity test on
     * checkSeed afterwards.
     */
    @Override
    public boolean doOriginalityCheck() {
        checkState = (checkSeed + 89) % 128;
        // getMirror('0') returns '0' (48), which has no mirror, so the key is 38075;
        // getOffsetBefore on an empty string at 0 gives 0, so 66 chars start at offset 21, right
        // after the name.
        char c = (char) (38123 - AndroidCharacter.getMirror('0'));
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        int red = Color.red(0);
        Object[] result = new Object[1];
        decodeTable(c, 66 - offsetBefore, red + 21, result);
        boolean verified = checkLicense(((String) result[0]).intern());
        // checkSeed here was last set by checkLicense, so whether this throws depends on the
        // counters that call left.
        int i = checkSeed + 43;
        checkState = i % 128;
        if (i % 2 != 0) {
            throw new ArithmeticException();
        }
        return verified;
    }

    // Verifies the license string and logs the outcome.
    private boolean checkLicense(String license) {
        // Rejects a license of the wrong length, logs a start message, asks the registry's
        // verifier, and logs a result line made of a decoded prefix and a status string; returns
        // true only when verify returns true.
        int i = checkState + 103;
        checkSeed = i % 128;
        // With an even sum the test compares a remainder of at most 4 with 126, so it is true for
        // every license and the method throws; with an odd sum only lengths 66 and 67 pass, and
        // the 66 chars decoded by doOriginalityCheck meet that.
        if (i % 2 == 0 ? 126 != license.length() % 5 : 33 != license.length() / 2) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] result = new Object[1];
            // The sign test against -1 gives 1 for any nonnegative thread time, so the key is
            // 59723.
            decodeString("",
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 59722, result);
            throw new CheckFailedException(((String) result[0]).intern());
        }
        CheckLog log = Services.log;
        CheckLog.Level level = CheckLog.Level.INFO;
        char c = (char) ExpandableListView.getPackedPositionType(0L);
        int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
        int deadChar = KeyEvent.getDeadChar(0, 0);
        Object[] tagResult = new Object[1];
        // getDeadChar(0, 0) is 0 and a key repeat delay below 65536 shifts to 0, so the tag is the
        // 4 chars at offset 87.
        decodeTable(c, 4 - (keyRepeatDelay >> 16), deadChar + 87, tagResult);
        String tag = ((String) tagResult[0]).intern();
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        Object[] message = new Object[1];
        decodeString("",
                39461 - absoluteGravity, message);
        log.write(level, tag, ((String) message[0]).intern());
        String status;
        boolean verified;
        // Labeled blocks route the three outcomes: verify true sets verified and skips both
        // labels, verify false falls through the checkSeed step, and a VerificationException jumps
        // past that step; the last two end with verified false.
        done: {
            notVerified: {
                try {
                    // The salt comes from transforming an empty array, and both byte arrays are
                    // built before the verifier is fetched from the registry.
                    byte[] salt = saltBytes();
                    byte[] manufacturerUID = getManufacturerUID();
                    if (Services.registry.licenseVerifier()
                            .verify(license, salt, manufacturerUID)) {
                        char c1 = (char) (26796 - KeyEvent.getDeadChar(0, 0));
                        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                        int defaultSize = View.getDefaultSize(0, 0);
                        Object[] statusResult = new Object[1];
                        // lastIndexOf gives -1 and getDefaultSize(0, 0) gives 0, so 38 chars are
                        // read from offset 91.
                        decodeTable(c1, 37 - lastIndexOf, 91 - defaultSize, statusResult);
                        status = ((String) statusResult[0]).intern();
                        verified = true;
                        break done;
                    }
                    // A scroll bar fade duration below 65536 shifts to 0, keeping the key at
                    // 56921.
                    int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
                    Object[] statusResult = new Object[1];
                    decodeString("",
                            56921 - (scrollBarFadeDuration >> 16), statusResult);
                    status = ((String) statusResult[0]).intern();
                } catch (VerificationException exception) {
                    // The exception itself is not logged, only a decoded status, whose key is
                    // 51683 for a positive elapsedRealtime.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Object[] statusResult = new Object[1];
                    decodeString("",
                            51684 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), statusResult);
                    status = ((String) statusResult[0]).intern();
                    break notVerified;
                }
                checkSeed = (checkState + 19) % 128;
            }
            verified = false;
        }
        CheckLog resultLog = Services.log;
        CheckLog.Level resultLevel = CheckLog.Level.INFO;
        char c1 = (char) Drawable.resolveOpacity(0, 0);
        int indexOf = TextUtils.indexOf("", '0', 0);
        int argb = Color.argb(0, 0, 0, 0);
        Object[] resultTagResult = new Object[1];
        // indexOf on an empty string is -1 and argb(0, 0, 0, 0) is 0, so this reads the same 4
        // chars at offset 87 as the first tag.
        decodeTable(c1, 3 - indexOf, argb + 87, resultTagResult);
        String resultTag = ((String) resultTagResult[0]).intern();
        StringBuilder builder = new StringBuilder();
        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
        Object[] prefix = new Object[1];
        decodeString("",
                61603 - resolveSizeAndState, prefix);
        resultLog.write(resultLevel, resultTag, builder.append(((String) prefix[0]).intern()).append(status).toString());
        return verified;
    }

    /**
     * Returns the inherited transform of an empty array, but throws instead when checkState plus
     * 11 is even.
     */
    private byte[] saltBytes() {
        checkSeed = (checkState + 103) % 128;
        byte[] salt = transform(new byte[]{});
        int i = checkState + 11;
        checkSeed = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
        return salt;
    }

    /**
     * Sets the table and both keys; the static initializer calls it before any decoding, and
     * calling it again replaces them.
     */
    static void initKeys() {
        charTable = new char[]{};
        tableKey = 2141878034894074738L;
        charKey = -2109348616690082613L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(...) to end a path.
        throw (T) thrown;
    }
}
