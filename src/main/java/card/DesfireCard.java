/*
 * Talks to a DESFire-style contactless card through the transceiver held by the card context.
 * getVersion sends a version command and two additional-frame requests; isNXP and getTotalMemory
 * interpret the joined reply. sendCommand either passes a command through unchanged or wraps it in
 * an ISO 7816 APDU, depending on commandMode. Log and error text is produced at run time by
 * decodeString and decodeInto, which invoke methods resolved by reflection through DecoderLoader
 * and cached in its methodCache under fixed integer keys. The static counters phase, phaseNext,
 * stateCounter and cursor are shared by every call and updated modulo 128, and the key fields are
 * filled by initKeys during class initialisation.
 */
package card;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.ByteDecodeState;
import com.security.cipher.DecodeState;

import java.lang.reflect.Method;
import java.util.Arrays;

abstract class DesfireCard extends BaseCard {
    /**
     * Starts at 0 and is rewritten only as a sum modulo 128, so it stays within 0..127; branch
     * choices in the decoders depend on its parity.
     */
    private static int stateCounter;
    private static int cursor = 1;

    // Decodes an obfuscated string through dynamically loaded helper methods.
    private static void decodeString(String encoded, int from, Object[] out) {
        try {
            // The parity of the sum picks the path: an even sum throws ArithmeticException, which
            // the outer catch passes on. With stateCounter at its initial 0 the sum is 91, which
            // is odd, so decoding goes on.
            int i = stateCounter + 91;
            cursor = i % 128;
            if (i % 2 == 0) {
                throw new ArithmeticException();
            }
            char[] source = encoded.toCharArray();
            DecodeState state = new DecodeState();
            state.seed = from;
            int length = source.length;
            // Holds one intermediate long per input character, at the same index, before the
            // values are narrowed to chars in the second pass.
            long[] longs = new long[length];
            // The for header has no update, so this loop ends only if the second reflective call
            // below advances state.index.
            for (state.index = 0; state.index < source.length; ) {
                // The index is saved before the calls because state is passed to them, and the
                // result must land in the slot of the character just read.
                int position = state.index;
                char c = source[state.index];
                long value;
                try {
                    Object[] objects3 = new Object[3];
                    objects3[2] = state;
                    objects3[1] = state;
                    objects3[0] = (int) c;
                    // The method is resolved through loadClass and getMethod only when the cache
                    // misses. It is then stored under the same key, so later characters and later
                    // calls skip the lookup.
                    Object obj = DecoderLoader.methodCache.get(2139151830);
                    if (obj == null) {
                        obj = ((Class) DecoderLoader.loadClass((char) TextUtils.getTrimmedLength(""),
                                8 - Color.blue(0), TextUtils.getOffsetAfter("", 0)))
                                .getMethod("", int.class, Object.class, Object.class);
                        DecoderLoader.methodCache.put(2139151830, obj);
                    }
                    // A null receiver means a static method is invoked; its boxed Long result is
                    // unboxed here.
                    value = ((Long) ((Method) obj).invoke(null, objects3)).longValue();
                } catch (Throwable cause) {
                    // Reflection wraps the callee's exception. Its cause is rethrown when present,
                    // so the original exception reaches the outer catch rather than the wrapper.
                    Throwable cause2 = cause.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw cause;
                }
                // The value is masked with longKey, which initKeys sets, combined with a fixed
                // constant.
                longs[position] = value ^ (longKey ^ 0xe6b3c7dca66c10c9L);

                try {
                    Object[] objects2 = new Object[2];
                    objects2[1] = state;
                    objects2[0] = state;
                    Object obj = DecoderLoader.methodCache.get(1047182000);
                    if (obj == null) {
                        obj = ((Class) DecoderLoader.loadClass((char) (-1 - MotionEvent.axisFromString("")),
                                Drawable.resolveOpacity(0, 0) + 8, android.os.Process.getGidForName("") + 1))
                                .getMethod("", Object.class, Object.class);
                        DecoderLoader.methodCache.put(1047182000, obj);
                    }
                    ((Method) obj).invoke(null, objects2);
                } catch (Throwable cause) {
                    Throwable cause2 = cause.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw cause;
                }
            }
            char[] chars = new char[length];
            // Second pass: each long is narrowed through int to char, which keeps its low 16 bits.
            // Again the index only advances through the reflective call.
            for (state.index = 0; state.index < source.length; ) {
                // With stateCounter at 0 the sum is 111, which is odd, so the even branch that
                // ends in throw null is skipped.
                int flow = stateCounter + 111;
                cursor = flow % 128;
                if (flow % 2 == 0) {
                    chars[state.index] = (char) (int) longs[state.index];

                    try {
                        Object[] objects2 = new Object[2];
                        objects2[1] = state;
                        objects2[0] = state;
                        Object obj = DecoderLoader.methodCache.get(1047182000);
                        if (obj == null) {
                            obj = ((Class) DecoderLoader.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 8, KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            DecoderLoader.methodCache.put(1047182000, obj);
                        }
                        ((Method) obj).invoke(null, objects2);
                    } catch (Throwable cause) {
                        Throwable cause2 = cause.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw cause;
                    }
                    throw null;
                }
                chars[state.index] = (char) (int) longs[state.index];

                try {
                    Object[] objects2 = new Object[2];
                    objects2[1] = state;
                    objects2[0] = state;
                    Object obj = DecoderLoader.methodCache.get(1047182000);
                    if (obj == null) {
                        obj = ((Class) DecoderLoader.loadClass((char) View.MeasureSpec.getMode(0),
                                56 - AndroidCharacter.getMirror('0'), KeyEvent.keyCodeFromString("")))
                                .getMethod("", Object.class, Object.class);
                        DecoderLoader.methodCache.put(1047182000, obj);
                    }
                    ((Method) obj).invoke(null, objects2);
                } catch (Throwable cause) {
                    Throwable cause2 = cause.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw cause;
                }
            }
            // The caller's one-element array serves as the return slot. Callers read out[0] and
            // intern it.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * phase and phaseNext are counters separate from stateCounter and cursor. They are used by the
     * instance methods rather than the decoders.
     */
    private static int phase = 1;
    private static int phaseNext;

    static {
        // Runs once at class load, giving phaseNext (1 + 83) % 128 = 84.
        phaseNext = (phase + 83) % 128;
    }

    /**
     * Fixed per instance. Assigned once in the constructor from decodeInto output.
     */
    private final String label;

    // Decodes an obfuscated string from the key table.
    private static void decodeInto(byte skew, short quarter, int delta, int seed, int key, Object[] out) {
        try {
            ByteDecodeState state2 = new ByteDecodeState();
            StringBuilder sb = new StringBuilder();
            // intKey is read once into a local, so this call uses one consistent value even though
            // other calls share the field.
            int sessionKey = intKey;
            int count;
            try {
                Object[] objects = new Object[2];
                objects[1] = sessionKey;
                objects[0] = delta;
                Object obj = DecoderLoader.methodCache.get(2046339512);
                if (obj == null) {
                    char c = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    obj = ((Class) DecoderLoader.loadClass(c,
                            9 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                            .getMethod("", int.class, int.class);
                    DecoderLoader.methodCache.put(2046339512, obj);
                }
                // The length of the result comes from a reflective (int, int) -> int call on delta
                // and intKey. A result of -1 means the length is instead read from keyBytes.
                count = ((Integer) ((Method) obj).invoke(null, objects)).intValue();
            } catch (Throwable cause) {
                Throwable cause2 = cause.getCause();
                if (cause2 != null) {
                    throw cause2;
                }
                throw cause;
            }
            boolean fromTable = count == -1;
            if (fromTable) {
                byte[] buffer = keyBytes;
                if (buffer != null) {
                    int length = buffer.length;
                    byte[] decoded = new byte[length];
                    int i = 0;
                    // Builds a mapped copy of keyBytes through a reflective int -> byte call per
                    // byte. keyBytes itself is left unchanged.
                    while (i < length) {
                        int byteFlow = stateCounter + 85;
                        cursor = byteFlow % 128;
                        if (byteFlow % 2 == 0) {
                            byte raw = buffer[i];
                            byte value;
                            try {
                                Object[] objects = {(int) raw};
                                Object obj = DecoderLoader.methodCache.get(1971075851);
                                if (obj == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    obj = ((Class) DecoderLoader.loadClass((char) ((uptimeMillis
                                            < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                            7 - TextUtils.indexOf("", '0', 0), TextUtils.indexOf("", '0', 0) + 1))
                                            .getMethod("", int.class);
                                    DecoderLoader.methodCache.put(1971075851, obj);
                                }
                                value = ((Byte) ((Method) obj).invoke(null, objects)).byteValue();
                            } catch (Throwable cause) {
                                Throwable cause2 = cause.getCause();
                                if (cause2 != null) {
                                    throw cause2;
                                }
                                throw cause;
                            }
                            decoded[i] = value;
                            i >>>= 1;
                            continue;
                        }
                        byte raw = buffer[i];
                        byte value;
                        try {
                            Object[] objects = {(int) raw};
                            Object obj = DecoderLoader.methodCache.get(1971075851);
                            if (obj == null) {
                                obj = ((Class) DecoderLoader.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                        8 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        android.os.Process.getGidForName("") + 1)).getMethod("", int.class);
                                DecoderLoader.methodCache.put(1971075851, obj);
                            }
                            value = ((Byte) ((Method) obj).invoke(null, objects)).byteValue();
                        } catch (Throwable cause) {
                            Throwable cause2 = cause.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw cause;
                        }
                        decoded[i] = value;
                        i++;
                    }
                    buffer = decoded;
                }
                // Dereferences buffer so that a null keyBytes fails here with NullPointerException
                // before the table is read.
                buffer.getClass();
                int flow = stateCounter + 51;
                cursor = flow % 128;
                int result;
                // Both branches read keyBytes at an index computed reflectively from seed and
                // key1. They differ only in how the byte is combined with intKey.
                if (flow % 2 == 0) {
                    byte[] table = keyBytes;
                    int tableKey = key1;
                    int index;
                    try {
                        Object[] objects = new Object[2];
                        objects[1] = tableKey;
                        objects[0] = seed;
                        Object obj = DecoderLoader.methodCache.get(2046339512);
                        if (obj == null) {
                            obj = ((Class) DecoderLoader.loadClass((char) View.MeasureSpec.getSize(0),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 8,
                                    ViewConfiguration.getFadingEdgeLength() >> 16))
                                    .getMethod("", int.class, int.class);
                            DecoderLoader.methodCache.put(2046339512, obj);
                        }
                        index = ((Integer) ((Method) obj).invoke(null, objects)).intValue();
                    } catch (Throwable cause) {
                        Throwable cause2 = cause.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw cause;
                    }
                    result = (byte) (int) (table[index] - 5816760347411517137L)
                            % (int) (intKey & 0x50b948b7ab0a8ed1L);
                } else {
                    byte[] table = keyBytes;
                    int tableKey = key1;
                    int index;
                    try {
                        Object[] objects = new Object[2];
                        objects[1] = tableKey;
                        objects[0] = seed;
                        Object obj = DecoderLoader.methodCache.get(2046339512);
                        if (obj == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            obj = ((Class) DecoderLoader.loadClass((char) (minVolume > 0.0F ? 1
                                    : minVolume == 0.0F ? 0 : -1), View.resolveSize(0, 0) + 8,
                                    ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                    .getMethod("", int.class, int.class);
                            DecoderLoader.methodCache.put(2046339512, obj);
                        }
                        index = ((Integer) ((Method) obj).invoke(null, objects)).intValue();
                    } catch (Throwable cause) {
                        Throwable cause2 = cause.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw cause;
                    }
                    result = (byte) (int) (table[index] ^ 0x50b948b7ab0a8ed1L)
                            + (int) (intKey ^ 0x50b948b7ab0a8ed1L);
                }
                // Narrowing to a signed byte limits a table-derived length to -128..127. Any value
                // of 0 or below skips building and yields an empty string.
                count = (byte) result;
            }
            // Only a positive count produces characters. Otherwise the empty StringBuilder is
            // returned as "".
            if (count > 0) {
                int flow = (stateCounter + 33) % 128;
                cursor = flow;
                int offset = (int) (key1 ^ 0x50b948b7ab0a8ed1L);
                int adjust;
                // The table path starts one position later. For example, count 5 on the table path
                // gives position = seed + 3 + offset + 1 = seed + offset + 4.
                if (!fromTable) {
                    adjust = 0;
                } else {
                    flow += 55;
                    stateCounter = flow % 128;
                    adjust = 1;
                }
                state2.position = seed + count - 2 + offset + adjust;
                int tableSeed = key0;
                Object invoke;
                try {
                    Object[] objects = new Object[4];
                    objects[3] = sb;
                    objects[2] = tableSeed;
                    objects[1] = key;
                    objects[0] = state2;
                    Object obj = DecoderLoader.methodCache.get(-1969530793);
                    if (obj == null) {
                        char c = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        obj = ((Class) DecoderLoader.loadClass(c,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7,
                                View.MeasureSpec.getMode(0)))
                                .getMethod("", Object.class, int.class, int.class, Object.class);
                        DecoderLoader.methodCache.put(-1969530793, obj);
                    }
                    // A four-argument reflective call is given state2, key, key0 and sb. Its
                    // result is cast to StringBuilder and receives the first character, read from
                    // state2.current after the call.
                    invoke = ((Method) obj).invoke(null, objects);
                } catch (Throwable cause) {
                    Throwable cause2 = cause.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw cause;
                }
                ((StringBuilder) invoke).append(state2.current);
                // previous carries the last emitted character, so that each later character is
                // built as a running sum from it.
                state2.previous = state2.current;
                byte[] buffer = keyBytes;
                if (buffer != null) {
                    int copyFlow = stateCounter + 63;
                    cursor = copyFlow % 128;
                    int length;
                    byte[] decoded;
                    // Both branches build the same masked copy of keyBytes. Each byte is XORed
                    // with the constant's low byte, because the cast to int keeps only the low 32
                    // bits and then the byte cast keeps 8.
                    if (copyFlow % 2 == 0) {
                        length = buffer.length;
                        decoded = new byte[length];
                    } else {
                        length = buffer.length;
                        decoded = new byte[length];
                    }
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (byte) (int) (buffer[i] ^ 0x50b948b7ab0a8ed1L);
                    }
                    buffer = decoded;
                }
                int next;
                boolean available;
                // available records whether keyBytes was non-null. The loop below consults it
                // before touching the table.
                if (buffer != null) {
                    stateCounter = (cursor + 73) % 128;
                    next = 1;
                    available = true;
                } else {
                    next = 1;
                    available = false;
                }
                // Emits characters 1..count-1, so together with the first character the result has
                // exactly count characters unless a throw intervenes.
                while (true) {
                    state2.index = next;
                    if (state2.index >= count) {
                        break;
                    }
                    int loopFlow = stateCounter + 23;
                    cursor = loopFlow % 128;
                    // An even counter sum throws NullPointerException, which leaves through
                    // sneakyThrow.
                    if (loopFlow % 2 == 0) {
                        throw null;
                    }
                    if (!available) {
                        state2.position--;
                        throw null;
                    }
                    // Reads keyBytes directly at position and then moves backwards, applying the
                    // same byte mask inline rather than using the masked copy.
                    byte b1 = (byte) (int) (keyBytes[state2.position--] ^ 0x50b948b7ab0a8ed1L);
                    // Worked example: previous 'A' (65), b1 3, quarter -86 and skew 0 give
                    // (byte)(3 - 86) = -83, so the sum is -18, which as a char wraps to 65518.
                    state2.current = (char) (state2.previous + ((byte) (b1 + quarter) ^ skew));
                    sb.append(state2.current);
                    state2.previous = state2.current;
                    next = state2.index + 1;
                }
            }
            out[0] = sb.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Created in the constructor from the context after super has run.
     */
    private final CardSession session;
    private boolean selected;

    // Sends 0x60 and then reads two additional frames (0xAF), joining the payloads.
    public final byte[] getVersion() {
        int currentPhase = phase;
        phaseNext = (currentPhase + 17) % 128;
        // 0x60 is the version command. Its reply and each additional-frame reply pass through
        // unwrap, which strips the leading status byte.
        byte[] command = {0x60};
        phaseNext = (currentPhase + 77) % 128;
        byte[] first = unwrap(sendCommand(command));
        byte[] additionalFrame = {(byte) 175};
        // The three payloads are joined in call order. A failing status in any reply makes unwrap
        // throw CardStatusException, and that propagates from getVersion.
        return concat(concat(first, unwrap(sendCommand(additionalFrame))), unwrap(sendCommand(additionalFrame)));
    }

    // Strips the status byte, accepting only 0xAF and 0x00; anything else is reported as an error.
    private byte[] unwrap(byte[] bArr) {
        // A null or empty reply falls through to the exception at the end, because no status byte
        // is available.
        if (bArr != null) {
            // An odd sum throws NullPointerException. With phase at its initial 1 the sum is 40,
            // so the check passes.
            int i = phase + 39;
            phaseNext = i % 128;
            if (i % 2 != 0) {
                int length = bArr.length;
                throw new NullPointerException();
            }
            if (bArr.length != 0) {
                byte status = bArr[0];
                // -81 is 0xAF (more frames follow). Like 0x00, it yields the payload after the
                // status byte.
                if (status == -81) {
                    return Arrays.copyOfRange(bArr, 1, bArr.length);
                }
                if (status == 0) {
                    byte[] copyOfRange = Arrays.copyOfRange(bArr, 1, bArr.length);
                    int i3 = phase + 73;
                    phaseNext = i3 % 128;
                    if (i3 % 2 != 0) {
                        throw null;
                    }
                    return copyOfRange;
                }
                // Any other status builds an error message: a decoded prefix followed by the entry
                // in StatusCodes.DESCRIPTIONS for that status byte.
                StringBuilder sb = new StringBuilder();
                int size = View.MeasureSpec.getSize(0);
                Object[] objArr2 = new Object[1];
                decodeString("", 59497 - size, objArr2);
                StringBuilder append = sb.append(((String) objArr2[0]).intern())
                        .append(StatusCodes.DESCRIPTIONS.get(Byte.valueOf(bArr[0])));
                throw new CardStatusException(append.toString());
            }
        }
        int defaultSize = View.getDefaultSize(0, 0);
        Object[] objArr = new Object[1];
        decodeString("", 19543 - defaultSize, objArr);
        throw new CardStatusException(((String) objArr[0]).intern());
    }

    @Override
    public boolean isNXP() {
        try {
            byte[] version = getVersion();
            if (version != null) {
                phase = (phaseNext + 109) % 128;
                // Accepts only a 28-byte joined version reply whose first byte is 4.
                if (version.length == 28 && version[0] == 4) {
                    return true;
                }
            }
            phaseNext = (phase + 81) % 128;
            return false;
        } catch (CardException unused) {
            return false;
        }
    }

    private boolean authenticated;

    private CardOptions.CommandMode commandMode;

    // Byte 5 of the version data selects the storage size.
    @Override
    public int getTotalMemory() {
        phaseNext = (phase + 15) % 128;
        byte[] version = getVersion();
        // Byte 5 must exist. An unmatched code, or a shorter reply, leaves cardSize as it already
        // was.
        if (version.length > 5) {
            byte storage = version[5];
            if (storage == 16) {
                cardSize = CardSize.SIZE_256;
            } else if (storage == 18) {
                cardSize = CardSize.SIZE_512;
            } else if (storage == 22) {
                cardSize = CardSize.SIZE_2K;
                phaseNext = (phase + 119) % 128;
            } else if (storage == 24) {
                cardSize = CardSize.SIZE_4K;
            } else if (storage == 26) {
                cardSize = CardSize.SIZE_8K;
            }
        }
        // The memory size is read from whichever CardSize is current, set either above or earlier.
        CardSize size = cardSize;
        int seed = CardSize.flowSeed;
        CardSize.flowState = (seed + 5) % 128;
        int memory = size.memorySize;
        CardSize.flowState = (seed + 103) % 128;
        return memory;
    }

    // In wrapped mode the command goes out as 0x90, INS, 0, 0 [, Lc, data], 0 and the
    // trailing two status bytes are checked.
    @Override
    final byte[] sendCommand(byte[] bArr) {
        // In any mode other than WRAPPED the raw command bytes go out unchanged, and the raw reply
        // is returned.
        if (commandMode != CardOptions.CommandMode.WRAPPED) {
            return context.transceiver.transceive(bArr);
        }
        // -112 is 0x90. The first command byte becomes INS, followed by P1 and P2 of zero.
        byte[] bArr2 = {-112, bArr[0], 0, 0};
        byte[] response;
        // Example: {0xBD, 1, 2} is sent as 90 BD 00 00 02 01 02 00. A single-byte {0x60} is sent
        // as 90 60 00 00 00.
        if (bArr.length > 1) {
            phaseNext = (phase + 25) % 128;
            response = context.transceiver.transceive(CardContext.byteUtils()
                    .concat(new byte[][]{bArr2, {(byte) (bArr.length - 1)},
                    Arrays.copyOfRange(bArr, 1, bArr.length), {0}}));
        } else {
            response = context.transceiver.transceive(CardContext.byteUtils()
                    .concat(new byte[][]{bArr2, {0}}));
        }
        // The last two bytes of the reply are SW1 and SW2. Everything before them is payload.
        byte[] copyOfRange = Arrays.copyOfRange(response, response.length - 2, response.length);
        Logger logger = context.logger;
        Logger.Level level = Logger.Level.DEBUG;
        byte b = (byte) View.resolveSizeAndState(0, 0, 0);
        short s = (short) (-87 - TextUtils.indexOf("", "", 0));
        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        char mirror = AndroidCharacter.getMirror('0');
        Object[] objArr6 = new Object[1];
        decodeInto(b, s, -18 - packedPositionGroup, 2001618823 + normalizeMetaState, mirror + 1243615011, objArr6);
        logger.log(level, ((String) objArr6[0]).intern(), CardContext.byteUtils().toHex(copyOfRange));
        byte sw1 = copyOfRange[0];
        // -111 is 0x91. Only with this SW1 can the payload be returned; every other SW1 gives SW2
        // alone as a one-byte array.
        if (sw1 == -111) {
            byte sw2 = copyOfRange[1];
            // If SW2 is non-zero, the parity of the counter sum selects which test decides whether
            // only SW2 is returned.
            if (sw2 != 0) {
                int i3 = phase + 23;
                phaseNext = i3 % 128;
                if (i3 % 2 != 0 ? sw1 != 52 : sw2 != -81) {
                    return new byte[]{copyOfRange[1]};
                }
            }
            // Puts SW2 in front of the payload, so that unwrap finds its status byte first, just
            // as in the native reply form.
            byte[] data = CardContext.byteUtils()
                    .concat(new byte[][]{{copyOfRange[1]}, Arrays.copyOfRange(response, 0, response.length - 2)});
            int i4 = phaseNext + 47;
            phase = i4 % 128;
            if (i4 % 2 == 0) {
                throw new ArithmeticException();
            }
            return data;
        }
        // A one-byte result carries only the status. unwrap turns it into an empty payload when
        // the status is 0x00 or 0xAF.
        return new byte[]{copyOfRange[1]};
    }

    @Override
    final void authenticate(byte[] bytes, byte[] bytes2) {
        // Logs a fixed decoded message and then delegates to BaseCard.authenticate with the same
        // arguments.
        phase = (phaseNext + 45) % 128;
        byte b = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        short s = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 86);
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        int indexOf = TextUtils.indexOf("", "", 0);
        int mode = View.MeasureSpec.getMode(0);
        Object[] objArr = new Object[1];
        decodeInto(b, s, absoluteGravity - 18, 2001618823 - indexOf, mode + 1243615059, objArr);
        String tag = ((String) objArr[0]).intern();
        Logger logger = context.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] objArr2 = new Object[1];
        decodeString("", lastIndexOf + 15878, objArr2);
        logger.log(level, tag, ((String) objArr2[0]).intern());
        super.authenticate(bytes, bytes2);
    }

    @Override
    final byte[] exchange(byte[] bytes, byte[] bytes2) {
        // Logs a decoded message and then returns whatever BaseCard.exchange returns for the same
        // arguments.
        Logger logger = context.logger;
        Logger.Level level = Logger.Level.DEBUG;
        byte b = (byte) (AndroidCharacter.getMirror('0') - 48);
        short s = (short) (TextUtils.indexOf("", '0', 0, 0) - 86);
        int combineMeasuredStates = View.combineMeasuredStates(0, 0);
        int alpha = Color.alpha(0);
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        Object[] objArr = new Object[1];
        decodeInto(b, s, -18 - combineMeasuredStates, 2001618823 - alpha, offsetBefore + 1243615059, objArr);
        String tag = ((String) objArr[0]).intern();
        int myTid = android.os.Process.myTid();
        Object[] objArr2 = new Object[1];
        decodeString("", 5471 - (myTid >> 22), objArr2);
        logger.log(level, tag, ((String) objArr2[0]).intern());
        return super.exchange(bytes, bytes2);
    }

    @Override
    public boolean doOriginalityCheck() {
        byte[] bytes = new byte[0];
        ByteUtils utils = CardContext.byteUtils();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objArr = new Object[1];
        decodeString("", 19032 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), objArr);
        // The key comes from a decoded hex string. It is passed through keyEncoder, and the
        // encoded key goes to authenticate together with an empty byte array.
        byte[] keyData = utils.fromHex(((String) objArr[0]).intern());
        // A failure here propagates as an exception. The method therefore returns true whenever
        // authenticate returns normally.
        authenticate(keyEncoder.encode(keyData), bytes);
        Logger logger = context.logger;
        Logger.Level level = Logger.Level.DEBUG;
        byte blue = (byte) Color.blue(0);
        short packedPositionChild = (short) (-88 - ExpandableListView.getPackedPositionChild(0L));
        int axisFromString = MotionEvent.axisFromString("");
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        Object[] objArr2 = new Object[1];
        decodeInto(blue, packedPositionChild, axisFromString - 17, (minimumFlingVelocity >> 16) + 2001618823,
                1243615059 - (doubleTapTimeout >> 16), objArr2);
        String tag = ((String) objArr2[0]).intern();
        StringBuilder sb = new StringBuilder();
        byte b1 = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        short s2 = (short) (-8 - (ViewConfiguration.getLongPressTimeout() >> 16));
        char mirror = AndroidCharacter.getMirror('0');
        int minimumFlingVelocity2 = ViewConfiguration.getMinimumFlingVelocity();
        byte b2 = (byte) KeyEvent.getModifierMetaStateMask();
        Object[] objArr3 = new Object[1];
        decodeInto(b1, s2, mirror - 66, (minimumFlingVelocity2 >> 16) + 2001618940, b2 + 1243615106, objArr3);
        StringBuilder append = sb.append(((String) objArr3[0]).intern()).append(true);
        int defaultSize = View.getDefaultSize(0, 0);
        Object[] objArr5 = new Object[1];
        decodeString("", defaultSize + 3457, objArr5);
        StringBuilder append2 = append.append(((String) objArr5[0]).intern())
                .append(CardContext.byteUtils().describe(null));
        byte b3 = (byte) Color.blue(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        short s3 = (short) (72 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        int indexOf = TextUtils.indexOf("", '0');
        int tapTimeout = ViewConfiguration.getTapTimeout();
        int myTid = android.os.Process.myTid();
        Object[] objArr6 = new Object[1];
        decodeInto(b3, s3, indexOf - 17, (tapTimeout >> 16) + 2001618974, (myTid >> 22) + 1243615026, objArr6);
        // The logged message joins several decoded fragments with the literal true and ByteUtils
        // descriptions of null and of the empty array.
        logger.log(level, tag,
                append2.append(((String) objArr6[0]).intern()).append(CardContext.byteUtils().describe(bytes)).toString());
        phaseNext = (phase + 97) % 128;
        return true;
    }

    DesfireCard(CardContext auth) {
        super(auth);
        byte b = (byte) (ImageFormat.getBitsPerPixel(0) + 1);
        short s = (short) (-87 - (ViewConfiguration.getEdgeSlop() >> 16));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        float minVolume = AudioTrack.getMinVolume();
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        Object[] objArr = new Object[1];
        decodeInto(b, s, -19 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                2001618823 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), offsetAfter + 1243615059, objArr);
        // label is decoded once per instance, after super(auth) has set up the inherited context.
        this.label = ((String) objArr[0]).intern();
        // Every new card starts in NATIVE mode, unselected and unauthenticated. Each reply
        // therefore keeps its native form until commandMode is changed.
        this.commandMode = CardOptions.CommandMode.NATIVE;
        this.selected = false;
        this.authenticated = false;
        // The session is built from context, which exists only once super(auth) has run, so this
        // line must stay after it.
        this.session = new CardSession(context);
    }

    static {
        // Runs during class initialisation. The key fields declared below have no initialisers, so
        // the values set by initKeys are not overwritten. The later calls here discard their
        // results.
        initKeys();
        ViewConfiguration.getScrollFriction();
        View.resolveSize(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getScrollBarSize();
        TextUtils.indexOf("", "", 0);
        View.getDefaultSize(0, 0);
    }

    /**
     * Assigns all five key fields. Calling it again restores these values, which both decoders
     * read.
     */
    static void initKeys() {
        DesfireCard.key1 = 599471784;
        DesfireCard.intKey = -1425371456;
        DesfireCard.key0 = 517307967;
        DesfireCard.keyBytes = new byte[]{};
        DesfireCard.longKey = 8136475691812799013L;
    }

    private static int key0;
    private static int key1;
    private static int intKey;
    private static long longKey;
    private static byte[] keyBytes;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
