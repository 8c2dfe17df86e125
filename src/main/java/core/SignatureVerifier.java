/*
 * Verifies a signature over data with an elliptic-curve public key passed as a hex string: a
 * two-character prefix followed by 48 hex digits each for x and y. The instance verify builds
 * curve parameters with buildCurveParams and parses the key with parsePublicKey. verifyWithKey
 * then makes a KeyFactory and a Signature, turns the raw 48-byte signature into DER with toDer and
 * checks it. Every string this needs (the key prefix, the curve constants and the algorithm names)
 * is produced at call time by decodeString or decodeChars, which read static tables and invoke
 * methods looked up by reflection and cached in ReflectionCache.methods. Provider failures become
 * VerificationException, while decoder failures are rethrown unwrapped through sneakyThrow.
 */
package core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeState2;
import com.security.cipher.DecodeState3;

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

import internal.ReflectionCache;

/**
 * Checks a signature over some data with an elliptic-curve public key given as hex coordinates.
 */
public final class SignatureVerifier implements SignatureCheck {

    /**
     * Counters shared by most methods below and advanced modulo 128 as a side effect of each call,
     * so their values depend on the order and number of earlier calls.
     */
    private static int stateA = 1;
    private static int stateB = 1;
    private static int stateC = 0;
    private static int stateD = 0;

    /**
     * Byte table read by decodeString, backwards from a computed index; each byte read is XORed
     * with a long constant, of which only the low byte 0xD1 survives the casts to int and byte.
     */
    private static byte[] keyBytes = new byte[] {};
    /**
     * Character table that decodeChars passes char by char through a reflectively found
     * int-to-Character method and then indexes as a row-major grid.
     */
    private static char[] keyChars = new char[] {};
    /**
     * Run through the same conversion method in decodeChars to give tableSize, the grid's row
     * width.
     */
    private static char keyChar = 12210;

    /**
     * Checks signature over data with the public key of a stored key entry (an uncompressed point
     * in hex). The curve follows from the key's length, as internal.Verifier chooses it.
     */
    static boolean verify(app.Entry key, byte[] signature, byte[] data) throws NoSuchAlgorithmException {
        // The entry's value becomes the key string through describe(); a NoSuchAlgorithmException
        // from internal.Verifier reaches the caller unwrapped, unlike in the instance verify.
        return new internal.Verifier().verify(key.getValue().describe(), signature, data);
    }

    /**
     * Builds the curve parameters afresh on each call, parses the key against them and checks the
     * signature; a null key spec from a rejected key is handed on to verifyWithKey as is.
     */
    @Override
    public final boolean verify(String publicKey, byte[] signature, byte[] data) {
        stateC = (stateB + 65) % 128;
        ECPublicKeySpec keySpec = parsePublicKey(publicKey, buildCurveParams());
        boolean verified;
        try {
            verified = verifyWithKey(keySpec, signature, data);
        } catch (NoSuchAlgorithmException e) {
            // VerificationException must be unchecked, since this method declares no exceptions;
            // it carries only the message, not the original exception as its cause.
            throw new VerificationException(e.getMessage());
        }
        int i = stateB + 33;
        stateC = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return verified;
    }

    /**
     * Expects a two-character prefix followed by the hex x and y coordinates of the point.
     */
    private static ECPublicKeySpec parsePublicKey(String publicKey, ECParameterSpec params) {
        if (publicKey != null) {
            int i = stateB + 17;
            stateC = i % 128;
            // The accepted length of 98 is the two prefix characters plus 48 hex digits (192 bits)
            // each for x and y.
            if (i % 2 != 0 ? publicKey.length() == 49 : publicKey.length() == 98) {
                int deadChar = KeyEvent.getDeadChar(0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                short addend = (short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 15);
                byte mask = (byte) (-105 - TextUtils.indexOf("", '0', 0, 0));
                float maxVolume = AudioTrack.getMaxVolume();
                int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
                Object[] prefix = new Object[1];
                // The decoder's arguments mix constants with platform calls on fixed arguments;
                // the decoded prefix lands in prefix[0].
                decodeString(deadChar + 73310145, addend, mask, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 78779622,
                        -79 - (fadeDuration >> 16), prefix);
                // Only the prefix is compared here; its two characters are then skipped by
                // starting x at index 2.
                if (publicKey.startsWith(((String) prefix[0]).intern())) {
                    // Indices 2 to 50 and 50 to 98 split the 96 hex digits evenly, 48 per
                    // coordinate.
                    String xHex = publicKey.substring(2, 50);
                    String yHex = publicKey.substring(50, 98);
                    // With radix 16, new BigInteger throws NumberFormatException on a non-hex
                    // character; nothing here catches it, so it leaves verify unwrapped.
                    BigInteger x = new BigInteger(xHex, 16);
                    BigInteger y = new BigInteger(yHex, 16);
                    ECPoint point = new ECPoint(x, y);
                    ECPublicKeySpec keySpec = new ECPublicKeySpec(point, params);
                    int i1 = stateB + 99;
                    stateC = i1 % 128;
                    if (i1 % 2 != 0) {
                        throw new ArithmeticException();
                    }
                    return keySpec;
                }
            }
        }
        // Reached for a null key, a length mismatch or a prefix mismatch.
        return null;
    }

    /**
     * Decodes six hex constants in turn (field prime, coefficients a and b, generator x and y, and
     * order) through decodeChars and decodeString, and assembles them into domain parameters with
     * cofactor 1. Nothing is cached, so every verify call decodes them again.
     */
    private static ECParameterSpec buildCurveParams() {
        byte primeShift = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 101);
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        Object[] primeResult = new Object[1];
        decodeChars(primeShift, capsMode + 48,
                "",
                primeResult);
        BigInteger prime = new BigInteger(((String) primeResult[0]).intern(), 16);
        // ECFieldFp rejects a non-positive prime with IllegalArgumentException.
        ECFieldFp field = new ECFieldFp(prime);
        int gidForName = android.os.Process.getGidForName("");
        short aAddend = (short) (Color.red(0) + 10);
        long threadTime = SystemClock.currentThreadTimeMillis();
        byte aMask = (byte) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 43);
        int tapTimeout = ViewConfiguration.getTapTimeout();
        int indexOf = TextUtils.indexOf("", "", 0);
        Object[] aResult = new Object[1];
        decodeString(gidForName + 73310168, aAddend, aMask, 78779624 - (tapTimeout >> 16), -33 - indexOf, aResult);
        BigInteger a = new BigInteger(((String) aResult[0]).intern(), 16);
        byte bShift = (byte) (53 - Drawable.resolveOpacity(0, 0));
        int deadChar = KeyEvent.getDeadChar(0, 0);
        Object[] bResult = new Object[1];
        decodeChars(bShift, deadChar + 48,
                "",
                bResult);
        BigInteger b = new BigInteger(((String) bResult[0]).intern(), 16);
        // The curve is y^2 = x^3 + a·x + b over the prime field; EllipticCurve rejects an a or b
        // that is not an element of that field.
        EllipticCurve curve = new EllipticCurve(field, a, b);
        int myTid = android.os.Process.myTid();
        short xAddend = (short) (Color.alpha(0) - 127);
        byte xMask = (byte) (-83 - KeyEvent.normalizeMetaState(0));
        byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] xResult = new Object[1];
        decodeString((myTid >> 22) + 73310146, xAddend, xMask, 78779670 - metaMask, -33 - packedPositionType, xResult);
        BigInteger x = new BigInteger(((String) xResult[0]).intern(), 16);
        int packedPositionType1 = ExpandableListView.getPackedPositionType(0L);
        short yAddend = (short) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 90);
        byte yMask = (byte) (87 - Drawable.resolveOpacity(0, 0));
        int indexOf1 = TextUtils.indexOf("", "", 0);
        int threadPriority = android.os.Process.getThreadPriority(0);
        Object[] yResult = new Object[1];
        decodeString(packedPositionType1 + 73310145, yAddend, yMask, indexOf1 + 78779718, -33 - (threadPriority + 20 >> 6), yResult);
        BigInteger y = new BigInteger(((String) yResult[0]).intern(), 16);
        // Generator point built from the decoded x and y.
        ECPoint generator = new ECPoint(x, y);
        byte orderShift = (byte) (81 - (ViewConfiguration.getTouchSlop() >> 8));
        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
        Object[] orderResult = new Object[1];
        decodeChars(orderShift, packedPositionChild + 49,
                "",
                orderResult);
        BigInteger order = new BigInteger(((String) orderResult[0]).intern(), 16);
        // A cofactor of 1 means the order counts every point of the curve group.
        ECParameterSpec params = new ECParameterSpec(curve, generator, order, 1);
        int i = stateC + 99;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return params;
    }

    /**
     * Converts a raw 48-byte r || s signature into a DER sequence of two integers.
     */
    private static byte[] toDer(byte[] signature) {
        // Each half of the 48-byte signature is read as an unsigned 192-bit integer. toByteArray
        // yields minimal two's-complement bytes: fewer than 24 when the value has leading zero
        // bytes, and 25 when its top bit is set, because a zero sign byte is then prepended.
        // Arrays.copyOfRange pads with zeros if the signature is shorter than 48 bytes and throws
        // if it is shorter than 24; bytes past 48 are ignored.
        byte[] r = new BigInteger(1, Arrays.copyOfRange(signature, 0, 24)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(signature, 24, 48)).toByteArray();
        int rLength = r.length;
        int sLength = s.length;
        if ((r[0] & 0x80) != 0) {
            int i = stateB + 93;
            stateC = i % 128;
            if (i % 2 != 0) {
                rLength += 107;
            } else {
                rLength++;
            }
        }
        if ((s[0] & 0x80) != 0) {
            int i = stateC;
            stateB = (i + 23) % 128;
            sLength++;
            stateB = (i + 61) % 128;
        }
        // Layout: SEQUENCE tag and length, then INTEGER tag, length and r, then INTEGER tag,
        // length and s, six header bytes in all. Example: a 24-byte r and a 25-byte s give a
        // 55-byte array with der[1] = 53, der[3] = 24, der[28] = 2, der[29] = 25, and s at indices
        // 30 to 54.
        byte[] der = new byte[rLength + sLength + 6];
        der[0] = 48;
        int sTagIndex = rLength + 4;
        der[1] = (byte) (sTagIndex + sLength);
        der[2] = 2;
        der[3] = (byte) rLength;
        der[sTagIndex] = 2;
        der[rLength + 5] = (byte) sLength;
        der[4] = 0;
        int sStart = rLength + 6;
        der[sStart] = 0;
        // r is copied so it ends just before the s tag at sTagIndex, and s so it ends at the last
        // array index; when a value fills its whole length these copies start at 4 and sStart and
        // overwrite the zero bytes written above.
        System.arraycopy(r, 0, der, sTagIndex - r.length, r.length);
        System.arraycopy(s, 0, der, sStart + sLength - s.length, s.length);
        return der;
    }

    /**
     * Obtains a KeyFactory and a Signature under algorithm names decoded at runtime, then checks
     * the DER form of the signature over data with the key built from keySpec.
     */
    private static boolean verifyWithKey(ECPublicKeySpec keySpec, byte[] signature, byte[] data) throws NoSuchAlgorithmException {
        KeyFactory factory;
        try {
            float maxVolume = AudioTrack.getMaxVolume();
            short addend = (short) (-122 - TextUtils.indexOf("", "", 0, 0));
            byte mask = (byte) (16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            int argb = Color.argb(0, 0, 0, 0);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            Object[] algorithm = new Object[1];
            decodeString(73310165 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), addend, mask, 78779765 - argb,
                    (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 80, algorithm);
            // KeyFactory.getInstance throws instead of returning null when the name is
            // unavailable, which sends control to the fallback below.
            factory = KeyFactory.getInstance(((String) algorithm[0]).intern());
            stateB = (stateC + 31) % 128;
        } catch (NoSuchAlgorithmException e) {
            // Falls back to a second algorithm name
            int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
            short addend = (short) (Color.green(0) + 109);
            byte mask = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 11);
            int size = View.MeasureSpec.getSize(0);
            int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            Object[] algorithm = new Object[1];
            decodeString(73310166 - (pressedStateDuration >> 16), addend, mask, 78779766 + size,
                    -76 - (fadeDuration >> 16), algorithm);
            // If this second name is unavailable too, the NoSuchAlgorithmException propagates to
            // verify, which wraps it.
            factory = KeyFactory.getInstance(((String) algorithm[0]).intern());
        }
        if (factory != null) {
            stateB = (stateC + 33) % 128;
            try {
                // A spec the factory cannot use surfaces as InvalidKeySpecException and is
                // rewrapped below, keeping only its message.
                PublicKey key = factory.generatePublic(keySpec);
                byte shift = (byte) ((android.os.Process.myTid() >> 22) + 82);
                int myPid = android.os.Process.myPid();
                Object[] algorithm = new Object[1];
                decodeChars(shift, (myPid >> 22) + 13,
                        "", algorithm);
                // A NoSuchAlgorithmException from Signature.getInstance is not caught here and
                // reaches the caller through the throws clause.
                Signature verifier = Signature.getInstance(((String) algorithm[0]).intern());
                // initVerify has to come before update and verify, or Signature throws
                // SignatureException.
                verifier.initVerify(key);
                verifier.update(data);
                // verify returns false for a well-formed signature that does not match; an
                // encoding the provider cannot parse throws SignatureException instead.
                return verifier.verify(toDer(signature));
            } catch (SignatureException e) {
                throw new VerificationException(e.getMessage());
            } catch (InvalidKeySpecException e) {
                throw new VerificationException(e.getMessage());
            } catch (InvalidKeyException e) {
                throw new VerificationException(e.getMessage());
            }
        }
        return false;
    }

    /**
     * Builds a string of length characters into result[0]. The length comes from a reflected call
     * on lengthKey or, when that returns -1, from a keyBytes entry at an index computed from
     * indexKey. The first character comes from a reflected call given state, seed and builder;
     * each later one is the previous character plus the next keyBytes value, read backwards, with
     * addend added and xorMask applied. Exceptions from reflected calls are unwrapped to their
     * cause and rethrown.
     */
    private static void decodeString(int seed, short addend, byte xorMask, int indexKey, int lengthKey, Object[] result) {
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder builder = new StringBuilder();
            Throwable failure;
            unwrap: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = -1425371520;
                    args[0] = lengthKey;
                    // Methods are cached in ReflectionCache.methods under integer keys; the index
                    // lookup below uses this same key, so whichever lookup runs first fills the
                    // entry and the other reuses that method.
                    Object method = ReflectionCache.methods.get(2046339512);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0',
                                0) + 1), AndroidCharacter.getMirror('0') - 40, ViewConfiguration.getEdgeSlop() >> 16))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(2046339512, method);
                    }
                    // A returned -1 means the length is taken from the key table instead.
                    length = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    failure = e;
                    break unwrap;
                }
                int lengthUnset;
                if (length == -1) {
                    lengthUnset = 1;
                } else {
                    lengthUnset = 0;
                }
                if (lengthUnset == 1) {
                    // The length is read from the key table instead
                    int counter = stateD;
                    stateA = (counter + 119) % 128;
                    byte[] bytes = keyBytes;
                    if (bytes != null) {
                        counter += 29;
                        stateA = counter % 128;
                        int count = bytes.length;
                        byte[] converted = new byte[count];
                        for (int j = 0; j < count; j++) {
                            byte value = bytes[j];
                            byte convertedValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = ReflectionCache.methods.get(1971075851);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) View.resolveSizeAndState(0,
                                            0, 0), (ViewConfiguration.getTapTimeout() >> 16) + 8,
                                            View.MeasureSpec.getMode(0))).getMethod("", int.class);
                                    ReflectionCache.methods.put(1971075851, method);
                                }
                                convertedValue = ((Byte) ((Method) method).invoke(null, args)).byteValue();
                            } catch (Throwable e) {
                                failure = e;
                                break unwrap;
                            }
                            converted[j] = convertedValue;
                        }
                        bytes = converted;
                    }
                    bytes.getClass();
                    byte[] table = keyBytes;
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = 1346856392;
                        args[0] = indexKey;
                        Object method = ReflectionCache.methods.get(2046339512);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            int classIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classIndex,
                                    -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                    .getMethod("", int.class, int.class);
                            ReflectionCache.methods.put(2046339512, method);
                        }
                        index = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        failure = e;
                        break unwrap;
                    }
                    // The table byte is reduced with the XOR constant, offset by 81 and truncated
                    // to a byte, so the length falls in -128 to 127; zero or below yields an empty
                    // string.
                    length = (byte) ((byte) (int) (table[index] ^ 0x50b948b7ab0a8ed1L) + 81);
                }
                if (length > 0) {
                    int adjust;
                    if (lengthUnset != 0) {
                        stateD = (stateA + 113) % 128;
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                    // Start position for the backwards read through keyBytes: indexKey plus
                    // length, minus a fixed base, plus one when the length came from the table.
                    state.index = indexKey + length - 78779625 + adjust;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = 1353445054;
                        args[1] = seed;
                        args[0] = state;
                        Object method = ReflectionCache.methods.get(-1969530793);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop()
                                    >> 16), 7 - MotionEvent.axisFromString(""), TextUtils.lastIndexOf("", '0') + 1))
                                    .getMethod("", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methods.put(-1969530793, method);
                        }
                        // The reflected call returns a StringBuilder; state.current is appended to
                        // it and becomes the previous character for the loop.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break unwrap;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] decoded = keyBytes;
                    if (decoded != null) {
                        int count = decoded.length;
                        byte[] copy = new byte[count];
                        for (int j = 0; j < count; j++) {
                            copy[j] = (byte) (int) (decoded[j] ^ 0x50b948b7ab0a8ed1L);
                        }
                        decoded = copy;
                    }
                    int proceed;
                    if (decoded != null) {
                        int j = stateA + 23;
                        stateD = j % 128;
                        if (j % 2 == 0) {
                            proceed = 1;
                        } else {
                            proceed = 0;
                        }
                    } else {
                        proceed = 0;
                    }
                    // Each character is derived from the previous one and the next key byte, read backwards
                    state.count = 1;
                    while (state.count < length) {
                        if (proceed == 0) {
                            state.index--;
                            throw null;
                        }
                        // state.index drops by one per character and has to stay inside keyBytes,
                        // or an ArrayIndexOutOfBoundsException ends the decoding.
                        byte value = (byte) (int) (keyBytes[state.index--] ^ 0x50b948b7ab0a8ed1L);
                        // Example: previous 'A' (65), value 3, addend -15, xorMask 5 gives byte(3
                        // - 15) = -12, -12 ^ 5 = -15, and 65 - 15 = 50, which is '2'. The loop
                        // runs length - 1 times, so with the first character the string has
                        // exactly length characters.
                        state.current = (char) (state.previous + ((byte) (value + addend) ^ xorMask));
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                result[0] = builder.toString();
                return;
            }
            // Reflection wraps exceptions from the invoked method in InvocationTargetException;
            // rethrowing the cause lets the original exception reach the caller.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked throwables without wrapping, although this method
            // declares none; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes length characters of encoded into result[0]. keyChars is converted through a
     * reflected int-to-Character method into a grid of width tableSize. The characters are then
     * processed in pairs: an equal pair is shifted down by shift, and any other pair is mapped
     * through grid positions that reflected calls on state supply. A trailing odd character is
     * handled alone, and finally every output character is XORed with 0x359a.
     */
    private static void decodeChars(byte shift, int length, String encoded, Object[] result) {
        try {
            stateD = (stateA + 61) % 128;
            // encoded must hold at least length characters, because the pairs and the trailing odd
            // character are read by index.
            char[] input = encoded.toCharArray();
            DecodeState3 state = new DecodeState3();
            char[] table = keyChars;
            Integer charMethodKey = 1970897105;
            Throwable failure;
            unwrap: {
                if (table != null) {
                    int i1 = stateD + 81;
                    stateA = i1 % 128;
                    int count;
                    char[] converted;
                    int j;
                    if (i1 % 2 == 0) {
                        count = table.length;
                        converted = new char[count];
                        j = 1;
                    } else {
                        count = table.length;
                        converted = new char[count];
                        j = 0;
                    }
                    for (; j < count; j++) {
                        char c = table[j];
                        char convertedValue;
                        try {
                            Object[] args = {(int) c};
                            // One cache key serves both this per-character conversion and the
                            // tableSize conversion below, so the method found first is reused for
                            // both.
                            Object method = ReflectionCache.methods.get(charMethodKey);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize()
                                        >> 8), 7 - TextUtils.indexOf("", '0', 0), Color.blue(0)))
                                        .getMethod("", int.class);
                                ReflectionCache.methods.put(charMethodKey, method);
                            }
                            convertedValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break unwrap;
                        }
                        converted[j] = convertedValue;
                    }
                    table = converted;
                }
                char sizeKey = keyChar;
                char tableSize;
                try {
                    Object[] args = {(int) sizeKey};
                    Object method = ReflectionCache.methods.get(charMethodKey);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getSize(0),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 8, View.resolveSizeAndState(0, 0, 0)))
                                .getMethod("", int.class);
                        ReflectionCache.methods.put(charMethodKey, method);
                    }
                    tableSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break unwrap;
                }
                // The output has exactly length characters, each written by the steps below before
                // the final XOR.
                char[] output = new char[length];
                int pairLength;
                // For an odd length, the branch that subtracts shift handles the last character
                // alone and drops pairLength to the even count before it; length 7 gives
                // pairLength 6 and output[6] = input[6] - shift.
                if (length % 2 != 0) {
                    int i2 = stateA + 123;
                    stateD = i2 % 128;
                    if (i2 % 2 != 0) {
                        pairLength = length + 73;
                        output[pairLength] = (char) (input[pairLength] << shift);
                    } else {
                        pairLength = length - 1;
                        output[pairLength] = (char) (input[pairLength] - shift);
                    }
                } else {
                    pairLength = length;
                }
                // Digraph substitution over the key table, two characters at a time
                if (pairLength > 1) {
                    state.position = 0;
                    while (state.position < pairLength) {
                        state.first = input[state.position];
                        state.second = input[state.position + 1];
                        if (state.first == state.second) {
                            output[state.position] = (char) (state.first - shift);
                            output[state.position + 1] = (char) (state.second - shift);
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) tableSize;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) tableSize;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) tableSize;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) tableSize;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methods.get(1553005573);
                                if (method == null) {
                                    char classKey = (char) (-1 - android.os.Process.getGidForName(""));
                                    int classIndex = 8 - View.getDefaultSize(0, 0);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = ((Class) ReflectionCache.loadClass(classKey, classIndex,
                                            1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methods.put(1553005573, method);
                                }
                                // The cases below read row and column fields of state, which this
                                // method never sets, so they come from the reflected calls that
                                // receive state; the returned column is compared with the second
                                // character's column to choose a case.
                                column = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                failure = e;
                                break unwrap;
                            }
                            // Same-column case: the first character comes from a grid index
                            // returned by a second reflected call, the second from the second
                            // character's own row and column.
                            if (column == state.secondColumn) {
                                int index;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) tableSize;
                                    args[8] = state;
                                    args[7] = (int) tableSize;
                                    args[6] = (int) tableSize;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) tableSize;
                                    args[2] = (int) tableSize;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methods.get(-1703976148);
                                    if (method == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        method = ((Class) ReflectionCache.loadClass((char) ((elapsedRealtime
                                                < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                                TextUtils.indexOf("", "", 0) + 8,
                                                ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methods.put(-1703976148, method);
                                    }
                                    index = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable e) {
                                    failure = e;
                                    break unwrap;
                                }
                                int secondRow = state.secondRow;
                                int secondColumn = state.secondColumn;
                                output[state.position] = table[index];
                                output[state.position + 1] = table[secondRow * tableSize + secondColumn];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + tableSize - 1) % tableSize;
                                state.secondColumn = (state.secondColumn + tableSize - 1) % tableSize;
                                int firstRow = state.firstRow;
                                int firstColumn = state.firstColumn;
                                int secondRow = state.secondRow;
                                int secondColumn = state.secondColumn;
                                output[state.position] = table[firstRow * tableSize + firstColumn];
                                output[state.position + 1] = table[secondRow * tableSize + secondColumn];
                            } else {
                                // Otherwise the two characters swap columns and keep their rows,
                                // taking the other corners of their rectangle; a grid index is row
                                // * tableSize + column.
                                int firstRow = state.firstRow;
                                int secondColumn = state.secondColumn;
                                int secondRow = state.secondRow;
                                int firstColumn = state.firstColumn;
                                output[state.position] = table[firstRow * tableSize + secondColumn];
                                output[state.position + 1] = table[secondRow * tableSize + firstColumn];
                            }
                        }
                        // Pairs advance two at a time, and an even pairLength keeps input[position
                        // + 1] within the range already checked.
                        state.position += 2;
                    }
                }
                int i4 = 0;
                while (i4 < length) {
                    int counter = stateA;
                    stateD = (counter + 5) % 128;
                    // The XOR with 0x359a applies to every character, whether it came from the
                    // pair step or the odd tail.
                    output[i4] ^= 0x359a;
                    i4++;
                    stateD = (counter + 41) % 128;
                }
                result[0] = new String(output);
                return;
            }
            // Same unwrapping as in decodeString: the invoked method's own exception is rethrown
            // when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and a checked throwable passes
        // through; callers write throw sneakyThrow(...) so the compiler sees their method end
        // there.
        throw (T) thrown;
    }
}
