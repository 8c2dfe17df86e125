/*
 * Holds one tag file's access rights, communication mode and secure dynamic messaging options, and
 * packs them into the bytes returned by toByteArray. getInstance validates the four access bytes
 * and the mode before building an object, and setters then fill the mutable mirroring flags, key
 * numbers, offsets, file size and type. toByteArray reads these back through the public accessors
 * and returns either a three-byte layout or, with mSDMEnable set, a longer one assembled by the
 * generate helpers. Most methods also step the static counters state and stateIndex, which every
 * instance shares, and many throw when a counter sum is odd, so a call's outcome depends on the
 * calls made before it. Error messages and toString labels come from two string decoders that call
 * methods reached by reflection.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeState;
import com.security.cipher.SboxMixer;

import java.lang.reflect.Method;

import internal.ByteUtils;
import internal.ByteUtilsFactory;
import internal.ReflectionCache;
import internal.UsageException;

/**
 * Final with a private constructor, so every instance is created through getInstance and has
 * passed its checks.
 */
public final class NTag413DNAFileSettings {
    // Opaque counters used by the string decoders; their parity picks the branch taken.
    private static int cipherState;
    /**
     * Starts at 1; every later write is a small sum taken mod 128, so both decoder counters stay
     * in 0..127 and never overflow.
     */
    private static int cipherStateIndex = 1;
    // Opaque counters used by the accessors; their parity picks the branch taken.
    private static int state = 1;
    /**
     * stateIndex starts at 0 and state at 1; like the decoder counters, each write is reduced mod
     * 128, so both stay in 0..127.
     */
    private static int stateIndex;
    /**
     * Only decodeChars reads this value: XORed with a second constant, it gives the mask applied
     * to every per-character result.
     */
    private static long charCipherKey = -6756756863956799136L;
    /**
     * Source of the round keys in decodeBlocks; each entry is passed through a reflected
     * int-to-int call before it is used.
     */
    private static int[] blockCipherKey = {};
    /**
     * The fields from here to mCommunicationMode are set once by the constructor;
     * validateAccessValues limits the four access bytes to 0, 1, 2, 14 or 15 before they get here.
     */
    private final boolean mSDMEnable;
    private final byte mReadAccess;
    private final byte mWriteAccess;
    private final byte mReadWriteAccess;
    private final byte mChangeAccess;
    /**
     * checkForNull keeps this non-null, which toByteArray and generateBitMapForChangeFileSettings
     * rely on when they call getValue() with no null check of their own.
     */
    private final INTag413DNA.CommunicationMode mCommunicationMode;
    /**
     * At the default 0x0F, generateBitMapForChangeFileSettings leaves out both MAC offsets; any
     * other accepted key number makes it append them.
     */
    private byte mEnableSDMFileReadWithKey = (byte) 0x0F;
    /**
     * The default 0x0E becomes 0xFE once generateSDMAccessRightsBitMap ORs it with 0xF0.
     */
    private byte mEnableSDMCounterReadWithKey = (byte) 0x0E;
    /**
     * Sets bit 0x80 in the SDM options byte and, together with mEnablePICCDataMirroring, lets the
     * UID offset into the SDM layout.
     */
    private boolean mEnableVCUIDMirroring;
    /**
     * Turns the SDM options byte into 0x41 and, together with mEnablePICCDataMirroring, lets the
     * counter offset into the SDM layout.
     */
    private boolean mEnableReadNfcCounter;
    /**
     * Picks the upper nibble of the second SDM access-rights byte: 0xE when set, 0xF when clear,
     * and gates both mirroring offsets.
     */
    private boolean mEnablePICCDataMirroring;
    /**
     * The four offsets default to 0xFF (byte value -1) and are only written into the layout when
     * their gating flags or key number call for them.
     */
    private byte mUIDOffset = (byte) 0xFF;
    private byte mNfcCtrOffset = (byte) 0xFF;
    private byte mMacInputOffset = (byte) 0xFF;
    private byte mMacOffset = (byte) 0xFF;
    /**
     * fileSize and mFileType never reach toByteArray; only their accessors and toString use them.
     */
    private int fileSize;
    private INTag413DNA.FileType mFileType;

    /**
     * Stores its arguments without checking them; getInstance is its only caller and runs the
     * checks first.
     */
    private NTag413DNAFileSettings(boolean enableSDM, byte readAccess, byte writeAccess, byte readWriteAccess, byte changeAccess, INTag413DNA.CommunicationMode communicationMode) {
        mSDMEnable = enableSDM;
        mReadAccess = readAccess;
        mWriteAccess = writeAccess;
        mReadWriteAccess = readWriteAccess;
        mChangeAccess = changeAccess;
        mCommunicationMode = communicationMode;
    }

    // Decodes an obfuscated character string into out[0].
    private static void decodeChars(String encoded, int key, Object[] out) {
        // Works in two passes over the characters: the first turns each char into a long through a
        // reflected (int, Object, Object) method and masks it, the second narrows each long back
        // to a char. In both passes decodeState.index is advanced by another reflected call, not
        // by an increment here, so the loops end only when that call moves the index past the last
        // char.
        try {
            Object source;
            // A null input leaves source null, so chars.length below throws NullPointerException,
            // which the outer catch passes on unchanged.
            if (encoded != null) {
                cipherStateIndex = (cipherState + 35) % 128;
                source = encoded.toCharArray();
                cipherStateIndex = (cipherState + 95) % 128;
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            // DecodeState carries the key and the running index, and the same object is handed to
            // every reflected call so they can read and move that index.
            DecodeState decodeState = new DecodeState();
            decodeState.key = key;
            int length = chars.length;
            // One long per input char; the first pass fills it and the second pass reads it back
            // in the same order.
            long[] values = new long[length];
            decodeState.index = 0;
            Throwable error;
            while (true) {
                // Once the first pass has covered every char, the index is reset and the second
                // pass begins.
                if (decodeState.index >= chars.length) {
                    char[] result = new char[length];
                    decodeState.index = 0;
                    while (true) {
                        // The finished string goes into out[0]; callers pass a one-element array
                        // and read and intern that slot afterwards.
                        if (decodeState.index >= chars.length) {
                            String text = new String(result);
                            cipherStateIndex = (cipherState + 57) % 128;
                            out[0] = text;
                            return;
                        }
                        // Both branches store the narrowed value for the current index; they
                        // differ in how the advancing method is looked up when the cache has no
                        // entry and in what follows the call.
                        int next = cipherState + 51;
                        cipherStateIndex = next % 128;
                        if (next % 2 == 0) {
                            result[decodeState.index] = (char) (int) values[decodeState.index];
                            try {
                                Object[] args = {decodeState, decodeState};
                                // Method objects are cached in ReflectionCache.methodCache under
                                // fixed integer keys, so loadClass and getMethod only run while
                                // the key has no entry; later calls reuse the stored Method.
                                Object method = ReflectionCache.methodCache.get(1047182000);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    char selector = (char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1);
                                    int nameLength = 8 - Color.argb(0, 0, 0, 0);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass(selector, nameLength,
                                            1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(1047182000, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // A failed invoke is recorded and ends the loop; the unwrapping
                                // code after the outer loop then decides what to throw.
                                error = e;
                                break;
                            }
                            throw new NullPointerException();
                        }
                        result[decodeState.index] = (char) (int) values[decodeState.index];
                        try {
                            Object[] args = {decodeState, decodeState};
                            Object method = ReflectionCache.methodCache.get(1047182000);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
                                        8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                        ViewConfiguration.getTouchSlop() >> 8))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1047182000, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                // cipherState is refreshed from cipherStateIndex once per first-pass char and
                // feeds the parity checks in the second pass and in decodeBlocks.
                cipherState = (cipherStateIndex + 25) % 128;
                // The index is captured before the calls below, because the advancing call can
                // change decodeState.index before values is written.
                int position = decodeState.index;
                char c = chars[decodeState.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = decodeState;
                    args[1] = decodeState;
                    // The char goes in as a boxed int in slot 0, with the shared decodeState in
                    // the other two slots.
                    args[0] = (int) c;
                    Object method = ReflectionCache.methodCache.get(2139151830);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass((char) (1
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7,
                                ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(2139151830, method);
                    }
                    // The reflected method's result is cast to Long and unboxed, so it must return
                    // a non-null Long.
                    longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // The mask is rebuilt from the static charCipherKey on every char, so changing
                // that field changes every string this method produces.
                values[position] = longValue ^ (charCipherKey ^ 0xe6b3c7dca66c10c9L);
                try {
                    Object[] args = {decodeState, decodeState};
                    Object method = ReflectionCache.methodCache.get(1047182000);
                    if (method == null) {
                        char selector = (char) Color.green(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(selector,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 7,
                                ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(1047182000, method);
                    }
                    ((Method) method).invoke(null, args);
                    // The first pass carries on only if the advancing call returns normally; a
                    // failure falls through to the break below.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the called method in
            // InvocationTargetException, so its cause is rethrown when present; otherwise the
            // reflection error itself is thrown.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves through rethrowUnchecked, so this
            // method can declare no exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The four access bytes are checked in order read, write, read-write, change, and then the
     * mode; the first failure throws and no object is created. The counter parity checks inside
     * the validators can also throw before a value is looked at.
     */
    public static NTag413DNAFileSettings getInstance(boolean isSecureDynamicMessagingEnable, byte readAccess, byte writeAccess, byte readWriteAccess, byte changeAccess,
                                                     INTag413DNA.CommunicationMode communicationMode) {
        validateAccessValues(readAccess);
        validateAccessValues(writeAccess);
        validateAccessValues(readWriteAccess);
        validateAccessValues(changeAccess);
        checkForNull(communicationMode);
        NTag413DNAFileSettings instance = new NTag413DNAFileSettings(isSecureDynamicMessagingEnable, readAccess, writeAccess, readWriteAccess, changeAccess, communicationMode);
        // The counter step happens after construction and does not affect the returned object.
        stateIndex = (state + 5) % 128;
        return instance;
    }

    /**
     * With state at its initial 1, 1 + 101 = 102 is even, so the null check runs; an odd sum
     * throws ArithmeticException before the mode is looked at.
     */
    private static void checkForNull(INTag413DNA.CommunicationMode mode) {
        int current = state;
        int next = current + 101;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        // The UsageException message is produced by decodeChars from a key computed at run time
        // and interned before use.
        if (mode == null) {
            int keyCodeFromString = KeyEvent.keyCodeFromString("");
            Object[] decoded = new Object[1];
            decodeChars("", 25031 - keyCodeFromString, decoded);
            throw new UsageException(((String) decoded[0]).intern());
        }
        // This step is skipped when the mode is null, because the UsageException has already been
        // thrown.
        current += 93;
        stateIndex = current % 128;
    }

    /**
     * Accepts 0, 1, 2, 14 and 15: the first test lets 0, 1, 2 and 14 through, and 15 is allowed by
     * the inner test after stateIndex is stepped. For example 3 fails both tests and raises
     * UsageException.
     */
    private static void validateAccessValues(byte access) {
        int current = state;
        int next = current + 57;
        stateIndex = next % 128;
        // Passing this check means state is odd, so state + 91 is even and the closing parity
        // check in this method cannot fire; with state 1 the sums are 58 and 92.
        if (next % 2 != 0) {
            throw null;
        }
        if (access != 0 && access != 1 && access != 2 && access != 14) {
            stateIndex = (current + 111) % 128;
            if (access != 15) {
                int[] encoded = {};
                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                Object[] decoded = new Object[1];
                // The message comes from decodeBlocks, with an output length computed at run time.
                decodeBlocks(encoded, keyCodeFromString + 31, decoded);
                throw new UsageException(((String) decoded[0]).intern());
            }
        }
        current += 91;
        stateIndex = current % 128;
        if (current % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    // Decodes an obfuscated block-encoded string into out[0].
    private static void decodeBlocks(int[] encoded, int outLength, Object[] out) {
        // Reads the input as 64-bit blocks built from pairs of ints. Each block runs through 16
        // rounds that XOR a round key into the left half, mix it through SboxMixer.roundFunction
        // and a reflected call, and swap the halves; a final swap and XOR with round keys 16 and
        // 17 give four output chars. out[0] receives the first outLength of them.
        try {
            SboxMixer mixer = new SboxMixer();
            char[] block = new char[4];
            // Each int yields two chars, so the output buffer holds twice as many chars as there
            // are ints in the input.
            char[] result = new char[encoded.length << 1];
            int[] subkeys = NTag413DNAFileSettings.blockCipherKey;
            Integer methodKey = 1970688568;
            Throwable error;
            // Any failed reflected call breaks out of this labelled block to the unwrapping code
            // after it.
            failed: {
                // This first mapping of blockCipherKey only supplies the length used for
                // roundKeys; the keys actually copied come from the second mapping below.
                if (subkeys != null) {
                    cipherState = (cipherStateIndex + 23) % 128;
                    int count = subkeys.length;
                    int[] decodedKeys = new int[count];
                    int i = 0;
                    while (i < count) {
                        int next = cipherState + 113;
                        cipherStateIndex = next % 128;
                        if (next % 2 == 0) {
                            int value = subkeys[i];
                            int intValue;
                            try {
                                Object[] args = {value};
                                Object method = ReflectionCache.methodCache.get(methodKey);
                                if (method == null) {
                                    char selector = (char) Color.green(0);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass(selector,
                                            8
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            android.os.Process.getThreadPriority(0) + 20 >> 6))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(methodKey, method);
                                }
                                intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            decodedKeys[i] = intValue;
                            continue;
                        }
                        int value = subkeys[i];
                        int intValue;
                        try {
                            Object[] args = {value};
                            Object method = ReflectionCache.methodCache.get(methodKey);
                            if (method == null) {
                                char selector = (char) View.resolveSize(0, 0);
                                int nameLength = TextUtils.indexOf("", '0', 0, 0) + 9;
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(selector, nameLength,
                                        1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(methodKey, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        decodedKeys[i] = intValue;
                        i++;
                    }
                    subkeys = decodedKeys;
                }
                // keyCount equals blockCipherKey's length, because both mappings start from that
                // array and keep its size.
                int keyCount = subkeys.length;
                int[] roundKeys = new int[keyCount];
                // The static array is read again and mapped entry by entry through the same cached
                // method, so the round keys are recomputed on every call and never written back to
                // blockCipherKey.
                int[] sourceKeys = NTag413DNAFileSettings.blockCipherKey;
                if (sourceKeys != null) {
                    int count = sourceKeys.length;
                    int[] decodedKeys = new int[count];
                    int i = 0;
                    while (i < count) {
                        cipherStateIndex = (cipherState + 71) % 128;
                        int value = sourceKeys[i];
                        int intValue;
                        try {
                            Object[] args = {value};
                            Object method = ReflectionCache.methodCache.get(methodKey);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (-1
                                        - android.os.Process.getGidForName("")), TextUtils.lastIndexOf("", '0', 0) + 9,
                                        MotionEvent.axisFromString("") + 1)).getMethod("", int.class);
                                ReflectionCache.methodCache.put(methodKey, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        decodedKeys[i] = intValue;
                        i++;
                        cipherStateIndex = (cipherState + 31) % 128;
                    }
                    sourceKeys = decodedKeys;
                }
                // Both arrays were sized from the same static array, so the copy fills roundKeys
                // completely.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                mixer.index = 0;
                blocks: while (true) {
                    if (mixer.index < encoded.length) {
                        // Each block takes encoded[index] and encoded[index + 1], so the input
                        // length must be even. For example 0x00410042 splits into block[0] =
                        // 0x0041 and block[1] = 0x0042.
                        block[0] = (char) (encoded[mixer.index] >> 16);
                        block[1] = (char) encoded[mixer.index];
                        block[2] = (char) (encoded[mixer.index + 1] >> 16);
                        block[3] = (char) encoded[mixer.index + 1];
                        // Rebuilding the halves from the chars gives back the original ints:
                        // (0x0041 << 16) + 0x0042 = 0x00410042.
                        mixer.left = (block[0] << 16) + block[1];
                        mixer.right = (block[2] << 16) + block[3];
                        // permuteSubkeys runs on roundKeys before the rounds and again after the
                        // output is taken, so the next block starts from the array as left by both
                        // calls.
                        SboxMixer.permuteSubkeys(roundKeys);
                        int round = 0;
                        // The rounds read roundKeys[0] to [15], and the closing step reads [16]
                        // and [17], so at least 18 round keys are needed whenever a block is
                        // processed.
                        while (round < 16) {
                            int next = cipherStateIndex + 67;
                            cipherState = next % 128;
                            if (next % 2 != 0) {
                                mixer.left ^= roundKeys[round];
                                int mixed = SboxMixer.roundFunction(mixer.left);
                                int intValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = mixer;
                                    args[2] = mixer;
                                    args[1] = mixed;
                                    args[0] = mixer;
                                    Object method = ReflectionCache.methodCache.get(293629191);
                                    if (method == null) {
                                        char selector = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        method = ((Class) ReflectionCache.loadClass(selector,
                                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7,
                                                ViewConfiguration.getKeyRepeatDelay() >> 16))
                                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methodCache.put(293629191, method);
                                    }
                                    intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable e) {
                                    error = e;
                                    break blocks;
                                }
                                // Each round ends with a swap: the left half takes the old right
                                // half, and the right half takes the value returned by the
                                // reflected call.
                                mixer.left = mixer.right;
                                mixer.right = intValue;
                                round += 119;
                                continue;
                            }
                            mixer.left ^= roundKeys[round];
                            int mixed = SboxMixer.roundFunction(mixer.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = mixer;
                                args[2] = mixer;
                                args[1] = mixed;
                                args[0] = mixer;
                                Object method = ReflectionCache.methodCache.get(293629191);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass((char) (packedPositionForGroup
                                            < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                            ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(293629191, method);
                                }
                                intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                error = e;
                                break blocks;
                            }
                            mixer.left = mixer.right;
                            mixer.right = intValue;
                            round++;
                        }
                        // The swap at the end of the last round is undone, and the halves are then
                        // XORed with round keys 16 and 17.
                        int swap = mixer.left;
                        mixer.left = mixer.right;
                        mixer.right = swap;
                        mixer.right ^= roundKeys[16];
                        mixer.left ^= roundKeys[17];
                        int leftOut = mixer.left;
                        int rightOut = mixer.right;
                        // Unsigned shifts split each 32-bit half into its high and low char
                        // without sign extension.
                        block[0] = (char) (mixer.left >>> 16);
                        block[1] = (char) mixer.left;
                        block[2] = (char) (mixer.right >>> 16);
                        block[3] = (char) mixer.right;
                        SboxMixer.permuteSubkeys(roundKeys);
                        // A block read at input index k fills result[2k] to result[2k + 3]; for
                        // example index 2 fills result[4] to result[7].
                        result[mixer.index << 1] = block[0];
                        result[(mixer.index << 1) + 1] = block[1];
                        result[(mixer.index << 1) + 2] = block[2];
                        result[(mixer.index << 1) + 3] = block[3];
                        try {
                            Object[] args = {mixer, mixer};
                            Object method = ReflectionCache.methodCache.get(199888556);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass((char) (pointLength > 0.0F ? 1
                                        : pointLength == 0.0F ? 0 : -1), ExpandableListView.getPackedPositionGroup(0L) + 8,
                                        ViewConfiguration.getFadingEdgeLength() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(199888556, method);
                            }
                            ((Method) method).invoke(null, args);
                            // The reflected call with the mixer advances mixer.index; control
                            // returns to the loop head, which stops once the index reaches the
                            // input length.
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Only the first outLength chars become the string, so any chars beyond that
                    // count are dropped.
                    out[0] = new String(result, 0, outLength);
                    return;
                }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * With state at its initial 1, 1 + 101 = 102 is even and mSDMEnable is returned; an odd sum
     * throws ArithmeticException.
     */
    public final boolean isSecureDynamicMessagingEnable() {
        int next = state + 101;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        return mSDMEnable;
    }

    /**
     * Unlike most getters, this one writes stateIndex first and then rewrites state with (index +
     * 25) % 128 before returning.
     */
    public final INTag413DNA.CommunicationMode getCommunicationMode() {
        int next = state + 55;
        int index = next % 128;
        stateIndex = index;
        if (next % 2 != 0) {
            throw null;
        }
        INTag413DNA.CommunicationMode communicationMode = mCommunicationMode;
        index += 25;
        state = index % 128;
        return communicationMode;
    }

    /**
     * Reads stateIndex but writes only state; with stateIndex 0, 0 + 95 = 95 is odd and the byte
     * is returned, while an even sum throws NullPointerException.
     */
    public final byte getReadAccess() {
        int index = stateIndex;
        state = (index + 99) % 128;
        byte access = mReadAccess;
        int next = index + 95;
        state = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return access;
    }

    public final byte getWriteAccess() {
        int index = stateIndex;
        state = (index + 113) % 128;
        byte access = mWriteAccess;
        int next = index + 61;
        state = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return access;
    }

    /**
     * generateAccessRightsBitMap puts this value in the upper nibble of the first access-rights
     * byte.
     */
    public final byte getReadWriteAccess() {
        int next = stateIndex + 15;
        state = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return mReadWriteAccess;
    }

    /**
     * generateAccessRightsBitMap keeps only the low nibble of this value, in the first
     * access-rights byte.
     */
    public final byte getChangeAccess() {
        int index = stateIndex = (state + 125) % 128;
        byte access = mChangeAccess;
        int next = index + 41;
        state = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return access;
    }

    /**
     * The flag is stored before the parity check, so it keeps the new value even when the call
     * throws.
     */
    public final void enableVCUIDMirroring(boolean enableVCUIDMirroring) {
        int index = stateIndex;
        state = (index + 113) % 128;
        mEnableVCUIDMirroring = enableVCUIDMirroring;
        int next = index + 57;
        state = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * As with the other flag setters, the field is written before the parity check may throw.
     */
    public final void enableReadNfcCounter(boolean enableReadNfcCounter) {
        int index = state = (stateIndex + 25) % 128;
        mEnableReadNfcCounter = enableReadNfcCounter;
        int next = index + 9;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Besides gating both mirroring offsets, this flag picks the 0xE or 0xF nibble in the second
     * SDM access-rights byte.
     */
    public final void enablePICCDataMirroring(boolean enablePICCDataMirroring) {
        int index = stateIndex;
        state = (index + 115) % 128;
        mEnablePICCDataMirroring = enablePICCDataMirroring;
        int next = index + 51;
        state = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * The key is not checked here; generateSDMAccessRightsBitMap validates it during toByteArray,
     * so a bad value only shows up when the layout is built. The field is written on both
     * branches, even the one that throws.
     */
    public final void enableSDMFileReadWithKey(byte enableSDMFileReadWithKey) {
        int next = stateIndex + 11;
        state = next % 128;
        if (next % 2 == 0) {
            mEnableSDMFileReadWithKey = enableSDMFileReadWithKey;
            throw null;
        }
        mEnableSDMFileReadWithKey = enableSDMFileReadWithKey;
    }

    /**
     * Also unchecked here; its range is enforced later, when generateSDMAccessRightsBitMap runs
     * inside toByteArray.
     */
    public final void enableSDMCounterReadWithKey(byte key) {
        int next = state + 61;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            mEnableSDMCounterReadWithKey = key;
            throw new ArithmeticException();
        }
        mEnableSDMCounterReadWithKey = key;
    }

    /**
     * Without SDM the result is three bytes: mode value, then the two access-rights bytes. For
     * example read-write 0xE, change 0, read 0xE and write 0 with mode value v give {v, 0xE0,
     * 0xE0}.
     */
    public final byte[] toByteArray() {
        byte[] generateAccessRightsBitMap = generateAccessRightsBitMap();
        if (!isSecureDynamicMessagingEnable()) {
            byte[] settings = {mCommunicationMode.getValue(), generateAccessRightsBitMap[0], generateAccessRightsBitMap[1]};
            int next = state + 41;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            return settings;
        }
        // With SDM on, the access-rights bytes already computed are handed to the longer layout
        // builder, so both paths share the same packing.
        byte[] generateBitMapForChangeFileSettings = generateBitMapForChangeFileSettings(generateAccessRightsBitMap);
        int next = state + 49;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return generateBitMapForChangeFileSettings;
    }

    /**
     * Bytes are appended in a fixed order: the three-byte header, the options byte, two SDM
     * access-rights bytes, the UID offset and counter offset when present, and finally the MAC
     * input offset and MAC offset when the file-read key is not 15.
     */
    private byte[] generateBitMapForChangeFileSettings(byte[] accessRightsBitMap) {
        // Bit 0x40 is ORed into the mode byte on this path; for example a mode value of 0x03
        // becomes 0x43.
        byte[] header = {(byte) ((mCommunicationMode.getValue() & 255) | 64), accessRightsBitMap[0], accessRightsBitMap[1]};
        byte sdmOptions = generateSDMOptionsBitMap();
        byte[] merge = ByteUtilsFactory.get().append(header, sdmOptions);
        byte[] sdmAccessRights = generateSDMAccessRightsBitMap();
        byte[] merge2 = ByteUtilsFactory.get().concat(new byte[][]{merge, sdmAccessRights});
        byte[] generateUIDOffsetBytes = generateUIDOffsetBytes();
        // generateUIDOffsetBytes returns null unless VCUID mirroring and PICC data mirroring are
        // both on, so by default no UID offset is appended.
        if (generateUIDOffsetBytes != null) {
            int next = stateIndex + 15;
            state = next % 128;
            if (next % 2 == 0) {
                ByteUtils utils = ByteUtilsFactory.get();
                byte[][] parts = new byte[5][];
                parts[0] = merge2;
                parts[0] = generateUIDOffsetBytes;
                merge2 = utils.concat(parts);
            } else {
                merge2 = ByteUtilsFactory.get().concat(new byte[][]{merge2, generateUIDOffsetBytes});
            }
        }
        byte[] generateNfcCtrOffsetBytes = generateNfcCtrOffsetBytes();
        // Null here means read counter and PICC data mirroring are not both on, so no counter
        // offset is appended.
        if (generateNfcCtrOffsetBytes != null) {
            merge2 = ByteUtilsFactory.get().concat(new byte[][]{merge2, generateNfcCtrOffsetBytes});
        }
        // MAC offsets depend only on the file-read key, not on the mirroring flags; with the
        // default 0x0F both are left out, and when present the input offset comes before the MAC
        // offset.
        if (getEnableSDMFileReadWithKey() != (byte) 15) {
            state = (stateIndex + 13) % 128;
            byte[] macInputOffset = generateMacInputOffset();
            byte[] withMacInput = ByteUtilsFactory.get().concat(new byte[][]{merge2, macInputOffset});
            byte[] macOffset = generateMacOffset();
            merge2 = ByteUtilsFactory.get().concat(new byte[][]{withMacInput, macOffset});
        }
        return merge2;
    }

    /**
     * The width passed to toBytes is 5 or 3, chosen by the parity of stateIndex + 59; the caller
     * appends whatever array toBytes returns.
     */
    private byte[] generateMacOffset() {
        int next = stateIndex + 59;
        state = next % 128;
        ByteUtils utils;
        byte macOffset;
        int size;
        if (next % 2 == 0) {
            utils = ByteUtilsFactory.get();
            macOffset = getMacOffset();
            size = 5;
        } else {
            utils = ByteUtilsFactory.get();
            macOffset = getMacOffset();
            size = 3;
        }
        byte[] bytes = utils.toBytes(macOffset, size);
        int after = state + 61;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Like generateMacOffset, the width is 5 or 3, chosen here by the parity of state + 73.
     */
    private byte[] generateMacInputOffset() {
        int next = state + 73;
        stateIndex = next % 128;
        ByteUtils utils;
        byte macInputOffset;
        int size;
        if (next % 2 != 0) {
            utils = ByteUtilsFactory.get();
            macInputOffset = getMacInputOffset();
            size = 5;
        } else {
            utils = ByteUtilsFactory.get();
            macInputOffset = getMacInputOffset();
            size = 3;
        }
        return utils.toBytes(macInputOffset, size);
    }

    /**
     * Returns null to tell the caller to leave out the counter offset; otherwise it asks toBytes
     * for a width of 3.
     */
    private byte[] generateNfcCtrOffsetBytes() {
        int next = state + 45;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            isEnableReadNfcCounter();
            throw new NullPointerException();
        }
        if (isEnableReadNfcCounter() && isPICCDataMirroringEnable()) {
            state = (stateIndex + 31) % 128;
            return ByteUtilsFactory.get().toBytes(getNfcCtrOffset(), 3);
        }
        return null;
    }

    /**
     * Starts with a width of 2 for toBytes, and only the even-parity branch changes it to 3.
     */
    private byte[] generateUIDOffsetBytes() {
        if (isEnableVCUIDMirroring()) {
            int next = stateIndex + 91;
            state = next % 128;
            int size = 2;
            if (next % 2 == 0) {
                isPICCDataMirroringEnable();
                throw new ArithmeticException();
            }
            if (isPICCDataMirroringEnable()) {
                int parity = state + 85;
                stateIndex = parity % 128;
                ByteUtils utils;
                byte uidOffset;
                if (parity % 2 != 0) {
                    utils = ByteUtilsFactory.get();
                    uidOffset = getUIDOffset();
                } else {
                    utils = ByteUtilsFactory.get();
                    uidOffset = getUIDOffset();
                    size = 3;
                }
                return utils.toBytes(uidOffset, size);
            }
        }
        return null;
    }

    /**
     * Validates both SDM key numbers and packs them into two bytes. The first byte is the counter
     * key ORed with 0xF0; the second is the file-read key under a 0xE or 0xF nibble from PICC data
     * mirroring. With defaults and mirroring on: 0x0E gives 0xFE, and 0x0F gives 0xEF (0xFF with
     * mirroring off).
     */
    private byte[] generateSDMAccessRightsBitMap() {
        int next = stateIndex + 73;
        state = next % 128;
        if (next % 2 == 0) {
            getEnableSDMFileReadWithKey();
            throw new NullPointerException();
        }
        byte enableSDMFileReadWithKey = getEnableSDMFileReadWithKey();
        // The file-read key may be 0, 1, 2 or 15; 14, which validateAccessValues allows for the
        // access bytes, is rejected here.
        if (enableSDMFileReadWithKey != 0 && enableSDMFileReadWithKey != 1
                && enableSDMFileReadWithKey != 2) {
            stateIndex = (state + 89) % 128;
            if (enableSDMFileReadWithKey != 15) {
                int[] encoded = {};
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                Object[] decoded = new Object[1];
                decodeBlocks(encoded, packedPositionGroup + 82, decoded);
                throw new UsageException(((String) decoded[0]).intern());
            }
        }
        byte enableSDMCounterReadWithKey = getEnableSDMCounterReadWithKey();
        // For the counter key, 0, 2, 14 and 15 pass; whether 1 passes depends on which parity
        // branch the comparison below takes.
        if (enableSDMCounterReadWithKey != 0) {
            int current = state;
            int parity = current + 39;
            stateIndex = parity % 128;
            if (parity % 2 != 0 ? enableSDMCounterReadWithKey != 0 : enableSDMCounterReadWithKey != 1) {
                current += 117;
                stateIndex = current % 128;
                if (enableSDMCounterReadWithKey != 2 && enableSDMCounterReadWithKey != 15
                        && enableSDMCounterReadWithKey != 14) {
                    int alpha = Color.alpha(0);
                    Object[] decoded = new Object[1];
                    decodeChars("", 34631 - alpha, decoded);
                    throw new UsageException(((String) decoded[0]).intern());
                }
            }
        }
        // (byte)(14 << 4) is -32; ORing the key into it and casting back keeps only the low byte,
        // so 0xE0 with key 0x0F gives 0xEF.
        byte fileReadRights = (byte) (enableSDMFileReadWithKey | ((byte) ((mEnablePICCDataMirroring ? 14 : 15) << 4)));
        return new byte[]{(byte) (enableSDMCounterReadWithKey | 240), fileReadRights};
    }

    /**
     * With the read counter on, the options byte starts at 65 (0x41); with it off it starts at 1
     * or 0 depending on counter parity. The even-parity VCUID branch ORs in 0x80, so counter plus
     * VCUID gives 193, stored as byte 0xC1.
     */
    private byte generateSDMOptionsBitMap() {
        int next = state + 99;
        stateIndex = next % 128;
        int parity = next % 2;
        byte options = 1;
        if (parity != 0) {
            if (!mEnableReadNfcCounter) {
                options = 0;
            } else {
                options = 65;
            }
        } else if (mEnableReadNfcCounter) {
            options = 65;
        }
        if (isEnableVCUIDMirroring()) {
            int after = state + 3;
            stateIndex = after % 128;
            options = (byte) (after % 2 != 0 ? 7503 : options | 0x80);
        }
        return options;
    }

    /**
     * Packs the four access values as nibbles: read-write over change in the first byte, read over
     * write in the second. For example read-write 1 and change 0 give 0x10; read 14 and write 2
     * give 0xE2.
     */
    private byte[] generateAccessRightsBitMap() {
        state = (stateIndex + 115) % 128;
        // The masks keep only a low nibble per value, and since getInstance limits each value to
        // 0..15, nothing spills into the other nibble.
        byte[] accessRights = {(byte) ((byte) (getReadWriteAccess() << 4 & 0xf0) | getChangeAccess() & 0xf),
                (byte) ((byte) (getReadAccess() << 4 & 0xf0) | getWriteAccess() & 0xf)};
        int next = state + 107;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return accessRights;
    }

    /**
     * Plain read with two counter steps; unlike the getters with parity checks, this one never
     * throws.
     */
    public final byte getMacOffset() {
        int index = state = (stateIndex + 33) % 128;
        byte offset = mMacOffset;
        stateIndex = (index + 73) % 128;
        return offset;
    }

    /**
     * Offsets are stored without range checks; any byte is accepted, including the default 0xFF
     * sentinel.
     */
    public final void setMacOffset(byte offset) {
        int index = state = (stateIndex + 25) % 128;
        mMacOffset = offset;
        stateIndex = (index + 45) % 128;
    }

    public final byte getMacInputOffset() {
        int next = state + 33;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return mMacInputOffset;
    }

    /**
     * The offset is written on both branches, so it is stored even when the even-sum branch
     * throws.
     */
    public final void setMacInputOffset(byte offset) {
        int next = stateIndex + 117;
        int index = next % 128;
        state = index;
        if (next % 2 == 0) {
            mMacInputOffset = offset;
            throw null;
        }
        mMacInputOffset = offset;
        index += 121;
        stateIndex = index % 128;
    }

    public final byte getNfcCtrOffset() {
        int index = state = (stateIndex + 67) % 128;
        byte offset = mNfcCtrOffset;
        stateIndex = (index + 123) % 128;
        return offset;
    }

    /**
     * Same pattern as setMacInputOffset: the value is written first, then the parity decides
     * whether the call throws.
     */
    public final void setNfcCtrOffset(byte nfcCtrOffset) {
        int next = stateIndex + 81;
        int index = next % 128;
        state = index;
        if (next % 2 == 0) {
            mNfcCtrOffset = nfcCtrOffset;
            throw null;
        }
        mNfcCtrOffset = nfcCtrOffset;
        index += 37;
        stateIndex = index % 128;
    }

    /**
     * Two parity checks guard this read; the value comes back only when state + 21 is even and the
     * following sum is odd.
     */
    public final byte getUIDOffset() {
        int next = state + 21;
        int index = next % 128;
        stateIndex = index;
        if (next % 2 != 0) {
            throw null;
        }
        byte offset = mUIDOffset;
        index += 93;
        state = index % 128;
        if (index % 2 == 0) {
            throw new NullPointerException();
        }
        return offset;
    }

    /**
     * stateIndex is written twice here, and only the second write, from state + 113, decides
     * whether the call throws.
     */
    public final void setUIDOffset(byte uidOffset) {
        int current = state;
        stateIndex = (current + 105) % 128;
        mUIDOffset = uidOffset;
        int next = current + 113;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * generateSDMAccessRightsBitMap reads the counter key through this accessor, so its counter
     * step is part of every SDM toByteArray call.
     */
    public final byte getEnableSDMCounterReadWithKey() {
        int index = state = (stateIndex + 5) % 128;
        byte key = mEnableSDMCounterReadWithKey;
        int next = index + 65;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        return key;
    }

    /**
     * The file-read key is read through this getter twice per SDM layout: once for validation and
     * once to decide whether MAC offsets are appended.
     */
    public final byte getEnableSDMFileReadWithKey() {
        int index = stateIndex;
        state = (index + 93) % 128;
        byte key = mEnableSDMFileReadWithKey;
        int next = index + 67;
        state = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return key;
    }

    /**
     * With state at its initial 1, 1 + 105 = 106 is even and the flag is returned; an odd sum
     * throws before the field is read.
     */
    public final boolean isPICCDataMirroringEnable() {
        int current = state;
        int next = current + 105;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        boolean enabled = mEnablePICCDataMirroring;
        current += 71;
        stateIndex = current % 128;
        return enabled;
    }

    public final boolean isEnableReadNfcCounter() {
        int index = stateIndex;
        state = (index + 89) % 128;
        boolean enabled = mEnableReadNfcCounter;
        int next = index + 19;
        state = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return enabled;
    }

    /**
     * One of the few accessors that never throws: it only steps stateIndex twice around the read.
     */
    public final boolean isEnableVCUIDMirroring() {
        int current = state;
        stateIndex = (current + 29) % 128;
        boolean enabled = mEnableVCUIDMirroring;
        stateIndex = (current + 109) % 128;
        return enabled;
    }

    public final int getFileSize() {
        int index = stateIndex = (state + 37) % 128;
        int size = fileSize;
        state = (index + 87) % 128;
        return size;
    }

    /**
     * The size is stored before the parity check, and no range check is made, so negative sizes
     * are kept as given.
     */
    public final void setFileSize(int fileSize2) {
        int next = state + 7;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            fileSize = fileSize2;
            throw new ArithmeticException();
        }
        fileSize = fileSize2;
    }

    public final INTag413DNA.FileType getFileType() {
        int index = stateIndex = (state + 99) % 128;
        INTag413DNA.FileType fileType = mFileType;
        state = (index + 109) % 128;
        return fileType;
    }

    /**
     * Two parity checks follow the store, and either one can throw after mFileType has already
     * changed.
     */
    public final void setFileType(INTag413DNA.FileType fileType) {
        int index = stateIndex;
        int next = index + 43;
        state = next % 128;
        if (next % 2 == 0) {
            mFileType = fileType;
            throw new NullPointerException();
        }
        mFileType = fileType;
        index += 31;
        state = index % 128;
        if (index % 2 == 0) {
            throw new NullPointerException();
        }
    }

    @Override
    public final String toString() {
        // A single decoded array is reused for every label, so each decode overwrites decoded[0]
        // before the next value is appended; the labels are interned and each one is followed by a
        // field value.
        StringBuilder builder = new StringBuilder();
        Object[] decoded = new Object[1];
        decodeBlocks(new int[]{}, Color.blue(0) + 34, decoded);
        builder.append(((String) decoded[0]).intern()).append(mSDMEnable);
        decodeBlocks(new int[]{}, 14 - (ViewConfiguration.getKeyRepeatDelay() >> 16), decoded);
        builder.append(((String) decoded[0]).intern()).append(mReadAccess);
        decodeBlocks(new int[]{}, Color.red(0) + 15, decoded);
        builder.append(((String) decoded[0]).intern()).append(mWriteAccess);
        decodeChars("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 43499, decoded);
        builder.append(((String) decoded[0]).intern()).append(mReadWriteAccess);
        float complexToFloat = TypedValue.complexToFloat(0);
        decodeBlocks(new int[]{}, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 16, decoded);
        builder.append(((String) decoded[0]).intern()).append(mChangeAccess);
        decodeChars("", 59051 - (android.os.Process.myPid() >> 22), decoded);
        builder.append(((String) decoded[0]).intern()).append(mCommunicationMode);
        decodeChars("", 556 - MotionEvent.axisFromString(""), decoded);
        builder.append(((String) decoded[0]).intern()).append(mFileType);
        decodeChars("", 25253 - Color.blue(0), decoded);
        builder.append(((String) decoded[0]).intern()).append(mEnableVCUIDMirroring);
        decodeBlocks(new int[]{}, 23 - TextUtils.lastIndexOf("", '0'), decoded);
        builder.append(((String) decoded[0]).intern()).append(mEnableReadNfcCounter);
        decodeChars("", 7638 - ExpandableListView.getPackedPositionChild(0L), decoded);
        builder.append(((String) decoded[0]).intern()).append(mEnablePICCDataMirroring);
        float maxVolume = AudioTrack.getMaxVolume();
        decodeBlocks(new int[]{}, 29 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), decoded);
        builder.append(((String) decoded[0]).intern()).append(mEnableSDMFileReadWithKey);
        decodeBlocks(new int[]{}, 31 - ExpandableListView.getPackedPositionGroup(0L), decoded);
        builder.append(((String) decoded[0]).intern()).append(mEnableSDMCounterReadWithKey);
        decodeChars("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 55351, decoded);
        builder.append(((String) decoded[0]).intern()).append(mUIDOffset);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeChars("", (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 55668, decoded);
        builder.append(((String) decoded[0]).intern()).append(mNfcCtrOffset);
        decodeBlocks(new int[]{}, 18 - KeyEvent.keyCodeFromString(""), decoded);
        builder.append(((String) decoded[0]).intern()).append(mMacInputOffset);
        decodeBlocks(new int[]{}, 13 - (android.os.Process.myTid() >> 22), decoded);
        builder.append(((String) decoded[0]).intern()).append(mMacOffset);
        float pointLength = PointF.length(0.0F, 0.0F);
        decodeBlocks(new int[]{}, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 11, decoded);
        // fileSize is the last value, followed by a closing brace, and the counter check after
        // this can still throw once the whole string has been built.
        String text = builder.append(((String) decoded[0]).intern()).append(fileSize).append('}').toString();
        int next = stateIndex + 49;
        state = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return text;
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, is rethrown
     * unchanged. The declared RuntimeException return type lets callers write throw
     * rethrowUnchecked(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
