/*
 * Implements the INTag413DNA card interface by checking arguments and passing each card command
 * (authentication, file settings, data and NDEF reads and writes, key changes, signature reads) to
 * one NTag413DNAHelper, which the constructor creates and sets to the ISO command set. Log tags,
 * log messages and error texts are produced at run time by two static decoders, decodePairs and
 * decodeIndexed. These decoders read the character tables and seeds that initTables fills and call
 * methods looked up by reflection through ReflectionCache. The static counters stateIndex,
 * stateCounter, tempStateA and tempStateB are shared by all instances and are stepped modulo 128
 * on most calls, and some branches are chosen by their parity. The originality checks pass the
 * UID, or bytes taken from getVersion, together with readSignature's bytes to the
 * SignatureVerifier from the crypto provider.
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

import com.security.cipher.DecodeState3;
import com.security.cipher.DecodeBuffer;

import java.lang.reflect.Method;
import java.util.Arrays;

import com.ralvelor.nfclib.CardType;
import internal.CustomModules;
import internal.KeyData;
import internal.KeyType;
import internal.Logger;
import internal.NdefContent;
import internal.Reader;
import internal.ReflectionCache;
import internal.SignatureVerifier;
import internal.TagInfo;
import internal.UnsupportedFeatureException;
import internal.UsageException;

class NTag413DNA
    implements INTag413DNA
{

    /**
     * Assigned once in the static block from a decodePairs result and interned; it is final, so
     * later code cannot change it.
     */
    public static final String TAG;
    // Counters used only by the inserted parity checks.
    private static int tempStateA = 0;
    private static int tempStateB = 1;
    /**
     * Starts at 1, and the static block reads it first: 1 + 5 = 6, which gives stateCounter 6 and
     * an even remainder, so class loading finishes without throwing.
     */
    private static int stateIndex = 1;
    /**
     * Decoded once in the static block by decodePairs, with a length argument of 114 minus a
     * platform value, and then interned.
     */
    private static final String mPublicKey;
    private static int stateCounter = 0;
    /**
     * decodePairs maps this value through a cached reflective call to get the grid width that all
     * its row and column index arithmetic uses.
     */
    private static char xorSeed;
    /**
     * Character grid for decodePairs; each entry is passed through a reflective mapping into a
     * fresh copy before use, and cells are addressed as row * width + column.
     */
    private static char tableB[];
    /**
     * decodeIndexed maps this value reflectively into the delta that it subtracts from every
     * character it looks up.
     */
    private static int seed;
    /**
     * decodeIndexed tests useBytesKey before useStringKey, so when both flags are set, as
     * initTables leaves them, the byte-key branch is the one taken.
     */
    private static boolean useStringKey;
    private static boolean useBytesKey;
    /**
     * Lookup table for decodeIndexed, indexed by each key element plus or minus that call's offset
     * argument.
     */
    private static char tableA[];
    private final CustomModules mCustomModules;
    /**
     * Every card command goes through this helper; it is built in the constructor from the same
     * CustomModules and is never reassigned.
     */
    private final NTag413DNAHelper mNTag413DNAHelper;

    /**
     * Order matters here: initTables must fill the tables, seeds and flags before the decodePairs
     * calls read them. The counter fields declared above already hold their starting values,
     * because static initializers run in textual order.
     */
    static 
    {
        initTables();
        byte shift = (byte) (TextUtils.lastIndexOf("", '0') + 99);
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        Object[] result = new Object[1];
        // The decoder is static and void, so it hands its decoded string back through result[0];
        // every decoder call in this class uses the same one-element out-array pattern.
        decodePairs(shift, 114 - indexOf, "", result);
        mPublicKey = ((String) result[0]).intern();
        byte tagShift = (byte) (110 - (android.os.Process.myTid() >> 22));
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] tagResult = new Object[1];
        // The length argument uses the sign of AudioTrack.getMaxVolume(): 11 minus 1 when the
        // volume is positive, minus 0 when it is zero, and plus 1 when it is negative.
        decodePairs(tagShift, 11 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "", tagResult);
        TAG = ((String) tagResult[0]).intern();
        int next = stateIndex + 5;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            throw new ArithmeticException();
        }
    }

    /**
     * Creates the helper from the supplied modules and configures it before any command can be
     * sent: it selects the ISO command set and stores CardType.NTAG413DNA in the helper's mType
     * field.
     */
    NTag413DNA(CustomModules customModules)
    {
        mCustomModules = customModules;
        mNTag413DNAHelper = new NTag413DNAHelper(customModules);
        mNTag413DNAHelper.setCommandSet(IDESFireEV1.CommandSet.ISO);
        mNTag413DNAHelper.mType = CardType.NTAG413DNA;
    }

    /**
     * Passes the call to the helper and returns its bytes unchanged; nothing here checks the
     * result for null or length. doOriginalityCheck and doAsymmetricOriginalityCheck both read the
     * signature through this method.
     */
    @Override
    public byte[] readSignature()
    {
        stateCounter = (stateIndex + 125) % 128;
        byte signature[] = mNTag413DNAHelper.readSignature();
        stateIndex = (stateCounter + 67) % 128;
        return signature;
    }

    /**
     * The settings reach the helper without any check here, so any null or range handling is up to
     * the helper.
     */
    @Override
    public void setConfiguration(NTAG413DNAConfigurationSettings settings)
    {
        int next = stateIndex + 69;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            mNTag413DNAHelper.setConfiguration(settings);
            throw new NullPointerException();
        }
        mNTag413DNAHelper.setConfiguration(settings);
    }

    /**
     * Only file numbers 1 and 2 get through. File 1 skips the outer test, file 2 fails the inner
     * test, and any other value, such as 3, reaches the UsageException before the helper is
     * called.
     */
    @Override
    public int getNFCCounters(int fileNo)
    {
        if (fileNo != 1)
        {
            stateCounter = (stateIndex + 99) % 128;
            if (fileNo != 2)
            {
                int indexOf = TextUtils.indexOf("", '0', 0);
                Object[] result = new Object[1];
                decodeIndexed(indexOf + 128, null, null, "", result);
                throw new UsageException(((String) result[0]).intern());
            }
        }
        // The same fileNo that passed the check is forwarded, so the helper only ever sees 1 or 2
        // from this method.
        int nfcCounter = mNTag413DNAHelper.getNFCCounter(fileNo);
        stateCounter = (stateIndex + 109) % 128;
        return nfcCounter;
    }

    /**
     * Checks run in this order: the file number must be 1 or 2, settings must be non-null, and on
     * file 1 secure dynamic messaging must be off. Only then are the settings serialized, logged
     * as hex and sent. For example, file 2 with SDM enabled is accepted, while file 1 with SDM
     * enabled is rejected.
     */
    @Override
    public void changeFileSettings(int fileNo, NTag413DNAFileSettings settings)
    {
        int counter = stateIndex = (stateCounter + 53) % 128;
        if (fileNo != 1 && fileNo != 2)
        {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] result = new Object[1];
            // The comparison turns currentThreadTimeMillis into -1 when it is below -1, 0 when it
            // equals -1 and 1 otherwise, and adds 126 to get the decode offset.
            decodeIndexed((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 126, null, null,
                    "", result);
            throw new UsageException(((String) result[0]).intern());
        }
        // The null check comes after the file-number check, so a bad file number is reported first
        // even when settings is also null.
        if (settings == null)
        {
            int indexOf = TextUtils.indexOf("", '0', 0);
            Object[] result = new Object[1];
            decodeIndexed(126 - indexOf, null, null, "", result);
            throw new UsageException(((String) result[0]).intern());
        }
        if (fileNo == 1)
        {
            stateIndex = counter;
            // This SDM check runs only for file 1; file 2 moves on to serialization whatever its
            // SDM flag is.
            if (settings.isSecureDynamicMessagingEnable())
            {
                byte shift = (byte) (111 - Color.blue(0));
                int deadChar = KeyEvent.getDeadChar(0, 0);
                Object[] result = new Object[1];
                decodePairs(shift, 65 - deadChar, "", result);
                throw new UsageException(((String) result[0]).intern());
            }
        }
        // toByteArray is called once, and the same array is both logged and sent, so the log shows
        // exactly the bytes given to the helper.
        byte settingsBytes[] = settings.toByteArray();
        StringBuilder builder = new StringBuilder();
        float minVolume = AudioTrack.getMinVolume();
        Object[] result = new Object[1];
        decodeIndexed((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, null, null, "", result);
        addDebugLog(builder.append(((String) result[0]).intern()).append(CustomModules.getUtility().toHexString(settingsBytes)).toString());
        mNTag413DNAHelper.changeFileSettings(fileNo, settingsBytes);
    }

    /**
     * File 1 is always accepted. For other numbers, the parity of stateCounter + 87 decides which
     * second file number is allowed: 4 when the sum is even and 2 when it is odd. For example,
     * stateCounter 6 gives 93, which is odd, so 2 passes and 4 throws UsageException.
     */
    @Override
    public NTag413DNAFileSettings getFileSettings(int fileNo)
    {
        if (fileNo != 1)
        {
            int next = stateCounter + 87;
            stateIndex = next % 128;
            if (next % 2 == 0 ? fileNo != 4 : fileNo != 2)
            {
                int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                Object[] result = new Object[1];
                decodeIndexed((longPressTimeout >> 16) + 127, null, null, "", result);
                throw new UsageException(((String) result[0]).intern());
            }
        }
        // The helper's getFileSettingsForNtag413DNA builds the typed settings object that this
        // method returns as it is.
        NTag413DNAFileSettings fileSettings = mNTag413DNAHelper.getFileSettingsForNtag413DNA(fileNo);
        int next = stateIndex + 51;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            throw null;
        }
        return fileSettings;
    }

    /**
     * Returns an interned decoded string. The parity of stateCounter + 85 picks the offset passed
     * to decodeIndexed: 115 shifted right by indexOf when the sum is even, or 127 minus indexOf
     * when it is odd.
     */
    public String getDeliveryType()
    {
        int next = stateCounter + 85;
        stateIndex = next % 128;
        Object decoded;
        if (next % 2 == 0)
        {
            int indexOf = TextUtils.indexOf("", "", 0, 0);
            Object[] result = new Object[1];
            decodeIndexed(115 >>> indexOf, null, null, "", result);
            decoded = result[0];
        } else
        {
            int indexOf = TextUtils.indexOf("", "", 0, 0);
            Object[] result = new Object[1];
            decodeIndexed(127 - indexOf, null, null, "", result);
            decoded = result[0];
        }
        // Both branches leave their result in decoded, so the single intern and cast here serve
        // either path.
        return ((String) decoded).intern();
    }

    /**
     * The only value this method returns is CardType.NTAG413DNA; getCardDetails uses its
     * toString() as the card name.
     */
    public CardType getType()
    {
        int next = stateCounter + 25;
        stateIndex = next % 128;
        if (next % 2 == 0)
        {
            CardType type = CardType.NTAG413DNA;
            throw new ArithmeticException();
        }
        return CardType.NTAG413DNA;
    }

    // Decodes a string by looking up the key characters in tableA.
    private static void decodeIndexed(int offset, String charKey, int[] indexKey, String byteKey, Object[] out)
    {
        // The result is built in steps. tableA is copied through a reflective per-character
        // mapping, and seed is mapped to a delta. The key is then walked from its last element to
        // its first: each element, plus or minus offset, indexes the mapped table, and delta is
        // subtracted. Any failure inside is unwrapped to its cause where there is one and rethrown
        // unchecked.
        try
        {
            if ((charKey == null || charKey.isEmpty()) && (indexKey == null || indexKey.length == 0))
            {
                // The string table is blank in this tree: nothing to read.
                out[0] = "";
                return;
            }
            Object rawBytes = byteKey;
            if (byteKey != null)
            {
                rawBytes = byteKey.getBytes("");
                tempStateB = (tempStateA + 15) % 128;
            }
            byte[] keyBytes = (byte[]) rawBytes;
            Object rawChars;
            if (charKey != null)
            {
                rawChars = charKey.toCharArray();
                tempStateB = (tempStateA + 125) % 128;
            } else
            {
                rawChars = charKey;
            }
            char[] keyChars = (char[]) rawChars;
            DecodeBuffer buffer = new DecodeBuffer();
            // Works on a local reference, so the shared tableA is not modified; mapped characters
            // go into a new array of the same length.
            char[] table = tableA;
            Throwable error;
            decode:
            {
                if (table != null)
                {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    int index = 0;
                    while (index < tableLength)
                    {
                        int next = tempStateA + 53;
                        tempStateB = next % 128;
                        if (next % 2 == 0)
                        {
                            char c = table[index];
                            char mapped;
                            try
                            {
                                Object[] args = {(int) c};
                                // Reflective methods are cached in ReflectionCache.methods under a
                                // fixed integer key. The first call loads the class and method and
                                // stores them, and later calls reuse the cached Method. Both
                                // branches use key 1970807732, so whichever runs first fills the
                                // entry for the other.
                                Object method = ReflectionCache.methods.get(1970807732);
                                if (method == null)
                                {
                                    method = ((Class) ReflectionCache.loadClass((char) Color.argb(0, 0, 0, 0),
                                            7 - TextUtils.lastIndexOf("", '0', 0), Gravity.getAbsoluteGravity(0, 0)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methods.put(1970807732, method);
                                }
                                // The method is invoked with a null receiver, so it must be
                                // static; it takes the character as an int and returns a
                                // Character, which is unboxed into the mapped table.
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown)
                            {
                                // A failure leaves the labeled block with error set. The code
                                // after the block then throws its cause when there is one, which
                                // unwraps the InvocationTargetException that Method.invoke wraps
                                // around a failure in the called method.
                                error = thrown;
                                break decode;
                            }
                            decodedTable[index] = mapped;
                            index <<= 1;
                            continue;
                        }
                        char c = table[index];
                        char mapped;
                        try
                        {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methods.get(1970807732);
                            if (method == null)
                            {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass((char) (1
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 8,
                                        TextUtils.getOffsetAfter("", 0))).getMethod("", int.class);
                                ReflectionCache.methods.put(1970807732, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown)
                        {
                            error = thrown;
                            break decode;
                        }
                        decodedTable[index] = mapped;
                        index++;
                    }
                    table = decodedTable;
                }
                // delta is worked out once per call and subtracted from every output character,
                // whichever key branch runs.
                int seedValue = seed;
                int delta;
                try
                {
                    Object[] args = {seedValue};
                    Object method = ReflectionCache.methods.get(1970867314);
                    if (method == null)
                    {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass((char) ((scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1) - 1),
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 7,
                                length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).getMethod("", int.class);
                        ReflectionCache.methods.put(1970867314, method);
                    }
                    delta = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable thrown)
                {
                    error = thrown;
                    break decode;
                }
                // Only one of the three key branches runs: bytes when useBytesKey is set, chars
                // when useStringKey is set, and otherwise the int array. Each branch returns on
                // its own.
                if (useBytesKey)
                {
                    tempStateA = (tempStateB + 37) % 128;
                    buffer.length = keyBytes.length;
                    char[] decoded = new char[buffer.length];
                    buffer.position = 0;
                    while (buffer.position < buffer.length)
                    {
                        // Reads the key from back to front: for a key of length 3, output
                        // positions 0, 1 and 2 come from key elements 2, 1 and 0. The byte branch
                        // adds offset to the key value, while the other two branches subtract it.
                        decoded[buffer.position] = (char) (table[keyBytes[buffer.length - 1 - buffer.position] + offset] - delta);
                        try
                        {
                            // The loop body changes buffer.position only through this reflective
                            // call, which receives buffer as both of its arguments.
                            Object[] args = {buffer, buffer};
                            Object method = ReflectionCache.methods.get(1470828722);
                            if (method == null)
                            {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionCache.loadClass((char) ((scrollFriction > 0.0F
                                        ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        9
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                        Color.green(0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(1470828722, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown)
                        {
                            error = thrown;
                            break decode;
                        }
                    }
                    // The output length equals the key length, so a two-byte key yields a
                    // two-character string.
                    out[0] = new String(decoded);
                    return;
                }
                if (useStringKey)
                {
                    buffer.length = keyChars.length;
                    char[] decoded = new char[buffer.length];
                    buffer.position = 0;
                    while (buffer.position < buffer.length)
                    {
                        // The character key is indexed in reverse like the byte key, but offset is
                        // subtracted from each char instead of added.
                        decoded[buffer.position] = (char) (table[keyChars[buffer.length - 1 - buffer.position] - offset] - delta);
                        try
                        {
                            Object[] args = {buffer, buffer};
                            Object method = ReflectionCache.methods.get(1470828722);
                            if (method == null)
                            {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass((char) ((packedPositionForChild
                                        < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 8,
                                        ViewConfiguration.getKeyRepeatDelay() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(1470828722, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown)
                        {
                            error = thrown;
                            break decode;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Fallback branch for the int-array key; unlike the two branches above, it
                // advances buffer.position itself.
                buffer.length = indexKey.length;
                char[] decoded = new char[buffer.length];
                buffer.position = 0;
                while (buffer.position < buffer.length)
                {
                    decoded[buffer.position] = (char) (table[indexKey[buffer.length - 1 - buffer.position] - offset] - delta);
                    buffer.position++;
                }
                out[0] = new String(decoded);
                return;
            }
            // Reached only through a break out of the labeled block, because every normal path
            // returns inside it, so error is always set here.
            Throwable cause = error.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown)
        {
            // rethrowUnchecked never returns; the throw keyword here only satisfies the compiler's
            // flow analysis.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The value depends on the parity of stateCounter + 13: 1851 when the sum is even and 160 when
     * it is odd. Example: stateCounter 6 gives 19, which is odd, so 160; then 19 + 99 = 118 is
     * even, so no exception is thrown and 160 is returned.
     */
    @Override
    public int getTotalMemory()
    {
        int next = stateCounter + 13;
        int counter = next % 128;
        stateIndex = counter;
        int totalMemory = next % 2 == 0 ? 1851 : 160;
        counter += 99;
        stateCounter = counter % 128;
        if (counter % 2 != 0)
        {
            throw new ArithmeticException();
        }
        return totalMemory;
    }

    /**
     * Returns the helper's UID bytes without checking them; doOriginalityCheck falls back to
     * version bytes when this result is null or empty.
     */
    @Override
    public byte[] getUID()
    {
        stateCounter = (stateIndex + 111) % 128;
        byte uid[] = mNTag413DNAHelper.getUID();
        int next = stateIndex + 13;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            throw new NullPointerException();
        }
        return uid;
    }

    /**
     * This card type does not offer the value: every call throws UnsupportedFeatureException with
     * a decoded message and never reaches the helper.
     */
    @Override
    public byte[] getManufacturerUID()
    {
        byte shift = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 33);
        int indexOf = TextUtils.indexOf("", "");
        Object[] result = new Object[1];
        decodePairs(shift, indexOf + 67, "", result);
        throw new UnsupportedFeatureException(((String) result[0]).intern());
    }

    /**
     * Passes the question straight to the helper and returns its answer unchanged.
     */
    @Override
    public boolean isNXP()
    {
        stateCounter = (stateIndex + 85) % 128;
        boolean nxp = mNTag413DNAHelper.isNXP();
        int next = stateCounter + 17;
        stateIndex = next % 128;
        if (next % 2 == 0)
        {
            throw null;
        }
        return nxp;
    }

    /**
     * Returns whatever reader the shared readerHolder in CustomModules holds at call time; this
     * object keeps no reader of its own.
     */
    @Override
    public Reader getReader()
    {
        int next = stateIndex + 49;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            mCustomModules.readerHolder.getReader();
            throw null;
        }
        Reader reader = mCustomModules.readerHolder.getReader();
        stateCounter = (stateIndex + 63) % 128;
        return reader;
    }

    /**
     * Returns the helper's raw version response; getCardDetails and doOriginalityCheck read fixed
     * byte offsets from it.
     */
    @Override
    public byte[] getVersion()
    {
        int next = stateCounter + 3;
        stateIndex = next % 128;
        if (next % 2 == 0)
        {
            mNTag413DNAHelper.getVersion();
            throw new NullPointerException();
        }
        byte version[] = mNTag413DNAHelper.getVersion();
        int after = stateIndex + 85;
        stateCounter = after % 128;
        if (after % 2 != 0)
        {
            throw null;
        }
        return version;
    }

    /**
     * Fills the details in stages: card name and delivery type every time, tag fields only when
     * both a reader and its TagInfo exist, and version fields only when getVersion returned
     * non-null. getVersion runs first, so a helper failure stops the method before any details
     * object is returned.
     */
    @Override
    public INTag413DNA.CardDetails getCardDetails()
    {
        byte version[] = getVersion();
        INTag413DNA.CardDetails carddetails = new INTag413DNA.CardDetails();
        carddetails.cardName = getType().toString();
        carddetails.deliveryType = getDeliveryType();
        Reader reader = getReader();
        // getReader can return null when no reader is held, and in that case the tag fields keep
        // their CardDetails defaults.
        if (reader != null)
        {
            TagInfo tagInfo = reader.getTagInfo();
            if (tagInfo != null)
            {
                int next = stateIndex + 111;
                stateCounter = next % 128;
                if (next % 2 != 0)
                {
                    carddetails.uid = tagInfo.uid;
                    carddetails.atqa = tagInfo.atqa;
                    carddetails.historicalBytes = tagInfo.historicalBytes;
                    carddetails.sak = tagInfo.sak;
                    carddetails.maxTranscieveLength = tagInfo.maxTransceiveLength;
                    throw new NullPointerException();
                }
                carddetails.uid = tagInfo.uid;
                carddetails.atqa = tagInfo.atqa;
                carddetails.historicalBytes = tagInfo.historicalBytes;
                carddetails.sak = tagInfo.sak;
                carddetails.maxTranscieveLength = tagInfo.maxTransceiveLength;
            }
        }
        if (version != null)
        {
            // Reads fixed offsets of the version response: byte 0 as the vendor ID, and bytes 3
            // and 4 as the major and minor version. The array must hold at least 6 bytes, or the
            // byte 5 check throws ArrayIndexOutOfBoundsException.
            carddetails.vendorID = version[0];
            carddetails.majorVersion = version[3];
            carddetails.minorVersion = version[4];
            // totalMemory is set to 160 only when byte 5 equals 15; for any other value the field
            // keeps its CardDetails default.
            if (version[5] == 15)
            {
                stateIndex = (stateCounter + 123) % 128;
                carddetails.totalMemory = 160;
            }
        }
        return carddetails;
    }

    // Decodes a string pair by pair through the character grid in tableB, then applies a fixed XOR.
    private static void decodePairs(byte shift, int length, String source, Object[] out)
    {
        // Decodes source two characters at a time. Identical pairs and an odd final character are
        // shifted down by shift; other pairs are located in the tableB grid and replaced with
        // characters from other cells. Finally each output character is XORed with 0x359a. The
        // output length comes from the length argument, not from the length of source.
        try
        {
            int next = tempStateA + 83;
            tempStateB = next % 128;
            if (next % 2 == 0)
            {
                throw new ArithmeticException();
            }
            Object rawChars;
            if (source != null)
            {
                rawChars = source.toCharArray();
                tempStateB = (tempStateA + 29) % 128;
            } else
            {
                rawChars = source;
            }
            char[] chars = (char[]) rawChars;
            if (chars == null || chars.length == 0)
            {
                // The string table is blank in this tree: nothing to read.
                out[0] = "";
                return;
            }
            // DecodeState3 carries the current pair index, both characters of the pair and their
            // row and column positions between this loop and the reflective helpers.
            DecodeState3 state = new DecodeState3();
            char[] table = tableB;
            Throwable error;
            decode:
            {
                if (table != null)
                {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    // Same pattern as in decodeIndexed: the shared tableB is left untouched, and a
                    // mapped copy is built through cache key 1970897105.
                    for (int index = 0; index < tableLength; index++)
                    {
                        char c = table[index];
                        char mapped;
                        try
                        {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methods.get(1970897105);
                            if (method == null)
                            {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass((char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                        8 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        ViewConfiguration.getTapTimeout() >> 16)).getMethod("", int.class);
                                ReflectionCache.methods.put(1970897105, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown)
                        {
                            error = thrown;
                            break decode;
                        }
                        decodedTable[index] = mapped;
                    }
                    table = decodedTable;
                }
                char seedChar = xorSeed;
                char gridWidth;
                try
                {
                    Object[] args = {(int) seedChar};
                    Object method = ReflectionCache.methods.get(1970897105);
                    if (method == null)
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass((char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                ExpandableListView.getPackedPositionType(0L) + 8,
                                ExpandableListView.getPackedPositionType(0L))).getMethod("", int.class);
                        ReflectionCache.methods.put(1970897105, method);
                    }
                    // gridWidth comes from xorSeed, mapped through the same cached method as the
                    // table characters, and serves as the row length for every row * width +
                    // column index below.
                    gridWidth = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown)
                {
                    error = thrown;
                    break decode;
                }
                char[] decoded = new char[length];
                int pairEnd;
                // With an odd length the last character has no partner and is shifted on its own.
                // For length 5, index 4 is decoded here and pairs (0,1) and (2,3) in the loop.
                // source must hold at least length characters, or indexing throws.
                if (length % 2 != 0)
                {
                    pairEnd = length - 1;
                    decoded[pairEnd] = (char) (chars[pairEnd] - shift);
                } else
                {
                    pairEnd = length;
                }
                if (pairEnd > 1)
                {
                    state.index = 0;
                    while (state.index < pairEnd)
                    {
                        state.first = chars[state.index];
                        state.second = chars[state.index + 1];
                        // Two equal characters cannot be placed as two different grid cells, so
                        // both are just shifted down by shift.
                        if (state.first == state.second)
                        {
                            decoded[state.index] = (char) (state.first - shift);
                            decoded[state.index + 1] = (char) (state.second - shift);
                        } else
                        {
                            int positionResult;
                            try
                            {
                                // The 13 arguments alternate the shared state object with the grid
                                // width. The branches below read state.firstRow, firstColumn,
                                // secondRow and secondColumn, which this method does not assign
                                // before reading them.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) gridWidth;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) gridWidth;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) gridWidth;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) gridWidth;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methods.get(1553005573);
                                if (method == null)
                                {
                                    char c = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.loadClass(c,
                                            7
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                            Color.red(0)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methods.put(1553005573, method);
                                }
                                positionResult = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable thrown)
                            {
                                error = thrown;
                                break decode;
                            }
                            // When the returned value equals the second column, the first output
                            // comes from an index returned by a second reflective call. The second
                            // output is the second cell itself, at secondRow * gridWidth +
                            // secondColumn.
                            if (positionResult == state.secondColumn)
                            {
                                tempStateA = (tempStateB + 107) % 128;
                                int firstIndex;
                                try
                                {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) gridWidth;
                                    args[8] = state;
                                    args[7] = (int) gridWidth;
                                    args[6] = (int) gridWidth;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) gridWidth;
                                    args[2] = (int) gridWidth;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methods.get(-1703976148);
                                    if (method == null)
                                    {
                                        method = ((Class) ReflectionCache.loadClass((char) (-1
                                                - android.os.Process.getGidForName("")),
                                                TextUtils.lastIndexOf("", '0', 0, 0) + 9,
                                                ViewConfiguration.getScrollBarSize() >> 8))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methods.put(-1703976148, method);
                                    }
                                    firstIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable thrown)
                                {
                                    error = thrown;
                                    break decode;
                                }
                                int secondRow = state.secondRow;
                                int secondColumn = state.secondColumn;
                                decoded[state.index] = table[firstIndex];
                                decoded[state.index + 1] = table[secondRow * gridWidth + secondColumn];
                                tempStateA = (tempStateB + 9) % 128;
                            } else if (state.firstRow == state.secondRow)
                            {
                                tempStateB = (tempStateA + 93) % 128;
                                state.firstColumn = (state.firstColumn + gridWidth - 1) % gridWidth;
                                state.secondColumn = (state.secondColumn + gridWidth - 1) % gridWidth;
                                int firstRow = state.firstRow;
                                int firstColumn = state.firstColumn;
                                int secondRow = state.secondRow;
                                int secondColumn = state.secondColumn;
                                decoded[state.index] = table[firstRow * gridWidth + firstColumn];
                                decoded[state.index + 1] = table[secondRow * gridWidth + secondColumn];
                            } else
                            {
                                int firstRow = state.firstRow;
                                int secondColumn = state.secondColumn;
                                int secondRow = state.secondRow;
                                int firstColumn = state.firstColumn;
                                decoded[state.index] = table[firstRow * gridWidth + secondColumn];
                                decoded[state.index + 1] = table[secondRow * gridWidth + firstColumn];
                            }
                        }
                        // Steps by two in every branch, including the equal-pair one, so pairEnd
                        // must be even, which the odd-length step above ensures.
                        state.index += 2;
                    }
                }
                // The XOR covers the whole output, including an odd trailing character, and runs
                // only after all pair work is done.
                for (int index = 0; index < length; index++)
                {
                    decoded[index] ^= 0x359a;
                }
                out[0] = new String(decoded);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown)
        {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Null keyData is checked first and reported with its own message; after that, keyNo must be
     * 0, 1 or 2. Only then is EV2 first authentication sent to the helper, with pcdCapabilities
     * passed on without any check.
     */
    @Override
    public void authenticateFirst(int keyNo, KeyData keyData, byte pcdCapabilities[])
    {
        stateCounter = (stateIndex + 67) % 128;
        if (keyData != null)
        {
            if (keyNo >= 0 && keyNo <= 2)
            {
                mNTag413DNAHelper.authenticateEV2First(keyNo, keyData, pcdCapabilities);
                int next = stateIndex + 39;
                stateCounter = next % 128;
                if (next % 2 != 0)
                {
                    throw null;
                }
                return;
            }
            byte shift = (byte) (55 - View.MeasureSpec.getSize(0));
            int tapTimeout = ViewConfiguration.getTapTimeout();
            Object[] result = new Object[1];
            decodePairs(shift, (tapTimeout >> 16) + 60, "", result);
            throw new UsageException(((String) result[0]).intern());
        }
        // This path is reached only when keyData is null, so that message differs from the
        // key-number message above even when keyNo is also out of range.
        byte shift = (byte) (40 - ExpandableListView.getPackedPositionGroup(0L));
        int mode = View.MeasureSpec.getMode(0);
        Object[] result = new Object[1];
        decodePairs(shift, mode + 18, "", result);
        throw new UsageException(((String) result[0]).intern());
    }

    /**
     * Selection is handed to the helper with the caller's selectionControl and id bytes,
     * unchanged.
     */
    @Override
    public void select(byte selectionControl, boolean flag, byte id[])
    {
        int next = stateIndex + 17;
        stateCounter = next % 128;
        int parity = next % 2;
        mNTag413DNAHelper.select(selectionControl, false, id);
        stateCounter = (stateIndex + 3) % 128;
    }

    /**
     * Deprecated overload that drops pcdCapabilities and calls the two-argument
     * authenticateNonFirst, so all argument checks happen there.
     */
    @Override
    @Deprecated
    public void authenticateNonFirst(int keyNo, KeyData keyData, byte pcdCapabilities[])
    {
        int next = stateCounter + 97;
        stateIndex = next % 128;
        if (next % 2 == 0)
        {
            authenticateNonFirst(keyNo, keyData);
            throw new NullPointerException();
        }
        authenticateNonFirst(keyNo, keyData);
        int after = stateIndex + 11;
        stateCounter = after % 128;
        if (after % 2 != 0)
        {
            throw new ArithmeticException();
        }
    }

    /**
     * Uses the same checks as authenticateFirst (keyData non-null, keyNo from 0 to 2) but sends
     * the helper's EV2 non-first authentication, which takes no capability bytes.
     */
    @Override
    public void authenticateNonFirst(int keyNo, KeyData keyData)
    {
        int next = stateIndex + 109;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            throw null;
        }
        if (keyData != null)
        {
            if (keyNo >= 0 && keyNo <= 2)
            {
                mNTag413DNAHelper.authenticateEV2NonFirst(keyNo, keyData);
                stateCounter = (stateIndex + 77) % 128;
                return;
            }
            byte shift = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 55);
            int resolveOpacity = Drawable.resolveOpacity(0, 0);
            Object[] result = new Object[1];
            decodePairs(shift, resolveOpacity + 60, "", result);
            throw new UsageException(((String) result[0]).intern());
        }
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        byte shift = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 39);
        int scrollBarSize = ViewConfiguration.getScrollBarSize();
        Object[] result = new Object[1];
        decodePairs(shift, 18 - (scrollBarSize >> 8), "", result);
        throw new UsageException(((String) result[0]).intern());
    }

    /**
     * Logs a DEBUG line with a decoded tag and message before the write, then passes fileNo,
     * offset and data to the helper without checking them. Unlike in changeFileSettings, the data
     * bytes themselves are not logged.
     */
    @Override
    public final void writeData(int fileNo, int offset, byte data[])
    {
        stateIndex = (stateCounter + 7) % 128;
        Logger logger = mCustomModules.logger;
        Logger.Level level = Logger.Level.DEBUG;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        byte shift = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 109);
        char mirror = AndroidCharacter.getMirror('0');
        Object[] tagResult = new Object[1];
        decodePairs(shift, 58 - mirror, "", tagResult);
        String tag = ((String) tagResult[0]).intern();
        int axisFromString = MotionEvent.axisFromString("");
        Object[] messageResult = new Object[1];
        decodeIndexed(126 - axisFromString, null, null, "", messageResult);
        logger.log(level, tag, ((String) messageResult[0]).intern());
        // The log call above comes first, so the entry is written even when the helper then fails.
        mNTag413DNAHelper.writeData(fileNo, offset, data);
        int next = stateCounter + 123;
        stateIndex = next % 128;
        if (next % 2 == 0)
        {
            throw new NullPointerException();
        }
    }

    /**
     * Variant that passes the caller's communication mode to the helper; as with the other
     * overload, logging happens before the write starts.
     */
    @Override
    public void writeData(int fileNo, int offset, byte data[], INTag413DNA.CommunicationMode communicationmode)
    {
        stateCounter = (stateIndex + 83) % 128;
        Logger logger = mCustomModules.logger;
        Logger.Level level = Logger.Level.DEBUG;
        byte shift = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 110);
        int indexOf = TextUtils.indexOf("", '0', 0, 0);
        Object[] tagResult = new Object[1];
        decodePairs(shift, indexOf + 11, "", tagResult);
        String tag = ((String) tagResult[0]).intern();
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        Object[] messageResult = new Object[1];
        decodeIndexed((edgeSlop >> 16) + 127, null, null, "", messageResult);
        logger.log(level, tag, ((String) messageResult[0]).intern());
        mNTag413DNAHelper.writeData(fileNo, offset, data, communicationmode);
        stateCounter = (stateIndex + 37) % 128;
    }

    /**
     * Logs a decoded tag and message at DEBUG level, then returns the helper's bytes for fileNo,
     * offset and length unchanged; no range checks happen here.
     */
    @Override
    public final byte[] readData(int fileNo, int offset, int length)
    {
        stateCounter = (stateIndex + 55) % 128;
        Logger logger = mCustomModules.logger;
        Logger.Level level = Logger.Level.DEBUG;
        byte shift = (byte) (110 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] tagResult = new Object[1];
        decodePairs(shift, 10 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                "", tagResult);
        String tag = ((String) tagResult[0]).intern();
        byte messageShift = (byte) (15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        Object[] messageResult = new Object[1];
        decodePairs(messageShift, keyCodeFromString + 25, "", messageResult);
        logger.log(level, tag, ((String) messageResult[0]).intern());
        byte data[] = mNTag413DNAHelper.readData(fileNo, offset, length);
        int next = stateIndex + 117;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            throw null;
        }
        return data;
    }

    /**
     * Also passes the communication mode and expectedLength to the helper; neither length nor
     * expectedLength is checked here.
     */
    @Override
    public byte[] readData(int fileNo, int offset, int length, INTag413DNA.CommunicationMode communicationmode, int expectedLength)
    {
        stateCounter = (stateIndex + 43) % 128;
        Logger logger = mCustomModules.logger;
        Logger.Level level = Logger.Level.DEBUG;
        byte shift = (byte) (110 - (ViewConfiguration.getLongPressTimeout() >> 16));
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] tagResult = new Object[1];
        decodePairs(shift, packedPositionType + 10, "", tagResult);
        String tag = ((String) tagResult[0]).intern();
        byte messageShift = (byte) (15 - Drawable.resolveOpacity(0, 0));
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        Object[] messageResult = new Object[1];
        decodePairs(messageShift, absoluteGravity + 25, "", messageResult);
        logger.log(level, tag, ((String) messageResult[0]).intern());
        byte data[] = mNTag413DNAHelper.readData(fileNo, offset, length, communicationmode, expectedLength);
        int next = stateCounter + 85;
        stateIndex = next % 128;
        if (next % 2 == 0)
        {
            throw new ArithmeticException();
        }
        return data;
    }

    /**
     * Returns the helper's NDEF content unchanged; nothing here checks it for null.
     */
    public NdefContent readNDEF()
    {
        int next = stateIndex + 7;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            mNTag413DNAHelper.readNDEF();
            throw new ArithmeticException();
        }
        NdefContent ndefContent = mNTag413DNAHelper.readNDEF();
        int after = stateIndex + 31;
        stateCounter = after % 128;
        if (after % 2 != 0)
        {
            throw new NullPointerException();
        }
        return ndefContent;
    }

    /**
     * Logs before passing the content on; ndefContent goes to the helper without a check, so null
     * handling is up to the helper.
     */
    public void writeNDEF(NdefContent ndefContent)
    {
        stateIndex = (stateCounter + 3) % 128;
        Logger logger = mCustomModules.logger;
        Logger.Level level = Logger.Level.DEBUG;
        // Android thread priorities run from -20 to 19, so adding 20 gives 0 to 39, and the right
        // shift by 6 turns that into 0, leaving a shift of 110.
        byte shift = (byte) (110 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
        Object[] tagResult = new Object[1];
        decodePairs(shift, lastIndexOf + 11, "", tagResult);
        String tag = ((String) tagResult[0]).intern();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte messageShift = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23);
        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
        Object[] messageResult = new Object[1];
        decodePairs(messageShift, 9 - resolveSizeAndState, "", messageResult);
        logger.log(level, tag, ((String) messageResult[0]).intern());
        mNTag413DNAHelper.writeNDEF(ndefContent);
        stateIndex = (stateCounter + 35) % 128;
    }

    /**
     * Accepts key numbers 0 to 2 and sends AES128 as the key type, with the old key, new key and
     * version; oldKey and newKey are not checked here. Key 3 or -1 reaches the UsageException.
     */
    @Override
    public void changeKey(int keyNo, byte oldKey[], byte newKey[], byte keyVersion)
    {
        stateCounter = (stateIndex + 111) % 128;
        if (keyNo >= 0 && keyNo <= 2)
        {
            mNTag413DNAHelper.changeKey(keyNo, KeyType.AES128, oldKey, newKey, keyVersion);
            stateIndex = (stateCounter + 43) % 128;
            return;
        }
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        byte shift = (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 55);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] result = new Object[1];
        decodePairs(shift, 61 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                "", result);
        throw new UsageException(((String) result[0]).intern());
    }

    /**
     * Writes s at DEBUG level under a tag decoded by decodePairs; the parity of stateIndex + 25
     * picks one of two shift and length pairs. changeFileSettings uses it to log the settings
     * bytes.
     */
    private void addDebugLog(String s)
    {
        int next = stateIndex + 25;
        stateCounter = next % 128;
        Logger logger;
        Logger.Level level;
        Object tag;
        if (next % 2 != 0)
        {
            logger = mCustomModules.logger;
            level = Logger.Level.DEBUG;
            byte shift = (byte) (TextUtils.getTrimmedLength("") + 19);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] result = new Object[1];
            decodePairs(shift, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 88,
                    "", result);
            tag = result[0];
        } else
        {
            logger = mCustomModules.logger;
            level = Logger.Level.DEBUG;
            byte shift = (byte) (110 - TextUtils.getTrimmedLength(""));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] result = new Object[1];
            decodePairs(shift, 10 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    "", result);
            tag = result[0];
        }
        // Only the tag is decoded; s is logged exactly as the caller built it.
        logger.log(level, ((String) tag).intern(), s);
        int after = stateCounter + 81;
        stateIndex = after % 128;
        if (after % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * The file is addressed by an ID byte array rather than a file number; the helper receives the
     * ID, offset and length without checks.
     */
    @Override
    public byte[] readBinary(byte fileId[], int offset, int length)
    {
        int next = stateIndex + 115;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            mNTag413DNAHelper.readBinary(fileId, offset, length);
            throw new ArithmeticException();
        }
        return mNTag413DNAHelper.readBinary(fileId, offset, length);
    }

    /**
     * Passes the file ID, offset and data straight to the helper; nothing here checks sizes or
     * nulls.
     */
    @Override
    public void updateBinary(byte fileId[], int offset, byte data[])
    {
        int next = stateIndex + 83;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            mNTag413DNAHelper.updateBinary(fileId, offset, data);
            throw null;
        }
        mNTag413DNAHelper.updateBinary(fileId, offset, data);
    }

    /**
     * Checks run in this order: piccData may be null but not empty, encFileData may be null but
     * not empty, sdmKey must be non-null, and mac must be non-null and non-empty. Only then does
     * the helper verify the MAC; input is passed through without a check.
     */
    @Override
    public boolean verifySecureDynamicMessagingMac(byte input[], byte piccData[], byte encFileData[], byte sdmKey[], byte mac[])
    {
        int counter = stateIndex;
        stateCounter = (counter + 67) % 128;
        if (piccData != null)
        {
            counter += 37;
            stateCounter = counter % 128;
            if (piccData.length == 0)
            {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] result = new Object[1];
                decodeIndexed((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, null, null, "", result);
                throw new UsageException(((String) result[0]).intern());
            }
        }
        if (encFileData != null && encFileData.length == 0)
        {
            int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
            Object[] result = new Object[1];
            decodeIndexed((maximumFlingVelocity >> 16) + 127, null, null, "", result);
            throw new UsageException(((String) result[0]).intern());
        }
        if (sdmKey == null)
        {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] result = new Object[1];
            decodeIndexed((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127, null, null,
                    "", result);
            throw new UsageException(((String) result[0]).intern());
        }
        // A null or empty mac falls through to the exception below instead of reaching the helper.
        if (mac != null)
        {
            stateIndex = (stateCounter + 49) % 128;
            if (mac.length != 0)
            {
                return mNTag413DNAHelper.verifySecureDynamicMessagingMac(input, piccData, encFileData, sdmKey, mac);
            }
        }
        // Reached when mac is null or empty; Arrays.toString renders these as "null" and "[]" at
        // the end of the message.
        StringBuilder builder = new StringBuilder();
        byte shift = (byte) (49 - ImageFormat.getBitsPerPixel(0));
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] result = new Object[1];
        decodePairs(shift, 17 - lastIndexOf, "", result);
        StringBuilder message = builder.append(((String) result[0]).intern()).append(Arrays.toString(mac));
        throw new UsageException(message.toString());
    }

    /**
     * Key numbers 0 to 2 go to the helper as a byte; both parity branches use the same upper bound
     * of 2, so parity affects only the counters. Negative numbers and numbers above 2 throw
     * UsageException.
     */
    @Override
    public byte getKeyVersion(int keyNo)
    {
        if (keyNo >= 0)
        {
            int next = stateCounter + 53;
            stateIndex = next % 128;
            if (next % 2 == 0 ? keyNo <= 2 : keyNo <= 2)
            {
                byte keyVersion = mNTag413DNAHelper.getKeyVersionFor((byte) keyNo);
                int after = stateIndex + 47;
                stateCounter = after % 128;
                if (after % 2 != 0)
                {
                    throw new ArithmeticException();
                }
                return keyVersion;
            }
        }
        int resolveSize = View.resolveSize(0, 0);
        Object[] result = new Object[1];
        decodeIndexed(resolveSize + 127, null, null, "", result);
        throw new UsageException(((String) result[0]).intern());
    }

    /**
     * Logs the UID as hex first, before any null check, so toHexString gets uid as given. After
     * that there are three outcomes. A null or empty uid logs a message and throws UsageException.
     * A null or empty signature logs a message and returns false. Otherwise verifySignature's
     * result is logged and returned.
     */
    @Override
    public boolean doAsymmetricOriginalityCheck(byte uid[])
    {
        StringBuilder builder = new StringBuilder();
        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
        Object[] prefixResult = new Object[1];
        decodeIndexed(packedPositionChild + 128, null, null, "", prefixResult);
        logDebug(builder.append(((String) prefixResult[0]).intern()).append(CustomModules.getUtility().toHexString(uid)).toString());
        if (uid != null && uid.length != 0)
        {
            byte signature[] = readSignature();
            if (signature != null)
            {
                stateIndex = (stateCounter + 119) % 128;
                if (signature.length != 0)
                {
                    SignatureVerifier verifier = mCustomModules.cryptoProvider.getSignatureVerifier();
                    byte shift = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 98);
                    int resolveOpacity = Drawable.resolveOpacity(0, 0);
                    Object[] keyResult = new Object[1];
                    decodePairs(shift, resolveOpacity + 114, "", keyResult);
                    // verifySignature gets a string decoded by decodePairs first, then the
                    // signature, then the caller's uid; doOriginalityCheck passes arguments of the
                    // same three kinds in the same order.
                    boolean verified = verifier.verifySignature(((String) keyResult[0]).intern(), signature, uid);
                    StringBuilder resultBuilder = new StringBuilder();
                    int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                    Object[] messageResult = new Object[1];
                    decodeIndexed(resolveSizeAndState + 127, null, null, "", messageResult);
                    logDebug(resultBuilder.append(((String) messageResult[0]).intern()).append(verified).toString());
                    stateIndex = (stateCounter + 117) % 128;
                    return verified;
                }
            }
            // Shared by the null-signature and empty-signature cases: both log this message and
            // return false instead of throwing.
            int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
            Object[] messageResult = new Object[1];
            decodeIndexed(127 - (maximumFlingVelocity >> 16), null, null, "", messageResult);
            logDebug(((String) messageResult[0]).intern());
            return false;
        }
        // Reached only for a null or empty uid: a message is logged before the exception is
        // thrown.
        byte shift = (byte) (TextUtils.indexOf("", "", 0) + 8);
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        Object[] messageResult = new Object[1];
        decodePairs(shift, keyCodeFromString + 15, "", messageResult);
        logDebug(((String) messageResult[0]).intern());
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        Object[] errorResult = new Object[1];
        decodeIndexed(126 - bitsPerPixel, null, null, "", errorResult);
        throw new UsageException(((String) errorResult[0]).intern());
    }

    /**
     * Uses getUID, and when it is null or empty falls back to bytes 14 to 20 of getVersion:
     * copyOfRange's end index 21 is exclusive, giving 7 bytes. The version array must then hold at
     * least 14 bytes, because copyOfRange throws when the start is past the length and pads with
     * zeros beyond the end.
     */
    @Override
    public boolean doOriginalityCheck()
    {
        stateCounter = (stateIndex + 33) % 128;
        byte uid[] = getUID();
        if (uid != null)
        {
            stateCounter = (stateIndex + 109) % 128;
            if (uid.length == 0)
            {
                uid = Arrays.copyOfRange(getVersion(), 14, 21);
            }
        } else
        {
            uid = Arrays.copyOfRange(getVersion(), 14, 21);
        }
        SignatureVerifier verifier = mCustomModules.cryptoProvider.getSignatureVerifier();
        byte shift = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 98);
        byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
        Object[] keyResult = new Object[1];
        decodePairs(shift, metaMask + 115, "", keyResult);
        // readSignature is called inline, so unlike doAsymmetricOriginalityCheck, nothing checks
        // the signature for null or empty before verifySignature receives it.
        boolean verified = verifier.verifySignature(((String) keyResult[0]).intern(), readSignature(), uid);
        stateCounter = (stateIndex + 105) % 128;
        return verified;
    }

    /**
     * Plays the same role as addDebugLog but steps the counters from stateCounter + 83;
     * doAsymmetricOriginalityCheck logs through it.
     */
    private void logDebug(String s)
    {
        int next = stateCounter + 83;
        stateIndex = next % 128;
        Logger logger;
        Logger.Level level;
        Object tag;
        if (next % 2 == 0)
        {
            logger = mCustomModules.logger;
            level = Logger.Level.DEBUG;
            byte shift = (byte) (22 % (ViewConfiguration.getFadingEdgeLength() - 48));
            int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            Object[] result = new Object[1];
            decodePairs(shift, (minimumFlingVelocity - 50) * 70, "", result);
            tag = result[0];
        } else
        {
            logger = mCustomModules.logger;
            level = Logger.Level.DEBUG;
            byte shift = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 110);
            int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            Object[] result = new Object[1];
            decodePairs(shift, (minimumFlingVelocity >> 16) + 10, "", result);
            tag = result[0];
        }
        logger.log(level, ((String) tag).intern(), s);
        stateIndex = (stateCounter + 109) % 128;
    }

    /**
     * The static block calls this first. It assigns every decoder input: both tables, the delta
     * seed, the grid-width seed and the two branch flags. Nothing else in the class writes these
     * fields.
     */
    static void initTables()
    {
        tableA = new char[] {};
        seed = -1331297463;
        useStringKey = true;
        useBytesKey = true;
        tableB = new char[] {};
        xorSeed = '\u2fbf';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast to the type variable T is erased at run time, so the original throwable,
        // checked or not, passes through unchanged. The RuntimeException return type lets callers
        // write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
