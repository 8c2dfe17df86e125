/*
 * Builds the card command that writes a byte array into a file at a given offset, splitting the
 * data over several frames when it exceeds the per-frame limit. generateAPDU checks the file
 * number, offset and data, then builds one frame per call, advancing mOffset and trimming mData
 * until the rest fits, and sets isExecutionOver on that last frame. handleResponse checks each
 * reply's status code and passes that flag to setExecutionOver, so callers alternate generateAPDU
 * and handleResponse until the write is finished. The two access bytes decide whether
 * authentication is needed and which communication modes apply. Error texts are built by parse
 * from the static dataChars table through methods loaded by reflection.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.util.Arrays;

import util.ByteUtils;
import util.ReflectionCache;
import util.UsageException;

/**
 * mOffset and mData change with every frame, so an instance carries the progress of one write
 * sequence.
 */
class MFPWriteDataCommand extends AbstractMIFAREPrimeCommand {
    /**
     * Set only when the final or only frame is built, and handed to setExecutionOver after that
     * frame's reply.
     */
    private boolean isExecutionOver = false;
    /**
     * File offset of the next frame; grows by 224 or 248 after each partial frame.
     */
    private int mOffset;
    /**
     * Bytes not yet sent; after a partial frame this is replaced by the remaining tail.
     */
    private byte mData[];
    private final int mFileNumber;
    private final MFPCard.CommunicationMode mCommunicationMode;

    /**
     * A value of 14 here makes isAuthenticationRequired return false or throw, and makes
     * getCommandCommunicationMode return Plain, before readWriteAccess is looked at.
     */
    private final byte writeAccess;
    private final byte readWriteAccess;

    private static char[] dataChars = {};
    /**
     * The static counters below are shared by all instances and are rolled modulo 128 on most
     * method calls; their parity picks between branches.
     */
    private static int baseState = 1;
    private static int indexState;
    private static int savedState;
    private static int currentState = 1;
    /**
     * Passed to the decoding method in parse as its third argument.
     */
    private static long decodeKey = -5031517163311267328L;

    /**
     * The caller's array is kept as given; new arrays are made only when generateAPDU splits it.
     */
    MFPWriteDataCommand(int fileNumber, int offset, byte[] data,
                        MFPCard.CommunicationMode communicationMode, byte writeAccess, byte readWriteAccess) {
        this.mFileNumber = fileNumber;
        this.mOffset = offset;
        this.mData = data;
        this.mCommunicationMode = communicationMode;
        this.writeAccess = writeAccess;
        this.readWriteAccess = readWriteAccess;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        savedState = (currentState + 89) % 128;
        // A null array and an empty array are rejected separately in the last two branches.
        if (this.mData != null && this.mData.length != 0) {
            // Masking keeps the low 7 bits, so 0x85 becomes 5, while 0x40 stays 64 and is then
            // rejected as above 31.
            byte fileNo = (byte) (this.mFileNumber & 127);
            // File numbers above 31 throw UsageException with a message built by parse.
            if (fileNo > 31) {
                Object[] result = new Object[1];
                parse((ViewConfiguration.getJumpTapTimeout() >> 16) + 63, 63 - Color.argb(0, 0, 0, 0),
                        (char) Color.blue(0), result);
                throw new UsageException(((String) result[0]).intern());
            } else if (this.mOffset < 0) {
                Object[] result = new Object[1];
                parse(40 - TextUtils.indexOf("", ""), android.os.Process.getGidForName("") + 127,
                        (char) (60006 - Color.green(0)), result);
                throw new UsageException(((String) result[0]).intern());
            } else {
                // The per-frame payload is 224 bytes in an authenticated session and 248
                // otherwise. Unauthenticated, 500 bytes at offset 0 go out as 248 at offset 0, 248
                // at offset 248, then 4 at offset 496, and only that last frame marks execution
                // over.
                boolean authenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
                byte[] fullData;
                if (authenticated && this.mData.length > 224) {
                    fullData = this.mData;
                    this.mData = Arrays.copyOfRange(fullData, 0, 224);
                    // Header bytes are 0x90 and 0x8D with P1 and P2 zero; the command header is
                    // the file number, a 3-byte offset and a 3-byte length, followed by the chunk
                    // as data.
                    MIFAREPrimeAPDU apdu = (MIFAREPrimeAPDU) new MIFAREPrimeAPDU((byte) -112, (byte) -115, (byte) 0, (byte) 0).setCommandHeader(ByteUtils.getInstance().concat(new byte[][]{{fileNo}, ByteUtils.getInstance().intToBytes(this.mOffset, 3), ByteUtils.getInstance().intToBytes(this.mData.length, 3)})).setCommandData(this.mData);
                    // Moving the offset and keeping only the tail lets the next call continue
                    // exactly where this frame ends.
                    this.mOffset += 224;
                    this.mData = Arrays.copyOfRange(fullData, 224, fullData.length);
                    return apdu;
                } else if (!authenticated && this.mData.length > 248) {
                    // Holds the offset before the increment below, so the header refers to the
                    // start of this chunk.
                    int offset = this.mOffset;
                    fullData = this.mData;
                    this.mData = Arrays.copyOfRange(fullData, 0, 248);
                    MIFAREPrimeAPDU apdu = (MIFAREPrimeAPDU) new MIFAREPrimeAPDU((byte) -112, (byte) -115, (byte) 0, (byte) 0).setCommandHeader(ByteUtils.getInstance().concat(new byte[][]{{fileNo}, ByteUtils.getInstance().intToBytes(offset, 3), ByteUtils.getInstance().intToBytes(this.mData.length, 3)})).setCommandData(this.mData);
                    this.mOffset += 248;
                    this.mData = Arrays.copyOfRange(fullData, 248, fullData.length);
                    return apdu;
                } else {
                    // Reached when the rest fits one frame; the checks use ">", so exactly 224
                    // authenticated or 248 unauthenticated bytes go out here as the final frame.
                    this.isExecutionOver = true;
                    MIFAREPrimeAPDU apdu = (MIFAREPrimeAPDU) new MIFAREPrimeAPDU((byte) -112, (byte) -115, (byte) 0, (byte) 0).setCommandHeader(ByteUtils.getInstance().concat(new byte[][]{{fileNo}, ByteUtils.getInstance().intToBytes(this.mOffset, 3), ByteUtils.getInstance().intToBytes(this.mData.length, 3)})).setCommandData(this.mData);
                    currentState = (savedState + 3) % 128;
                    return apdu;
                }
            }
        } else if (this.mData == null) {
            // Null data is reported with its own message.
            Object[] result = new Object[1];
            parse(TextUtils.indexOf("", "") + 23, TextUtils.getCapsMode("", 0, 0),
                    (char) (1903 - Long.signum(android.os.Process.getElapsedCpuTime())), result);
            throw new UsageException(((String) result[0]).intern());
        } else {
            // An empty, non-null array is reported with a separate message.
            Object[] result = new Object[1];
            parse(ExpandableListView.getPackedPositionType(0L) + 40,
                    Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 22,
                    (char) (25821 - Long.signum(android.os.Process.getElapsedCpuTime())), result);
            throw new UsageException(((String) result[0]).intern());
        }
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Authentication is required only when writeAccess is not 14 and readWriteAccess fails the
        // comparison picked by the counter's parity (124 or 14).
        if (this.writeAccess != 14) {
            int state = currentState + 81;
            savedState = state % 128;
            if (state % 2 != 0 ? this.readWriteAccess != 124 : this.readWriteAccess != 14) {
                return true;
            }
        }
        int state = savedState + 21;
        currentState = state % 128;
        if (state % 2 == 0) {
            throw new ArithmeticException();
        }
        return false;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isCrypto) {
        // Plain is returned whenever writeAccess is 14; otherwise the stored mode is used when
        // readWriteAccess fails the comparison picked by parity (6 or 14).
        if (this.writeAccess != 14) {
            int state = currentState + 75;
            int nextState = savedState = state % 128;
            int parity = state % 2;
            if (parity != 0 ? this.readWriteAccess != 6 : this.readWriteAccess != 14) {
                MFPCard.CommunicationMode mode = this.mCommunicationMode;
                savedState = nextState;
                if (parity != 0) {
                    throw new NullPointerException();
                }
                return mode;
            }
        }
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isCrypto) {
        // Which value writeAccess is compared with (12 or 14) depends on the parity of the counter
        // after adding 47.
        int state = savedState;
        int nextState = state + 47;
        currentState = nextState % 128;
        if (nextState % 2 == 0 ? this.writeAccess != 12 : this.writeAccess != 14) {
            state += 13;
            currentState = state % 128;
            // The stored mode applies to the reply only when readWriteAccess is not 14.
            if (this.readWriteAccess != 14) {
                return this.mCommunicationMode;
            }
        }
        MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
        int parity = currentState + 101;
        savedState = parity % 128;
        if (parity % 2 != 0) {
            throw null;
        }
        return mode;
    }

    @Override
    public Object returnResponse() {
        int state = currentState;
        int nextState = state + 31;
        savedState = nextState % 128;
        if (nextState % 2 != 0) {
            throw null;
        }
        state += 33;
        savedState = state % 128;
        if (state % 2 != 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    @Override
    public void handleResponse(ResponseAPDU apdu) {
        // The status code is checked first; then the flag set in generateAPDU tells the caller
        // whether another frame is needed.
        currentState = (savedState + 29) % 128;
        Error.checkForISO7816Error(apdu.getResponseCode());
        this.setExecutionOver(this.isExecutionOver);
        currentState = (savedState + 63) % 128;
    }

    // Decodes length chars of dataChars starting at offset and stores the text in result[0].
    private static void parse(int length, int offset, char key, Object[] result) {
        // Works in two passes: the first turns each selected dataChars entry into a long through
        // two methods called by reflection, the second casts each long to a char. holder.index is
        // advanced by a third method called with holder twice, not by the loops themselves.
        try {
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.index = 0;
            Throwable e;
            while (true) {
                // First pass done; the second pass reuses holder from index 0 to build the chars.
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        if (holder.index >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        int state = baseState + 101;
                        indexState = state % 128;
                        if (state % 2 != 0) {
                            chars[holder.index] = (char) (int) values[holder.index];
                            try {
                                Object[] args = {holder, holder};
                                // Methods are cached in ReflectionCache.methodCache under fixed
                                // integer keys, so each is looked up and loaded once and then
                                // reused.
                                Object method = ReflectionCache.methodCache.get(-647404888);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                            8 - TextUtils.indexOf("", "", 0), KeyEvent.getMaxKeyCode() >> 16))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-647404888, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                e = ex;
                                break;
                            }
                            throw null;
                        }
                        chars[holder.index] = (char) (int) values[holder.index];
                        try {
                            Object[] args = {holder, holder};
                            Object method = ReflectionCache.methodCache.get(-647404888);
                            if (method == null) {
                                char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9,
                                        TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            e = ex;
                            break;
                        }
                    }
                    break;
                }
                indexState = (baseState + 5) % 128;
                int position = holder.index;
                // The caller's offset and length pick a segment of dataChars; each call decodes
                // one message.
                char encoded = dataChars[offset + holder.index];
                long encodedValue;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.methodCache.get(1970509822);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(classKey,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9,
                                Drawable.resolveOpacity(0, 0))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1970509822, method);
                    }
                    encodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable ex) {
                    e = ex;
                    break;
                }
                long index = holder.index;
                long mask = MFPWriteDataCommand.decodeKey;
                long decodedValue;
                try {
                    // Arguments go in the order encoded value, index, decodeKey, key, matching the
                    // parameter types asked for by getMethod.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = mask;
                    args[1] = index;
                    args[0] = encodedValue;
                    Object method = ReflectionCache.methodCache.get(1079641898);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("", 0, 0),
                                8 - Color.blue(0), ViewConfiguration.getFadingEdgeLength() >> 16))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(1079641898, method);
                    }
                    decodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable ex) {
                    e = ex;
                    break;
                }
                // Uses the index read before the increment call, so each value lands in its own
                // slot.
                values[position] = decodedValue;
                try {
                    Object[] args = {holder, holder};
                    Object method = ReflectionCache.methodCache.get(-647404888);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0)
                                + 1), (byte) KeyEvent.getModifierMetaStateMask() + 9, TextUtils.indexOf("", '0') + 1))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    // The loop moves on only after the increment succeeds; any failure breaks out
                    // with e set.
                    continue;
                } catch (Throwable ex) {
                    e = ex;
                }
                break;
            }
            // Reflection wraps errors from the called method in InvocationTargetException, so the
            // cause is rethrown when present, letting callers see the original error.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave methods that
     * declare none; the return type lets callers write "throw sneakyThrow(...)" so the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
