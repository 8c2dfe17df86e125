/*
 * Wraps a MIFARE Classic tag and checks its originality by verifying a 32-byte signature stored on
 * the tag against the tag's UID with an elliptic-curve public key. fromTag builds a handle only
 * when ReaderState is enabled and the tag exposes both NfcA and MifareClassic. doOriginalityCheck
 * gets the UID, has readKeyBytes authenticate sector 17 and read blocks 69 and 70, then calls
 * verifyWithSpec, which combines buildPublicKeySpec, curveParameters, verifySignature and
 * encodeSignature. Strings such as algorithm names, log tags, hex parameters and the sector key
 * are built at run time by decodeChunk and resolveString from the static tables that initConstants
 * sets. The static counters are shared by every method, advanced modulo 128, and their parity
 * picks branches, some of which throw.
 */
package app;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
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

import com.security.cipher.DecodeState2;
import com.security.cipher.DecodeBuffer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

public final class MifareTagHandle extends BaseTagHandle implements CardHandle {
    /**
     * Shared step counters, kept in 0..127 by the "% 128" updates in each method; an odd or even
     * sum at several points decides whether a branch continues or throws.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static int counterD = 1;
    private static int counterC;

    /**
     * Offsets, tables and flags read by decodeChunk and resolveString; initConstants assigns all
     * of them from the static initializer, so they are set before any decoding runs.
     */
    private static int keyOffsetA;
    private static int keyOffsetB;
    private static int keyOffsetC;
    private static byte[] keyBytes;
    private static char[] keyChars;
    private static int keyInt;
    /**
     * resolveString returns a value only when useKeyBytes is true; otherwise it throws
     * NullPointerException whatever useFallback holds.
     */
    private static boolean useFallback;
    private static boolean useKeyBytes;
    /**
     * Private, so fromTag is the only way to get an instance, and it runs the reader-state and
     * tag-technology checks first.
     */
    private MifareTagHandle(MifareClassic mifareClassic) {
        super(mifareClassic);
    }

    /**
     * Builds the key spec from the hex string str on the curve from curveParameters, then verifies
     * bArr as the signature over the message bArr2; NoSuchAlgorithmException is left for the
     * caller to log.
     */
    private static boolean verifyWithSpec(String str, byte[] bArr, byte[] bArr2) throws NoSuchAlgorithmException {
        counterB = (counterA + 55) % 128;
        boolean verified = verifySignature(buildPublicKeySpec(str, curveParameters()), bArr, bArr2);
        // An odd sum here throws NullPointerException in place of returning the result.
        int i2 = counterB + 113;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return verified;
    }

    /**
     * Gets a KeyFactory for a decoded algorithm name and, if that name is unavailable, for a
     * second decoded name; it then builds the public key and checks bArr against bArr2. Signature,
     * key-spec and key errors are logged and give false, while any other throwable, such as an
     * unknown signature algorithm, leaves through rethrow.
     */
    private static boolean verifySignature(ECPublicKeySpec eCPublicKeySpec, byte[] bArr, byte[] bArr2) {
        try {
            counterB = (counterA + 93) % 128;
            KeyFactory keyFactory;
            try {
                // These platform calls with fixed inputs only compute the five decodeChunk
                // arguments; i2 sets where reading starts in keyBytes and i3 feeds the
                // first-character call.
                byte b = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                float length = PointF.length(0.0F, 0.0F);
                short s = (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                int indexOf = TextUtils.indexOf("", "", 0, 0);
                int touchSlop = ViewConfiguration.getTouchSlop();
                Object[] objArr = new Object[1];
                decodeChunk(b, s, packedPositionChild - 96, -1642051929 + indexOf,
                        (touchSlop >> 8) + 1090991896, objArr);
                // The decoded name is interned before the lookup; getInstance throws if the
                // provider lacks it, which moves control to the fallback below.
                keyFactory = KeyFactory.getInstance(((String) objArr[0]).intern());
            } catch (NoSuchAlgorithmException unused) {
                byte b = (byte) TextUtils.indexOf("", "", 0, 0);
                short s = (short) View.MeasureSpec.getSize(0);
                int axisFromString = MotionEvent.axisFromString("");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] objArr2 = new Object[1];
                decodeChunk(b, s, -98 - axisFromString,
                        -1642051926 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1090991896, objArr2);
                keyFactory = KeyFactory.getInstance(((String) objArr2[0]).intern());
            }
            if (keyFactory != null) {
                counterB = (counterA + 75) % 128;
                try {
                    PublicKey publicKey = keyFactory.generatePublic(eCPublicKeySpec);
                    byte b = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    short s = (short) View.resolveSize(0, 0);
                    int offsetBefore = TextUtils.getOffsetBefore("", 0);
                    int axisFromString = MotionEvent.axisFromString("");
                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                    Object[] objArr3 = new Object[1];
                    decodeChunk(b, s, offsetBefore - 97, axisFromString - 1642051921,
                            packedPositionGroup + 1090991905, objArr3);
                    Signature signature = Signature.getInstance(((String) objArr3[0]).intern());
                    signature.initVerify(publicKey);
                    signature.update(bArr2);
                    // The tag stores the signature as raw fixed-width bytes, while
                    // Signature.verify here gets the DER form that encodeSignature builds; bArr2
                    // is the only data fed to update.
                    return signature.verify(encodeSignature(bArr));
                } catch (SignatureException e) {
                    int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
                    Object[] objArr4 = new Object[1];
                    resolveString((keyRepeatTimeout >> 16) + 127, "", objArr4);
                    AppLog.error(((String) objArr4[0]).intern(), e.getMessage(), e);
                } catch (InvalidKeySpecException e) {
                    int deadChar = KeyEvent.getDeadChar(0, 0);
                    Object[] objArr5 = new Object[1];
                    resolveString(127 - deadChar, "", objArr5);
                    AppLog.error(((String) objArr5[0]).intern(), e.getMessage(), e);
                } catch (InvalidKeyException e) {
                    int scrollBarSize = ViewConfiguration.getScrollBarSize();
                    Object[] objArr6 = new Object[1];
                    resolveString(127 - (scrollBarSize >> 8), "", objArr6);
                    AppLog.error(((String) objArr6[0]).intern(), e.getMessage(), e);
                }
            }
            // Reached on every path where verification did not return, including after a logged
            // exception.
            counterA = (counterB + 91) % 128;
            return false;
        } catch (Throwable thrown) {
            // Checked exceptions from the reflective decoding or from Signature.getInstance
            // propagate unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes a string into objArr[0]: each char of keyChars is mapped by a cached reflective
     * method, keyInt is mapped to a shift, and then each byte of str, read from last to first and
     * offset by i, picks a mapped char from which shift is subtracted. Reflection failures are
     * unwrapped to their cause and rethrown.
     */
    private static void resolveString(int i, String str, Object[] objArr) {
        try {
            counterC = (counterD + 93) % 128;
            // The byte count of str fixes the length of the result, and each byte becomes an index
            // into the char table.
            byte[] bytes = str.getBytes("");
            DecodeBuffer decodeBuffer = new DecodeBuffer();
            char[] cArr = keyChars;
            Throwable failure;
            decode: {
                // Mapped chars go into a fresh array, so keyChars itself stays unchanged between
                // calls.
                if (cArr != null) {
                    int length = cArr.length;
                    char[] cArr2 = new char[length];
                    for (int i3 = 0; i3 < length; i3++) {
                        counterD = (counterC + 103) % 128;
                        char c = cArr[i3];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            // Methods are cached in ReflectionCache.methods under a fixed integer
                            // id, so the class lookup and getMethod run only on the first call for
                            // each id.
                            Object method = ReflectionCache.methods.get(1970807732);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                        7 - TextUtils.indexOf("", '0'), Color.blue(0))).getMethod("", int.class);
                                ReflectionCache.methods.put(1970807732, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        cArr2[i3] = mapped;
                    }
                    cArr = cArr2;
                }
                // keyInt goes through its own cached method to give the shift that is subtracted
                // from every output char.
                int keyValue = keyInt;
                int shift;
                try {
                    Object[] args = {keyValue};
                    Object method = ReflectionCache.methods.get(1970867314);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 8,
                                ViewConfiguration.getMinimumFlingVelocity() >> 16)).getMethod("", int.class);
                        ReflectionCache.methods.put(1970867314, method);
                    }
                    shift = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                // decodeBuffer.limit and index drive the loop, so the reflective step below must
                // advance index or the loop would not end.
                if (useKeyBytes) {
                    decodeBuffer.limit = bytes.length;
                    char[] cArr3 = new char[decodeBuffer.limit];
                    decodeBuffer.index = 0;
                    while (decodeBuffer.index < decodeBuffer.limit) {
                        // Output position k reads bytes[limit - 1 - k], so with limit 3, position
                        // 0 uses bytes[2] and position 2 uses bytes[0]; that byte plus i must be a
                        // valid index into cArr or the access throws.
                        cArr3[decodeBuffer.index] = (char) (cArr[bytes[decodeBuffer.limit - 1 - decodeBuffer.index] + i] - shift);
                        try {
                            // advances decodeBuffer.index
                            Object[] args = {decodeBuffer, decodeBuffer};
                            // The same DecodeBuffer is passed as both arguments; the invoked
                            // method is relied on to move decodeBuffer.index forward.
                            Object method = ReflectionCache.methods.get(1470828722);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                                        TextUtils.getTrimmedLength("") + 8,
                                        ExpandableListView.getPackedPositionType(0L)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(1470828722, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                    objArr[0] = new String(cArr3);
                    return;
                }
                // Without useKeyBytes no string is produced and a NullPointerException is thrown
                // on both remaining paths.
                if (useFallback) {
                    throw null;
                }
                throw null;
            }
            // Invocation failures carry the real exception as their cause, so it is unwrapped to
            // let callers see the original type.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Wraps a raw 32-byte r||s signature into a DER-encoded ECDSA signature sequence. */
    private static byte[] encodeSignature(byte[] bArr) {
        // r is taken from bytes 0..15 and s from bytes 16..31, so each INTEGER carries 16 value
        // bytes.
        byte[] copyOfRange = Arrays.copyOfRange(bArr, 0, 16);
        byte[] copyOfRange2 = Arrays.copyOfRange(bArr, 16, 32);
        int length = copyOfRange.length;
        int length2 = copyOfRange2.length;
        // A DER INTEGER whose first byte has its top bit set reads as negative, so room is made
        // for a leading zero byte; the even-counter branch adds exactly one.
        if ((copyOfRange[0] & 128) != 0) {
            int counter = counterB;
            int i = counter + 71;
            counterA = i % 128;
            if (i % 2 != 0) {
                length += 107;
            } else {
                length++;
            }
            counter += 105;
            counterA = counter % 128;
        }
        if ((copyOfRange2[0] & 128) != 0) {
            length2++;
        }
        // Six header bytes: SEQUENCE tag and length, then tag and length for each INTEGER. With no
        // padding the array is 38 bytes, byte 1 is 36, r sits at 4..19, the second INTEGER header
        // at 20..21 and s at 22..37.
        byte[] bArr2 = new byte[length + length2 + 6];
        bArr2[0] = 48;
        int i3 = length + 4;
        bArr2[1] = (byte) (i3 + length2);
        bArr2[2] = 2;
        bArr2[3] = (byte) length;
        bArr2[i3] = 2;
        bArr2[length + 5] = (byte) length2;
        // Both possible pad positions are zeroed first; when no pad is needed the value copies
        // below overwrite them.
        bArr2[4] = 0;
        length += 6;
        bArr2[length] = 0;
        // Each value is right-aligned in its INTEGER, so with a padded r (length 17) it lands at
        // 5..20 after the zero at 4.
        System.arraycopy(copyOfRange, 0, bArr2, i3 - copyOfRange.length, copyOfRange.length);
        System.arraycopy(copyOfRange2, 0, bArr2, length + length2 - copyOfRange2.length, copyOfRange2.length);
        return bArr2;
    }

    /**
     * Decodes a string into objArr[0] from keyBytes. A cached method combines i with keyOffsetB
     * into a character count; for a positive count, the first char comes from a second method
     * given i3 and keyOffsetC, and each next char is the previous one plus ((table byte + s) XOR
     * b), reading the table backwards from a position derived from i2. Failures are unwrapped and
     * rethrown as in resolveString.
     */
    private static void decodeChunk(byte b, short s, int i, int i2, int i3, Object[] objArr) {
        try {
            DecodeState2 decodeState2 = new DecodeState2();
            StringBuilder sb = new StringBuilder();
            // Casting a value XORed with the long constant to byte keeps only its low eight bits,
            // so only the constant's lowest byte affects table values here.
            int offsetB = keyOffsetB;
            Throwable failure;
            decode: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = offsetB;
                    args[0] = i;
                    Object method = ReflectionCache.methods.get(2046339512);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (-1
                                - TextUtils.indexOf("", '0', 0, 0)), KeyEvent.normalizeMetaState(0) + 8,
                                ViewConfiguration.getMaximumFlingVelocity() >> 16)).getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(2046339512, method);
                    }
                    count = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                int useTable;
                // A count of -1 switches to reading the count from the table, and only when this
                // counter sum is odd; useTable also adds one to the start position below.
                if (count == -1) {
                    int i4 = counterC + 121;
                    counterD = i4 % 128;
                    if (i4 % 2 != 0) {
                        useTable = 1;
                    } else {
                        useTable = 0;
                    }
                } else {
                    useTable = 0;
                }
                // The mapped copy built here is only checked for null afterwards; the count itself
                // is read from keyBytes.
                if (useTable != 0) {
                    byte[] table = keyBytes;
                    if (table != null) {
                        int i4 = counterD + 125;
                        counterC = i4 % 128;
                        int length;
                        byte[] bArr;
                        if (i4 % 2 != 0) {
                            length = table.length;
                            bArr = new byte[length];
                        } else {
                            length = table.length;
                            bArr = new byte[length];
                        }
                        for (int i5 = 0; i5 < length; i5++) {
                            byte b1 = table[i5];
                            byte mapped;
                            try {
                                Object[] args = {(int) b1};
                                Object method = ReflectionCache.methods.get(1971075851);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass((char) (1
                                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            8
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                            .getMethod("", int.class);
                                    ReflectionCache.methods.put(1971075851, method);
                                }
                                mapped = ((Byte) ((Method) method).invoke(null, args)).byteValue();
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            bArr[i5] = mapped;
                        }
                        table = bArr;
                    }
                    // getClass acts as a null check, so a null table raises NullPointerException
                    // at this point.
                    table.getClass();
                    counterD = (counterC + 55) % 128;
                    byte[] keyTable = keyBytes;
                    int offsetA = keyOffsetA;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = offsetA;
                        args[0] = i2;
                        Object method = ReflectionCache.methods.get(2046339512);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) Color.blue(0),
                                    TextUtils.lastIndexOf("", '0') + 9, TextUtils.indexOf("", "", 0)))
                                    .getMethod("", int.class, int.class);
                            ReflectionCache.methods.put(2046339512, method);
                        }
                        index = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    // The table byte at the index derived from i2 and keyOffsetA, plus the low
                    // part of keyOffsetB, gives the count, truncated to a signed byte, so it lies
                    // in -128..127.
                    count = (byte) ((byte) (int) (keyTable[index] ^ 0x50b948b7ab0a8ed1L)
                            + (int) (keyOffsetB ^ 0x50b948b7ab0a8ed1L));
                }
                // A count of zero or less skips decoding and the result is an empty string.
                if (count > 0) {
                    // Start position is i2 + count - 2 plus the low 32 bits of keyOffsetA XOR the
                    // constant, plus useTable; reading then moves one index lower per character.
                    decodeState2.position = i2 + count - 2 + (int) (keyOffsetA ^ 0x50b948b7ab0a8ed1L) + useTable;
                    int offsetC = keyOffsetC;
                    Object builder;
                    try {
                        Object[] args = new Object[4];
                        args[3] = sb;
                        args[2] = offsetC;
                        args[1] = i3;
                        args[0] = decodeState2;
                        Object method = ReflectionCache.methods.get(-1969530793);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 8, android.os.Process.myTid() >> 22))
                                    .getMethod("", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methods.put(-1969530793, method);
                        }
                        // The invoked method is relied on to set decodeState2.current and return
                        // the builder, which then receives that first character.
                        builder = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    ((StringBuilder) builder).append(decodeState2.current);
                    decodeState2.previous = decodeState2.current;
                    // Only whether keyBytes is null matters here; hasTable tells the loop whether
                    // it may read the table.
                    byte[] table = keyBytes;
                    if (table != null) {
                        int length = table.length;
                        byte[] bArr = new byte[length];
                        for (int i4 = 0; i4 < length; i4++) {
                            bArr[i4] = (byte) (int) (table[i4] ^ 0x50b948b7ab0a8ed1L);
                        }
                        table = bArr;
                    }
                    // With hasTable 0 the loop throws NullPointerException on its first step, so a
                    // count above 1 needs a non-null table.
                    int hasTable = table != null ? 1 : 0;
                    decodeState2.step = 1;
                    while (decodeState2.step < count) {
                        if (hasTable == 0) {
                            decodeState2.position--;
                            throw null;
                        }
                        // The position is read and then decremented. For example, previous 'A'
                        // (65), b1 + s = 3 and b = 1 give 3 XOR 1 = 2, so the next char is 'C'.
                        byte b1 = (byte) (int) (keyBytes[decodeState2.position--] ^ 0x50b948b7ab0a8ed1L);
                        decodeState2.current = (char) (decodeState2.previous + ((byte) (b1 + s) ^ b));
                        sb.append(decodeState2.current);
                        decodeState2.previous = decodeState2.current;
                        decodeState2.step++;
                    }
                }
                String decoded = sb.toString();
                // On an odd sum NullPointerException is thrown and objArr[0] stays unset.
                int i4 = counterD + 15;
                counterC = i4 % 128;
                if (i4 % 2 != 0) {
                    throw new NullPointerException();
                }
                objArr[0] = decoded;
                return;
            }
            // A reflection failure is unwrapped so the caller sees the exception thrown inside the
            // invoked method.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Builds a public key from a 66-character hex string: a two-character prefix followed by x and y. */
    private static ECPublicKeySpec buildPublicKeySpec(String str, ECParameterSpec eCParameterSpec) {
        // A null string or any length other than 66 gives null with no exception.
        if (str != null) {
            counterB = (counterA + 53) % 128;
            if (str.length() == 66) {
                int i = counterB + 117;
                counterA = i % 128;
                // The counter parity only chooses which resolveString call gives the required
                // two-character prefix; a string without that prefix gives null.
                if (i % 2 != 0) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] objArr = new Object[1];
                    resolveString(119 << (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1),
                            "", objArr);
                    if (!str.startsWith(((String) objArr[0]).intern())) {
                        return null;
                    }
                } else {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] objArr = new Object[1];
                    resolveString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126,
                            "", objArr);
                    if (!str.startsWith(((String) objArr[0]).intern())) {
                        return null;
                    }
                }
                // 66 = 2 prefix + 32 + 32, so chars 2..33 hold x and 34..65 hold y, each 32 hex
                // digits or 128 bits.
                String substring = str.substring(2, 34);
                String substring2 = str.substring(34, 66);
                // Radix 16 parsing throws NumberFormatException on any non-hex character, and that
                // exception is not caught in this method.
                BigInteger x = new BigInteger(substring, 16);
                BigInteger y = new BigInteger(substring2, 16);
                ECPoint eCPoint = new ECPoint(x, y);
                return new ECPublicKeySpec(eCPoint, eCParameterSpec);
            }
        }
        return null;
    }

    /**
     * Assembles the curve parameters from decoded hex strings: the field prime and the generator's
     * x from decodeChunk, and the coefficients a and b, the generator's y and the order from
     * resolveString, with cofactor 1.
     */
    private static ECParameterSpec curveParameters() {
        byte b = (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        short s = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int defaultSize = View.getDefaultSize(0, 0);
        char mirror = AndroidCharacter.getMirror('0');
        Object[] objArr = new Object[1];
        decodeChunk(b, s, -96 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                defaultSize - 1642051909, 1090991881 + mirror, objArr);
        // Every decoded value is parsed as hex; a malformed one throws NumberFormatException out
        // of the method.
        BigInteger bigInteger = new BigInteger(((String) objArr[0]).intern(), 16);
        ECFieldFp eCFieldFp = new ECFieldFp(bigInteger);
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        Object[] objArr2 = new Object[1];
        resolveString(absoluteGravity + 127, "", objArr2);
        BigInteger bigInteger2 = new BigInteger(((String) objArr2[0]).intern(), 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] objArr3 = new Object[1];
        resolveString((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 128,
                "", objArr3);
        BigInteger bigInteger3 = new BigInteger(((String) objArr3[0]).intern(), 16);
        // The curve is y^2 = x^3 + ax + b over the prime field built above.
        EllipticCurve ellipticCurve = new EllipticCurve(eCFieldFp, bigInteger2, bigInteger3);
        byte tapTimeout = (byte) (ViewConfiguration.getTapTimeout() >> 16);
        short fadingEdgeLength = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
        int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        char mirror2 = AndroidCharacter.getMirror('0');
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] objArr4 = new Object[1];
        decodeChunk(tapTimeout, fadingEdgeLength, -97 - (maximumFlingVelocity >> 16), mirror2 - 1642051925,
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1090991875, objArr4);
        BigInteger bigInteger4 = new BigInteger(((String) objArr4[0]).intern(), 16);
        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
        Object[] objArr5 = new Object[1];
        resolveString(packedPositionChild + 128, "", objArr5);
        BigInteger bigInteger5 = new BigInteger(((String) objArr5[0]).intern(), 16);
        ECPoint eCPoint = new ECPoint(bigInteger4, bigInteger5);
        int indexOf = TextUtils.indexOf("", "");
        Object[] objArr6 = new Object[1];
        resolveString(127 - indexOf, "", objArr6);
        BigInteger bigInteger6 = new BigInteger(((String) objArr6[0]).intern(), 16);
        // Order bigInteger6 and cofactor 1 complete the domain parameters used by
        // buildPublicKeySpec.
        ECParameterSpec eCParameterSpec = new ECParameterSpec(ellipticCurve, eCPoint, bigInteger6, 1);
        counterA = (counterB + 29) % 128;
        return eCParameterSpec;
    }

    public static CardHandle fromTag(Tag tag) {
        // getClass forces a NullPointerException for a null tag before any reader work.
        tag.getClass();
        // The reader state is refreshed first so the enabled check below sees current settings.
        ReaderState.update();
        if (!ReaderState.isEnabled()) {
            return null;
        }
        // NfcA must be present; its tag id is stored in tagId before the MifareClassic check, so
        // it is set even when no handle is returned.
        if ((nfcA = NfcA.get(tag)) == null) {
            return null;
        }
        tagId = nfcA.getTag().getId();
        // A tag without MifareClassic gives null, or ArithmeticException when this counter sum is
        // odd.
        if ((mifareClassic = MifareClassic.get(tag)) == null) {
            int i = counterB + 71;
            counterA = i % 128;
            if (i % 2 != 0) {
                throw new ArithmeticException();
            }
            return null;
        }
        MifareTagHandle mifareTagHandle = new MifareTagHandle(mifareClassic);
        try {
            // The connection is closed right after the handle is built; a failed close is only
            // logged and the handle is still returned.
            mifareClassic.close();
        } catch (IOException e) {
            float length = PointF.length(0.0F, 0.0F);
            Object[] objArr = new Object[1];
            resolveString(127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "", objArr);
            AppLog.error(((String) objArr[0]).intern(), e.getMessage(), e);
            return mifareTagHandle;
        }
        counterB = (counterA + 75) % 128;
        return mifareTagHandle;
    }

    @Override
    public final CardType getCardType() {
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] objArr = new Object[1];
        resolveString(lastIndexOf + 128, "", objArr);
        ((String) objArr[0]).intern();
        byte resolveSizeAndState = (byte) View.resolveSizeAndState(0, 0, 0);
        float minVolume = AudioTrack.getMinVolume();
        short s = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long uptimeMillis = SystemClock.uptimeMillis();
        int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
        Object[] objArr2 = new Object[1];
        decodeChunk(resolveSizeAndState, s, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 98,
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1642051846,
                (scrollDefaultDelay >> 16) + 1090991930, objArr2);
        ((String) objArr2[0]).intern();
        mifareClassic.getType();
        AppLog.trace();
        CardType cardType = CardType.MIFARE_CLASSIC;
        int i = counterB + 13;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw new ArithmeticException();
        }
        return cardType;
    }

    /**
     * Verifies the signature stored on the tag against the tag's UID with the EC public key.
     * Any failure is logged and reported as a failed check.
     */
    @Override
    public final boolean doOriginalityCheck() {
        // The strings decoded in this method and then dropped are interned only; the result
        // depends on the UID, the stored signature bytes and verifyWithSpec.
        int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
        Object[] objArr = new Object[1];
        resolveString((scrollDefaultDelay >> 16) + 127, "", objArr);
        ((String) objArr[0]).intern();
        int touchSlop = ViewConfiguration.getTouchSlop();
        Object[] objArr2 = new Object[1];
        resolveString(127 - (touchSlop >> 8), "", objArr2);
        ((String) objArr2[0]).intern();
        AppLog.trace();
        int i = state;
        boolean z = false;
        try {
            byte[] uid;
            // The manufacturer UID is preferred; if reading it throws, getUID is used, and a UID
            // that isInvalidUid rejects raises InvalidTagException with a decoded message, which
            // the outer handler logs before false is returned.
            try {
                uid = getManufacturerUID();
            } catch (Exception e) {
                uid = getUID();
                if (BaseTagHandle.isInvalidUid(uid)) {
                    byte b = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                    short s = (short) (ViewConfiguration.getTapTimeout() >> 16);
                    int gidForName = android.os.Process.getGidForName("");
                    int green = Color.green(0);
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] objArr3 = new Object[1];
                    decodeChunk(b, s, -98 - gidForName, -1642051752 - green,
                            lastIndexOf + 1090991913, objArr3);
                    String message = ((String) objArr3[0]).intern();
                    throw new InvalidTagException(message);
                }
            }
            // readKeyBytes returns null when authentication or reading fails, which leaves the
            // result false.
            byte[] loadKeyBytes = loadKeyBytes();
            if (loadKeyBytes != null) {
                int i1 = counterB + 57;
                int i2 = i1 % 128;
                counterA = i2;
                // ArithmeticException thrown on these parity branches is caught by the outer
                // handler below, so the method logs it and returns false.
                if (i1 % 2 != 0) {
                    int length = loadKeyBytes.length;
                    throw new ArithmeticException();
                }
                // An empty signature or a null UID skips verification and the result stays false.
                if (loadKeyBytes.length > 0 && uid != null) {
                    i2 += 51;
                    counterB = i2 % 128;
                    if (i2 % 2 == 0) {
                        int length = uid.length;
                        throw new ArithmeticException();
                    }
                    boolean verified = false;
                    try {
                        // An empty UID is never verified; the key string comes from resolveString,
                        // and the UID is the signed message.
                        if (uid.length > 0) {
                            int offsetBefore = TextUtils.getOffsetBefore("", 0);
                            Object[] objArr3 = new Object[1];
                            resolveString(offsetBefore + 127, "", objArr3);
                            verified = verifyWithSpec(((String) objArr3[0]).intern(), loadKeyBytes, uid);
                        }
                    } catch (NoSuchAlgorithmException e) {
                        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                        Object[] objArr3 = new Object[1];
                        resolveString(126 - packedPositionChild, "", objArr3);
                        AppLog.error(((String) objArr3[0]).intern(), e.getMessage(), e);
                    }
                    // z becomes true only here, after verifyWithSpec accepts the signature.
                    if (verified) {
                        counterB = (counterA + 123) % 128;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Object[] objArr3 = new Object[1];
                        resolveString((currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) + 126, "", objArr3);
                        ((String) objArr3[0]).intern();
                        z = true;
                    }
                }
            }
            if (!z) {
                int scrollDefaultDelay2 = ViewConfiguration.getScrollDefaultDelay();
                Object[] objArr3 = new Object[1];
                resolveString((scrollDefaultDelay2 >> 16) + 127, "", objArr3);
                ((String) objArr3[0]).intern();
            }
        } catch (Exception e) {
            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
            Object[] objArr3 = new Object[1];
            resolveString(126 - lastIndexOf, "", objArr3);
            AppLog.error(((String) objArr3[0]).intern(), e.getMessage(), e);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            byte b = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            short s = (short) Color.argb(0, 0, 0, 0);
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            float maxVolume = AudioTrack.getMaxVolume();
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            Object[] objArr4 = new Object[1];
            decodeChunk(b, s, offsetBefore - 97,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1642051696,
                    packedPositionGroup + 1090991911, objArr4);
            ((String) objArr4[0]).intern();
        }
        // The trailing decodes run on every path and do not change z.
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objArr5 = new Object[1];
        resolveString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127, "", objArr5);
        ((String) objArr5[0]).intern();
        byte b = (byte) Color.argb(0, 0, 0, 0);
        short s = (short) (ViewConfiguration.getScrollBarSize() >> 8);
        int red = Color.red(0);
        int indexOf = TextUtils.indexOf("", "", 0);
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
        Object[] objArr6 = new Object[1];
        decodeChunk(b, s, -97 - red, indexOf - 1642051652, (pressedStateDuration >> 16) + 1090991927, objArr6);
        ((String) objArr6[0]).intern();
        AppLog.trace();
        return z;
    }

    static {
        // initConstants must run first because every decodeChunk and resolveString call reads the
        // fields it sets.
        initConstants();
        Color.argb(0, 0, 0, 0);
        android.os.Process.getThreadPriority(0);
        // counterA is still 0 here, so the sum is 19, which is odd: class loading completes and
        // counterB starts at 19.
        int i = counterA + 19;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Passes this through an Object array because readKeyBytes is static and takes its handle from
     * objArr[0].
     */
    private byte[] loadKeyBytes() {
        return (byte[]) readKeyBytes(new Object[]{this});
    }

    /** Authenticates sector 17 and joins blocks 69 and 70 into 32 bytes; returns null on failure. */
    private static Object readKeyBytes(Object[] objArr) {
        // In the four-block sectors below 32, sector 17 spans blocks 68 to 71, so blocks 69 and 70
        // are its second and third blocks.
        BaseTagHandle mifareTagHandle = (MifareTagHandle) objArr[0];
        counterA = (counterB + 35) % 128;
        ViewConfiguration.getPressedStateDuration();
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getZoomControlsTimeout();
        android.os.Process.getGidForName("");
        ExpandableListView.getPackedPositionType(0L);
        byte[] bArr;
        try {
            byte b = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
            short s = (short) View.resolveSize(0, 0);
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
            int indexOf = TextUtils.indexOf("", "", 0);
            int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            Object[] objArr2 = new Object[1];
            // The decoded string is the sector key in hex, converted to bytes by
            // HexConverter.toBytes before authentication.
            decodeChunk(b, s, bitsPerPixel - 96, -1642051617 - indexOf,
                    (scrollBarFadeDuration >> 16) + 1090991879, objArr2);
            mifareTagHandle.authenticateSector(17,
                    HexConverter.toBytes(((String) objArr2[0]).intern()));
            // Both reads need the sector 17 authentication above; a block shorter than 16 bytes
            // makes arraycopy throw, which is caught below.
            byte[] notify = mifareTagHandle.readBlock(69);
            byte[] notify2 = mifareTagHandle.readBlock(70);
            // Block 69 fills bytes 0..15 and block 70 fills bytes 16..31, matching the r and s
            // split in encodeSignature.
            bArr = new byte[32];
            System.arraycopy(notify, 0, bArr, 0, 16);
            System.arraycopy(notify2, 0, bArr, 16, 16);
        } catch (Exception e) {
            // Any failure in authentication, reading or decoding is logged and gives null, which
            // doOriginalityCheck treats as no signature.
            int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
            Object[] objArr3 = new Object[1];
            resolveString(127 - (keyRepeatDelay >> 16), "", objArr3);
            AppLog.error(((String) objArr3[0]).intern(), e.getMessage(), e);
            return null;
        }
        // The NullPointerException thrown on an even sum is not caught here; doOriginalityCheck's
        // outer handler logs it and returns false.
        int i = counterA + 13;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return bArr;
    }

    static void initConstants() {
        // Assigns every offset, table and flag that the decoding helpers read; it is called from
        // the static initializer before any other static use.
        keyOffsetC = 368199676;
        keyOffsetA = -891996280;
        keyOffsetB = -1425371471;
        keyBytes = new byte[]{};
        keyChars = new char[]{};
        keyInt = -1331297501;
        useFallback = true;
        useKeyBytes = true;
    }

    /** Throws a checked throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable propagates
        // unchanged; callers write "throw rethrow(...)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
