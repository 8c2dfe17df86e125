/*
 * Checks an elliptic-curve signature over a byte array against a public key given as hex. verify
 * builds the curve domain parameters and the public key spec, then verifySignature loads a
 * KeyFactory and a Signature and checks the signature after toDerSignature re-encodes it. The
 * algorithm names, the curve constants and the key prefix are all produced at run time by
 * decodeString or decodeBlocks. Both decoders resolve helper methods by reflection, cache them in
 * ReflectionCache.methodCache, and rethrow any failure unchecked through sneakyThrow. Four static
 * counters are rewritten on most calls and steer several branches, so that state is shared across
 * calls, instances and threads without synchronization.
 */
package core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.ApduState;
import com.security.cipher.SboxMixer;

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
 * Holds no per-instance data; every instance reads and writes the same static fields below.
 */
public final class EcSignatureVerifier implements SignatureCheck {
    /**
     * stateB/counterA and stateA/counterB form two counter pairs. Every write to counterA adds an
     * odd constant to the even stateB, and stateB is set only from counterA plus an odd constant,
     * so from 0 and 1 counterA stays odd and stateB even; counterB and stateA keep the same
     * pattern. Each parity test below therefore always takes the same branch, and mod 128 never
     * changes a parity.
     */
    private static int stateA = 0;
    private static int stateB = 0;
    private static int counterA = 1;
    private static int counterB = 1;
    /**
     * Key material for decodeBlocks, read on every decode and passed word by word through a
     * reflected transform; nothing in this class assigns it.
     */
    private static int[] keyWords = {};
    /**
     * Passed alongside every shifted character to the mixing helper in decodeString.
     */
    private static int keySalt = 2105204000;

    /**
     * Returns whether signature matches data under the key in publicKeyHex. A
     * NoSuchAlgorithmException from algorithm lookup becomes a VerificationException, while a key,
     * spec or signature the provider rejects yields false from verifySignature.
     */
    @Override
    public final boolean verify(String publicKeyHex, byte[] signature, byte[] data) throws VerificationException
    {
        // counterA is odd on entry, so parity is even and the first branch runs; with the initial
        // counterA of 1, parity is 126 and stateB becomes 126.
        int parity = counterA + 125;
        stateB = parity % 128;
        if(parity % 2 == 0){
            // The curve parameters are decoded and rebuilt on every call; no ECParameterSpec is
            // kept between verifications.
            ECPublicKeySpec keySpec = EcSignatureVerifier.buildPublicKeySpec(publicKeyHex, EcSignatureVerifier.buildCurveParams());
            boolean verified;
            try
            {
                verified = EcSignatureVerifier.verifySignature(keySpec, signature, data);
            }
            catch (NoSuchAlgorithmException e)
            {
                // Only the message of the cause is carried into the checked exception.
                throw new VerificationException(e.getMessage());
            }
            // Adding 107 to the even stateB keeps counterA odd for the next call; after
            // buildPublicKeySpec has set stateB to 26, this gives (26 + 107) % 128 = 5.
            counterA = (stateB + 107) % 128;
            return verified;
        }
        ECPublicKeySpec keySpec = EcSignatureVerifier.buildPublicKeySpec(publicKeyHex, EcSignatureVerifier.buildCurveParams());
        try{
            EcSignatureVerifier.verifySignature(keySpec, signature, data);
        }catch (NoSuchAlgorithmException e){
            throw new VerificationException(e.getMessage());

        }
        throw new ArithmeticException();
    }

    // Expects a 114 character hex string: a 2 character prefix followed by the x and y coordinates.
    private static ECPublicKeySpec buildPublicKeySpec(String publicKeyHex, ECParameterSpec params) {
        // Parity is counterA + 25, even while counterA is odd, so the throw below is not reached;
        // with counterA 1 it is 26, and stateB becomes 26 for every later counterA update in this
        // verification.
        int parity = counterA + 25;
        stateB = parity % 128;
        if (parity % 2 != 0)
        {
            throw null;
        }
        // Null or any length other than 114 yields a null spec instead of an exception.
        if(publicKeyHex == null || publicKeyHex.length() != 114){
            return  null;
        }
        counterA = (stateB + 73) % 128;
        // Two ints decode to four characters, and the length argument keeps only the leading part
        // as the expected prefix. When the timeout is positive the sign term is 1 and 3 - 1 = 2,
        // matching the two characters skipped by substring(2, 58).
        int[] prefixBlocks = new int[]{386364990, -1497480676};
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] word = new Object[1];
        EcSignatureVerifier.decodeBlocks(prefixBlocks, 3 - (timeout < 0L? -1: (timeout == 0L? 0: 1)), word);
        // A key that does not start with the decoded prefix yields null.
        if(publicKeyHex.startsWith(((String)word[0]).intern()) == false){
            return null;
        }
        // After the prefix, 56 hex digits each give x and y, 28 bytes per coordinate, the same
        // width as each half of the raw signature in toDerSignature. A non-hex digit makes new
        // BigInteger throw NumberFormatException, which propagates out of verify.
        String xHex = publicKeyHex.substring(2, 58);
        String yHex = publicKeyHex.substring(58, 114);
        BigInteger x = new BigInteger(xHex, 16);
        BigInteger y = new BigInteger(yHex, 16);
        ECPoint point = new ECPoint(x, y);
        // The point is not tested against the curve here; any rejection happens in
        // KeyFactory.generatePublic.
        ECPublicKeySpec keySpec = new ECPublicKeySpec(point, params);
        counterA = (stateB + 47) % 128;
        return keySpec;

    }

    // Builds the curve domain parameters from encoded constants.
    private static ECParameterSpec buildCurveParams () {
        int[] ints = new int[]{};
        int threadPriority = android.os.Process.getThreadPriority(0);
        Object[] word = new Object[1];
        // The hex length is (priority + 20 >> 6) + 56; thread priorities run from -20 to 19, so
        // the shifted term is 0 and the prime has 56 digits, at most 224 bits.
        EcSignatureVerifier.decodeBlocks(ints, (threadPriority + 20 >> 6) + 56, word);
        // Every decoded word is parsed as base 16, so the decoders must yield only hex digits or
        // BigInteger throws NumberFormatException.
        BigInteger prime = new BigInteger(((String)word[0]).intern(), 16);
        ECFieldFp field = new ECFieldFp(prime);
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        int offset = TextUtils.indexOf("", '0');
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        Object[] aWord = new Object[1];
        // Each decodeString argument is a small constant plus a platform call with a fixed result;
        // normalizeMetaState(0) is 0, so the rotation here is 14.
        EcSignatureVerifier.decodeString(normalizeMetaState + 14, offset + 57, (doubleTapTimeout >> 16) + 264, "", true, aWord);
        BigInteger a = new BigInteger(((String)aWord[0]).intern(), 16);
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        int scrollBarSize = ViewConfiguration.getScrollBarSize();
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        Object[] bWord = new Object[1];
        EcSignatureVerifier.decodeString(15 - resolveOpacity, 56 - (scrollBarSize >> 8), keyCodeFromString + 219, "", true, bWord);
        BigInteger b = new BigInteger(((String)bWord[0]).intern(), 16);
        // compareTo returns -1, 0 or 1, so this rejects a coefficient a that is not below the
        // prime. Since stateB is even the parity is odd and null is returned, and the
        // ECPublicKeySpec constructor then throws NullPointerException for the null params.
        if(prime.compareTo(a) != 1){
            int parity = stateB + 9;
            counterA = parity % 128;
            if(parity % 2 == 0){
                throw null;
            }
            return null;
        }
        EllipticCurve curve = new EllipticCurve (field, a, b);
        int deadChar = KeyEvent.getDeadChar(0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int absoluteGravity = Gravity.getAbsoluteGravity(0,0);
        Object[] gxWord = new Object[1];
        EcSignatureVerifier.decodeString(deadChar + 10, 57 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), 219 - absoluteGravity, "", false, gxWord);
        BigInteger gX = new BigInteger(((String)gxWord[0]).intern(), 16);
        int trimmedLength = TextUtils.getTrimmedLength("");
        char mirror = AndroidCharacter.getMirror('0');
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] gyWord = new Object[1];
        EcSignatureVerifier.decodeString(trimmedLength + 35, 104 - mirror, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 218, "", true, gyWord);
        BigInteger gY = new BigInteger(((String)gyWord[0]).intern(), 16);
        ECPoint generator = new ECPoint(gX, gY);
        int size = View.getDefaultSize(0, 0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
        Object[] orderWord = new Object[1];
        EcSignatureVerifier.decodeString(20 - size, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 57, packedPositionGroup + 226, "", false, orderWord);
        BigInteger order = new BigInteger(((String)orderWord[0]).intern(), 16);
        // The cofactor is fixed at 1, so the curve's point count is taken to equal order.
        ECParameterSpec params = new ECParameterSpec(curve, generator, order, 1);
        // stateB is even, so parity is odd and params is returned; with stateB 26 parity is 121.
        int parity = stateB + 95;
        counterA = parity % 128;
        if(parity % 2 == 0){
            throw new ArithmeticException();
        }
        return params;
    }

    // Shifts, mixes, rotates and optionally reverses the source characters into out[0].
    private static void decodeString(int rotation, int length, int offset, String source, boolean reverse, Object[] out)
    {
        try {
            // counterB is odd, so stateA becomes even here, which fixes the parity of every later
            // counterB write in this method.
            stateA = (counterB + 89) % 128;
            char[] sourceChars = source.toCharArray();
            // The state object carries the loop index, the current char and the rotation, and it
            // is handed to the reflected helpers, so they can read and change those fields.
            ApduState state = new ApduState();
            char[] chars = new char[length];
            state.index = 0;
            Throwable failure;
            decoding:
            {
                // Nothing in this loop body increments state.index; the loop moves forward only if
                // the helper invoked below with state advances it.
                while (state.index < length)
                {
                    state.current = sourceChars[state.index];
                    // Plain char arithmetic: offset plus the source char, truncated to 16 bits by
                    // the cast.
                    chars[state.index] = (char) (offset + state.current);
                    int position = state.index;
                    char shifted = chars[position];
                    int salt = EcSignatureVerifier.keySalt;
                    char mixed;
                    try
                    {
                        Object[] args = new Object[2];
                        args[1] = salt;
                        args[0] = (int) shifted;
                        // On a cache miss the method is resolved and stored under the same key, so
                        // later characters and later calls reuse the cached Method.
                        Object method = ReflectionCache.methodCache.get(271332150);
                        if (method == null)
                        {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.resolveClass((char) (packedPositionForGroup < 0L
                                    ? -1 : packedPositionForGroup == 0L ? 0 : 1), ImageFormat.getBitsPerPixel(0) + 9,
                                    ImageFormat.getBitsPerPixel(0) + 1)).getMethod("", int.class, int.class);
                            ReflectionCache.methodCache.put(271332150, method);
                        }
                        // The helper gets the shifted char as an int plus keySalt, and its
                        // Character result replaces the shifted value. A non-Character result
                        // fails the cast, which the catch below handles like any other failure.
                        mixed = (Character) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable e)
                    {
                        // Leaving the labelled block skips writing out[0]; the failure is
                        // unwrapped and rethrown after the block.
                        failure = e;
                        break decoding;
                    }
                    chars[position] = mixed;
                    try
                    {
                        // state is passed as both arguments; this is the only call in the loop
                        // that can move state.index.
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methodCache.get(2077048767);
                        if (method == null)
                        {
                            method = ((Class) ReflectionCache.resolveClass((char) (ImageFormat.getBitsPerPixel(0)
                                    + 1), 8 - (ViewConfiguration.getTapTimeout() >> 16), Color.alpha(0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(2077048767, method);
                        }
                        ((Method) method).invoke(null, args);
                    }
                    catch (Throwable e)
                    {
                        failure = e;
                        break decoding;
                    }
                    EcSignatureVerifier.counterB = (EcSignatureVerifier.stateA + 75) % 128;
                }
                // Rotates left: for length 5, abcde with rotation 2 becomes cdeab. Zero or a
                // negative value leaves the order unchanged, and a rotation above length makes
                // System.arraycopy throw IndexOutOfBoundsException.
                if (rotation > 0)
                {
                    state.rotation = rotation;
                    // The copy is needed because both arraycopy calls write into chars while
                    // reading the original order.
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
                    System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
                }
                if (reverse)
                {
                    EcSignatureVerifier.counterB = (EcSignatureVerifier.stateA + 49) % 128;
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (state.index < length)
                    {
                        // stateA stays even, so parity is odd and the else branch always runs.
                        int parity = EcSignatureVerifier.stateA + 9;
                        EcSignatureVerifier.counterB = parity % 128;
                        if (parity % 2 == 0)
                        {
                            reversed[state.index] = chars[length % state.index >>> 1];
                            try
                            {
                                Object[] args = {state, state};
                                Object method = ReflectionCache.methodCache.get(2077048767);
                                if (method == null)
                                {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    char classKey = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                    int nameLength = 8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.resolveClass(classKey, nameLength,
                                            minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(2077048767, method);
                                }
                                ((Method) method).invoke(null, args);
                            }
                            catch (Throwable e)
                            {
                                failure = e;
                                break decoding;
                            }
                        }
                        else
                        {
                            // Index 0 takes the last char; for length 5, index 1 takes chars[3].
                            reversed[state.index] = chars[length - state.index - 1];
                            try
                            {
                                Object[] args = {state, state};
                                Object method = ReflectionCache.methodCache.get(2077048767);
                                if (method == null)
                                {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.resolveClass((char) ((currentThreadTimeMillis
                                            < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 8,
                                            ViewConfiguration.getTapTimeout() >> 16))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(2077048767, method);
                                }
                                ((Method) method).invoke(null, args);
                            }
                            catch (Throwable e)
                            {
                                failure = e;
                                break decoding;
                            }
                        }
                    }
                    chars = reversed;
                }
                // Reached only when no helper failed; the caller reads the result from out[0].
                out[0] = new String(chars);
                return;
            }
            // Reflective calls wrap the callee's exception, so the underlying cause is rethrown
            // when present, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets checked throwables from reflection leave a method that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Deciphers pairs of ints with a 16 round Feistel network into out[0].
    private static void decodeBlocks(int[] blocks, int outputLength, Object[] out) {
        try {
            // The mixer holds the two block halves and the block index, and is passed to the
            // reflected round and advance helpers.
            SboxMixer mixer = new SboxMixer();
            char[] block = new char[4];
            // Two chars per input int. blocks must have even length, because each step reads
            // blocks[i] and blocks[i + 1].
            char[] chars = new char[blocks.length << 1];
            int[] words = EcSignatureVerifier.keyWords;
            Integer transformKey = 1970688568;
            Throwable failure;
            decoding:
            {
                // Each key word goes through the reflected int transform into a new array that
                // replaces words.
                if(words != null){
                    int count = words.length;
                    int[] transformed = new int[count];
                    int n = 0;
                    while (n < count) {
                        int word = words[n];
                        int value;
                        try {
                            Object[] args = {word};
                            Object method = ReflectionCache.methodCache.get(transformKey);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) Color.alpha(0),
                                        7 - TextUtils.lastIndexOf("", '0', 0, 0), View.MeasureSpec.getSize(0)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(transformKey, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        transformed[n] = value;
                        n++;
                        EcSignatureVerifier.counterB = (EcSignatureVerifier.stateA + 101) % 128;
                    }
                    words = transformed;
                }
                // The schedule's length comes from the first transformed pass and its contents
                // from a second pass over keyWords; both read the same array, so the lengths
                // agree.
                int keyLength = words.length;
                int[] schedule = new int[keyLength];
                int[] source = EcSignatureVerifier.keyWords;
                if(source != null){
                    // Both branches build the same array; the parity only decides which one runs.
                    int parity = EcSignatureVerifier.stateA + 43;
                    EcSignatureVerifier.counterB = parity % 128;
                    int sourceLength;
                    int[] converted;
                    if (parity % 2 == 0) {
                        sourceLength = source.length;
                        converted = new int[sourceLength];
                    } else {
                        sourceLength = source.length;
                        converted = new int[sourceLength];
                    }
                    for (int k = 0; k < sourceLength; k++) {
                        int word = source[k];
                        int value;
                        try {
                            Object[] args = {word};
                            Object method = ReflectionCache.methodCache.get(transformKey);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.resolveClass((char) (packedPositionForGroup
                                        < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        TextUtils.indexOf("", '0', 0) + 9, ViewConfiguration.getTapTimeout() >> 16))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(transformKey, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        converted[k] = value;
                    }
                    // counterB is odd, so stateA stays even.
                    EcSignatureVerifier.stateA = (EcSignatureVerifier.counterB + 15) % 128;
                    source = converted;
                }
                // The rounds read schedule[0] to schedule[17], so keyWords must supply at least 18
                // words, or the indexing throws ArrayIndexOutOfBoundsException, which leaves
                // through sneakyThrow.
                System.arraycopy(source, 0, schedule, 0, keyLength);
                mixer.blockIndex = 0;
                // Nothing here advances blockIndex; the reflected call at the end of each block
                // must move it on by two for the loop to reach the next pair and end.
                while (mixer.blockIndex < blocks.length){
                    EcSignatureVerifier.counterB = (EcSignatureVerifier.stateA + 27) % 128;
                    // The casts keep the low 16 bits, so >> versus >>> makes no difference; the
                    // halves of each int are then rejoined into left and right.
                    block[0] = (char) (blocks[mixer.blockIndex] >> 16);
                    block[1] = (char) blocks[mixer.blockIndex];
                    block[2] = (char) (blocks[mixer.blockIndex + 1] >> 16);
                    block[3] = (char) blocks[mixer.blockIndex + 1];
                    mixer.left = (block[0] << 16) + block[1];
                    mixer.right = (block[2] << 16) + block[3];
                    SboxMixer.permuteKeys(schedule);
                    // Each round XORs left with the round's schedule word and feeds it to
                    // roundFunction. The reflected helper combines that result with the mixer,
                    // then the halves shift, right taking the helper's value.
                    for (int round = 0; round < 16; round++){
                        EcSignatureVerifier.counterB = (EcSignatureVerifier.stateA + 3) % 128;
                        mixer.left ^= schedule[round];
                        int mixed = SboxMixer.roundFunction(mixer.left);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = mixer;
                            args[2] = mixer;
                            args[1] = mixed;
                            args[0] = mixer;
                            Object method = ReflectionCache.methodCache.get(293629191);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (-1
                                        - TextUtils.lastIndexOf("", '0', 0)), 8 - Color.blue(0),
                                        android.os.Process.getThreadPriority(0) + 20 >> 6))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(293629191, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        mixer.left = mixer.right;
                        mixer.right = value;
                    }

                    // The swap undoes the exchange made by the last round; schedule[16] and
                    // schedule[17] are then applied as a final XOR to right and left.
                    int swap = mixer.left;
                    mixer.left = mixer.right;
                    mixer.right = swap;
                    mixer.right ^= schedule[16];
                    mixer.left ^= schedule[17];
                    int leftWord = mixer.left;
                    int rightWord = mixer.right;
                    block[0] = (char) (mixer.left >>> 16);
                    block[1] = (char) mixer.left;
                    block[2] = (char) (mixer.right >>> 16);
                    block[3] = (char) mixer.right;
                    // schedule is permuted in place before and after every block, so its order
                    // carries over from one block to the next.
                    SboxMixer.permuteKeys(schedule);
                    // For blockIndex 0 the four chars fill positions 0 to 3; for blockIndex 2 they
                    // fill 4 to 7.
                    chars[mixer.blockIndex << 1] = block[0];
                    chars[(mixer.blockIndex << 1) + 1] = block[1];
                    chars[(mixer.blockIndex << 1) + 2] = block[2];
                    chars[(mixer.blockIndex << 1) + 3] = block[3];
                    try {
                        Object[] args = {mixer, mixer};
                        Object method = ReflectionCache.methodCache.get(199888556);
                        if (method == null) {
                            char classKey = (char) (android.os.Process.myPid() >> 22);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.resolveClass(classKey,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 7,
                                    ViewConfiguration.getFadingEdgeLength() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(199888556, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                }
                // outputLength selects a prefix of the decoded chars: two input ints decode to 4
                // chars, and the key prefix check keeps 2. A length above the decoded count throws
                // StringIndexOutOfBoundsException.
                out[0] = new String(chars, 0, outputLength);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Loads a KeyFactory and a Signature by decoded algorithm names, turns the spec into a
     * PublicKey and returns the provider's verdict. Key, spec and signature rejections give false;
     * a missing algorithm throws NoSuchAlgorithmException.
     */
    private static boolean verifySignature(ECPublicKeySpec keySpec, byte[] signature, byte[] data) throws NoSuchAlgorithmException {
        KeyFactory keyFactory;
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int red = Color.red(0);
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] word = new Object[1];
            // Color.red(0) is 0, so the first factory algorithm name has 2 characters.
            EcSignatureVerifier.decodeString(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1, red + 2,
                    makeMeasureSpec + 231, "", false, word);
            keyFactory = KeyFactory.getInstance(((String) word[0]).intern());
        }
        catch(NoSuchAlgorithmException e) {
            // If the provider lacks the first algorithm, a second decoded name is tried; if that
            // also fails, NoSuchAlgorithmException reaches verify.
            int longPressTimeout = ViewConfiguration.getLongPressTimeout();
            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
            byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
            Object[] word = new Object[1];
            EcSignatureVerifier.decodeString(2 - (longPressTimeout >> 16), packedPositionChild + 6, 232 - metaMask,
                    "", true, word);
            keyFactory = KeyFactory.getInstance(((String) word[0]).intern());
        }

        if(keyFactory != null){
            counterA = (stateB + 103) % 128;
            try {
                PublicKey publicKey = keyFactory.generatePublic(keySpec);
                int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int myPid = android.os.Process.myPid();
                Object[] word = new Object[1];
                // elapsedRealtime is positive once the device has booted, so the signature
                // algorithm name has 13 characters.
                EcSignatureVerifier.decodeString(2 - (scrollDefaultDelay >> 16),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 12, 247 - (myPid >> 22),
                        "", false, word);
                // A NoSuchAlgorithmException here is not caught locally and reaches verify.
                Signature verifier = Signature.getInstance(((String) word[0]).intern());

                verifier.initVerify(publicKey);
                verifier.update(data);
                // data is fed in a single update. verify returns false on a mismatch and throws
                // SignatureException for an unparsable encoding, which the catch below turns into
                // false.
                return verifier.verify(EcSignatureVerifier.toDerSignature(signature));
            }
            catch(SignatureException | InvalidKeySpecException | InvalidKeyException e) {
                // An unusable key or malformed signature counts as a failed verification.
            }
        }
        // Reached only after a caught exception, since KeyFactory.getInstance never returns null.
        counterA = (stateB + 47) % 128;
        return false;
    }

    // Converts a raw 56 byte r||s signature into DER encoding.
    private static byte[] toDerSignature(byte[] rawSignature) {
        EcSignatureVerifier.counterA = (EcSignatureVerifier.stateB + 123) % 128;
        // Each half is read as an unsigned big-endian integer. toByteArray drops leading zero
        // bytes and adds a 0x00 sign byte when the top bit is set, so each array holds 1 to 29
        // bytes. Input shorter than 56 bytes is zero-padded per half, but under 28 bytes the
        // second copyOfRange throws.
        byte[] r = new BigInteger(1, Arrays.copyOfRange(rawSignature, 0, 28)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(rawSignature, 28, 56)).toByteArray();
        int rLength = r.length;
        int sLength = s.length;
        if((r[0] & 0x80) != 0) {
            ++rLength;
        }

        if((s[0] & 0x80) != 0) {
            int base = EcSignatureVerifier.stateB;
            int parity = base + 55;
            EcSignatureVerifier.counterA = parity % 128;
            if(parity % 2 == 0){
                sLength += 10;
            }else {
                sLength++;
            }
            base += 31;
            EcSignatureVerifier.counterA = base % 128;
        }

        // The six extra bytes are the SEQUENCE tag 0x30 and its length, plus a tag 2 and a length
        // byte for each INTEGER.
        byte[] der = new byte[rLength + sLength + 6];
        der[0] = 48;
        int sTagIndex = rLength + 4;
        // Content length is everything after the first two bytes: (rLength + 2) + (sLength + 2) =
        // sTagIndex + sLength. With both lengths at 29 this is 62, under 128, so a single length
        // byte is enough for 28-byte halves.
        der[1] = ((byte)(sTagIndex + sLength));
        der[2] = 2;
        der[3] = ((byte)rLength);
        der[sTagIndex] = 2;
        der[rLength + 5] = ((byte)sLength);
        der[4] = 0;
        int sStart = rLength + 6;
        der[sStart] = 0;
        // Both integers are right-aligned in their slots; any slot byte the copy does not cover
        // stays zero.
        System.arraycopy(r, 0, der, sTagIndex - r.length, r.length);
        System.arraycopy(s, 0, der, sStart + sLength - s.length, s.length);
        return der;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown unchanged. Callers write throw
        // sneakyThrow(...) only to satisfy the compiler, as the method never returns.
        throw (T) thrown;
    }
}
