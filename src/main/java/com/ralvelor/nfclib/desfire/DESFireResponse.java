/*
 * Collects a card's reply to one DESFire command across one or more frames. It keeps the two
 * status bytes, the concatenated data and whether another frame is expected. The caller feeds each
 * received frame to addFrame and asks hasAdditionalFrame. When more frames follow, the caller
 * sends the bytes from additionalFrame, whose form depends on whether the native or the
 * ISO-wrapped command set is in use. Status and data are then read through getSW1SW2 and getData.
 * Several static counters shared by all instances advance on most calls, and their parity selects
 * branches, so the order of calls affects which path runs.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeState2;

import java.lang.reflect.Method;
import java.util.Arrays;

import util.ByteUtil;
import util.PaddingMode;
import util.ReflectionHelper;

class DESFireResponse {
    static ByteUtil byteUtil;
    /**
     * cursorA, cursorB, seqIndex and prevSeq are static, so every instance and thread steps the
     * same values. Each update keeps them in 0..127 by taking the remainder mod 128.
     */
    private static int cursorA;
    private static int cursorB = 1;
    /**
     * keySeed, offsetSeed and keyMask are fixed inputs passed to the reflectively loaded helpers
     * in decodeString.
     */
    private static int keySeed = -1425371430;
    private static short[] shortData;
    private static int offsetSeed = -1598619752;
    private static int seqIndex = 1;
    private static int keyMask = 1921926740;
    private static int prevSeq;
    private static byte[] byteData = {-84, 91, -85, -30, 23, -81, -18, 0, -87, -83, -84, -95, 82, -17, 23, 84, -96, 67, -96, -47};
    byte mSW1 = 0;
    byte mSW2 = 0;
    byte[] mData = null;
    /**
     * -1 means no expected length has been set; setExpectedDataLength stores any negative input as
     * -1.
     */
    int mExpectedDataLength = -1;
    final IDESFireEV1.CommunicationType mComType;
    PaddingMode.Mode paddingMethod = PaddingMode.Mode.DEFAULT;
    private final IDESFireEV1.CommandSet mCmdSet;
    /**
     * Starts true, so before any frame is added the response reports that a frame is still
     * awaited.
     */
    private boolean mHasAdditionalFrame = true;

    /**
     * The command set chosen here is final. For the object's whole life it fixes how frames are
     * parsed and which continuation bytes are produced.
     */
    public DESFireResponse(IDESFireEV1.CommunicationType commType, IDESFireEV1.CommandSet cmdSet) {
        mComType = commType;
        mCmdSet = cmdSet;
    }

    // Builds a string from the encoded tables and stores it in res[0].
    private static void decodeString(int v, short j, byte c, int index, int len, Object[] res) {
        // Every call into a reflectively loaded helper is wrapped, and a failure jumps out of the
        // labelled block. There the exception's cause, if it has one, is thrown in place of the
        // reflection wrapper, so callers see the helper's own exception.
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder sb = new StringBuilder();
            int seed = keySeed;
            Throwable failure;
            decoding: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = len;
                    // Methods are cached in ReflectionHelper.methodCache under a fixed integer
                    // key. The class load and method lookup run only while the cache has no entry
                    // for that key.
                    Object method = ReflectionHelper.methodCache.get(2046339512);
                    if (method == null) {
                        method = ((Class) ReflectionHelper.loadClass((char) Color.green(0),
                                7 - MotionEvent.axisFromString(""), View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("r", int.class, int.class);
                        ReflectionHelper.methodCache.put(2046339512, method);
                    }
                    // The helper is static, so invoke gets null as its target. A result of -1
                    // switches the length source to the byte table.
                    count = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                int lengthFromTable;
                if (count == -1) {
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
                if (lengthFromTable == 1) {
                    byte[] table = byteData;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        // Each table byte is passed through the one-argument helper into a fresh
                        // array, so byteData itself is not changed by this loop.
                        for (int i = 0; i < tableLength; i++) {
                            cursorA = (cursorB + 105) % 128;
                            byte raw = table[i];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionHelper.methodCache.get(1971075851);
                                if (method == null) {
                                    method = ((Class) ReflectionHelper.loadClass((char) TextUtils.indexOf("", ""),
                                            8 - ExpandableListView.getPackedPositionGroup(0L),
                                            View.MeasureSpec.getSize(0))).getMethod("t", int.class);
                                    ReflectionHelper.methodCache.put(1971075851, method);
                                }
                                decodedByte = ((Byte) ((Method) method).invoke(null, args)).byteValue();
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decoded[i] = decodedByte;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        cursorB = (cursorA + 37) % 128;
                        byte[] source = byteData;
                        int mask = keyMask;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = mask;
                            args[0] = index;
                            Object method = ReflectionHelper.methodCache.get(2046339512);
                            if (method == null) {
                                method = ((Class) ReflectionHelper.loadClass((char) View.getDefaultSize(0, 0),
                                        Color.blue(0) + 8, Color.alpha(0))).getMethod("r", int.class, int.class);
                                ReflectionHelper.methodCache.put(2046339512, method);
                            }
                            position = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        // The length is read from the byte table at the position the helper
                        // computed; the casts through byte keep only the low eight bits of each
                        // term.
                        count = (byte) ((byte) (int) (source[position] ^ 0x50b948b7ab0a8ed1L)
                                + (int) (keySeed ^ 0x50b948b7ab0a8ed1L));
                    } else {
                        count = (short) ((short) (int) (shortData[index
                                + (int) (keyMask ^ 0x50b948b7ab0a8ed1L)] ^ 0x50b948b7ab0a8ed1L)
                                + (int) (keySeed ^ 0x50b948b7ab0a8ed1L));
                    }
                }
                // A zero or negative count skips building, so an empty string is stored in res[0].
                if (count > 0) {
                    int branch = cursorA + 5;
                    cursorB = branch % 128;
                    int start;
                    int adjust;
                    if (branch % 2 == 0) {
                        start = (index >> count) % 2 >> (int) (keyMask - 5816760347411517137L);
                        if (lengthFromTable == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    } else {
                        start = index + count - 2 + (int) (keyMask ^ 0x50b948b7ab0a8ed1L);
                        if (lengthFromTable == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    }
                    // state.position is where the backward read through the table begins; the
                    // branch parity only changes how that start is computed.
                    state.position = start + adjust;
                    int offset = offsetSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = sb;
                        args[2] = offset;
                        args[1] = v;
                        args[0] = state;
                        Object method = ReflectionHelper.methodCache.get(-1969530793);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ReflectionHelper.loadClass((char) ((threadTime
                                    < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                                    7 - TextUtils.indexOf("", '0'), ViewConfiguration.getFadingEdgeLength() >> 16))
                                    .getMethod("q", Object.class, int.class, int.class, Object.class);
                            ReflectionHelper.methodCache.put(-1969530793, method);
                        }
                        // The four-argument helper receives the state and the builder and hands
                        // back the builder. The current state.lookup is then appended to it as the
                        // first character.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.lookup);
                    state.prev = state.lookup;
                    byte[] table = byteData;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        int i = 0;
                        while (i < tableLength) {
                            int step = cursorA + 41;
                            cursorB = step % 128;
                            if (step % 2 == 0) {
                                decoded[i] = (byte) (int) (table[i] * 5816760347411517137L);
                                continue;
                            }
                            decoded[i] = (byte) (int) (table[i] ^ 0x50b948b7ab0a8ed1L);
                            i++;
                        }
                        table = decoded;
                    }
                    int useBytes = table != null ? 1 : 0;
                    state.counter = 1;
                    // Each further character is the previous character plus the next table value,
                    // offset by j and then XOR-ed with c, read while position counts down. The
                    // result therefore has count characters in total: for example, with count 3,
                    // one comes from the helper step and two from this loop.
                    while (state.counter < count) {
                        cursorB = (cursorA + 121) % 128;
                        if (useBytes != 0) {
                            byte raw = (byte) (int) (byteData[state.position--] ^ 0x50b948b7ab0a8ed1L);
                            state.lookup = (char) (state.prev + ((byte) (raw + j) ^ c));
                        } else {
                            short raw = (short) (int) (shortData[state.position--] ^ 0x50b948b7ab0a8ed1L);
                            state.lookup = (char) (state.prev + ((short) (raw + j) ^ c));
                        }
                        sb.append(state.lookup);
                        state.prev = state.lookup;
                        state.counter++;
                    }
                }
                res[0] = sb.toString();
                return;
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
     * Relies on an unchecked generic cast, so any Throwable, checked or not, can leave a method
     * without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(e); the method never actually returns.
     */
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Native continuation is the single byte 0xAF. For ISO, a status with SW1 0x91 and an SW2 that
     * passes the parity-selected check yields the wrapped APDU 90 AF 00 00 00; otherwise the two
     * bytes AA 01 are returned. Any other command set gives null.
     */
    public final byte[] additionalFrame() {
        switch (mCmdSet) {
            case Native: {
                return new byte[]{-81};
            }
            case ISO: {
                if ((mSW1 & 255) == 145) {
                    int counter = prevSeq + 123;
                    int next = counter % 128;
                    seqIndex = next;
                    // With prevSeq at 0, counter is 123, which is odd, so SW2 is compared with
                    // 0xAF (-81). An even counter compares it with 0x7F instead.
                    if (counter % 2 == 0 ? mSW2 == Byte.MAX_VALUE : mSW2 == -81) {
                        next += 115;
                        prevSeq = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                        return new byte[]{-112, -81, 0, 0, 0};
                    }
                }
                return new byte[]{-86, 1};
            }
        }
        return null;
    }

    /**
     * Advances the shared counters before returning the stored flag. For example, with seqIndex 1,
     * prevSeq becomes 100 and next is 201, so seqIndex becomes 73, and because 201 is odd the flag
     * is returned.
     */
    public boolean hasAdditionalFrame() {
        int counter = prevSeq = (seqIndex + 99) % 128;
        boolean hasFrame = mHasAdditionalFrame;
        int next = counter + 101;
        seqIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return hasFrame;
    }

    /**
     * Appends one received frame's data to mData and records its status; where the status sits in
     * the frame depends on the command set.
     */
    public void addFrame(byte[] frame) {
        boolean additional = false;
        if (frame != null) {
            switch (mCmdSet) {
                // Native frames carry the status first. SW1 is fixed to 0x91, SW2 is the first
                // byte and the rest is data, so an empty frame fails at frame[0]. Another frame is
                // flagged only when SW2 is 0xAF and the counter is odd.
                case Native: {
                    mSW1 = -111;
                    mSW2 = frame[0];
                    mData = ByteUtil.getInstance()
                            .concat(new byte[][]{mData, Arrays.copyOfRange(frame, 1, frame.length)});
                    if (frame[0] == -81) {
                        int counter = prevSeq + 101;
                        seqIndex = counter % 128;
                        if (counter % 2 != 0) {
                            additional = true;
                        }
                    }
                    mHasAdditionalFrame = additional;
                    return;
                }
                case ISO: {
                    // ISO frames end with SW1 SW2, so at least two bytes are needed, and
                    // everything before those two bytes is data.
                    if ((frame[frame.length - 2] & 255) == 145) {
                        mSW1 = frame[frame.length - 2];
                        mSW2 = frame[frame.length - 1];
                        mData = ByteUtil.getInstance()
                                .concat(new byte[][]{mData, Arrays.copyOfRange(frame, 0, frame.length - 2)});
                        // With SW1 0x91, a status of 0xAF leaves mHasAdditionalFrame as it was,
                        // still asking for more; any other SW2 ends the response.
                        if (mSW2 != -81) {
                            mHasAdditionalFrame = false;
                            prevSeq = (seqIndex + 93) % 128;
                            return;
                        }
                        break;
                    }

                    // Any other SW1 also ends the response, after its status and data are stored.
                    mSW1 = frame[frame.length - 2];
                    mSW2 = frame[frame.length - 1];
                    mData = ByteUtil.getInstance()
                            .concat(new byte[][]{mData, Arrays.copyOfRange(frame, 0, frame.length - 2)});
                    mHasAdditionalFrame = false;
                    break;
                }
                default:
                    break;
            }
        } else {
            // A null frame is rejected. decodeString builds a message from environment-derived
            // arguments, and the message is thrown as a NullPointerException.
            int myPid = android.os.Process.myPid();
            short charOffset = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            byte charMask = (byte) (125 - TextUtils.indexOf("", ""));
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] message = new Object[1];
            decodeString(-196899043 - (myPid >> 22), charOffset, charMask, 645609339 - offsetBefore,
                    makeMeasureSpec + 9, message);
            throw new NullPointerException(((String) message[0]).intern());
        }
    }

    /**
     * Any negative length, not only -1, is stored as -1. A non-negative length is kept before the
     * counters advance; with seqIndex 1 the counter is 8, which is even, so the call returns
     * normally, while an odd counter raises ArithmeticException after the value is already stored.
     */
    public final void setExpectedDataLength(int len) {
        if (len < 0) {
            mExpectedDataLength = -1;
            seqIndex = (prevSeq + 121) % 128;
            return;
        }
        mExpectedDataLength = len;
        int counter = seqIndex + 7;
        prevSeq = counter % 128;
        if (counter % 2 != 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Returns a fresh two-byte array, SW1 then SW2, so callers can change it without touching the
     * stored status. Both bytes stay 0 until a frame is added.
     */
    public final byte[] getSW1SW2() {
        int counter = prevSeq = (seqIndex + 41) % 128;
        byte[] sw = new byte[]{mSW1, mSW2};
        seqIndex = (counter + 11) % 128;
        return sw;
    }

    /**
     * Native and ISO both reach DESFireUtil.invalidResponse after the switch, passing this
     * response. Any other command set returns without calling it.
     */
    public void invalidResponse() {
        int counter = seqIndex + 51;
        prevSeq = counter % 128;
        if (counter % 2 != 0) {
            mCmdSet.ordinal();
            throw null;
        }
        switch (mCmdSet) {
            case Native:
                DESFireUtil.invalidResponse(this);
                break;
            case ISO:
                break;
            default:
                return;
        }
        DESFireUtil.invalidResponse(this);
        seqIndex = (prevSeq + 33) % 128;
    }

    /**
     * Returns the accumulated data array itself, not a copy, so a caller's changes alter this
     * response. The array starts as null.
     */
    public final byte[] getData() {
        int seq = prevSeq;
        seqIndex = (seq + 17) % 128;
        byte[] data = mData;
        seqIndex = (seq + 33) % 128;
        return data;
    }
}
