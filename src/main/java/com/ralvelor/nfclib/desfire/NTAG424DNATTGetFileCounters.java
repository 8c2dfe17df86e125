/*
 * Builds the get-file-counters command for a tag file and keeps the counter bytes the tag returns.
 * The constructor takes two access nibbles from the file settings, and those nibbles decide
 * whether authentication is needed and which communication mode the command and response use.
 * generateAPDU builds the request and handleResponse stores the reply, so returnResponse only has
 * data after handleResponse has run. handleResponse logs the reply to standard output behind a
 * prefix built by decodeString. decodeString is a 16-round block cipher whose key transform and
 * round helpers are looked up by reflection and cached. The static counters flowState and flowSeed
 * are shared by all instances and steer some branch choices.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.SboxMixer;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import internal.ReflectionCache;
import internal.ByteUtils;

class NTAG424DNATTGetFileCounters extends AbstractMIFAREPrimeCommand {
    private final MFPCard.CommunicationMode mCommunicationMode;
    private final int fileNumber;
    /**
     * Upper nibble of the second SDM access-rights byte, always in 0..15.
     */
    private final byte sdmReadAccess;
    /**
     * Lower nibble of the first SDM access-rights byte, always in 0..15.
     */
    private final byte sdmCtrAccess;
    /**
     * Stays null until handleResponse stores a reply of enough length; returnResponse hands out
     * this same array.
     */
    private byte[] getFileCounterResponse;
    // Round keys of the string cipher
    private static int[] encodedKeys = new int[18];
    // Control-flow counters
    private static int decodeState;
    private static int decodeSeed = 1;
    private static int flowState = 1;
    private static int flowSeed;

    /**
     * The settings must supply at least two SDM access-rights bytes, or the index reads throw.
     */
    NTAG424DNATTGetFileCounters(int fileNumber, NTAG424DNATTFileSettings settings) {
        this.fileNumber = fileNumber;
        this.mCommunicationMode = settings.getCommunicationMode();
        byte[] sdmAccessRights = settings.getSdmAccessRights();
        // The mask undoes sign extension: the byte 0xE3 is -29, -29 >> 4 is -2, and -2 & 0xF gives
        // 14.
        this.sdmReadAccess = (byte)(sdmAccessRights[1] >> 4 & 0xF);
        this.sdmCtrAccess = (byte)(sdmAccessRights[0] & 0xF);
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Authentication is needed only when neither nibble equals 14. If either nibble is 14, the
        // method returns false and the counters are not advanced.
        if (this.sdmReadAccess != 14) {
            int n = (flowSeed + 21) % 128;
            flowState = n;
            if (this.sdmCtrAccess != 14) {
                n += 109;
                flowSeed = n % 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean flag) {
        // A read nibble of 14 always gives Plain. Otherwise the parity of flowSeed + 11 picks
        // which comparison the counter nibble must pass for the configured mode to be used.
        if (this.sdmReadAccess != 14) {
            int n = flowSeed + 11;
            flowState = n % 128;
            if (n % 2 == 0 ? this.sdmCtrAccess != 106 : this.sdmCtrAccess != 14) {
                return this.mCommunicationMode;
            }
        }
        MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
        flowSeed = (flowState + 53) % 128;
        return mode;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean flag) {
        int n = flowSeed + 11;
        flowState = n % 128;
        // Plain is chosen when the counter nibble is 14. Otherwise the read nibble is compared
        // against a value picked by the parity of flowSeed + 11, and the configured mode is
        // returned when that comparison holds.
        if ((n % 2 == 0 ? this.sdmReadAccess != 61 : this.sdmReadAccess != 14) && this.sdmCtrAccess != 14) {
            return this.mCommunicationMode;
        }
        MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
        flowSeed = (flowState + 75) % 128;
        return mode;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        // The APDU header bytes are 0x90 and 0xF6, with zero P1 and P2.
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte)-112, (byte)-10, (byte)0, (byte)0);
        // The file number is cast to one byte, so 2 and 258 both send 0x02.
        apdu.setCommandHeader(new byte[]{(byte)this.fileNumber});
        int n = flowSeed + 109;
        flowState = n % 128;
        if (n % 2 == 0) throw new NullPointerException();
        return apdu;
    }

    @Override
    public Object returnResponse() {
        int n = flowState = (flowSeed + 97) % 128;
        byte[] response = this.getFileCounterResponse;
        flowSeed = (n + 115) % 128;
        return response;
    }

    @Override
    public void handleResponse(ResponseAPDU responseAPDU) {
        Error.checkForISO7816Error(responseAPDU.getResponseCode());
        byte[] responseData = responseAPDU.getResponseData();
        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder();
        int[] encodedPrefix = {-916955693, -2037223272, 1472986633, -532714171, -913075124, 1164750784, 1086768510, 1346182131,
                -422117150, -1761042640, 576015, -2087758427};
        int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
        Object[] decoded = new Object[1];
        // The length argument cuts the decoded text; the 12 encoded ints give room for 24
        // characters.
        decodeString(encodedPrefix, 23 - (windowTouchSlop >> 8), decoded);
        out.println(builder.append(((String) decoded[0]).intern()).append(ByteUtils.getInstance().toHexString(responseData))
                .toString());
        if (responseData != null) {
            int n = flowState + 109;
            int next = n % 128;
            flowSeed = next;
            // The parity of flowState + 109 sets the minimum reply size at 2 or 5 bytes.
            // copyOfRange always yields 5 bytes: a 3-byte reply gets two zero bytes added, and a
            // longer reply keeps only its first 5.
            if (n % 2 != 0 ? responseData.length >= 2 : responseData.length >= 5) {
                next += 73;
                flowState = next % 128;
                int parity = next % 2;
                getFileCounterResponse = Arrays.copyOfRange(responseData, 0, 5);
            }
        }
        // The command is marked finished even when no reply was stored.
        setExecutionOver(true);
    }

    // Decodes an encrypted string of the given length into result[0]
    private static void decodeString(int[] encoded, int length, Object[] result) {
        try {
            // state carries the two 32-bit halves of the current block and the int index into
            // encoded.
            SboxMixer state = new SboxMixer();
            char[] block = new char[4];
            // Each int becomes two 16-bit chars, so 12 ints give 24 chars.
            char[] chars = new char[encoded.length << 1];
            int[] keys = NTAG424DNATTGetFileCounters.encodedKeys;
            Integer keyMethodId = 1970688568;
            Throwable failure;
            decoding: {
                // Each stored key is passed through a reflected static g(int) before use. The
                // Method is cached under keyMethodId, so the reflective lookup runs only on the
                // first miss.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decodedKeys = new int[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        int key = keys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(keyMethodId);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.resolveClass((char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8,
                                        -1 - TextUtils.indexOf("", '0'))).getMethod("g", int.class);
                                ReflectionCache.methodCache.put(keyMethodId, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            // A failed key transform leaves the labelled block and goes straight
                            // to the rethrow code after it.
                            break decoding;
                        }
                        decodedKeys[k] = value;
                    }
                    keys = decodedKeys;
                }
                // encodedKeys is transformed a second time and keyCount entries are copied into
                // roundKeys. The rounds read indices 0 to 15, and indices 16 and 17 are used for
                // the final whitening.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = NTAG424DNATTGetFileCounters.encodedKeys;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] decodedKeys = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        decodeState = (decodeSeed + 13) % 128;
                        int key = sourceKeys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(keyMethodId);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (-1
                                        - MotionEvent.axisFromString("")),
                                        8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        AndroidCharacter.getMirror('0') - 48)).getMethod("g", int.class);
                                ReflectionCache.methodCache.put(keyMethodId, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        decodedKeys[k] = value;
                    }
                    sourceKeys = decodedKeys;
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                state.index = 0;
                blocks: while (true) {
                    // Decoding stops once index passes the last int, and only the first length
                    // chars become the result.
                    if (state.index >= encoded.length) {
                        result[0] = new String(chars, 0, length);
                        return;
                    }
                    // A pair of ints splits into four chars, which then repack into two 32-bit
                    // halves; for example 0x12345678 yields 0x1234 and 0x5678.
                    block[0] = (char) (encoded[state.index] >> 16);
                    block[1] = (char) encoded[state.index];
                    block[2] = (char) (encoded[state.index + 1] >> 16);
                    block[3] = (char) encoded[state.index + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    SboxMixer.reverseKeys(roundKeys);
                    // Each round XORs the left half with a round key and mixes it. The reflected
                    // h(Object, int, Object, Object) then produces the new right half while the
                    // old right half moves left.
                    for (int round = 0; round < 16; round++) {
                        state.left ^= roundKeys[round];
                        int mixed = SboxMixer.roundFunction(state.left);
                        int value;
                        try {
                            Object[] args = {state, mixed, state, state};
                            Object method = ReflectionCache.methodCache.get(293629191);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (-1
                                        - TextUtils.lastIndexOf("", '0', 0, 0)),
                                        7 - (byte) KeyEvent.getModifierMetaStateMask(), KeyEvent.getMaxKeyCode() >> 16))
                                        .getMethod("h", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(293629191, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break blocks;
                        }
                        state.left = state.right;
                        state.right = value;
                    }
                    // Swapping back after the last round and XORing in keys 16 and 17 finishes the
                    // block.
                    int swapped = state.left;
                    state.left = state.right;
                    state.right = swapped;
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    int leftHalf = state.left;
                    int rightHalf = state.right;
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    SboxMixer.reverseKeys(roundKeys);
                    // index counts ints and each int gives two chars, so output position is index
                    // * 2.
                    chars[state.index << 1] = block[0];
                    chars[(state.index << 1) + 1] = block[1];
                    chars[(state.index << 1) + 2] = block[2];
                    chars[(state.index << 1) + 3] = block[3];
                    try {
                        // The reflected f receives state. Nothing else in this loop changes
                        // state.index, so termination depends on that call moving it forward.
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(199888556);
                        if (method == null) {
                            char c = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                            int offset = Color.argb(0, 0, 0, 0) + 8;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.resolveClass(c, offset,
                                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                    .getMethod("f", Object.class, Object.class);
                            ReflectionCache.methodCache.put(199888556, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    decodeSeed = (decodeState + 5) % 128;
                }
            }
            // Method.invoke wraps thrown exceptions in InvocationTargetException, so the
            // underlying cause is rethrown when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves the method unchanged in type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so checked throwables propagate without a throws clause.
     * The RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
