/*
 * Runs a card session over CardConnection's transceiver using ISO 7816-4 command APDUs. It sends
 * SELECT by application identifier, then optionally decrypts part of the card's reply with a
 * session key, and later sends a MAC back with instruction 0x82. selectAndAuthenticate must
 * succeed with a non-null key before confirmSession, because it fills sessionData, which
 * confirmSession MACs. Bad arguments throw InvalidInputException. Missing, short or rejected
 * responses throw CardStatusException. Message text is produced by decodeString.
 */
package core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeBuffer;

import java.lang.reflect.Method;
import java.util.Arrays;

public class SecureChannel {
    /**
     * Static, so shared by every instance. The APDU methods advance them by fixed additions modulo
     * 128.
     */
    private static int branchState;
    private static int branchCounter = 1;
    private static int decodeKey = -1331297461;
    private static boolean legacyDecode = true;
    /**
     * Play the same role, but only inside decodeString.
     */
    private static int decodeState = 1;
    private static int decodeCounter;
    private static boolean reverseDecode = true;
    private final CardConnection connection;
    private final SessionCipher cipher;
    /**
     * Null until selectAndAuthenticate succeeds with a key. It then holds the card random followed
     * by the combined value, and confirmSession refuses to run while it is null.
     */
    private byte[] sessionData = null;
    /**
     * Character table that decodeString maps and then indexes into.
     */
    private static char[] alphabet = {};

    public SecureChannel(CardConnection connection) {
        this.connection = connection;
        // Chosen once from the connection's crypto provider. Serves both decryption and MAC
        // computation.
        this.cipher = connection.cryptoProvider.cipherFor(CipherKinds.INSTANCE.defaultKind);
    }

    public final void selectApplication(byte[] bArr) {
        // An absent or empty AID is rejected before any card traffic.
        if (bArr == null || bArr.length == 0) {
            int rgb = Color.rgb(0, 0, 0);
            Object[] objArr = new Object[1];
            decodeString(rgb + 16777343, "", objArr);
            throw new InvalidInputException(((String) objArr[0]).intern());
        }
        // SELECT by name: CLA 00, INS A4 (-92), P1 04, P2 00, Lc as the AID length in one byte,
        // the AID, then Le 00. A 7-byte AID gives a 13-byte command.
        byte[] response = transceive(CardConnection.byteUtils().concat(new byte[][]{new byte[]{0, -92, 4, 0, (byte) bArr.length}, bArr, new byte[]{0}}));
        if (response != null) {
            branchState = (branchCounter + 119) % 128;
            // The length is checked first because isSuccess reads the last two bytes.
            if (response.length >= 2 && isSuccess(response)) {
                branchState = (branchCounter + 45) % 128;
                return;
            }
        }
        // Null, too-short and rejected responses all end here.
        int rgb2 = Color.rgb(0, 0, 0);
        Object[] objArr2 = new Object[1];
        decodeString((-16777089) - rgb2, "", objArr2);
        throw new CardStatusException(((String) objArr2[0]).intern());
    }

    public final byte[] selectAndAuthenticate(byte[] bArr, SessionKey sessionKey) {
        int i = branchState;
        int i1 = i + 49;
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw new NullPointerException();
        }
        if (bArr != null) {
            i += 19;
            branchCounter = i % 128;
            if (i % 2 == 0) {
                int length = bArr.length;
                throw new NullPointerException();
            }
            if (bArr.length != 0) {
                // Without a key this is a plain select, and it returns null instead of session
                // bytes.
                if (sessionKey == null) {
                    selectApplication(bArr);
                    return null;
                }
                byte[] response = transceive(CardConnection.byteUtils().concat(new byte[][]{new byte[]{0, -92, 4, 0, (byte) bArr.length}, bArr, new byte[]{0}}));
                // 38 bytes is the minimum: 4 leading bytes, 16 card random bytes, 16 encrypted
                // bytes and 2 status bytes.
                if (response == null || response.length < 38) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] objArr = new Object[1];
                    decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, "", objArr);
                    throw new CardStatusException(((String) objArr[0]).intern());
                }
                if (isSuccess(response)) {
                    branchState = (branchCounter + 55) % 128;
                    // Bytes 4 to 19 are the card random, and bytes 20 to 35 are decrypted with the
                    // session key. The first four bytes are not read.
                    byte[] cardRandom = Arrays.copyOfRange(response, 4, 20);
                    byte[] decrypted = this.cipher.decrypt(sessionKey, new byte[16], Arrays.copyOfRange(response, 20, 36));
                    byte[] combined = CardConnection.byteUtils().combine(decrypted, cardRandom);
                    // sessionData becomes the 16 random bytes followed by the combined value.
                    // confirmSession MACs exactly this.
                    this.sessionData = CardConnection.byteUtils().concat(new byte[][]{cardRandom, combined});
                    int i2 = (branchCounter = (branchState + 21) % 128) + 41;
                    branchState = i2 % 128;
                    if (i2 % 2 != 0) {
                        throw null;
                    }
                    return combined;
                }
                long elapsedCpuTime = Process.getElapsedCpuTime();
                Object[] objArr2 = new Object[1];
                decodeString(128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "", objArr2);
                // The message appends the description mapped to the first response byte, then that
                // byte's signed value.
                throw new CardStatusException(((String) objArr2[0]).intern() + StatusWords.DESCRIPTIONS.get(Byte.valueOf(response[0])) + response[0]);
            }
        }
        // Reached for a null or empty AID.
        int myTid = Process.myTid();
        Object[] objArr3 = new Object[1];
        decodeString((myTid >> 22) + 127, "", objArr3);
        throw new InvalidInputException(((String) objArr3[0]).intern());
    }

    /**
     * Sends one APDU and returns the card's raw reply with the status bytes included. Callers
     * check the reply for null.
     */
    private byte[] transceive(byte[] bArr) {
        int i = branchCounter + 41;
        branchState = i % 128;
        if (i % 2 != 0) {
            this.connection.transceiver.transceive(bArr);
            throw null;
        }
        byte[] response = this.connection.transceiver.transceive(bArr);
        branchCounter = (branchState + 61) % 128;
        return response;
    }

    public final void confirmSession(SessionKey sessionKey) {
        branchCounter = (branchState + 61) % 128;
        // Both a key and the sessionData from an earlier keyed select are required.
        if (sessionKey == null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] objArr = new Object[1];
            decodeString(128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), "", objArr);
            throw new InvalidInputException(((String) objArr[0]).intern());
        }
        if (this.sessionData == null) {
            int mode = View.MeasureSpec.getMode(0);
            Object[] objArr2 = new Object[1];
            decodeString(mode + 127, "", objArr2);
            throw new InvalidInputException(((String) objArr2[0]).intern());
        }
        ByteUtils utils = CardConnection.byteUtils();
        // The MAC over sessionData is cut to 8 bytes, matching Lc 08 in the header below.
        byte[] mac = truncateMac(this.cipher.computeMac(sessionKey, this.sessionData));
        // Command: CLA 00, INS 82 (-126), P1 00, P2 00, Lc 08, then the 8 MAC bytes, 13 bytes in
        // all.
        byte[] response = transceive(utils.concat(new byte[][]{new byte[]{0, -126, 0, 0, 8}, mac}));
        if (response != null) {
            branchCounter = (branchState + 49) % 128;
            if (response.length >= 2) {
                if (isSuccess(response)) {
                    branchCounter = (branchState + 61) % 128;
                    return;
                }
                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                Object[] objArr3 = new Object[1];
                decodeString(combineMeasuredStates + 127, "", objArr3);
                // The failure message appends the description looked up by SW1, the second-to-last
                // byte.
                throw new CardStatusException(((String) objArr3[0]).intern() + StatusWords.DESCRIPTIONS.get(Byte.valueOf(response[response.length - 2])));
            }
        }
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] objArr4 = new Object[1];
        decodeString(packedPositionType + 127, "", objArr4);
        throw new CardStatusException(((String) objArr4[0]).intern());
    }

    // Checks for the status word 90 00 at the end of a response.
    private static boolean isSuccess(byte[] bArr) {
        // bArr must hold at least two bytes, or the indexing below fails. -112 is the signed byte
        // for 0x90.
        int i = (branchState + 85) % 128;
        branchCounter = i;
        if (bArr[bArr.length - 2] == -112) {
            i += 53;
            branchState = i % 128;
            if (bArr[bArr.length - 1] == 0) {
                return true;
            }
        }
        branchCounter = (branchState + 69) % 128;
        return false;
    }

    // Decodes an obfuscated string and stores it in objArr[0].
    private static void decodeString(int i, String str, Object[] objArr) {
        try {
            byte[] bytes = str.getBytes("");
            DecodeBuffer buffer = new DecodeBuffer();
            char[] chars = alphabet;
            // Each table character is first passed through a reflected static method. The method
            // is looked up once and cached in ReflectionCache.methods under a fixed integer key.
            if (chars != null) {
                decodeState = (decodeCounter + 43) % 128;
                int length = chars.length;
                char[] mapped = new char[length];
                for (int i1 = 0; i1 < length; i1++) {
                    decodeState = (decodeCounter + 45) % 128;
                    char c = chars[i1];
                    char charValue;
                    try {
                        Object[] args = {(int) c};
                        Object method = ReflectionCache.methods.get(1970807732);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    8 - TextUtils.indexOf("", ""),
                                    ViewConfiguration.getScrollDefaultDelay() >> 16)).getMethod("", int.class);
                            ReflectionCache.methods.put(1970807732, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i1] = charValue;
                }
                chars = mapped;
            }
            int intValue;
            try {
                // decodeKey is transformed by another cached reflected method before use.
                Object[] args = {decodeKey};
                Object method = ReflectionCache.methods.get(1970867314);
                if (method == null) {
                    char c = (char) View.resolveSizeAndState(0, 0, 0);
                    int i2 = 8 - View.MeasureSpec.getMode(0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ReflectionCache.loadClass(c, i2,
                            1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))).getMethod("", int.class);
                    ReflectionCache.methods.put(1970867314, method);
                }
                intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (reverseDecode) {
                decodeCounter = (decodeState + 35) % 128;
                buffer.length = bytes.length;
                char[] result = new char[buffer.length];
                buffer.index = 0;
                // Output is built back to front. result[k] uses input byte length-1-k plus offset
                // i as a table index, then subtracts the transformed key. A third reflected call
                // receives the buffer each round, and the loop ends only when buffer.index reaches
                // buffer.length.
                while (buffer.index < buffer.length) {
                    result[buffer.index] = (char) (chars[bytes[buffer.length - 1 - buffer.index] + i] - intValue);
                    try {
                        Object[] args = {buffer, buffer};
                        Object method = ReflectionCache.methods.get(1470828722);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                                    TextUtils.getOffsetAfter("", 0) + 8,
                                    ViewConfiguration.getJumpTapTimeout() >> 16)).getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(1470828722, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                objArr[0] = new String(result);
                return;
            }
            if (legacyDecode) {
                throw null;
            }
            throw null;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    // Keeps the odd-indexed bytes of the first 16 bytes as an 8-byte MAC.
    private static byte[] truncateMac(byte[] bArr) {
        branchCounter = (branchState + 5) % 128;
        int i = 1;
        int i1 = 0;
        // Bytes are moved in place, so the caller's array is overwritten: indexes 1, 3, …, 15 land
        // at 0 to 7 before the copy. The input needs at least 16 bytes.
        while (i < 16) {
            int i2 = branchState + 31;
            branchCounter = i2 % 128;
            if (i2 % 2 == 0) {
                bArr[i1] = bArr[i];
                i += 16;
                i1 += 6;
                continue;
            }
            bArr[i1] = bArr[i];
            i += 2;
            i1++;
        }
        return Arrays.copyOfRange(bArr, 0, 8);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
