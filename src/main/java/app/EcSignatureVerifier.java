/*
 * Checks an elliptic-curve signature over a byte array against a public key given as a hex string.
 * verify parses the key with decodePublicKey against the curve from buildCurveParams, then
 * verifySignature builds a JCA key and Signature and feeds it the signature after toDer re-encodes
 * it. Curve constants, algorithm names and the key prefix are produced at run time by decodeString
 * or decryptString, which write their text into slot 0 of a one-element Object array. The static
 * counters are advanced modulo 128 by most methods and their parity picks between branches, so the
 * order of calls changes their values.
 */
package app;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.CharShuffler;
import com.security.cipher.DecodeCursor;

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

import core.SignatureCheck;
import core.VerificationException;

import internal.ReflectionCache;

/**
 * Implements SignatureCheck with no instance state; everything shared between calls lives in the
 * static counters.
 */
public final class EcSignatureVerifier implements SignatureCheck {
    // Counters that steer which branch is taken.
    private static int sideChannelDefault = 0;
    /**
     * Each counter is reassigned as another counter plus a constant, modulo 128, which keeps it in
     * 0..127 as long as it starts non-negative.
     */
    private static int notifyState = 1;
    private static int cancelState = 0;
    private static int sideChannel = 1;

    @Override
    public final boolean verify(String publicKey, byte[] signature, byte[] data) {
        // The parity of this sum picks the branch, and the reduced sum is left in sideChannel for
        // later methods.
        int state = sideChannelDefault + 119;
        sideChannel = state % 128;
        if (state % 2 != 0) {
            ECPublicKeySpec spec = decodePublicKey(publicKey, buildCurveParams());
            try {
                return verifySignature(spec, signature, data);
            } catch (NoSuchAlgorithmException e) {
                // Only a missing algorithm leaves verifySignature as an exception; it is wrapped
                // in VerificationException with the same message, while key and signature errors
                // already come back as false.
                throw new VerificationException(e.getMessage());
            }
        } else {
            ECPublicKeySpec spec = decodePublicKey(publicKey, buildCurveParams());
            try {
                verifySignature(spec, signature, data);
            } catch (NoSuchAlgorithmException e) {
                throw new VerificationException(e.getMessage());
            }
            throw new ArithmeticException();
        }
    }

    // Parses a hex-encoded point: a prefix, then 64 hex digits each for x and y.
    private static ECPublicKeySpec decodePublicKey(String publicKey, ECParameterSpec params) {
        int state = (sideChannelDefault + 115) % 128;
        sideChannel = state;
        if (publicKey != null) {
            state += 69;
            sideChannelDefault = state % 128;
            // A 130-character key is a two-character prefix followed by exactly 64 hex digits for
            // x and 64 for y; a null key, any other length or a prefix mismatch returns null.
            if (publicKey.length() == 130) {
                char mask = (char) (37815 - ExpandableListView.getPackedPositionType(0L));
                int shift = KeyEvent.keyCodeFromString("");
                Object[] prefix = new Object[1];
                // The expected prefix is built here by decryptString into prefix[0] before the
                // comparison.
                decryptString("\0\0\0\0", mask, shift, "", "", prefix);
                if (publicKey.startsWith(((String) prefix[0]).intern())) {
                    // Example: for a 130-character key, substring(2, 66) yields the 64 x digits
                    // and substring(66) the last 64 y digits; starting at index 2 skips the
                    // prefix.
                    String xHex = publicKey.substring(2, publicKey.length() - 64);
                    String yHex = publicKey.substring(publicKey.length() - 64);
                    // Radix-16 parsing throws NumberFormatException on a non-hex character, and
                    // nothing here catches it.
                    BigInteger x = new BigInteger(xHex, 16);
                    BigInteger y = new BigInteger(yHex, 16);
                    ECPoint point = new ECPoint(x, y);
                    // No on-curve check is done here; the point is only bound to the supplied
                    // curve parameters.
                    return new ECPublicKeySpec(point, params);
                }
            }
        }

        return null;
    }

    /**
     * Decodes encoded with key into result[0]: CharShuffler.shuffle first scrambles the chars, the
     * first four scrambled chars then act as a repeating mask, and each later char is XOR-ed with
     * the mask char at position % 4 and passed through a looked-up helper. The decoded array must
     * hold at least four chars, since those four are dropped from the result.
     */
    private static void decodeString(String encoded, int key, Object[] result) {
        try {
            char[] chars = encoded.toCharArray();
            cancelState = (notifyState + 109) % 128;
            CharShuffler shuffler = new CharShuffler();
            char[] decoded = CharShuffler.shuffle(306109966716350131L, chars, key);
            // Starting at 4 skips the mask block; offset is the index within the output text.
            shuffler.position = 4;
            notifyState = (cancelState + 83) % 128;
            while (shuffler.position < decoded.length) {
                shuffler.offset = shuffler.position - 4;
                int index = shuffler.position;
                // Example: at position 9 the char is XOR-ed with decoded[1] and offset is 5.
                long mixed = decoded[shuffler.position] ^ decoded[shuffler.position % 4];
                long offset = shuffler.offset;
                try {
                    Object[] mixArgs = {mixed, offset, -6485372168220621378L};
                    // Helpers are resolved reflectively and cached by id.
                    Object mixMethod = ReflectionCache.methods.get(-95198236);
                    // The class and method lookup runs only when the cache has no entry; later
                    // calls reuse the Method stored under the same id.
                    if (mixMethod == null) {
                        char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        mixMethod = ((Class) ReflectionCache.loadClass(classKey,
                                8 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                KeyEvent.normalizeMetaState(0))).getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methods.put(-95198236, mixMethod);
                    }
                    char value = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    // Writing back in place is harmless to later steps because the mask is read
                    // only through position % 4, which always lands in the untouched first four
                    // chars.
                    decoded[index] = value;
                    Object[] stepArgs = {shuffler, shuffler};
                    // Nothing in this loop increments shuffler.position, so the loop's progress
                    // depends on this helper changing it.
                    Object stepMethod = ReflectionCache.methods.get(-771478135);
                    if (stepMethod == null) {
                        stepMethod = ((Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                                TextUtils.indexOf("", '0') + 9, ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-771478135, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                } catch (Throwable failure) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause surfaces the helper's own exception instead.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }

            // The four mask chars are not part of the text, hence the offset of 4 and the
            // shortened count.
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable e) {
            // Checked and unchecked failures alike leave through rethrow with their original type.
            throw rethrow(e);
        }
    }

    /**
     * Builds a curve over a prime field: six hex strings are decoded for the prime, a, b,
     * generator x, generator y and order, and the cofactor is fixed at 1. Each decoding key is
     * derived from a framework call result.
     */
    private static ECParameterSpec buildCurveParams() {
        int primeKey = -TextUtils.lastIndexOf("", '0', 0);
        Object[] primeOut = new Object[1];
        decodeString("", primeKey, primeOut);
        // The decoded text must be plain hex digits, since it is parsed in base 16.
        BigInteger prime = new BigInteger(((String) primeOut[0]).intern(), 16);
        float maxVolume = AudioTrack.getMaxVolume();
        char mask = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        Object[] aOut = new Object[1];
        decryptString("\0\0\0\0", mask, minimumFlingVelocity >> 16, "", "", aOut);
        BigInteger a = new BigInteger(((String) aOut[0]).intern(), 16);
        int bKey = -(byte) KeyEvent.getModifierMetaStateMask();
        Object[] bOut = new Object[1];
        decodeString("", bKey, bOut);
        BigInteger b = new BigInteger(((String) bOut[0]).intern(), 16);
        int xSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] xOut = new Object[1];
        decodeString("", 1 - xSpec, xOut);
        BigInteger generatorX = new BigInteger(((String) xOut[0]).intern(), 16);
        int ySpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] yOut = new Object[1];
        decodeString("", ySpec + 1, yOut);
        BigInteger generatorY = new BigInteger(((String) yOut[0]).intern(), 16);
        ECPoint generator = new ECPoint(generatorX, generatorY);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] orderOut = new Object[1];
        decodeString("", globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1, orderOut);
        BigInteger order = new BigInteger(((String) orderOut[0]).intern(), 16);
        // ECFieldFp needs a positive prime and EllipticCurve rejects a or b outside the field, so
        // bad decoded values fail here with IllegalArgumentException.
        EllipticCurve curve = new EllipticCurve(new ECFieldFp(prime), a, b);
        // The final argument is the cofactor.
        ECParameterSpec params = new ECParameterSpec(curve, generator, order, 1);
        int state = sideChannelDefault + 51;
        sideChannel = state % 128;
        if (state % 2 == 0) {
            throw new ArithmeticException();
        }
        return params;
    }

    /**
     * Decodes data into result[0] from a copied key and table: keys[0] is masked with mask and
     * box[2] offset by shift, then for each data char looked-up helpers derive a box index and a
     * key index from the cursor, update box[keyIndex] and the cursor, and the output char is taken
     * from keys[keyIndex], the data char and a constant.
     */
    private static void decryptString(String table, char mask, int shift, String data, String key, Object[] result) {
        try {
            int state = cancelState;
            notifyState = (state + 103) % 128;
            notifyState = (state + 43) % 128;
            char[] keyChars = key.toCharArray();
            char[] dataChars = data.toCharArray();
            char[] tableChars = table.toCharArray();
            DecodeCursor cursor = new DecodeCursor();
            int keyLength = keyChars.length;
            char[] keys = new char[keyLength];
            int tableLength = tableChars.length;
            char[] box = new char[tableLength];
            System.arraycopy(keyChars, 0, keys, 0, keyLength);
            System.arraycopy(tableChars, 0, box, 0, tableLength);
            keys[0] ^= mask;
            box[2] += (char) shift;
            int dataLength = dataChars.length;
            char[] output = new char[dataLength];
            cursor.index = 0;
            while (cursor.index < dataLength) {
                try {
                    Object[] boxIndexArgs = {cursor};
                    Object boxIndexMethod = ReflectionCache.methods.get(1571514444);
                    if (boxIndexMethod == null) {
                        boxIndexMethod = ((Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("", 0, 0),
                                8 - Color.alpha(0), TextUtils.indexOf("", ""))).getMethod("", Object.class);
                        ReflectionCache.methods.put(1571514444, boxIndexMethod);
                    }
                    int boxIndex = ((Integer) ((Method) boxIndexMethod).invoke(null, boxIndexArgs)).intValue();
                    Object[] keyIndexArgs = {cursor};
                    Object keyIndexMethod = ReflectionCache.methods.get(1360163531);
                    if (keyIndexMethod == null) {
                        keyIndexMethod = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration()
                                >> 16), 8 - View.MeasureSpec.getMode(0), KeyEvent.normalizeMetaState(0)))
                                .getMethod("", Object.class);
                        ReflectionCache.methods.put(1360163531, keyIndexMethod);
                    }
                    int keyIndex = ((Integer) ((Method) keyIndexMethod).invoke(null, keyIndexArgs)).intValue();
                    // The key chars are read by cursor.index % 4, so only the first four of them
                    // cycle here.
                    char keyChar = keys[cursor.index % 4];
                    char boxChar = box[boxIndex];
                    Object[] mixArgs = {cursor, keyChar * 32718, (int) boxChar};
                    Object mixMethod = ReflectionCache.methods.get(-82046290);
                    if (mixMethod == null) {
                        char classKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        int classLength = (ViewConfiguration.getTapTimeout() >> 16) + 8;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        mixMethod = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                .getMethod("", Object.class, int.class, int.class);
                        ReflectionCache.methods.put(-82046290, mixMethod);
                    }
                    ((Method) mixMethod).invoke(null, mixArgs);
                    char swapKeyChar = keys[keyIndex];
                    char swapBoxChar = box[boxIndex];
                    Object[] combineArgs = {swapKeyChar * 32718, (int) swapBoxChar};
                    Object combineMethod = ReflectionCache.methods.get(-2106076675);
                    if (combineMethod == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        combineMethod = ((Class) ReflectionCache.loadClass((char) (packedPosition < 0L
                                ? -1 : packedPosition == 0L ? 0 : 1),
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 8,
                                TextUtils.getOffsetBefore("", 0))).getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(-2106076675, combineMethod);
                    }
                    char combined = (Character) ((Method) combineMethod).invoke(null, combineArgs);
                    box[keyIndex] = combined;
                    // The cursor's current value, as left by the helpers, goes back into keys, so
                    // each output char depends on all earlier steps.
                    keys[keyIndex] = cursor.current;
                    int position = cursor.index;
                    char dataChar = dataChars[cursor.index];
                    // Example: if keys[keyIndex] is 0x0041 and dataChar is 0x0003, the output is
                    // 0x0041 ^ 0x0003 ^ 0x705f = 0x701d.
                    output[position] = (char) (keys[keyIndex] ^ dataChar ^ 0x705fL);
                    cursor.index++;
                } catch (Throwable failure) {
                    // As in decodeString, the helper's own exception is rethrown instead of the
                    // reflection wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }

            String decoded = new String(output);
            int next = notifyState + 113;
            cancelState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            result[0] = decoded;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Creates a KeyFactory from a decoded name and retries with a second decoded name if the first
     * is unavailable; a second NoSuchAlgorithmException propagates to verify.
     */
    private static boolean verifySignature(ECPublicKeySpec spec, byte[] signature, byte[] data)
            throws NoSuchAlgorithmException {
        KeyFactory keyFactory;
        try {
            int green = Color.green(0);
            Object[] algorithm = new Object[1];
            decodeString("", green + 1, algorithm);
            keyFactory = KeyFactory.getInstance(((String) algorithm[0]).intern());
        } catch (NoSuchAlgorithmException e) {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            Object[] algorithm = new Object[1];
            decodeString("", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1, algorithm);
            keyFactory = KeyFactory.getInstance(((String) algorithm[0]).intern());
        }
        if (keyFactory != null) {
            // Both branches build the key and verify the same way; they differ only in how the
            // decodeString key is computed.
            int state = sideChannel + 47;
            sideChannelDefault = state % 128;
            boolean verified;
            try {
                if (state % 2 != 0) {
                    PublicKey key = keyFactory.generatePublic(spec);
                    int deadChar = KeyEvent.getDeadChar(0, 1);
                    Object[] algorithm = new Object[1];
                    decodeString("", 1 % deadChar, algorithm);
                    Signature verifier = Signature.getInstance(((String) algorithm[0]).intern());
                    verifier.initVerify(key);
                    // The whole data array is passed in a single update before verify.
                    verifier.update(data);
                    // JCA ECDSA verification takes a DER-encoded signature, so the raw r and s
                    // bytes are converted first.
                    verified = verifier.verify(toDer(signature));
                } else {
                    PublicKey key = keyFactory.generatePublic(spec);
                    int deadChar = KeyEvent.getDeadChar(0, 0);
                    Object[] algorithm = new Object[1];
                    decodeString("", 1 - deadChar, algorithm);
                    Signature verifier = Signature.getInstance(((String) algorithm[0]).intern());
                    verifier.initVerify(key);
                    verifier.update(data);
                    verified = verifier.verify(toDer(signature));
                }
            } catch (SignatureException | InvalidKeySpecException | InvalidKeyException e) {
                return false;
            }
            sideChannel = (sideChannelDefault + 35) % 128;
            return verified;
        }
        return false;
    }

    // Converts a raw 64-byte r || s signature into an ASN.1 DER sequence.
    private static byte[] toDer(byte[] signature) {
        // Signum 1 reads each 32-byte half as unsigned; toByteArray then gives the minimal two's
        // complement form, which adds a leading zero byte when the top bit is set and drops
        // leading zero bytes otherwise. Bytes past index 63 are ignored.
        byte[] r = new BigInteger(1, Arrays.copyOfRange(signature, 0, 32)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(signature, 32, 64)).toByteArray();
        int rLength = r.length;
        int sLength = s.length;
        if ((r[0] & 0x80) != 0) {
            int state = sideChannelDefault + 101;
            sideChannel = state % 128;
            if (state % 2 == 0) {
                rLength += 122;
            } else {
                rLength++;
            }
        }

        if ((s[0] & 0x80) != 0) {
            int state = sideChannelDefault + 25;
            sideChannel = state % 128;
            if (state % 2 == 0) {
                sLength += 120;
            } else {
                sLength++;
            }
        }

        // Six header bytes: the sequence tag and length, then a tag and length for each INTEGER.
        byte[] der = new byte[rLength + sLength + 6];
        der[0] = 48;
        int sOffset = rLength + 4;
        // Content length is everything after the first two bytes, rLength + sLength + 4. With a
        // 33-byte r and a 32-byte s the array is 71 bytes and this is 69; lengths stay below 128,
        // so single-byte lengths suffice.
        der[1] = (byte) (sOffset + sLength);
        der[2] = 2;
        der[3] = (byte) rLength;
        der[sOffset] = 2;
        der[rLength + 5] = (byte) sLength;
        der[4] = 0;
        // From here rLength is the index where s's content begins.
        rLength += 6;
        der[rLength] = 0;
        // Right-aligned copies leave any spare leading bytes at zero; in the example r fills 4..36
        // and s fills 39..70.
        System.arraycopy(r, 0, der, sOffset - r.length, r.length);
        System.arraycopy(s, 0, der, rLength + sLength - s.length, s.length);
        return der;
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(e), so the compiler
        // treats that path as ending there.
        throw (T) thrown;
    }
}
