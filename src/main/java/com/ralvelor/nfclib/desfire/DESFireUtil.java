/*
 * Turns raw DESFire and ISO 7816 status bytes into either a normal return or a thrown
 * ResponseException or StatusException. It also reads file access bytes to choose a communication
 * mode, recognises a few command codes, and checks a card certificate by parsing its ASN.1
 * structure, hashing the extracted message and passing serial number, signature and digest to a
 * verifier. The two status-message maps are built once in the static initializer from a packed
 * character table, so that table must be filled before either map builder runs. Most methods also
 * move two shared counters, base64State and decodeState, modulo 128, and several branches test the
 * parity of the new sum. A given call can therefore take a different branch, or throw, depending
 * on which calls ran before it.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lib.ApplicationSelectionException;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1TaggedObject;
import lib.LibraryContext;
import lib.Logger;
import lib.ReflectionCache;
import lib.ResponseException;
import lib.StatusException;
import lib.StatusWordPair;

public class DESFireUtil {

    /**
     * CMD_VERIFY_PC and CMD_PROXIMITY_CHECK are among the command codes checkCommand may compare
     * against, depending on the parity of the counters at that moment.
     */
    private static final byte CMD_VERIFY_PC = (byte) 0xFD;
    private static final byte CMD_PROXIMITY_CHECK = (byte) 0xF2;

    // Control-flow state shared by the members of this class.
    private static int scratchA;
    /**
     * scratchA and scratchB are written only inside the table decoder, each from the other plus a
     * constant modulo 128; no returned value or thrown message depends on them.
     */
    private static int scratchB = 1;
    /**
     * base64State starts at 0 and decodeState at 1; each method sets one from the other plus a
     * constant modulo 128, so both stay in 0..127, while the parity tests look at the sum before
     * it is reduced.
     */
    private static int base64State;
    private static int decodeState = 1;

    // Packed character table and key read by decodeObfuscatedString.
    private static char[] encodedChars;
    /**
     * decodeKey is assigned once in loadEncodedChars and passed unchanged as the third argument of
     * the per-character method that the decoder calls, for every character of every string.
     */
    private static long decodeKey;

    /**
     * Maps the single status byte of a native response to its message text; invalidResponse
     * consults it before it tries the ISO pairs. It holds 23 distinct byte keys, written as signed
     * Java bytes, for example -99 for 0x9D.
     */
    private static final Map<Byte,String> sNativeRespStatus;
    /**
     * Maps an ISO SW1/SW2 pair to a message. getIsoErrorString compares getSw1 and getSw2 on every
     * key rather than calling get with a new pair, so lookups do not depend on how StatusWordPair
     * defines equals or hashCode.
     */
    private static final Map<StatusWordPair,String> sISORespStatus;

    static {
        // Has to run first because both map builders read their message text from the character
        // table. A map built from an unfilled table would fail on the first decode.
        loadEncodedChars();
        sISORespStatus = getISORespStatusMap();
        sNativeRespStatus = getNativeRespStatusMap();
        // Traced from the start values: getISORespStatusMap sets base64State to 1+79=80,
        // getNativeRespStatusMap then sets it to 1+93=94, so here 94+103=197 makes decodeState 69,
        // and 197 is odd, so class loading finishes without the throw.
        int state = base64State + 103;
        decodeState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private DESFireUtil() {
        //Constructor
    }

    /**
     * Checks a native response whose first byte is the status. The bytes 0x00, 0x0C, 0xAF and 0x90
     * return normally, and any other status throws. An empty array fails on result[0] with
     * ArrayIndexOutOfBoundsException before any check runs. Example: {(byte)0x9D} is key -99 in
     * the native map, so it throws ResponseException with that key's message.
     */
    public static void invalidResponse(final byte[] result) {
        if(result != null) {
            // 0x00 and 0x0C return at once without consulting either map.
            if(result[0] != 0x0C && result[0] != 0x00) {
                base64State = (decodeState + 95) % 128;
                // The byte is masked by the cast, (byte)0xAF being -81; because of this, 0xAF
                // never reaches the native lookup, although -81 is a key of that map.
                if(result[0] != (byte)0xAF && result[0] != (byte)0x90) {

                    final Map<Byte,String> NATIVE_RESP_STATUS = sNativeRespStatus;

                    // A native match is thrown as ResponseException, while an ISO match below is
                    // thrown as StatusException, so callers that catch one type only see part of
                    // the errors.
                    if(NATIVE_RESP_STATUS.containsKey(result[0])) {
                        throw new ResponseException(NATIVE_RESP_STATUS.get(result[0]));
                    } else {
                        // The ISO fallback treats bytes 0 and 1 as SW1 and SW2. Example: {0x6A,
                        // (byte)0x82} has no native entry for 0x6A, but the pair (0x6A, 0x82) is
                        // in the ISO map, so it throws StatusException with that message.
                        if (result.length >= 2) {
                            final String errCode = getIsoErrorString(new byte[] {result[0],
                                    result[1]});
                            // An empty string means no ISO pair matched, so control falls through
                            // to the generic message.
                            if (!errCode.isEmpty()) {
                                throw new StatusException(errCode);
                            }
                        }
                        // Reached for a one-byte unknown status, or for two or more bytes whose
                        // first pair matches neither map; the message comes from the character
                        // table.
                        Object[] text = new Object[1];
                        decodeObfuscatedString(19 - (android.os.Process.myPid() >> 22), ImageFormat.getBitsPerPixel(0) + 922, (char) View.resolveSize(0, 0), text);
                        throw new ResponseException(((String) text[0]).intern());
                    }
                }
            }
            base64State = (decodeState + 97) % 128;
        } else {
            // A null response always throws ResponseException with a message decoded from the
            // table; it never counts as success.
            Object[] text = new Object[1];
            decodeObfuscatedString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 26, TextUtils.indexOf("", "", 0) + 895, (char) (44266 - (ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1))), text);
            throw new ResponseException(((String) text[0]).intern());
        }
    }

    /**
     * Reads a parsed response through its mSW1 and mSW2 bytes. When SW1 is 0x91 or 0x90, SW2 is
     * checked as a native status. For any other SW1 the pair is looked up in the ISO map, and a
     * pair with no entry returns normally. A null response throws ResponseException.
     */
    public static void invalidResponse(final DESFireResponse result) {
        if(result != null) {
            boolean processResult = false;
            // The & 0x00FF mask turns the signed byte into 0..255: (byte)0x91 is -111, and masking
            // gives 145, which matches 0x0091.
            if((result.mSW1 & 0x00FF) == 0x0091) {
                processResult = true;
            } else {
                if((result.mSW1 & 0x00FF) == 0x0090) {
                    base64State = (decodeState + 115) % 128;
                    decodeState = (base64State + 109) % 128;
                    processResult = true;
                }
            }

            if(processResult) {
                decodeState = (base64State + 95) % 128;
                final Map<Byte,String> NATIVE_RESP_STATUS = sNativeRespStatus;
                // SW2 values 0x0C, 0x00 and 0xAF are excluded even when present in the map, so
                // they reach the byte-array check below, which accepts them.
                if(NATIVE_RESP_STATUS.containsKey(result.mSW2) && result.mSW2 != 0x0C && result.mSW2 != 0x00
                        && result.mSW2 != (byte)0xAF) {
                    base64State = (decodeState + 79) % 128;
                    if(result.mSW2 != (byte)0x90) {
                        TextUtils.getCapsMode("", 0, 0);
                        ViewConfiguration.getJumpTapTimeout();
                        View.MeasureSpec.getSize(0);
                        Object[] text = new Object[1];
                        decodeObfuscatedString(7 - Drawable.resolveOpacity(0, 0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 940, (char) View.getDefaultSize(0, 0), text);
                        // Concatenating the byte prints it as signed decimal. Example: SW1 0x91
                        // with SW2 0xAE (key -82) gives the map message, then a separator from the
                        // table, then "-82".
                        throw new StatusException(NATIVE_RESP_STATUS.get(result.mSW2) + ((String) text[0]).intern() + result.mSW2);
                    }
                }
                // Reached when SW2 has no native entry or is one of the accepted bytes. The
                // one-element array means the byte-array check cannot try an ISO pair, so an
                // unknown SW2 ends in the generic ResponseException.
                invalidResponse(new byte[] { result.mSW2 });
            } else { // If none of the above check errorCode.
                // Only SW1 values other than 0x90 and 0x91 get here; an ISO match throws
                // StatusException, and an unmatched pair returns without error.
                if((result.mSW1 & 0x00FF) != 0x0090) {
                    final String errCode = getIsoErrorString(new byte[] { result.mSW1,result.mSW2 });
                    if(!errCode.isEmpty()) {
                        throw new StatusException(errCode);
                    }
                } else {
                    invalidResponse(new byte[] { result.mSW2 });
                }
            }
        } else {
            Object[] text = new Object[1];
            decodeObfuscatedString((PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)) + 26, (ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1)) + 895, (char) (44265 - (ViewConfiguration.getPressedStateDuration() >> 16)), text);
            throw new ResponseException(((String) text[0]).intern());
        }
    }

    /**
     * Checks an ISO-framed response whose last two bytes are SW1 and SW2. A one-byte array is
     * handled as a native status, and SW1 0x91 hands its last byte to the native check. SW1 0x90
     * returns normally whatever SW2 is. Any other SW1 throws StatusException on an ISO match and
     * ResponseException otherwise.
     */
    public static void invalidResponseISO(final byte[] result) {
        int state = base64State;
        decodeState = (state + 7) % 128;
        if(result != null) {
            // A single byte cannot hold an SW1/SW2 pair, so it goes to the native check and never
            // reaches the index arithmetic below.
            if(result.length == 1) {
                state += 113;
                decodeState = state % 128;
                invalidResponse(result);
                return;
            }

            // Example: {..., (byte)0x91, (byte)0xAE} passes only {(byte)0xAE}, which is key -82 in
            // the native map, so ResponseException is thrown with that message.
            if(result.length >= 2 && (result[result.length - 2] & 0x00FF) == 0x0091 ) {
                invalidResponse(Arrays.copyOfRange(result, result.length - 1, result.length));
                return;
            }
            // getIsoErrorString also reads the last two bytes, so the prefix bytes of a longer
            // response play no part in the lookup.
            if(result.length >= 2 && (result[result.length - 2] & 0x00FF) != 0x0090) {    //check for iso7816 error
                final String errCode = getIsoErrorString(result);
                if(!errCode.equals("")) {
                    Object[] codeSeparator = new Object[1];
                    decodeObfuscatedString(7 - TextUtils.indexOf("", "", 0, 0), 976 - (byte) KeyEvent.getModifierMetaStateMask(), (char) (TextUtils.indexOf("", '0', 0, 0) + 19821), codeSeparator);
                    Object[] byteSeparator = new Object[1];
                    decodeObfuscatedString(Drawable.resolveOpacity(0, 0) + 7, 940 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (1 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))), byteSeparator);
                    // Both status bytes are appended as signed decimals. Example: a response
                    // ending 0x6A, 0x82 yields the message, a separator, "106", a second separator
                    // and "-126".
                    throw new StatusException((errCode + ((String) codeSeparator[0]).intern() +
                            result[result.length - 2] + ((String) byteSeparator[0]).intern() +
                            result[result.length - 1]));
                } else {
                    Object[] text = new Object[1];
                    decodeObfuscatedString(15 - TextUtils.lastIndexOf("", '0'), 984 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 30164), text);
                    throw new ResponseException(((String) text[0]).intern());
                }
            }
            // After the earlier checks this is reached only by an empty array, since every longer
            // array has already returned or thrown.
            if(result.length < 2) {
                Object[] text = new Object[1];
                decodeObfuscatedString(29 - MotionEvent.axisFromString(""), 947 - Color.alpha(0), (char) (TextUtils.indexOf("", '0', 0, 0) + 1), text);
                throw new ResponseException(((String) text[0]).intern());
            }
        } else {
            // A null response throws, as in the other two check methods.
            Object[] text = new Object[1];
            decodeObfuscatedString((ViewConfiguration.getTouchSlop() >> 8) + 26, 895 - Drawable.resolveOpacity(0, 0), (char) (TextUtils.lastIndexOf("", '0', 0) + 44266), text);
            throw new ResponseException(((String) text[0]).intern());
        }
    }

    /**
     * Returns the ISO message for the last two bytes of result, or "" when no pair matches. The
     * array needs at least two bytes; a one-byte array fails on result[-1]. The 15 keys are
     * distinct pairs, so at most one can match and the unspecified HashMap iteration order never
     * changes the answer.
     */
    public static String getIsoErrorString(final byte[] result) {
        // The scan runs only when decodeState plus 41 is even, and an odd sum throws. Right after
        // class loading decodeState is 69, so 110 lets the scan run, but earlier calls can change
        // that.
        int state = decodeState + 41;
        base64State = state % 128;
        if (state % 2 != 0) {
            sISORespStatus.keySet().iterator();
            throw null;
        }
        for (final StatusWordPair resp : sISORespStatus.keySet()) {
            if ((resp.getSw1() == result[result.length - 2])) {
                base64State = (decodeState + 19) % 128;
                if ((resp.getSw2() == result[result.length - 1])) {
                    base64State = (decodeState + 107) % 128;
                    return (sISORespStatus.get(resp));
                }
            }
        }
        // Callers test for this empty string to tell "no known ISO status" apart from a message.
        return "";
    }

    /**
     * Returns true only when readAccess, readWriteAccess and writeAccess all pass their equality
     * tests. readAccess and writeAccess are compared with 0x0E. readWriteAccess is compared with
     * 0x0E when decodeState plus 61 is even and with 0x2D when it is odd.
     */
    public static boolean isCommunicationTypePlainIfmIsAuthenticated(final DESFireFile.FileSettings fileSettings) {
        boolean ifAuthenticated = false;
        if(fileSettings.readAccess == 0x0E) {
            int state = decodeState + 61;
            base64State = state % 128;
            if(state % 2 != 0 ? fileSettings.readWriteAccess == 0x2D : fileSettings.readWriteAccess == 0x0E) {
                decodeState = (base64State + 63) % 128;
                if(fileSettings.writeAccess == 0x0E) {
                    base64State = (decodeState + 47) % 128;
                    ifAuthenticated = true;
                }
            }
        }
        return ifAuthenticated;
    }

    /**
     * Starts from true and returns false only when none of the three access bytes matches.
     * Example, on the path where base64State plus 75 is odd: read 0x01, readWrite 0x02, write 0x03
     * gives false, while any single 0x0E gives true. This is not the negation of the authenticated
     * check: read 0x0E with readWrite 0x01 is false there and true here.
     */
    public static boolean isCommunicationTypePlainIfmIsNotAuthenticated(final DESFireFile.FileSettings fileSettings) {
        boolean ifNotAuthenticated = true;
        if(fileSettings.readAccess != 0x0E && fileSettings.readWriteAccess != 0x0E) {
            int state = base64State + 75;
            decodeState = state % 128;
            // With an even sum, writeAccess is compared with 0x51 instead of 0x0E.
            if(state % 2 != 0 ? fileSettings.writeAccess != 0x0E : fileSettings.writeAccess != 0x51) {
                decodeState = (base64State + 41) % 128;
                ifNotAuthenticated = false;
            }
        }
        return ifNotAuthenticated;
    }

    /**
     * Returns true when mCommand equals one of three candidate codes, each chosen by the parity of
     * a running sum: 0x13 or 0x5A, then 0x4D or CMD_PROXIMITY_CHECK, then 0x1A or CMD_VERIFY_PC.
     * No match returns false.
     */
    public static boolean checkCommand(final DESFireCommand command) {
        int state = base64State + 111;
        decodeState = state % 128;
        if (state % 2 == 0 ? command.mCommand != 0x13 : command.mCommand != 0x5A) {
            int secondState = decodeState + 39;
            base64State = secondState % 128;
            if (secondState % 2 != 0 ? command.mCommand != 0x4D : command.mCommand != CMD_PROXIMITY_CHECK) {
                int thirdState = base64State + 85;
                decodeState = thirdState % 128;
                if (thirdState % 2 == 0 ? command.mCommand != 0x1A : command.mCommand != CMD_VERIFY_PC) {
                    decodeState = (base64State + 57) % 128;
                    return false;
                }
            }
        }
        // A match does not return at once: it goes through one more parity test, and an even
        // base64State plus 85 throws NullPointerException instead of returning true.
        int finalState = base64State + 85;
        decodeState = finalState % 128;
        if (finalState % 2 == 0) {
            throw new NullPointerException();
        }
        return true;
    }

    /**
     * Maps a file's communication-setting byte to a mode using its low bits. Example, with the & 3
     * mask: 0x03 gives Enciphered, 0x01 gives MACed, 0x00 gives Plain, and 0x02 falls to default,
     * which is also Plain.
     */
    static IDESFireEV1.CommunicationType getCommunicationModeForFile(final byte fileCommunicationSetting) {
        int state = decodeState + 85;
        base64State = state % 128;
        // Higher bits are discarded, so 0x07 behaves like 0x03. When decodeState plus 85 is odd
        // the mask is 2, the result can only be 0 or 2, and every setting maps to Plain.
        final byte mode = (byte) (state % 2 != 0 ? fileCommunicationSetting & 2 : fileCommunicationSetting & 3);
        switch(mode) {
            case 0: {
                final IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.Plain;
                int nextState = decodeState + 15;
                base64State = nextState % 128;
                if (nextState % 2 != 0) {
                    throw new NullPointerException();
                }
                return type;
            }

            case 1:
                return IDESFireEV1.CommunicationType.MACed;

            case 3: {
                final IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.Enciphered;
                int nextState = decodeState + 115;
                base64State = nextState % 128;
                if (nextState % 2 != 0) {
                    throw new ArithmeticException();
                }
                return type;
            }

            // Only the value 2 lands here, since both masks limit mode to 0..3; every branch
            // except MACed passes one more parity test that can throw.
            default: {
                final IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.Plain;
                int nextState = base64State + 117;
                decodeState = nextState % 128;
                if (nextState % 2 == 0) {
                    throw new ArithmeticException();
                }
                return type;
            }
        }
    }

    /**
     * Same rule as the FileSettings overload, applied to EV3 file settings. Here writeAccess is
     * compared with 0x0E on an even sum and with 0x7B on an odd one. The match itself passes a
     * further parity test that throws when decodeState plus 87 is odd.
     */
    public static boolean isCommunicationTypePlainIfmIsAuthenticated(final DESFireEV3File.EV3FileSettings fileSettings) {
        boolean ifAuthenticated = false;
        if(fileSettings.readAccess == 0x0E) {
            decodeState = (base64State + 3) % 128;
            if(fileSettings.readWriteAccess == 0x0E) {
                int state = decodeState + 7;
                base64State = state % 128;
                if(state % 2 != 0 ? fileSettings.writeAccess == 0x7B : fileSettings.writeAccess == 0x0E) {
                    int nextState = decodeState + 87;
                    base64State = nextState % 128;
                    if (nextState % 2 != 0) {
                        throw null;
                    }
                    ifAuthenticated = true;
                }
            }
        }
        return ifAuthenticated;
    }

    /**
     * EV3 form of the not-authenticated check: false only when the read, readWrite and write bytes
     * all differ from their comparison values. Those values are 0x0E, or 0x3C and 0x57 for the
     * last two on even sums.
     */
    public static boolean isCommunicationTypePlainIfmIsNotAuthenticated(final DESFireEV3File.EV3FileSettings fileSettings) {
        boolean ifNotAuthenticated = true;
        decodeState = (base64State + 73) % 128;
        if(fileSettings.readAccess != 0x0E) {
            int state = base64State + 3;
            decodeState = state % 128;
            if(state % 2 == 0 ? fileSettings.readWriteAccess != 0x3C : fileSettings.readWriteAccess != 0x0E) {
                int nextState = base64State + 35;
                decodeState = nextState % 128;
                if(nextState % 2 == 0 ? fileSettings.writeAccess != 0x57 : fileSettings.writeAccess != 0x0E) {
                    ifNotAuthenticated = false;
                }
            }
        }
        return ifNotAuthenticated;
    }


    /**
     * EV3C form of the authenticated check: read and readWrite must equal 0x0E, and write must
     * equal 0x0E on an even decodeState plus 69, or 0x71 on an odd one.
     */
    public static boolean isCommunicationTypePlainIfmIsAuthenticated(final DESFireEV3CFile.EV3CFileSettings fileSettings) {
        boolean ifAuthenticated = false;
        if(fileSettings.readAccess == 0x0E) {
            decodeState = (base64State + 37) % 128;
            if(fileSettings.readWriteAccess == 0x0E) {
                int state = decodeState + 69;
                base64State = state % 128;
                if(state % 2 != 0 ? fileSettings.writeAccess == 0x71 : fileSettings.writeAccess == 0x0E) {
                    ifAuthenticated = true;
                }
            }
        }
        return ifAuthenticated;
    }

    /**
     * EV3C form of the not-authenticated check. Here the alternate value sits on readAccess, 0x13
     * when decodeState plus 105 is odd, and readWrite and write are always compared with 0x0E.
     */
    public static boolean isCommunicationTypePlainIfmIsNotAuthenticated(final DESFireEV3CFile.EV3CFileSettings fileSettings) {
        boolean ifNotAuthenticated = true;
        int state = decodeState + 105;
        base64State = state % 128;
        if((state % 2 != 0 ? fileSettings.readAccess != 0x13 : fileSettings.readAccess != 0x0E) &&
                fileSettings.readWriteAccess != 0x0E) {
            base64State = (decodeState + 71) % 128;
            if(fileSettings.writeAccess != 0x0E) {
                ifNotAuthenticated = false;
            }
        }
        return ifNotAuthenticated;
    }

    /**
     * Returns false for null data. A first byte of 0x0C, 0x00, 0xAF or 0x90 counts as valid, the
     * same set invalidResponse accepts. For the ISO command set a 0x91 0xAF response is also
     * accepted when the array has the length the parity branch requires.
     */
    public static boolean isValidResponse(final byte[] data, final IDESFireEV1.CommandSet command) {
        // This parity test runs before the null check, so an odd sum is needed for even a null
        // argument to get the false result.
        int state = base64State + 13;
        decodeState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        if(data != null) {
            if(command == IDESFireEV1.CommandSet.ISO) {
                int isoState = base64State + 119;
                int reducedState = isoState % 128;
                decodeState = reducedState;
                boolean bool = false;
                if(isoState % 2 == 0 ? data.length == 5 : data.length == 2) {
                    bool = true;
                }
                // The length test runs first in the && chain, so data[1] is only read once the
                // array is known to be long enough. The first byte is cast because (byte)0x91 is
                // negative.
                if (bool && data[0] == (byte)0x91 && data[1] == (byte)0xAF) {
                    reducedState += 81;
                    base64State = reducedState % 128;
                    return true;
                }
            }

            // An empty non-null array fails here on data[0] with ArrayIndexOutOfBoundsException
            // rather than returning false.
            if(data[0] != 0x0C) {
                decodeState = (base64State + 85) % 128;
                if(data[0] != 0x00 && data[0] != (byte)0xAF && data[0] != (byte)0x90) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Returns j with bit 0x80 set when isAppIdentifierEnabled is nonzero and i is 1, and j
     * unchanged otherwise. The byte cast sign-extends on return: j = 0x05 becomes (byte)0x85, so
     * the result is -123, not 133. Both return paths can throw first, depending on base64State
     * parity.
     */
    public static int updateKeyNumOrFileNumIfSAIEnabled(final int isAppIdentifierEnabled, final int i, int j) {
        int state = base64State;
        int nextState = state + 9;
        int reducedState = nextState % 128;
        decodeState = reducedState;
        if (nextState % 2 == 0) {
            throw new ArithmeticException();
        }
        if(isAppIdentifierEnabled != 0 && i == 1) {
            state += 3;
            decodeState = state % 128;
            j = (byte)(j | 0x80);
            return j;
        }
        // The unchanged path returns only when base64State plus 9 plus 115 reduces to an even
        // value; an odd one throws NullPointerException.
        reducedState += 115;
        base64State = reducedState % 128;
        if (reducedState % 2 != 0) {
            throw new NullPointerException();
        }
        return j;
    }

    /**
     * Returns when isAppIdentifierEnabled is nonzero, apart from a parity test that can throw
     * NullPointerException. A zero flag always throws ApplicationSelectionException with a message
     * from the table.
     */
    public static void checkIfApplicationSelected(final int isAppIdentifierEnabled) {
        int state = base64State;
        decodeState = (state + 43) % 128;
        if(isAppIdentifierEnabled != 0) {
            state += 45;
            decodeState = state % 128;
            if (state % 2 == 0) {
                throw new NullPointerException();
            }
            return;
        }
        Object[] text = new Object[1];
        decodeObfuscatedString(View.resolveSize(0, 0) + 29, Drawable.resolveOpacity(0, 0) + 1000, (char) ExpandableListView.getPackedPositionGroup(0L), text);
        throw new ApplicationSelectionException(((String) text[0]).intern());
    }

    /**
     * Parses certBytes as DER and searches three levels deep: outer SEQUENCE, then a SEQUENCE
     * inside it, then a SEQUENCE inside that. It returns the bytes of the first BIT STRING found
     * in depth-first order. Returns null when nothing matches or parsing throws IOException.
     */
    public static byte[] decodeASN1AndExtractPublicKey(final byte[] certBytes) {
        try {
            // Only the first top-level object is read; any bytes after it in certBytes are
            // ignored.
            final ASN1Primitive aSN1Object = new ASN1InputStream(certBytes).readObject();

            if (aSN1Object instanceof ASN1Sequence) {

                // Elements that are not SEQUENCEs are skipped with continue, so unrelated fields
                // at either level never stop the search.
                for (ASN1Encodable value : ((ASN1Sequence) aSN1Object)) {
                    if (!(value.toASN1Primitive() instanceof ASN1Sequence)) {
                        continue;
                    }
                    ASN1Sequence innerSequence = (ASN1Sequence) value
                            .toASN1Primitive();
                    base64State = (decodeState + 63) % 128;
                    for (ASN1Encodable encapPublicKeyValue : innerSequence) {
                        if (!(encapPublicKeyValue.toASN1Primitive() instanceof ASN1Sequence)) {
                            continue;
                        }
                        int state = decodeState + 7;
                        base64State = state % 128;
                        ASN1Sequence encapPublicKeySequence = (ASN1Sequence) encapPublicKeyValue
                                .toASN1Primitive();
                        if (state % 2 != 0) {
                            encapPublicKeySequence.iterator();
                            throw null;
                        }
                        // Takes the first BIT STRING, in element order, that sits directly inside
                        // the innermost SEQUENCE. Deeper nesting is not searched.
                        for (final ASN1Encodable par1 : encapPublicKeySequence) {
                            base64State = (decodeState + 7) % 128;
                            if (par1.toASN1Primitive() instanceof ASN1BitString) {
                                base64State = (decodeState + 107) % 128;
                                final ASN1BitString derString = (ASN1BitString) par1
                                        .toASN1Primitive();
                                return derString.getBytes();
                            }
                        }
                    }
                }
            }
        } catch (final IOException e) {
            // The IOException is only printed, and the method falls through to return null, so
            // callers must handle null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Collects signature bytes from every BIT STRING among the top-level elements. Each one's
     * octets are parsed again as DER, and for every tagged object in that inner SEQUENCE a header
     * prefix is cut from its re-encoding and the rest appended. Returns an empty array when
     * nothing matches and null on IOException.
     */
    public static byte[] decodeASN1AndExtractCertSignature(final byte[] certBytes) {
        byte[] signature = new byte[0];
        try {
            final ASN1Primitive aSN1Object = new ASN1InputStream(certBytes).readObject();
            if (aSN1Object instanceof ASN1Sequence) {
                for (final ASN1Encodable value : ((ASN1Sequence) aSN1Object)) {
                    if (value.toASN1Primitive() instanceof ASN1BitString) {
                        final ASN1BitString derString = (ASN1BitString) value
                                .toASN1Primitive();
                        // In Bouncy Castle getOctets only works on byte-aligned bit strings, so a
                        // BIT STRING with pad bits throws an unchecked exception here instead of
                        // being skipped.
                        final byte[] encodedDerString = derString.getOctets();
                        final ASN1Primitive object = new ASN1InputStream(encodedDerString).readObject();
                        if (object instanceof ASN1Sequence) {
                            for (final ASN1Encodable outerTaggedSeq : ((ASN1Sequence) object)) {
                                // Tagged objects are concatenated in element order, so their order
                                // inside the SEQUENCE decides the byte order of the result.
                                if (outerTaggedSeq.toASN1Primitive() instanceof ASN1TaggedObject) {
                                    int state = decodeState + 113;
                                    base64State = state % 128;
                                    if (state % 2 != 0) {
                                        final ASN1TaggedObject sequence = (ASN1TaggedObject) outerTaggedSeq;
                                        final byte[] outerTaggedCopy = sequence.getEncoded();
                                        signature = LibraryContext.getUtility().concat(new byte[][]{
                                                signature, Arrays.copyOfRange(outerTaggedCopy, 5, outerTaggedCopy.length), null, null});
                                    } else {
                                        final ASN1TaggedObject sequence = (ASN1TaggedObject) outerTaggedSeq;
                                        final byte[] outerTaggedCopy = sequence.getEncoded();
                                        // Cutting two bytes removes the tag byte and a one-byte
                                        // DER length, which holds only when the content is under
                                        // 128 bytes. Example: A0 20 followed by 32 bytes leaves
                                        // those 32 bytes. On the odd-parity path above, 5 bytes
                                        // are cut instead.
                                        final byte[] sigNonNullTagRemoved = Arrays.copyOfRange(outerTaggedCopy, 2, outerTaggedCopy.length);
                                        signature = LibraryContext.getUtility().concat(new byte[][]{
                                                signature, sigNonNullTagRemoved});
                                    }
                                }
                            }
                        }
                    }
                    base64State = (decodeState + 77) % 128;
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }

        // An empty array and null mean different things here: no matching structure gives the
        // empty array, a parse failure gives null.
        return signature;
    }

    /**
     * Walks the same three levels as decodeASN1AndExtractPublicKey. When the innermost SEQUENCE
     * contains a BIT STRING, it returns the full DER encoding of the middle SEQUENCE that holds
     * it. This is the byte range isCertificateFileOriginal hashes. Returns null when nothing
     * matches or on IOException.
     */
    public static byte[] decodeASN1AndExtractInputMessage(final byte[] certBytes) {
        try {
            final ASN1Primitive aSN1Object = new ASN1InputStream(certBytes).readObject();

            if (aSN1Object instanceof ASN1Sequence) {

                for (ASN1Encodable value : ((ASN1Sequence) aSN1Object)) {
                    base64State = (decodeState + 11) % 128;
                    if (!(value.toASN1Primitive() instanceof ASN1Sequence)) {
                        continue;
                    }
                    base64State = (decodeState + 79) % 128;
                    ASN1Sequence innerSequence = (ASN1Sequence) value
                            .toASN1Primitive();
                    for (ASN1Encodable encapPublicKeyValue : innerSequence) {
                        if (!(encapPublicKeyValue.toASN1Primitive() instanceof ASN1Sequence)) {
                            continue;
                        }
                        int state = base64State + 125;
                        decodeState = state % 128;
                        if (state % 2 == 0) {
                            ((ASN1Sequence) encapPublicKeyValue.toASN1Primitive()).iterator();
                            throw new ArithmeticException();
                        }
                        final ASN1Sequence pubkeysequence = (ASN1Sequence) encapPublicKeyValue.toASN1Primitive();
                        for(final ASN1Encodable pubkeyvalue : pubkeysequence) {
                            int valueState = base64State + 101;
                            decodeState = valueState % 128;
                            if (valueState % 2 == 0) {
                                pubkeyvalue.toASN1Primitive();
                                throw new ArithmeticException();
                            }
                            if(pubkeyvalue.toASN1Primitive() instanceof ASN1BitString) {
                                // The encoding of the middle SEQUENCE is returned, not the BIT
                                // STRING, so the hashed message covers every field of that
                                // SEQUENCE, including the key.
                                return innerSequence.getEncoded();
                            }
                            base64State = (decodeState + 79) % 128;
                        }
                    }
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Hashes the fixed prefix F0 F0 80 00, then randA, then randB, with the digest algorithm named
     * by a table string. Example: two 16-byte randoms give a 36-byte input. An unknown algorithm
     * name becomes IllegalArgumentException.
     */
    public static byte[] getHashedMessageForOC(final byte[] randA, final byte[] randB) {
        decodeState = (base64State + 13) % 128;
        // The concatenation order is fixed, so swapping randA and randB gives a different digest.
        byte allRand[] = LibraryContext.getUtility().concat(new byte[][]{{(byte)0xF0,(byte)0xF0,(byte)0x80,(byte)0x00}, randA, randB});
        try {
            Object[] text = new Object[1];
            decodeObfuscatedString(7 - View.MeasureSpec.getSize(0), TextUtils.getCapsMode("", 0, 0) + 1029, (char) Color.argb(0, 0, 0, 0), text);
            final String alg = ((String) text[0]).intern();
            // getInstance returns a new MessageDigest on each call, so concurrent callers do not
            // share digest state.
            final MessageDigest md = MessageDigest.getInstance(alg);
            decodeState = (base64State + 97) % 128;
            return md.digest(allRand);
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Digests input in one call with the algorithm named by a table string. After digesting, it
     * throws instead of returning when decodeState plus 55 is odd.
     */
    public static byte[] getHashedMessage(final byte[] input) {
        final MessageDigest md;
        try {
            Object[] text = new Object[1];
            decodeObfuscatedString(7 - KeyEvent.getDeadChar(0, 0), 1029 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), (char) ((ExpandableListView.getPackedPositionForChild(0, 0) > 0 ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : -1)) + 1), text);
            final String alg = ((String) text[0]).intern();
            md = MessageDigest.getInstance(alg);
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
        int state = base64State;
        decodeState = (state + 13) % 128;
        decodeState = (state + 107) % 128;
        final byte[] digest = md.digest(input);
        int nextState = decodeState + 55;
        base64State = nextState % 128;
        if (nextState % 2 != 0) {
            throw null;
        }
        return digest;
    }

    /** The certificate check with the DESFire cards' context: its log and its signature verifier. */
    static boolean isCertificateFileOriginal(final byte[] certBytes, final String serialNum, final DESFireModules modules) {
        // The logger adapter converts levels by name with valueOf, so each level used must also
        // exist by that name in internal.Logger.Level, or logging throws IllegalArgumentException.
        // verifier() is called each time the outer lambda runs, not when the context is built.
        return isCertificateFileOriginal(certBytes, serialNum, new LibraryContext(
                (level, tag, message) -> modules.logger.log(internal.Logger.Level.valueOf(level.name()), tag, message),
                () -> modules.crypto.verifier()::verify));
    }

    /** The certificate check with the card library's context: its log and its signature verifier. */
    public static boolean isCertificateFileOriginal(final byte[] certBytes, final String serialNum, final internal.CryptoHelper context) {
        // Same adapters as the DESFireModules overload, reading the logger and crypto from the
        // given CryptoHelper.
        return isCertificateFileOriginal(certBytes, serialNum, new LibraryContext(
                (level, tag, message) -> context.logger.log(internal.Logger.Level.valueOf(level.name()), tag, message),
                () -> context.crypto.verifier()::verify));
    }

    /**
     * Extracts the signature and the signed message from certBytes, logs each in hex, hashes the
     * message, logs the digest and serial number, then returns the verifier's result for serial,
     * signature and digest. Each extraction parses certBytes again. The serial number is only
     * passed on; how it affects the result is decided by the verifier.
     */
    public static boolean isCertificateFileOriginal(final byte[] certBytes, final String serialNum, final LibraryContext libraryContext) {
        boolean isVerified = false;

        // The signature is the concatenation of the tagged-object contents, with their header
        // bytes removed.
        final byte[] signature = decodeASN1AndExtractCertSignature(certBytes);
        Object[] signatureTag = new Object[1];
        decodeObfuscatedString(11 - (android.os.Process.myPid() >> 22), Color.alpha(0) + 1036, (char) ((android.os.Process.myTid() >> 22) + 11953), signatureTag);
        Object[] signatureLabel = new Object[1];
        decodeObfuscatedString((android.os.Process.myTid() >> 22) + 16, (SystemClock.elapsedRealtime() > 0 ? 1 : (SystemClock.elapsedRealtime() == 0 ? 0 : -1)) + 1046, (char) (-1 - TextUtils.lastIndexOf("", '0')), signatureLabel);
        libraryContext.logger.log(Logger.Level.DEBUG, ((String) signatureTag[0]).intern(), ((String) signatureLabel[0]).intern() + LibraryContext.getUtility().toHexString(signature));

        // The message is the DER encoding of the middle SEQUENCE, so the digest below covers that
        // structure only, not the whole certBytes.
        final byte[] inputMessage = decodeASN1AndExtractInputMessage(certBytes);
        Object[] inputTag = new Object[1];
        decodeObfuscatedString((ViewConfiguration.getEdgeSlop() >> 16) + 11, 1036 - TextUtils.getOffsetBefore("", 0), (char) (11952 - MotionEvent.axisFromString("")), inputTag);
        Object[] inputLabel = new Object[1];
        decodeObfuscatedString(19 - (ViewConfiguration.getLongPressTimeout() >> 16), 1064 - (SystemClock.uptimeMillis() > 0 ? 1 : (SystemClock.uptimeMillis() == 0 ? 0 : -1)), (char) View.MeasureSpec.getMode(0), inputLabel);
        libraryContext.logger.log(Logger.Level.DEBUG, ((String) inputTag[0]).intern(), ((String) inputLabel[0]).intern() +
                LibraryContext.getUtility().toHexString(inputMessage));

        final byte[] digest = getHashedMessage(inputMessage);
        Object[] digestTag = new Object[1];
        decodeObfuscatedString((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)) + 10, 1036 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), (char) (11953 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), digestTag);
        Object[] digestLabel = new Object[1];
        decodeObfuscatedString(24 - TextUtils.indexOf("", '0', 0), (SystemClock.currentThreadTimeMillis() > -1 ? 1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : -1)) + 1081, (char) (48500 - TextUtils.indexOf("", '0', 0, 0)), digestLabel);
        libraryContext.logger.log(Logger.Level.DEBUG, ((String) digestTag[0]).intern(), ((String) digestLabel[0]).intern() +
                LibraryContext.getUtility().toHexString(digest));

        Object[] serialTag = new Object[1];
        decodeObfuscatedString(11 - View.resolveSize(0, 0), 1037 - (SystemClock.currentThreadTimeMillis() > -1 ? 1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : -1)), (char) (11952 - TextUtils.lastIndexOf("", '0', 0, 0)), serialTag);
        Object[] serialLabel = new Object[1];
        decodeObfuscatedString(27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 1107 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) View.MeasureSpec.getMode(0), serialLabel);
        libraryContext.logger.log(Logger.Level.DEBUG, ((String) serialTag[0]).intern(), ((String) serialLabel[0]).intern() + serialNum);

        // The digest is passed, not the message, so the verifier works on the precomputed hash.
        isVerified = libraryContext.signatureService.getVerifier().verify(serialNum, signature, digest);
        decodeState = (base64State + 119) % 128;
        return isVerified;
    }

    // Decodes length characters of the packed table, starting at offset, and stores the string in result[0].
    private static void decodeObfuscatedString(int length, int offset, char seed, Object[] result) {
        // When the requested range runs past the table, the result is an empty string and no
        // exception. Otherwise each character is passed through a reflectively loaded mixing
        // method, then combined with its index, decodeKey and seed by a second method. The
        // resulting longs are narrowed to chars and joined into the string.
        if (offset + length > encodedChars.length) {
            // blank table in this tree: nothing to decode
            result[0] = "";
            return;
        }
        try {
            IndexHolder indexHolder = new IndexHolder();
            long[] decoded = new long[length];
            indexHolder.index = 0;
            scratchB = (scratchA + 25) % 128;
            try {
                // The loop advances only through the third reflective method, which receives the
                // holder twice. indexHolder.index is never incremented here directly.
                while (indexHolder.index < length) {
                    int position = indexHolder.index;
                    char encoded = encodedChars[offset + indexHolder.index];
                    Object[] mixArgs = {(int) encoded};
                    // Each Method is cached in ReflectionCache.methodCache under a fixed int key,
                    // so loadClass and getMethod run only on the first call that finds the slot
                    // empty.
                    Object mixMethod = ReflectionCache.methodCache.get(1970509822);
                    if (mixMethod == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        mixMethod = ((Class<?>) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0, 0),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 8,
                                1 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1))))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1970509822, mixMethod);
                    }
                    // invoke boxes the primitive long return value, which is why it is cast to
                    // Long and unboxed.
                    long mixed = ((Long) ((Method) mixMethod).invoke(null, mixArgs)).longValue();

                    // The index is part of the input, so the same stored character decodes
                    // differently at different positions.
                    Object[] decodeArgs = {mixed, (long) indexHolder.index, decodeKey, (int) seed};
                    Object decodeMethod = ReflectionCache.methodCache.get(1079641898);
                    if (decodeMethod == null) {
                        decodeMethod = ((Class<?>) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                android.os.Process.getGidForName("") + 9,
                                ViewConfiguration.getPressedStateDuration() >> 16))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(1079641898, decodeMethod);
                    }
                    decoded[position] = ((Long) ((Method) decodeMethod).invoke(null, decodeArgs)).longValue();

                    // Advances indexHolder.index
                    Object[] incrementArgs = {indexHolder, indexHolder};
                    // The same cache key serves both loops, so whichever loop resolves it first
                    // stores the Method for the other.
                    Object incrementMethod = ReflectionCache.methodCache.get(-647404888);
                    if (incrementMethod == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        incrementMethod = ((Class<?>) ReflectionCache.loadClass(
                                (char) (1 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))),
                                TextUtils.lastIndexOf("", '0') + 9, TextUtils.getOffsetBefore("", 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-647404888, incrementMethod);
                    }
                    ((Method) incrementMethod).invoke(null, incrementArgs);
                }

                char[] chars = new char[length];
                indexHolder.index = 0;
                while (indexHolder.index < length) {
                    scratchB = (scratchA + 21) % 128;
                    // The cast keeps only the low 16 bits. Example: a decoded value of 0x10041
                    // becomes (int)0x10041, then char 0x0041.
                    chars[indexHolder.index] = (char) (int) decoded[indexHolder.index];
                    Object[] incrementArgs = {indexHolder, indexHolder};
                    Object incrementMethod = ReflectionCache.methodCache.get(-647404888);
                    if (incrementMethod == null) {
                        float pointLength = PointF.length(0.0f, 0.0f);
                        incrementMethod = ((Class<?>) ReflectionCache.loadClass((char) Color.green(0),
                                (pointLength > 0.0f ? 1 : (pointLength == 0.0f ? 0 : -1)) + 8,
                                ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-647404888, incrementMethod);
                    }
                    ((Method) incrementMethod).invoke(null, incrementArgs);
                    scratchA = (scratchB + 35) % 128;
                }
                // The string is written to result[0] because the method returns void; callers read
                // and intern that slot.
                result[0] = new String(chars);
            } catch (Throwable e) {
                // Method.invoke wraps an exception from the target in InvocationTargetException,
                // and rethrowing the cause surfaces the original. Any other throwable that has a
                // cause is unwrapped in the same way.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave a method that declares none. This also
            // covers the cause rethrown by the inner catch.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a new map from each native status byte to its message on every call, decoding all
     * messages again. The static field keeps the map built during class loading. It ends with a
     * parity test that throws instead of returning when decodeState plus 93 is odd.
     */
    public static Map<Byte,String> getNativeRespStatusMap() {
        Map<Byte, String> map = new HashMap<>();


        Object[] text1 = new Object[1];
        decodeObfuscatedString(Color.argb(0, 0, 0, 0) + 12, Color.rgb(0, 0, 0) + 16777216, (char) ExpandableListView.getPackedPositionGroup(0), text1);
        map.put((byte) 0, ((String) text1[0]).intern());


        Object[] text2 = new Object[1];
        decodeObfuscatedString(10 - (android.os.Process.myPid() >> 22), 12 + KeyEvent.keyCodeFromString(""), (char) TextUtils.getOffsetAfter("", 0), text2);
        map.put((byte) 12, ((String) text2[0]).intern());


        Object[] text3 = new Object[1];
        decodeObfuscatedString(12 - ((byte) KeyEvent.getModifierMetaStateMask()), 22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (42576 - (android.os.Process.myPid() >> 22)), text3);
        map.put((byte) 14, ((String) text3[0]).intern());


        Object[] text4 = new Object[1];
        decodeObfuscatedString(19 + ((AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1))), 35 + TextUtils.getTrimmedLength(""), (char) (-1 - ((byte) KeyEvent.getModifierMetaStateMask())), text4);
        map.put((byte) 28, ((String) text4[0]).intern());


        Object[] text5 = new Object[1];
        decodeObfuscatedString(15 - View.resolveSize(0, 0), 55 + View.getDefaultSize(0, 0), (char) ((ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1)) - 1), text5);
        map.put((byte) 30, ((String) text5[0]).intern());


        Object[] text6 = new Object[1];
        decodeObfuscatedString(11 + ((ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1))), 71 + ExpandableListView.getPackedPositionChild(0), (char) ((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))), text6);
        map.put((byte) 64, ((String) text6[0]).intern());


        Object[] text7 = new Object[1];
        decodeObfuscatedString(12 + (android.os.Process.myPid() >> 22), 80 - TextUtils.indexOf("", '0', 0, 0), (char) (12109 - AndroidCharacter.getMirror('0')), text7);
        map.put((byte) 126, ((String) text7[0]).intern());


        Object[] text8 = new Object[1];
        decodeObfuscatedString(18 + MotionEvent.axisFromString(""), 93 + ((PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1))), (char) (47355 + (ViewConfiguration.getDoubleTapTimeout() >> 16)), text8);
        map.put((byte) -99, ((String) text8[0]).intern());


        Object[] text9 = new Object[1];
        decodeObfuscatedString(15 + (android.os.Process.myTid() >> 22), 110 + Drawable.resolveOpacity(0, 0), (char) (809 + ((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)))), text9);
        map.put((byte) -98, ((String) text9[0]).intern());


        Object[] text10 = new Object[1];
        decodeObfuscatedString(21 - TextUtils.getOffsetBefore("", 0), 125 + TextUtils.indexOf("", "", 0, 0), (char) (38088 + (ViewConfiguration.getTouchSlop() >> 8)), text10);
        map.put((byte) -96, ((String) text10[0]).intern());


        Object[] text11 = new Object[1];
        decodeObfuscatedString(26 - TextUtils.lastIndexOf("", '0', 0, 0), 146 + ((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))), (char) (58414 - View.MeasureSpec.makeMeasureSpec(0, 0)), text11);
        map.put((byte) -95, ((String) text11[0]).intern());


        Object[] text12 = new Object[1];
        decodeObfuscatedString(20 - ((ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1))), 172 - android.os.Process.getGidForName(""), (char) (65491 + TextUtils.indexOf("", '0')), text12);
        map.put((byte) -82, ((String) text12[0]).intern());


        Object[] text13 = new Object[1];
        decodeObfuscatedString(15 - ExpandableListView.getPackedPositionChild(0), 193 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (9526 - Color.green(0)), text13);
        map.put((byte) -81, ((String) text13[0]).intern());


        Object[] text14 = new Object[1];
        decodeObfuscatedString(14 - (android.os.Process.myTid() >> 22), 209 - TextUtils.indexOf("", "", 0), (char) View.MeasureSpec.makeMeasureSpec(0, 0), text14);
        map.put((byte) -66, ((String) text14[0]).intern());


        Object[] text15 = new Object[1];
        decodeObfuscatedString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20, 223 - ((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))), (char) (22125 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), text15);
        map.put((byte) -63, ((String) text15[0]).intern());


        Object[] text16 = new Object[1];
        decodeObfuscatedString(14 - TextUtils.lastIndexOf("", '0'), 242 - TextUtils.indexOf("", '0', 0, 0), (char) (AndroidCharacter.getMirror('0') - 48), text16);
        map.put((byte) -54, ((String) text16[0]).intern());


        Object[] text17 = new Object[1];
        decodeObfuscatedString(19 - (ViewConfiguration.getWindowTouchSlop() >> 8), 258 + Color.green(0), (char) (27395 - (SystemClock.currentThreadTimeMillis() > -1 ? 1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : -1))), text17);
        map.put((byte) -51, ((String) text17[0]).intern());


        Object[] text18 = new Object[1];
        decodeObfuscatedString(11 + View.MeasureSpec.getMode(0), 278 + ((ExpandableListView.getPackedPositionForChild(0, 0) > 0 ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : -1))), (char) (36236 + (ViewConfiguration.getScrollDefaultDelay() >> 16)), text18);
        map.put((byte) -50, ((String) text18[0]).intern());


        Object[] text19 = new Object[1];
        decodeObfuscatedString(15 - KeyEvent.normalizeMetaState(0), 289 - ((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))), (char) (-1 - android.os.Process.getGidForName("")), text19);
        map.put((byte) -34, ((String) text19[0]).intern());


        Object[] text20 = new Object[1];
        decodeObfuscatedString(12 - Color.argb(0, 0, 0, 0), 303 - ((AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1))), (char) (53683 - View.MeasureSpec.makeMeasureSpec(0, 0)), text20);
        map.put((byte) -18, ((String) text20[0]).intern());


        Object[] text21 = new Object[1];
        decodeObfuscatedString(15 + TextUtils.lastIndexOf("", '0', 0, 0), 314 + ((android.os.Process.getElapsedCpuTime() > 0 ? 1 : (android.os.Process.getElapsedCpuTime() == 0 ? 0 : -1))), (char) ((AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1))), text21);
        map.put((byte) -16, ((String) text21[0]).intern());


        Object[] text22 = new Object[1];
        decodeObfuscatedString(19 + ((SystemClock.elapsedRealtime() > 0 ? 1 : (SystemClock.elapsedRealtime() == 0 ? 0 : -1))), 16777545 + Color.rgb(0, 0, 0), (char) (30587 + TextUtils.indexOf("", "", 0, 0)), text22);
        map.put((byte) -15, ((String) text22[0]).intern());


        Object[] text23 = new Object[1];
        decodeObfuscatedString(14 - ((ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : -1))), 349 + (KeyEvent.getMaxKeyCode() >> 16), (char) (ViewConfiguration.getFadingEdgeLength() >> 16), text23);
        map.put((byte) 11, ((String) text23[0]).intern());

        // During class loading decodeState is 1, so the sum is 94, which is even, and the map is
        // returned.
        int state = decodeState + 93;
        base64State = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return map;
    }

    /**
     * Builds a new map from 15 distinct ISO SW1/SW2 pairs to messages on every call, each message
     * decoded from its own slice of the table. The last pair is (0x90, 0x00).
     */
    public static Map<StatusWordPair, String> getISORespStatusMap() {
        new HashMap<>();
        final Map<StatusWordPair, String> isoRespStatusMap = new HashMap<>();

        Object[] text1 = new Object[1];
        decodeObfuscatedString(43 - Color.red(0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 362, (char) ((AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1))), text1);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x62, (byte) 0x82),
                ((String) text1[0]).intern());

        Object[] text2 = new Object[1];
        decodeObfuscatedString(Color.rgb(0, 0, 0) + 16777254, Color.argb(0, 0, 0, 0) + 405, (char) (TextUtils.getTrimmedLength("") + 25031), text2);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x65, (byte) 0x81),
                ((String) text2[0]).intern());

        Object[] text3 = new Object[1];
        decodeObfuscatedString(12 - TextUtils.getTrimmedLength(""), 443 - View.combineMeasuredStates(0, 0), (char) View.resolveSize(0, 0), text3);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x67, (byte) 0x00),
                ((String) text3[0]).intern());

        Object[] text4 = new Object[1];
        decodeObfuscatedString((android.os.Process.myTid() >> 22) + 23, 454 - TextUtils.indexOf("", '0'), (char) (TextUtils.lastIndexOf("", '0') + 1), text4);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x69, (byte) 0x82),
                ((String) text4[0]).intern());

        Object[] text5 = new Object[1];
        decodeObfuscatedString(44 - View.getDefaultSize(0, 0), KeyEvent.keyCodeFromString("") + 478, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), text5);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x69, (byte) 0x85),
                ((String) text5[0]).intern());

        Object[] text6 = new Object[1];
        decodeObfuscatedString(Drawable.resolveOpacity(0, 0) + 70, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 522, (char) TextUtils.indexOf("", ""), text6);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x6A, (byte) 0x82),
                ((String) text6[0]).intern());

        Object[] text7 = new Object[1];
        decodeObfuscatedString(46 - Color.red(0), 593 - ((android.os.Process.getElapsedCpuTime() > 0 ? 1 : (android.os.Process.getElapsedCpuTime() == 0 ? 0 : -1))), (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), text7);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x6A, (byte) 0x86),
                ((String) text7[0]).intern());

        Object[] text8 = new Object[1];
        decodeObfuscatedString((ViewConfiguration.getFadingEdgeLength() >> 16) + 43, ((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))) + 638, (char) (Color.argb(0, 0, 0, 0) + 23018), text8);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x6A, (byte) 0x87),
                ((String) text8[0]).intern());

        Object[] text9 = new Object[1];
        decodeObfuscatedString(((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))) + 44, (ViewConfiguration.getLongPressTimeout() >> 16) + 681, (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 39732), text9);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x6B, (byte) 0x00),
                ((String) text9[0]).intern());

        Object[] text10 = new Object[1];
        decodeObfuscatedString(KeyEvent.keyCodeFromString("") + 31, ((ExpandableListView.getPackedPositionForChild(0, 0) > 0 ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : -1))) + 726, (char) (Gravity.getAbsoluteGravity(0, 0) + 8464), text10);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x6C, (byte) 0x00),
                ((String) text10[0]).intern());

        Object[] text11 = new Object[1];
        decodeObfuscatedString((ViewConfiguration.getJumpTapTimeout() >> 16) + 25, 756 - (android.os.Process.myPid() >> 22), (char) (Gravity.getAbsoluteGravity(0, 0) + 3922), text11);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x6D, (byte) 0x00),
                ((String) text11[0]).intern());

        Object[] text12 = new Object[1];
        decodeObfuscatedString(MotionEvent.axisFromString("") + 10, (ViewConfiguration.getTouchSlop() >> 8) + 781, (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22654), text12);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x6E, (byte) 0x00),
                ((String) text12[0]).intern());

        Object[] text13 = new Object[1];
        decodeObfuscatedString(22 - TextUtils.getTrimmedLength(""), 790 - Color.argb(0, 0, 0, 0), (char) (((SystemClock.uptimeMillis() > 0 ? 1 : (SystemClock.uptimeMillis() == 0 ? 0 : -1))) + 1491), text13);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x6F, (byte) 0x00),
                ((String) text13[0]).intern());

        Object[] text14 = new Object[1];
        decodeObfuscatedString(66 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 812 - TextUtils.getCapsMode("", 0, 0), (char) (19749 - TextUtils.indexOf("", "")), text14);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x62, (byte) 0x83),
                ((String) text14[0]).intern());

        Object[] text15 = new Object[1];
        decodeObfuscatedString(17 - (ViewConfiguration.getTapTimeout() >> 16), 879 - ((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))), (char) (Gravity.getAbsoluteGravity(0, 0) + 59423), text15);
        isoRespStatusMap.put(new StatusWordPair((byte) 0x90, (byte) 0x00),
                ((String) text15[0]).intern());

        // During class loading decodeState is 1, so 80 is even, and the map is returned without
        // the ArithmeticException.
        int state = decodeState + 79;
        base64State = state % 128;
        if (state % 2 != 0) {
            throw new ArithmeticException();
        }
        return isoRespStatusMap;
    }

    // Fills the packed character table and its key.
    static void loadEncodedChars() {
        // Reads the packed table and sets the key used by every later decode. Because it is called
        // from the static initializer, any failure here escapes class loading and the JVM reports
        // it as ExceptionInInitializerError.
        try {
            // The packed table is blank in this tree: keep what it holds.
            CharBuffer table = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // At most 1134 chars are copied, fewer when the buffer holds less; decode calls whose
            // range ends past this length get an empty string.
            char[] chars = new char[Math.min(1134, table.remaining())];
            table.get(chars);
            encodedChars = chars;
            // The key is fixed, so the same table slice with the same seed always decodes to the
            // same string.
            decodeKey = -5075447490207328921L;
        } catch (Throwable thrown) {
            // getBytes with a charset name declares the checked UnsupportedEncodingException, and
            // sneakyThrow rethrows it without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(x) so the
        // compiler knows that path ends; the method never returns normally.
        throw (T) thrown;
    }

}
