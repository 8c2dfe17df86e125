/*
 * Classifies a connected session from the flag bits of its channel snapshot, and offers a lazily
 * created singleton plus factories for session handlers and readers. resolve reads byte 4 for
 * three flags and byte 5 for a kind, logs each flag through the session log, and may send a
 * command or an exchange before it picks a DetectedType. Log labels and fallback codes come from
 * decrypt, which rebuilds strings using the static key, methods found by reflection and cached in
 * ReflectionCache, and CharShuffler. Every entry point reads and writes the four shared int
 * counters, and a counter whose parity comes out wrong makes that call throw.
 */
package core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.CharShuffler;
import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

/**
 * Holds only static state and methods, so the lazily created instance carries no data of its own.
 */
public final class StringHelper
{
    // The four int counters below only steer opaque branches.
    private static int stateStep;
    /**
     * Passed through the reflected char mapping in resolve to produce the grid width for pair
     * decoding.
     */
    private static char separator;
    private static int stateOffset = 1;
    /**
     * Set by initKey; decrypt both XORs it with a fixed constant for shuffling and passes it
     * unchanged into each per-character call.
     */
    private static long key;
    private static int lastCharacterState = 1;
    /**
     * Alphabet that resolve maps character by character and then indexes as a row-major grid of
     * the derived width.
     */
    private static char[] table;
    private static StringHelper instance;
    private static int stateIndex;

    static {
        // Must run first, because decrypt reads key and table, and nothing else assigns them.
        initKey();
        instance = null;
        // stateOffset starts at 1, so counter is 4, which is even and skips the throw, and
        // stateIndex becomes 4.
        int counter = stateOffset + 3;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private StringHelper() {}

    /**
     * With the counters as the static block leaves them, stateIndex 4 plus 61 gives 65, which is
     * odd, so the first call skips the throwing branch and stores 65 in stateOffset.
     */
    public static StringHelper getInstance() {
        int counter = stateIndex + 61;
        stateOffset = counter % 128;
        if (counter % 2 == 0) {
            SdkChecks.isInitialized();
            throw null;
        }
        // Refuses to hand out the singleton until the SDK reports it is initialized; the message
        // comes from decrypt, where getDefaultSize(0, 0) yields 0 for an unspecified measure spec,
        // so n is 1.
        if (!SdkChecks.isInitialized()) {
            int defaultSize = View.getDefaultSize(0, 0);
            Object[] array = new Object[1];
            decrypt("", 1 - defaultSize, array);
            throw new SdkStateException(((String) array[0]).intern());
        }
        // Reads the static into a local and publishes it after construction; the check is not
        // synchronized, so two threads racing here can each build an instance.
        StringHelper instance = StringHelper.instance;
        int next;
        if (instance == null) {
            instance = new StringHelper();
            StringHelper.instance = instance;
            next = stateIndex + 71;
        } else {
            next = stateIndex + 73;
        }
        stateOffset = next % 128;
        return instance;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decrypt(String s, int n, Object[] out) {
        // Any Throwable from the steps below, checked or not, leaves through rethrow unchanged and
        // unwrapped.
        try {
            // Odd sums abort before any decoding is done; this depends only on the shared
            // lastCharacterState counter, not on the arguments.
            int counter = lastCharacterState + 41;
            stateStep = counter % 128;
            if (counter % 2 != 0) {
                throw new ArithmeticException();
            }
            char[] charArray = s.toCharArray();
            CharShuffler charShuffler = new CharShuffler();
            // Shuffling takes key XOR a fixed constant plus n; the first four characters of the
            // result stay in chars but are dropped from the returned string.
            char[] chars = CharShuffler.shuffle(key ^ 0xa1c0d13b2954eb0dL, charArray, n);
            // Decoding starts at index 4; the first four characters act only as a repeating mask,
            // with index % 4 picking one of them.
            charShuffler.index = 4;
            // The loop body never increments index itself, so it ends only if the second reflected
            // call, which receives charShuffler, moves index forward.
            while (charShuffler.index < chars.length) {
                charShuffler.offset = charShuffler.index - 4;
                int position = charShuffler.index;
                // Each character is XORed with the mask character at the same position modulo 4;
                // for index 9 that is chars[1].
                long mixed = chars[charShuffler.index] ^ chars[charShuffler.index % 4];
                long offset = charShuffler.offset;
                long currentKey = key;
                Throwable error;
                failed: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = currentKey;
                        args[1] = offset;
                        args[0] = mixed;
                        // Reflected methods are looked up once by an int id and cached, so later
                        // calls skip loadClass and getMethod.
                        Object method = ReflectionCache.methods.get(-95198236);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0,
                                    0), TextUtils.indexOf("", "") + 8, Drawable.resolveOpacity(0, 0)))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionCache.methods.put(-95198236, method);
                        }
                        // The decoded character is written back in place, so later steps see it
                        // and not the shuffled value.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    chars[position] = charValue;
                    try {
                        // The same shuffler is passed twice; any change to index or offset happens
                        // inside the reflected method.
                        Object[] args = {charShuffler, charShuffler};
                        Object method = ReflectionCache.methods.get(-771478135);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 8,
                                    ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-771478135, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Jumps to the next character; code after the labelled block runs only
                        // when a reflected call has failed.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                // Reflection wraps a failure inside the invoked method in an exception whose cause
                // is the real error, so the cause is thrown when present.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Skips the four mask characters, so an input of length L gives a string of length L -
            // 4.
            String s2 = new String(chars, 4, chars.length - 4);
            int counter2 = lastCharacterState + 59;
            stateStep = counter2 % 128;
            if (counter2 % 2 != 0) {
                throw new NullPointerException();
            }
            out[0] = s2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * resolve runs before the parity check, so its logging and any device exchange have already
     * happened even when this call then throws.
     */
    public static DetectedType describe(Session session) {
        int counter = stateOffset + 81;
        stateIndex = counter % 128;
        int odd = counter % 2 != 0 ? 1 : 0;
        DetectedType resolved = resolve(session);
        if (odd == 1) {
            throw new ArithmeticException();
        }
        return resolved;
    }

    /**
     * The handler is constructed before the parity check, so a throw here discards an instance
     * that was already built.
     */
    public static SessionHandler create(Session session) {
        DefaultSessionHandler handler = new DefaultSessionHandler(session);
        int counter = stateOffset + 17;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            throw new NullPointerException();
        }
        return handler;
    }

    /**
     * Follows the same pattern as create but builds a DefaultSessionReader.
     */
    public static SessionReader wrap(Session session) {
        DefaultSessionReader reader = new DefaultSessionReader(session);
        int counter = stateOffset + 97;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            throw new ArithmeticException();
        }
        return reader;
    }

    // Logs the flag bits of the current snapshot and classifies the session from them.
    private static DetectedType resolve(Session session) {
        // Failures anywhere in the classification, including reflective ones and number parsing,
        // go out through rethrow with their original type.
        try {
            byte[] snapshot = session.transport.channel().snapshot().data;
            // The later steps read bytes 4 and 5, so a snapshot of six bytes or fewer is reported
            // as DEFAULT without logging anything.
            if (snapshot.length <= 6) {
                return DetectedType.DEFAULT;
            }
            EventLog log = session.log;
            EventLog.Category category = EventLog.Category.DEFAULT;
            // For an unspecified measure spec getDefaultSize returns 0, so n is 1; the same 1
            // results from the other view and text helpers used as offsets in this method.
            int defaultSize = View.getDefaultSize(0, 0);
            Object[] array = new Object[1];
            decrypt("", 1 - defaultSize, array);
            String s = ((String) array[0]).intern();
            ByteFormatter formatter = Session.formatter();
            int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            Object[] array2 = new Object[1];
            decrypt("",
                    1 - (minimumFlingVelocity >> 16), array2);
            String s2 = ((String) array2[0]).intern();
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            Object[] array3 = new Object[1];
            decrypt("", 1 - offsetAfter, array3);
            // Logs the whole snapshot through the session formatter, using two decoded strings as
            // formatting arguments.
            log.record(category, s, formatter.format(snapshot, s2, ((String) array3[0]).intern()));
            boolean flag10;
            // Bit 0x10 of byte 4 is flag10; it decides both the command path and most of the
            // kind-based results.
            if ((snapshot[4] & 0x10) != 0) {
                stateOffset = (stateIndex + 17) % 128;
                flag10 = true;
            } else {
                flag10 = false;
            }
            EventLog log2 = session.log;
            EventLog.Category category2 = EventLog.Category.DEFAULT;
            // The shift gives 0 for any long-press timeout below 65536 ms, so delta is 25 in that
            // case; it is subtracted from equal pairs and from the odd trailing character.
            byte delta = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 25);
            long uptimeMillis = SystemClock.uptimeMillis();
            // uptimeMillis counts since boot and is not negative, so sign is 1 after the first
            // millisecond and length becomes 6.
            int sign = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
            int length = 7 - sign;
            char[] charArray = "".toCharArray();
            DecodeState3 decodeState3 = new DecodeState3();
            // Works on a local copy, so mapping the alphabet never changes the static table.
            char[] alphabet = table;
            Throwable error;
            failed: {
                // Each alphabet character is passed through the cached reflected mapping; a null
                // table skips the mapping and leaves alphabet null.
                if (alphabet != null) {
                    int count = alphabet.length;
                    char[] mapped = new char[count];
                    stateStep = (lastCharacterState + 17) % 128;
                    for (int i = 0; i < count; i++) {
                        char c = alphabet[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methods.get(1970897105);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("")
                                        + 1), (ViewConfiguration.getLongPressTimeout() >> 16) + 8,
                                        -1 - android.os.Process.getGidForName(""))).getMethod("", int.class);
                                ReflectionCache.methods.put(1970897105, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        mapped[i] = charValue;
                    }
                    alphabet = mapped;
                }
                // The separator goes through the same mapping id, and the resulting char is used
                // as the grid width in every index calculation below.
                char seed = separator;
                char width;
                try {
                    Object[] args = {(int) seed};
                    Object method = ReflectionCache.methods.get(1970897105);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                                Color.green(0) + 8, ViewConfiguration.getKeyRepeatDelay() >> 16))
                                .getMethod("", int.class);
                        ReflectionCache.methods.put(1970897105, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                // Only the first limit positions are filled by the pair loop; with an odd length
                // one extra position is filled directly.
                char[] output = new char[length];
                int limit;
                // With length 6 this goes to the else branch and limit is 6, so the pair loop
                // handles three pairs.
                if (length % 2 != 0) {
                    int counter = lastCharacterState + 45;
                    stateStep = counter % 128;
                    if (counter % 2 != 0) {
                        limit = 63 - sign;
                        output[limit] = (char) (charArray[limit] >>> delta);
                    } else {
                        limit = 6 - sign;
                        output[limit] = (char) (charArray[limit] - delta);
                    }
                } else {
                    // An even length is processed entirely in pairs.
                    limit = length;
                }
                // Pairs of characters are decoded through the alphabet grid.
                if (limit > 1) {
                    // Reads index and index + 1 on each step, so limit is expected to be even, or
                    // the last read goes past the end.
                    lastCharacterState = (stateStep + 101) % 128;
                    decodeState3.index = 0;
                    while (decodeState3.index < limit) {
                        decodeState3.first = charArray[decodeState3.index];
                        decodeState3.second = charArray[decodeState3.index + 1];
                        // Two equal characters are not looked up in the grid; each one just has
                        // delta subtracted, so with delta 25 a pair of 100s gives two 75s.
                        if (decodeState3.first == decodeState3.second) {
                            output[decodeState3.index] = (char) (decodeState3.first - delta);
                            output[decodeState3.index + 1] = (char) (decodeState3.second - delta);
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = decodeState3;
                                args[11] = (int) width;
                                args[10] = decodeState3;
                                args[9] = decodeState3;
                                args[8] = (int) width;
                                args[7] = decodeState3;
                                args[6] = decodeState3;
                                args[5] = (int) width;
                                args[4] = decodeState3;
                                args[3] = decodeState3;
                                args[2] = (int) width;
                                args[1] = decodeState3;
                                args[0] = decodeState3;
                                Object method = ReflectionCache.methods.get(1553005573);
                                if (method == null) {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass((char) ((currentThreadTimeMillis
                                            < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                            8 - (android.os.Process.myPid() >> 22),
                                            -1 - TextUtils.lastIndexOf("", '0', 0)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methods.put(1553005573, method);
                                }
                                // The reflected call fills the row and column fields of the shared
                                // state and returns a column that is compared with col2.
                                column = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            // When the returned column equals col2, a second reflected call picks
                            // the first output cell, and the second output comes straight from
                            // row2 and col2.
                            if (column == decodeState3.col2) {
                                int cell;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = decodeState3;
                                    args[9] = (int) width;
                                    args[8] = decodeState3;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = decodeState3;
                                    args[4] = decodeState3;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = decodeState3;
                                    args[0] = decodeState3;
                                    Object method = ReflectionCache.methods.get(-1703976148);
                                    if (method == null) {
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        method = ((Class) ReflectionCache.loadClass((char) (complexToFloat
                                                > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                8 - Color.argb(0, 0, 0, 0),
                                                ExpandableListView.getPackedPositionType(0L)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methods.put(-1703976148, method);
                                    }
                                    cell = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failed;
                                }
                                int row2 = decodeState3.row2;
                                int col2 = decodeState3.col2;
                                // Grid cells are row-major, so cell r * width + c; with width 5,
                                // row 2, column 3 gives index 13.
                                output[decodeState3.index] = alphabet[cell];
                                output[decodeState3.index + 1] = alphabet[row2 * width + col2];
                            } else if (decodeState3.row1 == decodeState3.row2) {
                                // Same row: both columns move one step left with wrap-around; with
                                // width 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                                decodeState3.col1 = (decodeState3.col1 + width - 1) % width;
                                decodeState3.col2 = (decodeState3.col2 + width - 1) % width;
                                int row1 = decodeState3.row1;
                                int col1 = decodeState3.col1;
                                int row2 = decodeState3.row2;
                                int col2 = decodeState3.col2;
                                output[decodeState3.index] = alphabet[row1 * width + col1];
                                output[decodeState3.index + 1] = alphabet[row2 * width + col2];
                            } else {
                                // Different rows and columns: the two characters swap columns and
                                // keep their rows.
                                int row1 = decodeState3.row1;
                                int col2 = decodeState3.col2;
                                int row2 = decodeState3.row2;
                                int col1 = decodeState3.col1;
                                output[decodeState3.index] = alphabet[row1 * width + col2];
                                output[decodeState3.index + 1] = alphabet[row2 * width + col1];
                            }
                        }
                        // Moves to the next pair; the loop reads two characters per step.
                        decodeState3.index += 2;
                    }
                }
                // The counter is reseeded from stateStep on every pass, so all passes take the
                // same branch.
                int j = 0;
                while (j < length) {
                    int counter = stateStep + 25;
                    lastCharacterState = counter % 128;
                    if (counter % 2 == 0) {
                        // On this branch j grows by 102, so for any length of 102 or less only
                        // output[0] is XORed with 0x2133.
                        output[j] ^= 0x2133;
                        j += 102;
                        continue;
                    }
                    // On this branch every character from j onward is XORed with 0x359a, one at a
                    // time.
                    output[j] ^= 0x359a;
                    j++;
                }
                // The decoded pair-grid string is used as the log label for the flag10 entry.
                String intern = new String(output).intern();
                StringBuilder sb = new StringBuilder();
                int minimumFlingVelocity2 = ViewConfiguration.getMinimumFlingVelocity();
                Object[] array6 = new Object[1];
                decrypt("", 1 - (minimumFlingVelocity2 >> 16), array6);
                // Logs a decoded prefix followed by the boolean value, so the text ends in true or
                // false.
                log2.record(category2, intern, sb.append(((String) array6[0]).intern()).append(flag10).toString());
                boolean flag08;
                if ((snapshot[4] & 8) != 0) {
                    stateOffset = (stateIndex + 47) % 128;
                    flag08 = true;
                } else {
                    flag08 = false;
                }
                EventLog log3 = session.log;
                EventLog.Category category3 = EventLog.Category.DEFAULT;
                int mode = View.MeasureSpec.getMode(0);
                Object[] array7 = new Object[1];
                decrypt("", mode + 1,
                        array7);
                String s6 = ((String) array7[0]).intern();
                StringBuilder sb2 = new StringBuilder();
                int capsMode = TextUtils.getCapsMode("", 0, 0);
                Object[] array8 = new Object[1];
                decrypt("", capsMode + 1, array8);
                log3.record(category3, s6, sb2.append(((String) array8[0]).intern()).append(flag08).toString());
                boolean flag20;
                // Bit 0x20 of byte 4 is flag20; comparing with 32 gives the same result as a
                // non-zero test on that bit.
                if ((snapshot[4] & 0x20) == 32) {
                    flag20 = true;
                } else {
                    flag20 = false;
                }
                EventLog log4 = session.log;
                EventLog.Category category4 = EventLog.Category.DEFAULT;
                int bitsPerPixel = -ImageFormat.getBitsPerPixel(0);
                Object[] array9 = new Object[1];
                decrypt("",
                        bitsPerPixel, array9);
                String s7 = ((String) array9[0]).intern();
                StringBuilder sb3 = new StringBuilder();
                int indexOf = TextUtils.indexOf("", "");
                Object[] array10 = new Object[1];
                decrypt("", indexOf + 1, array10);
                log4.record(category4, s7, sb3.append(((String) array10[0]).intern()).append(flag20).toString());
                // The command path runs only when both flag10 and flag08 are set; otherwise
                // classification goes straight to the kind byte.
                if (flag10) {
                    int counter = (stateIndex + 35) % 128;
                    stateOffset = counter;
                    if (flag08) {
                        counter += 33;
                        stateIndex = counter % 128;
                        int mode2 = View.MeasureSpec.getMode(0);
                        Object[] array11 = new Object[1];
                        decrypt("", mode2 + 1, array11);
                        // A decoded fallback code, used as it is unless a valid reply replaces it.
                        String code = ((String) array11[0]).intern();
                        int current = stateOffset;
                        stateIndex = (current + 51) % 128;
                        CommandBuilder commandBuilder;
                        if (session == null) {
                            current += 121;
                            stateIndex = current % 128;
                            commandBuilder = null;
                        } else {
                            if (!SdkChecks.isEnabled()) {
                                int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
                                Object[] array12 = new Object[1];
                                decrypt("",
                                        (doubleTapTimeout >> 16) + 1, array12);
                                throw new SdkStateException(((String) array12[0]).intern());
                            }
                            commandBuilder = new DefaultCommandBuilder(session);
                        }
                        // Sends a command built with argument 2 and formats the reply; a formatter
                        // result of null keeps the fallback code.
                        String reply = Session.formatter().format(commandBuilder.build((byte) 2));
                        if (reply != null) {
                            int replyLength = reply.length();
                            // Only a 14-character reply is trusted; its last two characters become
                            // the code, so a reply ending in 60 gives 60.
                            if (replyLength == 14) {
                                code = reply.substring(replyLength - 2);
                            }
                        }
                        // The code is parsed again for each comparison; text that is not numeric
                        // throws NumberFormatException, which leaves through rethrow.
                        if (Integer.parseInt(code) == 20) {
                            return DetectedType.CODE_20;
                        }
                        if (Integer.parseInt(code) == 60) {
                            stateOffset = (stateIndex + 113) % 128;
                            return DetectedType.CODE_60;
                        }
                        if (Integer.parseInt(code) == 64) {
                            return DetectedType.CODE_64;
                        }
                    }
                }
                // Byte 5 selects a kind; kinds 2 and 3 return on flag10 alone, and any kind other
                // than 1, 2 or 3 gives DEFAULT.
                byte kind = snapshot[5];
                if (kind != 1) {
                    if (kind != 2) {
                        if (kind != 3) {
                            return DetectedType.DEFAULT;
                        }
                        if (flag10) {
                            int counter = stateIndex + 13;
                            stateOffset = counter % 128;
                            if (counter % 2 == 0) {
                                DetectedType detected = DetectedType.TYPE_3_FLAGGED;
                                throw null;
                            }
                            return DetectedType.TYPE_3_FLAGGED;
                        }
                        DetectedType type3 = DetectedType.TYPE_3;
                        int counter = stateIndex + 105;
                        stateOffset = counter % 128;
                        if (counter % 2 == 0) {
                            throw null;
                        }
                        return type3;
                    }
                    if (flag10) {
                        return DetectedType.TYPE_2_FLAGGED;
                    }
                    return DetectedType.TYPE_2;
                }
                // For kind 1, both flag10 and flag08 give TYPE_1_FLAGGED_BOTH, and the checks
                // below test flag10, then flag08, then flag20, in that order.
                if (flag10) {
                    int current = stateOffset;
                    int counter = current + 115;
                    stateIndex = counter % 128;
                    if (counter % 2 != 0) {
                        throw new NullPointerException();
                    }
                    if (flag08) {
                        current += 39;
                        stateIndex = current % 128;
                        if (current % 2 != 0) {
                            DetectedType detected = DetectedType.TYPE_1_FLAGGED_BOTH;
                            throw null;
                        }
                        return DetectedType.TYPE_1_FLAGGED_BOTH;
                    }
                }
                // Reached for kind 1 with flag10 set but flag08 clear.
                if (flag10) {
                    return DetectedType.FLAG_10;
                }
                if (flag08) {
                    return DetectedType.FLAG_08;
                }
                // Only when neither flag10 nor flag08 is set does flag20 lead to an extra exchange
                // with the device.
                if (flag20) {
                    int current = stateIndex;
                    stateOffset = (current + 29) % 128;
                    stateOffset = (current + 39) % 128;
                    // Reads byte 6 from a fresh snapshot, not from the array checked above, so it
                    // relies on the channel's current snapshot being at least seven bytes long.
                    byte[] command = {2, -85,
                            session.transport.channel().snapshot().data[6]};
                    // A blocking round trip on the channel; any failure leaves resolve through
                    // rethrow.
                    byte[] response = session.transport.channel().exchange(command);
                    // Tests bit 2 of the third-to-last response byte, so the response must be at
                    // least three bytes long.
                    if ((response[response.length - 3] & 2) == 2) {
                        stateIndex = (stateOffset + 71) % 128;
                        return DetectedType.FLAG_20_CONFIRMED;
                    }
                    return DetectedType.FLAG_20;
                }
                return DetectedType.NO_FLAGS;
            }
            // Reached only when a reflected call breaks out of the labelled block; the cause is
            // preferred so the caller sees the error raised inside the invoked method.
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
     * Resets key, table and separator together; decrypt and resolve read all three.
     */
    static void initKey() {
        // The raw value is kept here and is XORed with a separate constant only inside decrypt.
        key = -1313106769407543882L;
        table = new char[]{};
        separator = '\u2fb4';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at compile time, so the original throwable passes through with
        // its type unchanged; callers write throw rethrow(e) so the compiler sees a
        // RuntimeException being thrown.
        throw (T) thrown;
    }
}
