/*
 * Implements the MIFARE Identity card interface on top of a DESFire EV2 helper. Each card
 * operation selects the application, authenticates with a key number and then reads data, writes
 * or reads records, or commits a transaction through desfireObj. Two static counters, flowCounter
 * and apduHandler, are shared by every instance and advanced modulo 128 on most calls. Their
 * parity picks between branches, some of which throw instead of returning. Log and error texts are
 * built at run time by two private decoders that call methods found by reflection and cached in
 * ReflectionCache. getMIFAREIdentityValidationAttributes chains select, two authentications,
 * reads, issueTransaction and commitTransaction in one fixed order.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ralvelor.nfclib.interfaces.IReader;
import com.security.cipher.DecodeState;
import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import internal.CardContext;
import internal.CardKey;
import internal.CardType;
import internal.EventLog;
import internal.ParameterException;
import internal.ReflectionCache;
import internal.TagReader;
import internal.UnsupportedFeatureException;

class MIFAREIdentity implements IMIFAREIdentity {
    /**
     * The command object every card operation goes through; it is built once in the constructor
     * and never replaced, so the command set chosen there holds for the object's whole life.
     */
    private final IDESFireEV2 desfireObj;
    /**
     * Passed as the last argument of every isoSelectFile call in this class; getRID hands out a
     * copy so callers cannot change this shared static array.
     */
    private final static byte[] RID = {};
    /**
     * Final and set here, so every instance reports CardType.MIFARE_IDENTITY from getType.
     */
    private final CardType type = CardType.MIFARE_IDENTITY;
    private IdentityFCIInfoForC1Type fciInfo = null;
    /**
     * Static counters shared by all instances and threads, starting at 0 and 1; nearly every
     * method sets one from the other modulo 128 and branches on odd or even, so a call's outcome
     * depends on the calls made before it.
     */
    private static int flowCounter = 0;
    private static int apduHandler = 1;

    /**
     * Final and assigned only in the static block below, each from one decoder call.
     */
    private static final String ACTION_ISSUE_TRANSACTION;
    private static final String ACTION_READ_MIFARE_SECURE_TOKEN;
    private static final String CATEGORY_TAG_OPERATION;
    private static final String MIFAREIDENTITY;
    private static final String EVENT_STR_TOKEN;

    /**
     * Wraps the card context in a MIFAREIdentityHelper and selects the ISO command set on it
     * before any command is sent, so every later select, authenticate, read and commit goes out in
     * that set.
     */
    MIFAREIdentity(CardContext nfcReader) {
        desfireObj = new MIFAREIdentityHelper(nfcReader);
        desfireObj.setCommandSet(IDESFireEV1.CommandSet.ISO);
    }

    /**
     * Decoder inputs: cipherTable and tableWidthSeed feed decodeTableString, cipherMask feeds
     * decodeMaskedString; all are assigned in initConstants, which must run before any decode.
     */
    private static char[] cipherTable;
    private static char tableWidthSeed;
    private static long cipherMask;
    /**
     * Counters for the decoders, separate from flowCounter and apduHandler; each decode step
     * advances them modulo 128 and their parity picks which masking or lookup branch runs.
     */
    private static int decodeFlowState;
    private static int decodeFlowCounter = 1;

    static {
        // Runs first because the decodes below read cipherMask, cipherTable and tableWidthSeed;
        // field initializers such as decodeFlowCounter = 1 have already run, since static
        // initialization follows source order.
        initConstants();
        // Each decode argument is a constant adjusted by a value read from a platform call, here
        // the sign of a packed list position.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte issueShift = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12);
        int red = Color.red(0);
        Object[] issueOut = new Object[1];
        decodeTableString(issueShift, red + 17, "", issueOut);
        // The decoders return through a one-slot array; the result is interned so equal texts
        // share one String instance.
        ACTION_ISSUE_TRANSACTION = ((String) issueOut[0]).intern();
        byte readShift = (byte) (14 - TextUtils.indexOf("", "", 0, 0));
        int tapTimeout = ViewConfiguration.getTapTimeout();
        Object[] readOut = new Object[1];
        decodeTableString(readShift, 24 - (tapTimeout >> 16),
                "",
                readOut);
        ACTION_READ_MIFARE_SECURE_TOKEN = ((String) readOut[0]).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] categoryOut = new Object[1];
        decodeMaskedString("",
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 32076, categoryOut);
        CATEGORY_TAG_OPERATION = ((String) categoryOut[0]).intern();
        int mode = View.MeasureSpec.getMode(0);
        Object[] identityOut = new Object[1];
        decodeMaskedString("", 52999 - mode,
                identityOut);
        MIFAREIDENTITY = ((String) identityOut[0]).intern();
        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
        Object[] tokenOut = new Object[1];
        decodeMaskedString("",
                packedPositionGroup + 12161, tokenOut);
        EVENT_STR_TOKEN = ((String) tokenOut[0]).intern();
        // flowCounter is still 0 here, so i is 19: apduHandler becomes 19 and, 19 being odd, no
        // ArithmeticException is thrown.
        int i = flowCounter + 19;
        apduHandler = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Called from the static block before any decode, so no decoder ever sees these fields at
     * their default zero or null values.
     */
    static void initConstants() {
        cipherMask = -5926906309077107556L;
        cipherTable = new char[]{};
        tableWidthSeed = '\u2fb1';
    }

    // Decodes an obfuscated string by masking each character with a per-position value.
    private static void decodeMaskedString(String encoded, int key, Object[] out) {
        // Any failure ends in the outer catch and leaves through sneakyThrow, so callers see it
        // without a throws clause and out[0] stays unset. This includes a null encoded, which
        // makes chars.length throw NullPointerException.
        try {
            decodeFlowState = (decodeFlowCounter + 87) % 128;
            Object source;
            if (encoded != null) {
                source = encoded.toCharArray();
                decodeFlowCounter = (decodeFlowState + 11) % 128;
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            // The state carries the key and the running index into every reflective call; the
            // loops never advance state.index themselves, so the call resolved under key
            // 1047182000 is what moves them forward.
            DecodeState state = new DecodeState();
            state.key = key;
            int length = chars.length;
            // The first pass fills values with one long per input char; the second pass narrows
            // each to a char, so only the low 16 bits of each value reach the result.
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            // The loop leaves normally only through the return below; every break follows a failed
            // reflective call, with that Throwable kept in error.
            while (true) {
                if (state.index >= chars.length) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    decodeFlowCounter = (decodeFlowState + 107) % 128;
                    while (true) {
                        if (state.index >= chars.length) {
                            out[0] = new String(decoded);
                            return;
                        }
                        // The cast keeps only the low 16 bits; a value of 0x10041, for example,
                        // becomes 0x0041.
                        decoded[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = {state, state};
                            // Methods are cached by an integer key; on a miss the class is loaded,
                            // the method resolved and stored under the same key, so later calls
                            // skip the lookup. invoke gets a null receiver, so the resolved method
                            // must be static.
                            Object method = ReflectionCache.methodCache.get(1047182000);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatTimeout()
                                        >> 16), 7 - ExpandableListView.getPackedPositionChild(0L), Color.red(0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1047182000, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                // The parity of decodeFlowCounter + 49 chooses the masking. Odd ANDs the looked-up
                // long with a divided cipherMask; even XORs it with cipherMask XORed with another
                // constant. The branches otherwise do the same work.
                int step = decodeFlowCounter + 49;
                decodeFlowState = step % 128;
                if (step % 2 != 0) {
                    int position = state.index;
                    char c = chars[state.index];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        Object method = ReflectionCache.methodCache.get(2139151830);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) Color.blue(0),
                                    8 - TextUtils.getCapsMode("", 0, 0), TextUtils.getCapsMode("", 0, 0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(2139151830, method);
                        }
                        longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    // Division binds tighter than &, so the mask is cipherMask /
                    // -1822893673656086327L, a long division truncated toward zero, and that
                    // quotient is ANDed with the looked-up value.
                    values[position] = longValue & cipherMask / -1822893673656086327L;
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(1047182000);
                        if (method == null) {
                            char seed = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                            int classIndex = Color.red(0) + 8;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(seed, classIndex,
                                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(1047182000, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue returns to the index check only after the advancing call
                        // succeeds; a failure falls through to the break below.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                } else {
                    int position = state.index;
                    char c = chars[state.index];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        Object method = ReflectionCache.methodCache.get(2139151830);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                                    ExpandableListView.getPackedPositionGroup(0L) + 8,
                                    ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                    .getMethod("", int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(2139151830, method);
                        }
                        longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    // The parentheses make the mask cipherMask ^ 0xe6b3c7dca66c10c9L, which is
                    // then XORed into the looked-up long.
                    values[position] = longValue ^ (cipherMask ^ 0xe6b3c7dca66c10c9L);
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(1047182000);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                    >> 16), 8 - KeyEvent.normalizeMetaState(0), Color.red(0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(1047182000, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                break;
            }
            // Reflective invoke wraps exceptions thrown by the called method in
            // InvocationTargetException, so its cause, when present, is rethrown in place of the
            // wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a fresh full-length copy of RID, so writes to the result never reach the shared
     * array. The step sum has the same parity as flowCounter, so it throws ArithmeticException
     * exactly when flowCounter is odd; flowCounter 0 gives apduHandler 19, step 138, a returned
     * copy and flowCounter 10.
     */
    public static byte[] getRID() {
        apduHandler = (flowCounter + 19) % 128;
        byte[] rid = RID;
        byte[] ridCopy = Arrays.copyOfRange(rid, 0, rid.length);
        int step = apduHandler + 119;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return ridCopy;
    }

    /**
     * Returns the card's reply to isoSelectFile. flowCounter does not change between the two
     * checks and 17 and 43 differ by 26, so i and next share parity. When i is odd, the (false, 4,
     * true) select runs and its reply is returned. When i is even, the other select is sent and
     * the method then throws NullPointerException.
     */
    @Override
    public byte[] selectMIFAREIdentityAppAndReturnFCI() {
        int i = flowCounter + 17;
        apduHandler = i % 128;
        byte[] isoSelectFile = i % 2 == 0 ? desfireObj.isoSelectFile(true, (byte) 5, false, RID)
                : desfireObj.isoSelectFile(false, (byte) 4, true, RID);
        int next = flowCounter + 43;
        apduHandler = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return isoSelectFile;
    }

    /**
     * Runs authenticateEV2First with the key number, the key and an empty byte array. apduHandler
     * is not changed here, so the call throws NullPointerException exactly when apduHandler is
     * even; apduHandler 19 gives 86, even sum, no throw.
     */
    @Override
    public void authenticate(int secureContainerKey, CardKey key) {
        flowCounter = (apduHandler + 75) % 128;
        this.desfireObj.authenticateEV2First(secureContainerKey, key, new byte[0]);
        int i = apduHandler + 67;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * A null key fails with ParameterException before any card command. Otherwise the select comes
     * first so authentication with key number 4 runs in the selected application, then the
     * manufacturer UID is read. Those calls move the counters, so the final parity check depends
     * on their updates.
     */
    @Override
    public byte[] getApplicationUID(CardKey key) {
        flowCounter = (apduHandler + 43) % 128;
        if (key == null) {
            float minVolume = AudioTrack.getMinVolume();
            Object[] out = new Object[1];
            decodeMaskedString("",
                    13367 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), out);
            throw new ParameterException(((String) out[0]).intern());
        }
        selectMIFAREIdentityAppAndReturnFCI();
        authenticate(4, key);
        byte[] manufacturerUID = desfireObj.getManufacturerUID();
        int i = apduHandler + 109;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return manufacturerUID;
    }

    /**
     * The event is logged before the key check, so a null key is logged and then fails with
     * ParameterException without touching the card. With a key, the method selects, authenticates
     * with key number 1 and returns readData(0, offset, length); offset and length are passed on
     * unchecked.
     */
    @Override
    public byte[] readMIFARESecureToken(CardKey key, int offset, int length) {
        apduHandler = (flowCounter + 55) % 128;
        EventLog log = EventLog.getInstance();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] out = new Object[1];
        decodeMaskedString("",
                42684 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), out);
        log.log(((String) out[0]).intern());
        if (key != null) {
            selectMIFAREIdentityAppAndReturnFCI();
            authenticate(1, key);
            byte[] readData = this.desfireObj.readData(0, offset, length);
            flowCounter = (apduHandler + 117) % 128;
            return readData;
        }
        // Reached only for a null key; the error text comes from decodeTableString with shift and
        // length built from constants adjusted by platform values.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte shift = (byte) (73 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] errorOut = new Object[1];
        decodeTableString(shift, 46 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                "",
                errorOut);
        throw new ParameterException(((String) errorOut[0]).intern());
    }

    @Override
    public byte[] commitTransaction() {
        int i = apduHandler + 39;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.desfireObj.commitAndGetTransactionMac();
            throw new ArithmeticException();
        }
        return this.desfireObj.commitAndGetTransactionMac();
    }

    @Override
    public byte[] issueTransaction(IMIFAREIdentity.IssueTransactionParams issueParams) {
        EventLog log = EventLog.getInstance();
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        Object[] out = new Object[1];
        decodeMaskedString("",
                28051 - capsMode, out);
        log.log(((String) out[0]).intern());
        // posId, when present, must be exactly 5 bytes.
        if (issueParams.getPosId() != null && issueParams.getPosId().length != 5) {
            byte shift = (byte) (59 - (ViewConfiguration.getLongPressTimeout() >> 16));
            int argb = Color.argb(0, 0, 0, 0);
            Object[] errorOut = new Object[1];
            decodeTableString(shift, 34 - argb,
                    "",
                    errorOut);
            throw new ParameterException(((String) errorOut[0]).intern());
        }
        if (issueParams.getUnixTime() != null) {
            int i = flowCounter + 63;
            apduHandler = i % 128;
            // The accepted unixTime length follows parity: flowCounter + 63 even accepts 5 bytes,
            // odd accepts 4; flowCounter 10 gives 73, odd, so only a 4-byte time passes.
            if (i % 2 == 0 ? issueParams.getUnixTime().length != 5 : issueParams.getUnixTime().length != 4) {
                byte modifierMetaStateMask = (byte) KeyEvent.getModifierMetaStateMask();
                Object[] errorOut = new Object[1];
                decodeMaskedString("",
                        modifierMetaStateMask + 17498, errorOut);
                throw new ParameterException(((String) errorOut[0]).intern());
            }
        }
        if (issueParams.getGpsCoordinates() != null) {
            flowCounter = (apduHandler + 89) % 128;
            // gpsCoordinates, when present, must be exactly 6 bytes; reaching this check also
            // rewrites flowCounter, which shifts the parity used for transactionSummary below.
            if (issueParams.getGpsCoordinates().length != 6) {
                byte shift = (byte) (KeyEvent.normalizeMetaState(0) + 4);
                int threadPriority = android.os.Process.getThreadPriority(0);
                Object[] errorOut = new Object[1];
                decodeTableString(shift, (threadPriority + 20 >> 6) + 42,
                        "",
                        errorOut);
                throw new ParameterException(((String) errorOut[0]).intern());
            }
        }
        if (issueParams.getTransactionSummary() != null) {
            int i = flowCounter + 47;
            apduHandler = i % 128;
            // The accepted transactionSummary length also follows parity: flowCounter + 47 even
            // demands an empty array, odd demands 1 byte.
            if (i % 2 == 0 ? issueParams.getTransactionSummary().length != 0 : issueParams.getTransactionSummary().length != 1) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] errorOut = new Object[1];
                decodeMaskedString("",
                        43178 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), errorOut);
                throw new ParameterException(((String) errorOut[0]).intern());
            }
        }
        // With all four fields present at 5, 4, 6 and 1 bytes, the concatenation is 16 bytes.
        byte[] readerIdData = CardContext.utils()
                .concat(new byte[][]{issueParams.getPosId(), issueParams.getUnixTime(),
                issueParams.getGpsCoordinates(), issueParams.getTransactionSummary()});
        return this.desfireObj.commitReaderId(readerIdData);
    }

    @Override
    public void writeOfflineTransaction(IMIFAREIdentity.IssueTransactionParams issueParams) {
        EventLog log = EventLog.getInstance();
        int myPid = android.os.Process.myPid();
        Object[] out = new Object[1];
        decodeMaskedString("",
                28051 - (myPid >> 22), out);
        log.log(((String) out[0]).intern());
        if (issueParams.getPosId() != null && issueParams.getPosId().length != 5) {
            byte shift = (byte) (59 - View.MeasureSpec.makeMeasureSpec(0, 0));
            int lastIndexOf = TextUtils.lastIndexOf("", '0');
            Object[] errorOut = new Object[1];
            decodeTableString(shift, lastIndexOf + 35,
                    "",
                    errorOut);
            throw new ParameterException(((String) errorOut[0]).intern());
        }
        if (issueParams.getUnixTime() != null) {
            int i = flowCounter + 69;
            apduHandler = i % 128;
            // flowCounter + 69 even accepts a 5-byte time, odd a 4-byte one.
            if (i % 2 == 0 ? issueParams.getUnixTime().length != 5 : issueParams.getUnixTime().length != 4) {
                int maxKeyCode = KeyEvent.getMaxKeyCode();
                Object[] errorOut = new Object[1];
                decodeMaskedString("",
                        (maxKeyCode >> 16) + 17497, errorOut);
                throw new ParameterException(((String) errorOut[0]).intern());
            }
        }
        if (issueParams.getGpsCoordinates() != null && issueParams.getGpsCoordinates().length != 6) {
            byte shift = (byte) (3 - ImageFormat.getBitsPerPixel(0));
            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
            Object[] errorOut = new Object[1];
            decodeTableString(shift, normalizeMetaState + 42,
                    "",
                    errorOut);
            throw new ParameterException(((String) errorOut[0]).intern());
        }
        if (issueParams.getTransactionSummary() != null && issueParams.getTransactionSummary().length != 1) {
            int axisFromString = MotionEvent.axisFromString("");
            Object[] errorOut = new Object[1];
            decodeMaskedString("",
                    43176 - axisFromString, errorOut);
            throw new ParameterException(((String) errorOut[0]).intern());
        }
        byte[] recordData = CardContext.utils()
                .concat(new byte[][]{issueParams.getPosId(), issueParams.getUnixTime(),
                issueParams.getGpsCoordinates(), issueParams.getTransactionSummary()});
        this.desfireObj.writeRecord(1, 0, recordData, IDESFireEV1.CommunicationType.Enciphered);
        apduHandler = (flowCounter + 63) % 128;
    }

    /**
     * Reads with readRecords(1, 0, 0) and splits the reply, in order, into 32-byte arrays. The
     * count is floored, so trailing bytes short of 32 are not returned: 70 bytes give two entries,
     * bytes 0–31 and 32–63. An empty reply gives an empty list.
     */
    @Override
    public List<byte[]> readOfflineTransaction() {
        IDESFireEV2 desfireObj = this.desfireObj;
        int i = 0;
        byte[] readRecords = desfireObj.readRecords(1, 0, 0);
        int length = readRecords.length / 32;
        ArrayList arrayList = new ArrayList();
        int step = flowCounter + 33;
        while (true) {
            apduHandler = step % 128;
            if (i >= length) {
                return arrayList;
            }
            flowCounter = (apduHandler + 125) % 128;
            // i << 5 equals i * 32, the first byte of entry i; i = 2 starts at byte 64.
            int start = i << 5;
            arrayList.add(Arrays.copyOfRange(readRecords, start, start + 32));
            i++;
            step = flowCounter + 61;
        }
    }

    // Decodes an obfuscated string pairwise through a character table.
    private static void decodeTableString(byte shift, int length, String encoded, Object[] out) {
        // Decoding runs in four steps. Each cipherTable char goes through a reflective char
        // method, and tableWidthSeed through the same method gives the grid width. The input is
        // then decoded two chars at a time against that grid, and every result char is XORed with
        // 0x359a. A failed reflective call breaks out of the labelled block to the rethrow below.
        try {
            decodeFlowCounter = (decodeFlowState + 77) % 128;
            // With a null encoded, chars is null and the first read of it throws
            // NullPointerException whenever length is above 0.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeState3 state = new DecodeState3();
            char[] table = MIFAREIdentity.cipherTable;
            Throwable error;
            decode: {
                // Only a non-null cipherTable is decoded; the decoded copy replaces the local
                // table and the static field keeps its value.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    decodeFlowState = (decodeFlowCounter + 17) % 128;
                    int index = 0;
                    while (index < tableLength) {
                        int step = decodeFlowState + 109;
                        decodeFlowCounter = step % 128;
                        if (step % 2 == 0) {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Object method = ReflectionCache.methodCache.get(1970897105);
                                if (method == null) {
                                    char seed = (char) View.MeasureSpec.getMode(0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.loadClass(seed,
                                            9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                            View.resolveSize(0, 0))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1970897105, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            decodedTable[index] = charValue;
                            index <<= 1;
                            continue;
                        }
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methodCache.get(1970897105);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                        >> 24), 8 - View.combineMeasuredStates(0, 0),
                                        ViewConfiguration.getPressedStateDuration() >> 16)).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1970897105, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        decodedTable[index] = charValue;
                        index++;
                    }
                    table = decodedTable;
                }
                // width is the grid's column count: the cell at row r, column c is table[r * width
                // + c], so with width 5, row 2, column 3 is index 13.
                char c = tableWidthSeed;
                char width;
                try {
                    Object[] args = {(int) c};
                    Object method = ReflectionCache.methodCache.get(1970897105);
                    if (method == null) {
                        char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(seed,
                                9 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                TextUtils.lastIndexOf("", '0') + 1)).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1970897105, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }
                char[] decoded = new char[length];
                int pairLimit;
                // An odd length leaves one char without a partner; in the odd-step branch it is
                // the last char, decoded by subtracting shift, and only the first length - 1 chars
                // enter the pair loop. Length 7 decodes chars 0–5 as three pairs and char 6 alone.
                if (length % 2 != 0) {
                    int step = decodeFlowState + 83;
                    decodeFlowCounter = step % 128;
                    if (step % 2 == 0) {
                        pairLimit = length + 98;
                        decoded[pairLimit] = (char) (chars[pairLimit] + shift);
                    } else {
                        pairLimit = length - 1;
                        decoded[pairLimit] = (char) (chars[pairLimit] - shift);
                    }
                } else {
                    pairLimit = length;
                }
                if (pairLimit > 1) {
                    decodeFlowState = (decodeFlowCounter + 77) % 128;
                    state.index = 0;
                    // Each pass reads chars at index and index + 1 and then moves index by 2, so
                    // the encoded text must hold at least pairLimit chars.
                    while (state.index < pairLimit) {
                        state.first = chars[state.index];
                        state.second = chars[state.index + 1];
                        // Equal pair chars skip the grid lookup; in the odd-step branch each
                        // simply has shift subtracted.
                        if (state.first == state.second) {
                            int step = decodeFlowState + 117;
                            decodeFlowCounter = step % 128;
                            if (step % 2 == 0) {
                                decoded[state.index] = (char) (state.first >>> shift);
                                decoded[state.index >>> 1] = (char) (state.second * shift);
                            } else {
                                decoded[state.index] = (char) (state.first - shift);
                                decoded[state.index + 1] = (char) (state.second - shift);
                            }
                        } else {
                            // The call receives state and width and returns an int. row1, row2,
                            // col1 and col2, read below, are not assigned in this method, so they
                            // come from this call's work on state.
                            int lookupResult;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(1553005573);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0,
                                            0), Color.rgb(0, 0, 0) + 16777224, KeyEvent.normalizeMetaState(0)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(1553005573, method);
                                }
                                lookupResult = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            // When the returned value equals col2, a second reflective call
                            // supplies the table index for the first char, while the second char
                            // is read straight from row2 and col2.
                            if (lookupResult == state.col2) {
                                int tableIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(-1703976148);
                                    if (method == null) {
                                        char seed = (char) View.resolveSize(0, 0);
                                        int classIndex = (android.os.Process.myPid() >> 22) + 8;
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        method = ((Class) ReflectionCache.loadClass(seed, classIndex,
                                                1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(-1703976148, method);
                                    }
                                    tableIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }
                                int row2 = state.row2;
                                int col2 = state.col2;
                                decoded[state.index] = table[tableIndex];
                                decoded[state.index + 1] = table[row2 * width + col2];
                            } else if (state.row1 == state.row2) {
                                // Chars in the same row each take the cell one column to the left,
                                // wrapping around; adding width - 1 before % width avoids a
                                // negative index, so with width 5 column 0 becomes 4 and column 3
                                // becomes 2.
                                state.col1 = (state.col1 + width - 1) % width;
                                state.col2 = (state.col2 + width - 1) % width;
                                int row1 = state.row1;
                                int col1 = state.col1;
                                int row2 = state.row2;
                                int col2 = state.col2;
                                decoded[state.index] = table[row1 * width + col1];
                                decoded[state.index + 1] = table[row2 * width + col2];
                            } else {
                                // Otherwise each char keeps its own row and takes the other's
                                // column, so cells (1, 4) and (3, 0) decode to (1, 0) and (3, 4).
                                int row1 = state.row1;
                                int col2 = state.col2;
                                int row2 = state.row2;
                                int col1 = state.col1;
                                decoded[state.index] = table[row1 * width + col2];
                                decoded[state.index + 1] = table[row2 * width + col1];
                            }
                        }
                        state.index += 2;
                        decodeFlowCounter = (decodeFlowState + 1) % 128;
                    }
                }
                // The XOR covers every position, including an unpaired last char.
                for (int position = 0; position < length; position++) {
                    decoded[position] ^= 0x359a;
                }
                out[0] = new String(decoded);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the attributes through a sequence whose order matters. It selects the application and
     * keeps the FCI, authenticates key number 4 with ssb and reads the manufacturer UID, then
     * authenticates key number 1 with rsb and reads the record bytes. Next it sends the reader
     * data through issueTransaction, commits, and splits the returned MAC. Any failing step
     * throws, so no partly filled attributes are returned.
     */
    @Override
    public MIFAREIdentityValidationAttributes getMIFAREIdentityValidationAttributes(IMIFAREIdentity.IssueTransactionParams issueParams, CardKey ssb, CardKey rsb, int bcdRecordOffset, int bcdRecordLength) {
        MIFAREIdentityValidationAttributes attributes = new MIFAREIdentityValidationAttributes();
        byte[] fci = selectMIFAREIdentityAppAndReturnFCI();
        authenticate(4, ssb);
        attributes.setUid(desfireObj.getManufacturerUID());
        attributes.setFci(fci);
        authenticate(1, rsb);
        byte[] encData = desfireObj.readData(0, bcdRecordOffset, bcdRecordLength);
        // The same read bytes are stored twice, as mst here and as data below.
        attributes.setMst(encData);

        byte[] ptmri = issueTransaction(issueParams);
        // tmri is rebuilt from the same four fields issueTransaction concatenated, so it holds the
        // bytes sent, while ptmri holds the card's reply.
        byte[] tmri = CardContext.utils().concat(new byte[][]{issueParams.getPosId(), issueParams.getUnixTime(), issueParams.getGpsCoordinates(), issueParams.getTransactionSummary()});

        attributes.setPtmri(ptmri);
        attributes.setTmri(tmri);

        attributes.setCommand(new byte[]{(byte) 0xAD});
        // File number 0 matches the readData(0, ...) call above.
        attributes.setFileNo(new byte[]{(byte) 0x00});

        // Offset and length are each encoded into 4 bytes by intToBytes.
        byte[] offset = CardContext.utils().intToBytes(bcdRecordOffset, 4);
        attributes.setOffset(offset);
        byte[] len = CardContext.utils().intToBytes(bcdRecordLength, 4);
        attributes.setLength(len);
        attributes.setData(encData);

        byte[] transactionMic = commitTransaction();
        // The commit reply is split into bytes 0–3 as tmc and 4–11 as tmv. Arrays.copyOfRange pads
        // with zeros when the reply ends before an end index. It throws
        // ArrayIndexOutOfBoundsException when the reply is shorter than 4 bytes, the start of tmv.
        byte[] tmc = Arrays.copyOfRange(transactionMic, 0, 4);
        byte[] tmv = Arrays.copyOfRange(transactionMic, 4,12);
        attributes.setTmc(tmc);
        attributes.setTmv(tmv);
        int step = apduHandler + 15;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return attributes;
    }

    /**
     * When apduHandler + 35 is odd, the reader is fetched, discarded and NullPointerException
     * thrown; when even, it is returned.
     */
    @Override
    public IReader getReader() {
        int i = apduHandler + 35;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.desfireObj.getReader();
            throw new NullPointerException();
        }
        IReader reader = this.desfireObj.getReader();
        flowCounter = (apduHandler + 75) % 128;
        return reader;
    }

    /**
     * Throws UnsupportedFeatureException with a decoded message on every call; it never returns a
     * value.
     */
    public String getDeliveryType() {
        int defaultSize = View.getDefaultSize(0, 0);
        Object[] out = new Object[1];
        decodeMaskedString("",
                defaultSize + 8287, out);
        throw new UnsupportedFeatureException(((String) out[0]).intern());
    }

    /**
     * Sets flowCounter to (apduHandler + 7) % 128 and throws NullPointerException when that plus
     * 123 is even. apduHandler 19, for example, gives 26, then 149, odd, so the type is returned
     * and apduHandler becomes 21.
     */
    public CardType getType() {
        int i = flowCounter = (apduHandler + 7) % 128;
        CardType cardType = this.type;
        int next = i + 123;
        apduHandler = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return cardType;
    }

    /**
     * The memory size is returned only when apduHandler + 55 is even; the odd case queries it and
     * then throws NullPointerException.
     */
    @Override
    public int getTotalMemory() {
        int i = apduHandler + 55;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.desfireObj.getTotalMemory();
            throw new NullPointerException();
        }
        return this.desfireObj.getTotalMemory();
    }

    /**
     * apduHandler + 121 even returns the UID; odd queries it and throws NullPointerException.
     */
    @Override
    public byte[] getUID() {
        int i = apduHandler + 121;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            desfireObj.getUID();
            throw null;
        }
        return desfireObj.getUID();
    }

    /**
     * The card is queried before the parity check, so the command is sent even when the method
     * throws. The check's sum has flowCounter's parity, so it throws exactly when flowCounter is
     * odd.
     */
    @Override
    public byte[] getManufacturerUID() {
        apduHandler = (flowCounter + 29) % 128;
        byte[] manufacturerUID = desfireObj.getManufacturerUID();
        int i = apduHandler + 109;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return manufacturerUID;
    }

    /**
     * flowCounter + 1 even queries the card and throws; odd returns the result and then sets
     * apduHandler again from flowCounter + 27.
     */
    @Override
    public boolean isNXP() {
        int i = flowCounter + 1;
        apduHandler = i % 128;
        if (i % 2 == 0) {
            desfireObj.isNXP();
            throw null;
        }
        boolean nxp = desfireObj.isNXP();
        apduHandler = (flowCounter + 27) % 128;
        return nxp;
    }

    /**
     * Throws UnsupportedFeatureException with a decoded message on every call, like
     * getDeliveryType.
     */
    @Override
    public IMIFAREIdentity.CardDetails getCardDetails() {
        int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
        Object[] out = new Object[1];
        decodeMaskedString("",
                (keyRepeatDelay >> 16) + 8287, out);
        throw new UnsupportedFeatureException(((String) out[0]).intern());
    }

    /**
     * Passes the UID and both keys straight to desfireObj; flowCounter + 79 even sends the command
     * and throws NullPointerException, odd returns its reply.
     */
    @Override
    public byte[] selectVirtualCard(byte[] seVirtualCardUid, CardKey authkey, CardKey aesKeyForFIleRead) {
        int i = flowCounter + 79;
        apduHandler = i % 128;
        if (i % 2 == 0) {
            desfireObj.selectVirtualCard(seVirtualCardUid, authkey, aesKeyForFIleRead);
            throw new NullPointerException();
        }
        return desfireObj.selectVirtualCard(seVirtualCardUid, authkey, aesKeyForFIleRead);
    }

    /**
     * Sends commitAndGetTransactionMac first, then throws NullPointerException when flowCounter +
     * 83 is even; commitTransaction instead decides from apduHandler.
     */
    @Override
    public byte[] commitTranscation() {
        apduHandler = (flowCounter + 41) % 128;
        byte[] commitAndGetTransactionMac = desfireObj.commitAndGetTransactionMac();
        int i = flowCounter + 83;
        apduHandler = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return commitAndGetTransactionMac;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
