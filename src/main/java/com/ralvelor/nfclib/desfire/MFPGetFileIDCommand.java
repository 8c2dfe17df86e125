/*
 * Implements one card command: it builds a single fixed command APDU, says no authentication is
 * needed, picks MAC or Plain communication from a flag, and in handleResponse checks the status,
 * accepts response data of an allowed length, keeps it for returnResponse and marks execution
 * over. The log tag, log prefix and error text are produced at run time by decodeText, which
 * rebuilds strings from charTable through methods looked up by reflection and cached in
 * ReflectionCache. Four static mod-128 counters are shared by all instances and moved on most
 * calls, and the parity of decodeState decides several branches, so the order of calls changes
 * results.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IntHolder;

import java.lang.reflect.Method;

import support.ByteFormatter;
import support.InvalidResponseException;
import support.Logger;
import support.ReflectionCache;

class MFPGetFileIDCommand   extends AbstractMIFAREPrimeCommand  {
    /**
     * Taken from the DESFireLightContext singleton when each instance is built, and used only by
     * logDebug.
     */
    private final Logger mLogger = DESFireLightContext.getInstance().getLogger();
    /**
     * Null until handleResponse accepts a response, then the raw response data that returnResponse
     * hands back.
     */
    private byte[]  getFileIDResponse;
    /**
     * Final, so it must be set in the static block, where it is decoded once with the reversal
     * flag off.
     */
    private final static String TAG;
    /**
     * Source characters for decodeText, filled by initCharTable, which must run before any decode.
     */
    private static char[] charTable;
    /**
     * callDepthA and callDepthB are written only inside decodeText, and callDepthA + 11 picks its
     * per-character branch.
     */
    private static int callDepthA = 0;
    private static int  decodeState = 0;
    private static int callDepthB = 1;
    private static int lastState = 1;



    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat) {
        // Class byte -112 is 0x90 and the instruction byte 'o' is 0x6F, with both parameter bytes
        // zero.
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) -112, (byte) 'o', (byte) 0x00, (byte) 0x00);
        lastState = (decodeState + 75) % 128;
        return apdu;
    }

    @Override
    public boolean isAuthenticationRequired() {
        int state = lastState;
        // Only the second assignment takes effect: with lastState 1, decodeState becomes 48.
        decodeState = (state + 83) % 128;
        decodeState = (state + 47) % 128;
        return false;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean z) {
        if(z){
            // With lastState 1, decodeState becomes 16 and lastState then becomes 75.
            decodeState = (lastState + 15) % 128;
            MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.MAC;
            lastState = (decodeState + 59) % 128;
            return mode;
        }
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean z) {
        // With decodeState 0, lastState becomes 101, then 72 on the MAC path or 68 on the Plain
        // path, so the MAC branch returns only when the new decodeState is even.
        lastState = (decodeState + 101) % 128;
        if(z){
            decodeState = (lastState + 99) % 128;
            // throw null raises a NullPointerException.
            if(decodeState % 2 != 0){
                throw null;
            }
            return MFPCard.CommunicationMode.MAC;
        }
        else {
            decodeState = (lastState + 95) % 128;
            return MFPCard.CommunicationMode.Plain;
        }
    }

    @Override
    public Object returnResponse() {
        lastState = (decodeState + 57) % 128;
        // Net effect is decodeState = (old + 104) % 128, which keeps its parity, so the data comes
        // back only when decodeState was even before the call, for example 0 gives 104.
        decodeState = (lastState + 47) % 128;
        if(decodeState % 2 != 0){
            throw null;
        }
        return getFileIDResponse;
    }

    @Override
    public void handleResponse(ResponseAPDU apdu) {
        byte[] responseCode = apdu.getResponseCode();

        // The status bytes are checked before the data is read or logged.
        Error.checkForISO7816Error(responseCode);
        byte[] responseData = apdu.getResponseData();

        Object[] prefix = new Object[1];
        decodeText(true, new int[]{}, "", prefix);
        // The decoded prefix is joined with the formatted response bytes into one debug line.
        logDebug(new StringBuilder().append(((String) prefix[0]).intern()).append(ByteFormatter.getInstance().format(responseData)).toString());

        if (responseData != null) {
            lastState = (decodeState + 59) % 128;
            boolean validLength = responseData.length == 5;
            if (!validLength) {
                decodeState = (lastState + 89) % 128;
                // decodeState here equals (old + 20) % 128 and keeps its parity: starting from 0,
                // lastState is 59 and decodeState 20, which is even, so 6 bytes are accepted,
                // while an odd start accepts 91 bytes.
                validLength = decodeState % 2 != 0 ? responseData.length == 91 : responseData.length == 6;
            }
            if (validLength) {
                getFileIDResponse = responseData;
                decodeState = (lastState + 105) % 128;
                // Only accepted data reaches this point, so execution is marked over only on a
                // valid response.
                this.setExecutionOver(true);
                return;
            }
        }

        // Null data or a length that fails both checks is logged and then raised as
        // InvalidResponseException.
        Object[] message = new Object[1];
        decodeText(false, new int[]{}, "", message);
        logDebug(((String) message[0]).intern());
        Object[] error = new Object[1];
        decodeText(true, new int[]{}, "", error);
        throw new InvalidResponseException(((String) error[0]).intern());
    }

    private void logDebug(String str) {
        lastState = (decodeState + 95) % 128;

        Object[] tag = new Object[1];
        // Parity of the new lastState picks the reversal flag for the tag: with decodeState 0,
        // lastState is 95, which is odd, so the tag is decoded unreversed.
        if(lastState % 2 == 0){
            decodeText(true, new int[]{}, "", tag);
        }
        else {
            decodeText(false, new int[]{}, "", tag);
        }
        mLogger.log(Logger.Level.DEBUG, ((String) tag[0]).intern(), str);
        // Net change is decodeState = (old + 28) % 128.
        decodeState = (lastState + 61) % 128;
    }


    // Decodes a string from the character table and stores it in objArr[0].
    private static void decodeText(boolean z, int[] iArr, String str, Object[] objArr) {
        try {
            callDepthB = (callDepthA + 9) % 128;
            byte[] flags = str != null ? str.getBytes("") : null;

            final IntHolder intHolder = new IntHolder();

            // iArr carries four values in order: start in charTable, length of the result, a value
            // subtracted from each character, and a rotation amount.
            final int offset = iArr[0];
            final int count = iArr[1];
            final int xorValue = iArr[2];
            final int shiftKey = iArr[3];
            // Each table character is first mapped through a cached one-argument reflective method
            // before the slice is taken.
            char[] table = charTable;
            if (table != null) {
                int len = table.length;
                char[] decoded = new char[len];
                int i = 0;
                while (i < len) {
                    int state = callDepthA + 11;
                    callDepthB = state % 128;
                    if (state % 2 == 0) {
                        try {
                            Object[] args = {Integer.valueOf(table[i])};
                            Object obj = ReflectionCache.methodCache.get(1969586301);
                            if (obj == null) {
                                obj = ((Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("", 0, 0), 7 - TextUtils.lastIndexOf("", '0', 0), Color.argb(0, 0, 0, 0))).getMethod("", Integer.TYPE);
                                ReflectionCache.methodCache.put(1969586301, obj);
                            }
                            decoded[i] = ((Character) ((Method) obj).invoke(null, args)).charValue();
                        } catch (Throwable th) {
                            // Method.invoke wraps errors in InvocationTargetException, so the
                            // cause is rethrown when there is one.
                            Throwable cause = th.getCause();
                            throw (cause != null ? cause : th);
                        }
                        i--;
                    }
                    else {
                        try {
                            Object[] args = {Integer.valueOf(table[i])};
                            Object obj = ReflectionCache.methodCache.get(1969586301);
                            if (obj == null) {
                                obj = ((Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionChild(0L) + 1), 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), ViewConfiguration.getPressedStateDuration() >> 16)).getMethod("", Integer.TYPE);
                                ReflectionCache.methodCache.put(1969586301, obj);
                            }
                            decoded[i] = ((Character) ((Method) obj).invoke(null, args)).charValue();
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            throw (cause != null ? cause : th);
                        }
                        i++;
                    }
                }
                table = decoded;
            }

            char[] result = new char[count];
            // Takes count characters starting at offset from the mapped table.
            System.arraycopy(table, offset, result, 0, count);
            if (flags != null) {
                callDepthB = (callDepthA + 79) % 128;
                char[] unmasked = new char[count];
                char c = 0;
                // The reflective step call at the end of each pass advances intHolder.index.
                for (intHolder.index = 0; intHolder.index < count; ) {
                    // A flag byte of 1 selects one two-argument method and any other value the
                    // other, and each receives the current character and the previous output
                    // character.
                    if (flags[intHolder.index] == 1) {
                        try {
                            Object[] args = {Integer.valueOf(result[intHolder.index]), Integer.valueOf(c)};
                            Object obj = ReflectionCache.methodCache.get(1508332103);
                            if (obj == null) {
                                obj = ((Class) ReflectionCache.loadClass((char) (-1 - MotionEvent.axisFromString("")), 7 - MotionEvent.axisFromString(""), ViewConfiguration.getMinimumFlingVelocity() >> 16)).getMethod("", Integer.TYPE, Integer.TYPE);
                                ReflectionCache.methodCache.put(1508332103, obj);
                            }
                            unmasked[intHolder.index] = ((Character) ((Method) obj).invoke(null, args)).charValue();
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            throw (cause != null ? cause : th);
                        }
                    } else {
                        try {
                            Object[] args = {Integer.valueOf(result[intHolder.index]), Integer.valueOf(c)};
                            Object obj = ReflectionCache.methodCache.get(-124124150);
                            if (obj == null) {
                                obj = ((Class) ReflectionCache.loadClass((char) (-1 - MotionEvent.axisFromString("")), 9 - (ViewConfiguration.getGlobalActionKeyTimeout() >= 0 ? ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1 : -1), View.combineMeasuredStates(0, 0))).getMethod("", Integer.TYPE, Integer.TYPE);
                                ReflectionCache.methodCache.put(-124124150, obj);
                            }
                            unmasked[intHolder.index] = ((Character) ((Method) obj).invoke(null, args)).charValue();
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            throw (cause != null ? cause : th);
                        }
                    }
                    // The previous output character is fed into the next step, so each character
                    // depends on the one before it.
                    c = unmasked[intHolder.index];
                    try {
                        Object[] args = {intHolder, intHolder};
                        Object obj = ReflectionCache.methodCache.get(-347831413);
                        if (obj == null) {
                            obj = ((Class) ReflectionCache.loadClass((char) (-1 - ImageFormat.getBitsPerPixel(0)), 8 - (ViewConfiguration.getTouchSlop() >> 8), TextUtils.indexOf((CharSequence) "", '0') + 1)).getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-347831413, obj);
                        }
                        ((Method) obj).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        throw (cause != null ? cause : th);
                    }
                }
                result = unmasked;
            }
            if (shiftKey > 0) {
                char[] original = new char[count];
                System.arraycopy(result, 0, original, 0, count);
                // Left rotation by shiftKey: with count 5 and shiftKey 2, split is 3 and "abcde"
                // becomes "cdeab".
                int split = count - shiftKey;
                System.arraycopy(original, 0, result, split, shiftKey);
                System.arraycopy(original, shiftKey, result, 0, split);
            }
            if (z) {
                char[] reversed = new char[count];
                intHolder.index = 0;
                while (intHolder.index < count) {
                    // Copies from the end, so "abc" becomes "cba".
                    reversed[intHolder.index] = result[(count - intHolder.index) - 1];
                    intHolder.index++;
                }
                result = reversed;
            }
            if (xorValue > 0) {
                callDepthA = (callDepthB + 93) % 128;
                intHolder.index = 0;
                while (intHolder.index < count) {
                    // Subtracts rather than XORs: 'd' (100) minus 3 gives 'a' (97).
                    result[intHolder.index] = (char) (result[intHolder.index] - iArr[2]);
                    intHolder.index++;
                }
            }
            objArr[0] = new String(result);
        } catch (Throwable thrown) {
            // Checked exceptions from getBytes or reflection leave the method without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    static {
        lastState = 1;
        // charTable has to be set up before decodeText reads it to build TAG.
        initCharTable();
        int[] iArr = {};
        Object[] objArr = new Object[1];
        decodeText(false, iArr, "", objArr);
        TAG = ((String) objArr[0]).intern();
        // With decodeState still 0, lastState becomes 53.
        lastState = (decodeState + 53) % 128;
    }
    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable passes through unchanged, and
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
