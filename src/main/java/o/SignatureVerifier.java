/*
 * Checks an elliptic-curve signature over a message against a hex-encoded public key. verify turns
 * the key string into an ECPublicKeySpec on a curve whose prime, coefficients, generator and order
 * buildCurveSpec rebuilds from encoded strings. verifyWith then creates the key and the signature
 * engine from decoded algorithm names and checks the signature, after toDerSignature rewrites the
 * raw 32-byte r||s form into DER. Every string passes through decodeString or decodeChars, which
 * call helper methods that are looked up once by reflection and kept in ReflectionCache.methods
 * under integer keys. Security API failures surface as VerificationException.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cipher.state.BlockCursor;
import com.cipher.state.KeyStreamState;

import support.ReflectionCache;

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

final class SignatureVerifier implements SignatureCheck {
    private static int stateFour = 1;
    private static int stateOne;
    private static int stateThree = 1;
    private static int stateTwo;

    /**
     * Returns whether signatureAll signs publicM. The key spec is parsed outside the try, so only
     * NoSuchAlgorithmException from verifyWith is converted here, while a VerificationException
     * thrown inside verifyWith passes through unchanged.
     */
    @Override
    public final boolean verify(String publicKeyHex, byte[] signatureAll, byte[] publicM) {
        stateOne = (stateFour + 113) % 128;
        // parsePublicKey yields null for a malformed key string, and that null is handed on to
        // verifyWith without a check here.
        ECPublicKeySpec publicKeySpec = parsePublicKey(publicKeyHex, (ECParameterSpec) buildCurveSpec());
        try {
            boolean isValid = verifyWith(publicKeySpec, signatureAll, publicM);
            int i = stateFour + 11;
            stateOne = i % 128;
            if (i % 2 != 0) {
                throw new NullPointerException();
            }
            return isValid;
        } catch (NoSuchAlgorithmException e) {
            throw new VerificationException(e.getMessage());
        }
    }

    /**
     * Accepts only a 66-character string that starts with a decoded prefix; the rest is two
     * 32-hex-digit coordinates, so x and y are each at most 128 bits. Any other input, including
     * null, gives null.
     */
    private static ECPublicKeySpec parsePublicKey(String public65str, ECParameterSpec ecSpec) {
        stateOne = (stateFour + 117) % 128;
        if (public65str != null) {
            stateFour = (stateOne + 11) % 128;
            if (public65str.length() == 66) {
                Object[] param4 = new Object[1];
                decodeChars("", (char) (TextUtils.getOffsetBefore("", 0) + 34287), ViewConfiguration.getKeyRepeatTimeout() >> 16, "", "", param4);
                if (public65str.startsWith(((String) param4[0]).intern())) {
                    // The first two characters are skipped; characters 2 to 33 hold x and 34 to 65
                    // hold y.
                    String x = public65str.substring(2, 34);
                    String y = public65str.substring(34, 66);
                    // Radix-16 parsing yields non-negative values, and a non-hex character throws
                    // NumberFormatException out through verify.
                    BigInteger nX = new BigInteger(x, 16);
                    BigInteger nY = new BigInteger(y, 16);
                    ECPublicKeySpec eCPublicKeySpec = new ECPublicKeySpec(new ECPoint(nX, nY), ecSpec);
                    stateFour = (stateOne + 43) % 128;
                    return eCPublicKeySpec;
                }
            }
        }
        return null;
    }

    // Decodes an encoded string two chars at a time in 16 rounds using reflectively loaded helpers.
    private static void decodeString(String param0Str, int param1offset, Object[] param2objs) {
        try {
            int i = stateTwo + 93;
            stateThree = i % 128;
            if (i % 2 == 0) {
                throw new NullPointerException();
            }
            // Pairs are read at position and position+1, so the encoded input must have even
            // length or the second read runs past the array.
            char[] param0CsArray = param0Str.toCharArray();
            BlockCursor cursor = new BlockCursor();
            char[] strDecrypt = new char[param0CsArray.length];
            cursor.position = 0;
            char[] chars16 = new char[2];
            // Nothing in this loop moves cursor.position except the reflective helper called after
            // each pair, so the loop ends only if that helper advances it.
            while (cursor.position < param0CsArray.length) {
                stateThree = (stateTwo + 43) % 128;
                chars16[0] = param0CsArray[cursor.position];
                chars16[1] = param0CsArray[cursor.position + 1];
                // Per-pair round value: it starts at 58224 and drops by 40503 after each of the 16
                // rounds, wrapping as an int, e.g. 58224, 17721, -22782.
                int hx = 58224;
                for (int i2 = 0; i2 < 16; i2++) {
                    stateTwo = (stateThree + 63) % 128;
                    // Each round first replaces chars16[1] from chars16[0] and hx, then replaces
                    // chars16[0] from the new chars16[1], so the two halves must be updated in
                    // this order.
                    char hc = chars16[1];
                    char lc = chars16[0];
                    try {
                        Object[] objects = {(int) hc, lc + hx ^ (lc << 4) + 34076, lc >>> 5, 58546};
                        // The Method is resolved on the first round only; later rounds and later
                        // calls reuse the cached entry.
                        Method method = (Method) ReflectionCache.methods.get(546053387);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            long packedPosition2 = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass((char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), 8 - (packedPosition2 < 0L ? -1 : packedPosition2 == 0L ? 0 : 1), ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).getMethod("", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                            ReflectionCache.methods.put(546053387, method);
                        }
                        char decrypt1 = (Character) method.invoke(null, objects);
                        chars16[1] = decrypt1;
                        objects = new Object[]{(int) chars16[0], (decrypt1 << 4) + 13070 ^ decrypt1 + hx, decrypt1 >>> 5, 16980};
                        // Uses the same cache key as the first lookup, so once that entry is
                        // stored this returns the same Method and the load below runs only when
                        // the cache is empty.
                        Method method2 = (Method) ReflectionCache.methods.get(546053387);
                        if (method2 == null) {
                            method2 = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getWindowTouchSlop() >> 8), 8 - View.resolveSizeAndState(0, 0, 0), -16777216 - Color.rgb(0, 0, 0))).getMethod("", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                            ReflectionCache.methods.put(546053387, method2);
                        }
                        char decrypt2 = (Character) method2.invoke(null, objects);
                        chars16[0] = decrypt2;
                        hx -= 40503;
                    } catch (Throwable throwable) {
                        // Reflective calls wrap the helper's exception, and rethrowing the cause
                        // keeps the original exception type for callers.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
                // The pair is written back where it was read, so the decoded buffer is as long as
                // the input before trimming.
                strDecrypt[cursor.position] = chars16[0];
                strDecrypt[cursor.position + 1] = chars16[1];
                try {
                    Object[] objects2 = {cursor, cursor};
                    Method m = (Method) ReflectionCache.methods.get(-223758166);
                    if (m == null) {
                        char packageUid = (char) (android.os.Process.myPid() >> 22);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        m = ((Class) ReflectionCache.loadClass(packageUid, 9 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-223758166, m);
                    }
                    m.invoke(null, objects2);
                } catch (Throwable throwable2) {
                    Throwable cause2 = throwable2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw throwable2;
                }
            }
            // param1offset acts as a count: only the first param1offset decoded chars form the
            // result, e.g. 32 keeps chars 0 to 31 and drops any trailing padding.
            param2objs[0] = new String(strDecrypt, 0, param1offset);
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions from the helpers escape without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Decodes an encoded string with a key stream driven by reflectively loaded helpers.
    private static void decodeChars(String strCs, char cs1, int cs2, String s0, String csNameStr, Object[] param5objs) {
        try {
            stateThree = (stateTwo + 33) % 128;
            int i = stateThree + 51;
            stateTwo = i % 128;
            if (i % 2 != 0) {
                throw new ArithmeticException();
            }
            char[] cs2Chars = csNameStr.toCharArray();
            char[] s0Chars = s0.toCharArray();
            stateThree = (stateTwo + 105) % 128;
            char[] csNameChars = strCs.toCharArray();
            KeyStreamState state = new KeyStreamState();
            // The loop mutates these copies. cs1 alters the first key char and cs2 shifts the
            // third, so different caller arguments decode the same text differently.
            char[] cs2CharsNew = new char[cs2Chars.length];
            char[] csNameCharsNew = new char[csNameChars.length];
            System.arraycopy(cs2Chars, 0, cs2CharsNew, 0, cs2Chars.length);
            System.arraycopy(csNameChars, 0, csNameCharsNew, 0, csNameChars.length);
            cs2CharsNew[0] ^= cs1;
            csNameCharsNew[2] = (char) (csNameCharsNew[2] + cs2);
            char[] resultChars = new char[s0Chars.length];
            // One output char is produced per step from s0 at state.index; the index is advanced
            // only after the write at the end of the step.
            state.index = 0;
            while (state.index < resultChars.length) {
                try {
                    Object[] objectsGet = {state};
                    Method method = (Method) ReflectionCache.methods.get(1571514444);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0') - '0'), 8 - View.getDefaultSize(0, 0), ViewConfiguration.getFadingEdgeLength() >> 16)).getMethod("", Object.class);
                        ReflectionCache.methods.put(1571514444, method);
                    }
                    int bGet = ((Integer) method.invoke(null, objectsGet)).intValue();
                    Object[] objectsGet2 = {state};
                    Method method2 = (Method) ReflectionCache.methods.get(1360163531);
                    if (method2 == null) {
                        char capsMode = (char) TextUtils.getCapsMode("", 0, 0);
                        method2 = ((Class) ReflectionCache.loadClass(capsMode, 8 - (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.getTrimmedLength(""))).getMethod("", Object.class);
                        ReflectionCache.methods.put(1360163531, method2);
                    }
                    int aGet2 = ((Integer) method2.invoke(null, objectsGet2)).intValue();
                    // state.index % 4 means this lookup only ever reads the first four chars of
                    // cs2CharsNew, so that array needs at least four entries.
                    char aC = cs2CharsNew[state.index % 4];
                    char bC = csNameCharsNew[bGet];
                    Object[] objectsAe = {state, aC * 32718, (int) bC};
                    Method method3 = (Method) ReflectionCache.methods.get(-82046290);
                    if (method3 == null) {
                        method3 = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout() >> 16), 8 - (ViewConfiguration.getDoubleTapTimeout() >> 16), TextUtils.getOffsetBefore("", 0))).getMethod("", Object.class, Integer.TYPE, Integer.TYPE);
                        ReflectionCache.methods.put(-82046290, method3);
                    }
                    // This helper updates state from aC and bC; its effect is seen here only
                    // through state.value, read further down.
                    method3.invoke(null, objectsAe);
                    char cC = cs2CharsNew[aGet2];
                    char dC = csNameCharsNew[bGet];
                    Object[] objectsMix = {cC * 32718, (int) dC};
                    Method method4 = (Method) ReflectionCache.methods.get(-2106076675);
                    if (method4 == null) {
                        method4 = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getSize(0), 7 - ImageFormat.getBitsPerPixel(0), -1 - (byte) KeyEvent.getModifierMetaStateMask())).getMethod("", Integer.TYPE, Integer.TYPE);
                        ReflectionCache.methods.put(-2106076675, method4);
                    }
                    char mixed = (Character) method4.invoke(null, objectsMix);
                    // The mixed char and state.value both land at index aGet2, so the key arrays
                    // change as decoding proceeds and each output char depends on all earlier
                    // steps.
                    csNameCharsNew[aGet2] = mixed;
                    cs2CharsNew[aGet2] = state.value;
                    int aGet3 = state.index;
                    char c = s0Chars[state.index];
                    // The long constant is narrowed to char after the XOR, so only its low 16 bits
                    // affect the output.
                    resultChars[aGet3] = (char) (int) (cs2CharsNew[aGet2] ^ c ^ 0x9bc6bbfbcbd61b74L);
                    state.index++;
                } catch (Throwable throwable) {
                    Throwable cause2 = throwable.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw throwable;
                }
            }
            param5objs[0] = new String(resultChars);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Converts a raw 32-byte r||s signature into its DER-encoded SEQUENCE form.
    private static byte[] toDerSignature(byte[] byte4state) {
        // Bytes 0 to 15 are r and 16 to 31 are s; copyOfRange zero-fills when the input is shorter
        // than 32 bytes, and bytes past 32 are ignored.
        byte[] bytesCopyOfRange = Arrays.copyOfRange(byte4state, 0, 16);
        byte[] bytesCopyOfRange2 = Arrays.copyOfRange(byte4state, 16, 32);
        int length = bytesCopyOfRange.length;
        int length2 = bytesCopyOfRange2.length;
        // A leading byte with its high bit set would read as negative in DER, so one extra byte is
        // reserved for a zero pad.
        if ((bytesCopyOfRange[0] & 128) != 0) {
            length++;
        }
        if ((128 & bytesCopyOfRange2[0]) != 0) {
            length2++;
        }
        byte b = bytesCopyOfRange2[0];
        // A leading zero is dropped only when the next byte's high bit is clear, because the zero
        // is then not needed to keep the integer positive; e.g. s = 00 5A ... becomes 15 bytes. At
        // most one zero is removed per value.
        if (b == 0) {
            stateOne = (stateFour + 75) % 128;
            if ((bytesCopyOfRange2[1] & Byte.MIN_VALUE) != Byte.MIN_VALUE) {
                stateFour = (stateOne + 39) % 128;
                bytesCopyOfRange2 = Arrays.copyOfRange(bytesCopyOfRange2, 1, bytesCopyOfRange2.length);
                length2 = bytesCopyOfRange2.length;
            }
        }
        if (bytesCopyOfRange[0] == 0 && (bytesCopyOfRange[1] & Byte.MIN_VALUE) != Byte.MIN_VALUE) {
            stateOne = (stateFour + 125) % 128;
            bytesCopyOfRange = Arrays.copyOfRange(bytesCopyOfRange, 1, bytesCopyOfRange.length);
            length = bytesCopyOfRange.length;
        }
        // The layout is 0x30, total, 0x02, len(r), r, 0x02, len(s), s. With 16-byte r and s that
        // is 38 bytes and never more than 40, so every length fits DER's single-byte short form.
        byte[] bytesCopyOfRange3 = new byte[6 + length + length2];
        bytesCopyOfRange3[0] = 48;
        // Content length is the two INTEGER headers (4 bytes) plus both values, e.g. 4 + 17 + 16 =
        // 37 when only r needed padding.
        bytesCopyOfRange3[1] = (byte) (length2 + 4 + length);
        bytesCopyOfRange3[2] = 2;
        bytesCopyOfRange3[3] = (byte) length;
        bytesCopyOfRange3[4 + length] = 2;
        bytesCopyOfRange3[4 + length + 1] = (byte) length2;
        // These zeros are the pad bytes; when no pad is needed, the arraycopy below overwrites
        // them.
        bytesCopyOfRange3[4] = 0;
        bytesCopyOfRange3[4 + length + 2] = 0;
        // Each value is right-aligned in its field, so a padded value starts one byte later, after
        // its zero.
        System.arraycopy(bytesCopyOfRange, 0, bytesCopyOfRange3, (4 + length) - bytesCopyOfRange.length, bytesCopyOfRange.length);
        System.arraycopy(bytesCopyOfRange2, 0, bytesCopyOfRange3, 6 + length + length2 - bytesCopyOfRange2.length, bytesCopyOfRange2.length);
        int i2 = stateOne + 1;
        stateFour = i2 % 128;
        if (i2 % 2 == 0) {
            throw new ArithmeticException();
        }
        return bytesCopyOfRange3;
    }

    /**
     * Builds the public key with a KeyFactory whose algorithm name is decoded, then runs a
     * Signature engine whose name is also decoded over publicM against the DER-converted
     * signature.
     */
    private static boolean verifyWith(ECPublicKeySpec publicKeySpec, byte[] byte4state, byte[] publicM) throws NoSuchAlgorithmException {
        KeyFactory keyFactory;
        int i = stateFour + 45;
        stateOne = i % 128;
        int i3 = i % 2;
        try {
            String str;
            // Both branches decode the same encoded input and differ only in how the length
            // argument is computed.
            if (i3 != 0) {
                int tapTimeout = ViewConfiguration.getTapTimeout();
                Object[] objectsDecodeStr2 = new Object[1];
                decodeString("", 2 >> (tapTimeout << 65), objectsDecodeStr2);
                str = (String) objectsDecodeStr2[0];
            } else {
                int tapTimeout2 = ViewConfiguration.getTapTimeout();
                Object[] objectsDecodeStr22 = new Object[1];
                decodeString("", 2 + (tapTimeout2 >> 16), objectsDecodeStr22);
                str = (String) objectsDecodeStr22[0];
            }
            keyFactory = KeyFactory.getInstance(str.intern());
        } catch (NoSuchAlgorithmException e) {
            Object[] objectsDecodeStr23 = new Object[1];
            decodeString("", ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 5, objectsDecodeStr23);
            keyFactory = KeyFactory.getInstance(((String) objectsDecodeStr23[0]).intern());
        }
        if (keyFactory != null) {
            stateFour = (stateOne + 17) % 128;
            try {
                PublicKey generatePublic = keyFactory.generatePublic(publicKeySpec);
                Object[] objectsDecodeStr24 = new Object[1];
                decodeString("", 13 - (KeyEvent.getMaxKeyCode() >> 16), objectsDecodeStr24);
                Signature signature = Signature.getInstance(((String) objectsDecodeStr24[0]).intern());
                // Signature requires the order initVerify, then update, then verify; verify
                // receives the DER form built by toDerSignature.
                signature.initVerify(generatePublic);
                signature.update(publicM);
                boolean isValidSignature = signature.verify(toDerSignature(byte4state));
                stateFour = (stateOne + 89) % 128;
                return isValidSignature;
            } catch (SignatureException e2) {
                throw new VerificationException(e2.getMessage());
            } catch (InvalidKeySpecException e3) {
                throw new VerificationException(e3.getMessage());
            } catch (InvalidKeyException e4) {
                throw new VerificationException(e4.getMessage());
            }
        }
        stateFour = (stateOne + 21) % 128;
        return false;
    }

    /**
     * Builds the domain parameters: prime p, coefficients a and b of the curve over Fp, generator
     * (x, y), order n and cofactor 1. Each hex string comes from decodeChars or decodeString, so a
     * decoding error or a non-hex result fails here, before any verification starts.
     */
    private static Object buildCurveSpec() {
        Object[] objectsDecodeStr = new Object[1];
        decodeChars("", (char) (15223 - (ViewConfiguration.getWindowTouchSlop() >> 8)), View.MeasureSpec.getSize(0), "", "", objectsDecodeStr);
        BigInteger nP = new BigInteger(((String) objectsDecodeStr[0]).intern(), 16);
        ECFieldFp eCFieldFp = new ECFieldFp(nP);
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objectsDecodeStr2 = new Object[1];
        // complexToFloat(0) is 0, so the subtracted term is 0 and the char argument stays at its
        // base value.
        decodeChars("", (char) (31907 - (complexToFloat > ((float) 0) ? (char) 1 : complexToFloat == ((float) 0) ? (char) 0 : 65535)), ViewConfiguration.getScrollDefaultDelay() >> 16, "", "", objectsDecodeStr2);
        BigInteger nA = new BigInteger(((String) objectsDecodeStr2[0]).intern(), 16);
        Object[] objectsDecodeStr3 = new Object[1];
        decodeChars("", (char) (20575 - (ViewConfiguration.getEdgeSlop() >> 16)), android.os.Process.myTid() >> 22, "", "", objectsDecodeStr3);
        BigInteger nB = new BigInteger(((String) objectsDecodeStr3[0]).intern(), 16);
        EllipticCurve ellipticCurve = new EllipticCurve(eCFieldFp, nA, nB);
        float complexToFloat1 = TypedValue.complexToFloat(0);
        Object[] objectsDecodeStr4 = new Object[1];
        // complexToFloat(0) is 0.0, so the length passed here is 32, which is 32 hex digits or 128
        // bits.
        decodeString("", 32 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1), objectsDecodeStr4);
        BigInteger nX = new BigInteger(((String) objectsDecodeStr4[0]).intern(), 16);
        Object[] objectsDecodeStr5 = new Object[1];
        decodeString("", android.os.Process.getGidForName("") + 33, objectsDecodeStr5);
        BigInteger nY = new BigInteger(((String) objectsDecodeStr5[0]).intern(), 16);
        ECPoint eCPoint = new ECPoint(nX, nY);
        byte modifierMetaStateMask = (byte) KeyEvent.getModifierMetaStateMask();
        Object[] objectsDecodeStr6 = new Object[1];
        decodeString("", 31 - modifierMetaStateMask, objectsDecodeStr6);
        BigInteger nN = new BigInteger(((String) objectsDecodeStr6[0]).intern(), 16);
        // Returned as Object and cast back to ECParameterSpec in verify.
        Object eCParameterSpec = new ECParameterSpec(ellipticCurve, eCPoint, nN, 1);
        stateOne = (stateFour + 71) % 128;
        return eCParameterSpec;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t); the method
        // never returns.
        throw (T) thrown;
    }
}
