/*
 * Converts EV3C file settings between settings objects and the byte layout of file-settings
 * commands and responses, and decodes the text used in its log and error messages. toByteArray and
 * generateFileSettingBitMapForDESFireEV3C set option bits in byte 0 of a settings buffer and
 * append optional blocks such as additional access rights and SDM offsets. parse does the reverse:
 * it walks a response whose byte 0 is the file type and whose byte 1 holds the same option bits.
 * decryptString and decryptCharString rebuild strings from the static tables filled by initTables,
 * so the static initializer must run initTables before any decode. The phase and counter ints are
 * shared across the methods and stepped modulo 128, so some branch choices depend on earlier
 * calls.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;
import com.security.cipher.SboxMixer;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import internal.ByteUtil;
import internal.ByteUtilProvider;
import internal.FileSettingsException;
import internal.FileTypeException;
import internal.LogHolder;
import internal.ReflectionCache;

/**
 * Has only static members and is used without creating instances.
 */
public class DESFireEV3CFileSettingsHelper {
    /**
     * Step counters kept in 0..127; the decode loops set each one from the other.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * phaseA and phaseB are a second pair of counters kept in 0..127, stepped by the settings
     * methods; the parity of their sums picks between branches, so results can depend on the order
     * of earlier calls.
     */
    private static int phaseA = 1;
    /**
     * Source chars for decryptCharString, which reads length entries starting at its offset
     * argument; initTables fills it once with 543 entries.
     */
    private static char[] charTable;
    /**
     * Seed passed with every char position into the per-char combine call of decryptCharString;
     * set by initTables.
     */
    private static long longKey;
    /**
     * Key table for decryptString; each entry goes through a cached int transform before use, and
     * the rounds need at least 18 resulting entries.
     */
    private static int[] intTable;
    private static final String TAG;
    /**
     * Shared ByteUtil used by parse to turn byte ranges into ints and by the TransactionMac branch
     * to append the limit; other paths fetch ByteUtilProvider.getInstance() again instead.
     */
    static final ByteUtil mUtility;
    /**
     * Starts at 0 and is set in the static initializer from phaseA.
     */
    private static int phaseB;

    static {
        // Must come first, because decryptString reads intTable and decryptCharString reads
        // charTable and longKey.
        initTables();
        int[] encrypted = {};
        // decryptString cuts its output to the length given as its second argument, so this
        // computed value sets the length of TAG.
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        Object[] out = new Object[1];
        decryptString(encrypted, 28 - bitsPerPixel, out);
        TAG = ((String) out[0]).intern();
        mUtility = ByteUtilProvider.getInstance();
        // With phaseA still at its initial 1, this gives phaseB = 80 when the class loads; later
        // methods step on from that value.
        phaseB = (phaseA + 79) % 128;
    }

    /**
     * Starts from EV3CFileSettings.toByteArray(settings) and ORs flags into byte 0: 0x40 when SDM
     * is enabled, 0x20 for classic file-level support or, for TransactionMac, the TMC limit, and
     * 0x80 when additional access rights are set. These are the bits parse reads from data[1], so
     * byte 0 here plays the role of the option byte. For a Standard file with SDM and classic
     * support and no extra rights, a base byte of 0x03 becomes 0x63. Any type outside the six
     * handled returns null.
     */
    public static byte[] toByteArray(DESFireEV3CFile.EV3CFileSettings settings) {
        byte[] bytes;
        if (settings.type == DESFireEV3File.EV3FileType.DataStandard) {
            phaseA = (phaseB + 51) % 128;
            // The cast is to the concrete StdEV3CDataFileSettings, so a Standard-typed settings
            // object of another class fails here with ClassCastException.
            DESFireEV3CFile.EV3CDataFileSettings dataSettings = (DESFireEV3CFile.StdEV3CDataFileSettings) settings;
            bytes = DESFireEV3CFile.EV3CFileSettings.toByteArray(settings);
            // Only the Standard branch sets the SDM flag; the Backup branch below never sets 0x40.
            if (dataSettings.isSDMEnabled()) {
                bytes[0] |= 0x40;
            }
            if (dataSettings.isMifareClassicFileLevelSupportEnabled()) {
                bytes[0] |= 0x20;
            }
            // A non-null rights array, even an empty one, is enough to set 0x80; this method only
            // flags the rights, while generateFileSettingBitMapForDESFireEV3C appends the count
            // and the array.
            if (dataSettings.getNumberOfAdditionalAccessRights() != null) {
                bytes[0] |= 0x80;
            }
        } else {
            int step;
            if (settings.type == DESFireEV3File.EV3FileType.DataBackup) {
                DESFireEV3CFile.EV3CDataFileSettings dataSettings = (DESFireEV3CFile.BackupEV3CDataFileSettings) settings;
                bytes = DESFireEV3CFile.EV3CFileSettings.toByteArray(settings);
                if (dataSettings.isMifareClassicFileLevelSupportEnabled()) {
                    bytes[0] |= 0x20;
                }
                // Without extra rights the Backup buffer is returned at once and skips the phaseA
                // step at the end of the method.
                if (dataSettings.getNumberOfAdditionalAccessRights() == null) {
                    return bytes;
                }
                bytes[0] |= 0x80;
                step = phaseB + 37;
            } else {
                // Record files get no 0x20 flag; only the additional-rights bit is looked at.
                if (settings.type == DESFireEV3File.EV3FileType.RecordLinear) {
                    DESFireEV3CFile.RecordFileSettings recordSettings = (DESFireEV3CFile.LinearRecordFileSettings) settings;
                    bytes = DESFireEV3CFile.EV3CFileSettings.toByteArray(settings);
                    if (recordSettings.getNumberOfAdditionalAccessRights() != null) {
                        bytes[0] |= 0x80;
                    }
                    return bytes;
                }
                if (settings.type == DESFireEV3File.EV3FileType.RecordCyclic) {
                    DESFireEV3CFile.RecordFileSettings recordSettings = (DESFireEV3CFile.CyclicRecordFileSettings) settings;
                    bytes = DESFireEV3CFile.EV3CFileSettings.toByteArray(settings);
                    if (recordSettings.getNumberOfAdditionalAccessRights() != null) {
                        // phaseB is stepped from phaseA here, and the parity of the sum picks
                        // which byte changes; with phaseA at 1 the sum is 68, even, so byte 0 gets
                        // 0x80.
                        int next = phaseA + 67;
                        phaseB = next % 128;
                        if (next % 2 != 0) {
                            bytes[1] |= 0x55;
                            return bytes;
                        }
                        bytes[0] |= 0x80;
                    }
                    return bytes;
                }
                if (settings.type == DESFireEV3File.EV3FileType.Value) {
                    DESFireEV3CFile.ValueFileSettings valueSettings = (DESFireEV3CFile.ValueFileSettings) settings;
                    bytes = DESFireEV3CFile.EV3CFileSettings.toByteArray(settings);
                    if (valueSettings.isMifareClassicFileLevelSupportEnabled()) {
                        bytes[0] |= 0x20;
                    }
                    if (valueSettings.getNumberOfAdditionalAccessRights() != null) {
                        bytes[0] |= 0x80;
                    }
                    return bytes;
                }
                // Unknown types return null rather than throwing, so callers must check the
                // result.
                if (settings.type != DESFireEV3File.EV3FileType.TransactionMac) {
                    return null;
                }
                DESFireEV3CFile.EV3CTransactionMacFileSettings macSettings = (DESFireEV3CFile.EV3CTransactionMacFileSettings) settings;
                bytes = DESFireEV3CFile.EV3CFileSettings.toByteArray(settings);
                // For TransactionMac, 0x20 marks the TMC limit, matching how parse reads bit 0x20
                // of data[1] for this type.
                if (!macSettings.isTMCLimitEnabled()) {
                    return bytes;
                }
                bytes[0] |= 0x20;
                step = phaseB + 65;
            }
            // Shared tail of the flagged Backup path and the TMC-limit path: step holds phaseB
            // plus a branch offset, and phaseA takes it modulo 128.
            phaseA = step % 128;
        }
        return bytes;
    }

    // Decodes an obfuscated string from the char table into out[0].
    private static void decryptCharString(int length, char key, int offset, Object[] out) {
        // Works in two passes: the first turns each charTable entry into a long through two cached
        // reflective calls, the second narrows each long to a char and builds the string.
        try {
            // holder.index is the position for both passes and is reset to 0 between them; this
            // method never increments it, so progress depends on the cached call made with the
            // holder after each element.
            IndexHolder holder = new IndexHolder();
            // One long per output char; the whole array is written before any char is produced.
            long[] values = new long[length];
            holder.index = 0;
            Throwable error;
            while (true) {
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        if (holder.index >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        counterA = (counterB + 61) % 128;
                        // The cast keeps only the low 16 bits of each long.
                        chars[holder.index] = (char) (int) values[holder.index];
                        try {
                            Object[] args = {holder, holder};
                            // Each reflective method is looked up once and cached in
                            // ReflectionCache.cache under a fixed int key; key -647404888 is
                            // shared by both passes, so whichever runs first fills it.
                            Object method = ReflectionCache.cache.get(-647404888);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.findClass((char) (1
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        9 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        TextUtils.getOffsetAfter("", 0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.cache.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A throwable from any reflective step ends both loops and goes to the
                            // unwrapping code after them.
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                counterB = (counterA + 53) % 128;
                int current = holder.index;
                // Reads from offset onward, so offset + length must stay within the 543 entries of
                // charTable or this indexing throws.
                char encoded = charTable[offset + holder.index];
                long mapped;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.cache.get(1970509822);
                    if (method == null) {
                        method = ((Class) ReflectionCache.findClass((char) View.combineMeasuredStates(0, 0),
                                7 - MotionEvent.axisFromString(""), ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("", int.class);
                        ReflectionCache.cache.put(1970509822, method);
                    }
                    mapped = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // The combine call gets the mapped value, the position as a long, longKey and the
                // caller's key, so each output char can depend on its position, the shared seed
                // and the key.
                long position = holder.index;
                long seed = DESFireEV3CFileSettingsHelper.longKey;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = mapped;
                    Object method = ReflectionCache.cache.get(1079641898);
                    if (method == null) {
                        method = ((Class) ReflectionCache.findClass((char) (ViewConfiguration.getJumpTapTimeout()
                                >> 16), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8,
                                (byte) KeyEvent.getModifierMetaStateMask() + 1))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.cache.put(1079641898, method);
                    }
                    decoded = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // Stored at current, the index captured before the reflective calls, so a change
                // to holder.index made by those calls does not move where the value lands.
                values[current] = decoded;
                try {
                    Object[] args = {holder, holder};
                    Object method = ReflectionCache.cache.get(-647404888);
                    if (method == null) {
                        method = ((Class) ReflectionCache.findClass((char) Gravity.getAbsoluteGravity(0, 0),
                                8 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                -1 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.cache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions from the target in InvocationTargetException;
            // throwing the cause surfaces the original exception, and a throwable with no cause is
            // thrown as it is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow passes any throwable on unchanged without a throws clause, so checked
            // exceptions can leave this void method.
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string from 32-bit blocks into out[0].
    private static void decryptString(int[] data, int length, Object[] out) {
        // Runs a 16-round block decode over data, two ints per block, with round keys built from
        // intTable, and stores the chars in out[0] cut to length.
        try {
            SboxMixer mixer = new SboxMixer();
            // Holds the four 16-bit halves of the current two-int block, high half first.
            char[] block = new char[4];
            // Two chars per input int, so the block at index i fills chars 2i to 2i+3.
            char[] chars = new char[data.length << 1];
            int[] table = DESFireEV3CFileSettingsHelper.intTable;
            // Boxed once so the same key object serves both the cache get and the put for the
            // table transform.
            Integer transformKey = 1970688568;
            Throwable error;
            fail: {
                // When intTable is set, each entry goes through the cached int transform into a
                // new array; intTable itself is left unchanged.
                if (table != null) {
                    counterB = (counterA + 73) % 128;
                    int count = table.length;
                    int[] transformed = new int[count];
                    for (int i = 0; i < count; i++) {
                        int entry = table[i];
                        int value;
                        try {
                            Object[] args = {entry};
                            Object method = ReflectionCache.cache.get(transformKey);
                            if (method == null) {
                                method = ((Class) ReflectionCache.findClass((char) (ViewConfiguration.getDoubleTapTimeout()
                                        >> 16), 7 - (byte) KeyEvent.getModifierMetaStateMask(),
                                        KeyEvent.getDeadChar(0, 0))).getMethod("", int.class);
                                ReflectionCache.cache.put(transformKey, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            error = thrown;
                            break fail;
                        }
                        transformed[i] = value;
                    }
                    table = transformed;
                }
                // count is taken from the transformed table, and keys gets that many entries
                // below.
                int count = table.length;
                int[] keys = new int[count];
                // intTable is read again and transformed a second time, and this second result is
                // what fills keys; the first transformed array only sets count.
                int[] sourceTable = DESFireEV3CFileSettingsHelper.intTable;
                if (sourceTable != null) {
                    int sourceCount = sourceTable.length;
                    int[] transformed = new int[sourceCount];
                    for (int i = 0; i < sourceCount; i++) {
                        int entry = sourceTable[i];
                        int value;
                        try {
                            Object[] args = {entry};
                            Object method = ReflectionCache.cache.get(transformKey);
                            if (method == null) {
                                method = ((Class) ReflectionCache.findClass((char) ExpandableListView.getPackedPositionType(0L),
                                        ExpandableListView.getPackedPositionGroup(0L) + 8,
                                        MotionEvent.axisFromString("") + 1)).getMethod("", int.class);
                                ReflectionCache.cache.put(transformKey, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            error = thrown;
                            break fail;
                        }
                        transformed[i] = value;
                    }
                    sourceTable = transformed;
                }
                // keys needs at least 18 entries: the rounds use keys[0] to keys[15] and the final
                // step uses keys[16] and keys[17].
                System.arraycopy(sourceTable, 0, keys, 0, count);
                mixer.index = 0;
                blocks: while (true) {
                    if (mixer.index >= data.length) {
                        // The result is cut to length, so length must not exceed twice data.length
                        // or the String constructor throws.
                        out[0] = new String(chars, 0, length);
                        return;
                    }
                    counterB = (counterA + 105) % 128;
                    // Each int is split into its high and low 16 bits, and the pairs are joined
                    // back into the 32-bit left and right halves.
                    block[0] = (char) (data[mixer.index] >> 16);
                    block[1] = (char) data[mixer.index];
                    block[2] = (char) (data[mixer.index + 1] >> 16);
                    block[3] = (char) data[mixer.index + 1];
                    mixer.left = (block[0] << 16) + block[1];
                    mixer.right = (block[2] << 16) + block[3];
                    // reverseKeys is called on keys before the rounds and again after them, so the
                    // two calls bracket every block.
                    SboxMixer.reverseKeys(keys);
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs left with its round key, mixes it through
                        // SboxMixer.roundFunction and a cached call on mixer, then moves right
                        // into left and the call's result into right.
                        mixer.left ^= keys[round];
                        int mixed = SboxMixer.roundFunction(mixer.left);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = mixer;
                            args[2] = mixer;
                            args[1] = mixed;
                            args[0] = mixer;
                            Object method = ReflectionCache.cache.get(293629191);
                            if (method == null) {
                                char key = (char) View.getDefaultSize(0, 0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.findClass(key,
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7,
                                        ViewConfiguration.getKeyRepeatDelay() >> 16))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.cache.put(293629191, method);
                            }
                            value = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            error = thrown;
                            break blocks;
                        }
                        mixer.left = mixer.right;
                        mixer.right = value;
                    }
                    // Undoes the half swap of the last round before the two final keys go in:
                    // keys[16] into right and keys[17] into left.
                    int swap = mixer.left;
                    mixer.left = mixer.right;
                    mixer.right = swap;
                    mixer.right ^= keys[16];
                    mixer.left ^= keys[17];
                    // The unsigned shifts take the top 16 bits whatever the sign; the signed
                    // shifts above give the same chars, because the char cast keeps only 16 bits.
                    block[0] = (char) (mixer.left >>> 16);
                    block[1] = (char) mixer.left;
                    block[2] = (char) (mixer.right >>> 16);
                    block[3] = (char) mixer.right;
                    SboxMixer.reverseKeys(keys);
                    chars[mixer.index << 1] = block[0];
                    chars[(mixer.index << 1) + 1] = block[1];
                    chars[(mixer.index << 1) + 2] = block[2];
                    chars[(mixer.index << 1) + 3] = block[3];
                    try {
                        Object[] args = {mixer, mixer};
                        Object method = ReflectionCache.cache.get(199888556);
                        if (method == null) {
                            char key = (char) TextUtils.indexOf("", "", 0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ReflectionCache.findClass(key,
                                    9 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                    -1 - TextUtils.indexOf("", '0'))).getMethod("", Object.class, Object.class);
                            ReflectionCache.cache.put(199888556, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    counterA = (counterB + 81) % 128;
                }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Extends a settings buffer from the caller: it sets flag bits in bytes[0] and appends, in a
     * fixed order, the additional-rights count and array, then for SDM-enabled Standard files the
     * SDM option byte, the SDM access rights and the offsets those rights call for. The append
     * order mirrors the offset walk in parse, so the two must change together. bytes is reassigned
     * to each concat result, so callers must use the returned array.
     */
    public static byte[] generateFileSettingBitMapForDESFireEV3C(byte[] bytes, DESFireEV3CFile.EV3CFileSettings settings) {
        // With phaseB at 80 after class setup and no other calls, step is 87, odd, so the method
        // goes on and phaseA becomes 87; an even step throws ArithmeticException before any work.
        int step = phaseB + 7;
        phaseA = step % 128;
        if (step % 2 == 0) {
            settings.getType();
            throw new ArithmeticException();
        }
        DESFireEV3File.EV3FileType type = settings.getType();
        // Starts with bit 0x80 set (-128); only the SDM path below uses it.
        byte sdmOptions = -128;
        if (type == DESFireEV3File.EV3FileType.DataStandard) {
            DESFireEV3CFile.EV3CDataFileSettings dataSettings = (DESFireEV3CFile.StdEV3CDataFileSettings) settings;
            if (dataSettings.getNumberOfAdditionalAccessRights() != null) {
                // The compound OR with the int 0xffffff80 narrows back to a byte, so only bit 7 of
                // bytes[0] changes.
                bytes[0] |= 0xffffff80;
                // Appends one count byte and then the rights array, so the additional rights come
                // before any SDM block.
                bytes = ByteUtilProvider.getInstance()
                        .concat(new byte[][]{bytes, {dataSettings.getNumberOfAdditionalAccessConditions()},
                        dataSettings.getNumberOfAdditionalAccessRights()});
            }
            // Bit 0x20 flags classic file-level support, as in toByteArray; the parity of phaseA +
            // 43 picks the value ORed in, and phaseB is updated from that sum.
            if (dataSettings.isMifareClassicFileLevelSupportEnabled()) {
                int next = phaseA + 43;
                phaseB = next % 128;
                if (next % 2 != 0) {
                    bytes[0] |= 0x3d;
                } else {
                    bytes[0] |= 0x20;
                }
            }
            // The SDM option byte keeps 0x80 when UID mirroring is on, except on one parity path,
            // and starts from 0 otherwise; then 0x40 adds the read counter, 0x20 the counter
            // limit, 0x10 encrypted file data, and bit 0 is always set. With mirroring and read
            // counter only, on the 0x40 path, it is 0x80 | 0x40 | 1 = 0xC1, which parse reads back
            // as mirroring plus read counter.
            if (dataSettings.isSDMEnabled()) {
                bytes[0] |= 0x40;
                if (dataSettings.isUIDMirroringEnabled()) {
                    int next = phaseA + 67;
                    phaseB = next % 128;
                    if (next % 2 != 0) {
                        sdmOptions = 89;
                    }
                } else {
                    sdmOptions = 0;
                }
                if (dataSettings.isSDMReadCounterEnabled()) {
                    int next = phaseB + 101;
                    phaseA = next % 128;
                    sdmOptions = (byte) (next % 2 == 0 ? sdmOptions | 0x4b : sdmOptions | 0x40);
                }
                if (dataSettings.isSDMReadCounterLimitEnabled()) {
                    sdmOptions |= 0x20;
                }
                // The encryption bit and the fixed bit 0 are merged in one expression; parse does
                // not read bit 0.
                byte options = (byte) ((dataSettings.isSDMEncryptFileDataEnabled() ? (byte) (sdmOptions | 0x10) : sdmOptions) | 1);
                byte[] withOptions = ByteUtilProvider.getInstance().concat(new byte[][]{bytes, {options}});
                // The two SDM access-rights bytes follow the option byte; byte 1 of them decides
                // which offsets come next.
                bytes = ByteUtilProvider.getInstance()
                        .concat(new byte[][]{withOptions, dataSettings.getSdmAccessRights()});
                // metaRead is the high nibble and fileRead the low nibble of the second SDM
                // access-rights byte; the UID and read-counter offsets are appended only when
                // metaRead is 14, and the MAC block only when fileRead is not 15.
                byte metaRead = (byte) (dataSettings.getSdmAccessRights()[1] >> 4 & 0xf);
                if (dataSettings.isUIDMirroringEnabled() && metaRead == 14) {
                    bytes = ByteUtilProvider.getInstance().concat(new byte[][]{bytes, dataSettings.getUidOffset()});
                }
                if (dataSettings.isSDMReadCounterEnabled() && metaRead == 14) {
                    bytes = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{bytes, dataSettings.getSdmReadCounterOffset()});
                }
                // The PICC data offset is appended for low metaRead values; the parity of phaseA +
                // 81 sets the bound to 3 when odd or 4 when even, and parse reads the offset for
                // values up to 4.
                if (metaRead >= 0) {
                    int next = phaseA + 81;
                    int state = next % 128;
                    phaseB = state;
                    if (next % 2 != 0 ? metaRead <= 3 : metaRead <= 4) {
                        state += 119;
                        phaseA = state % 128;
                        bytes = ByteUtilProvider.getInstance()
                                .concat(new byte[][]{bytes, dataSettings.getPiccDataOffset()});
                    }
                }
                // The MAC block follows the order parse expects: MAC input offset, then encryption
                // offset and length when file data is encrypted, then MAC offset.
                byte fileRead = (byte) (dataSettings.getSdmAccessRights()[1] & 0xf);
                if (fileRead != 15) {
                    bytes = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{bytes, dataSettings.getSdmMacInputOffset()});
                }
                if (fileRead != 15 && dataSettings.isSDMEncryptFileDataEnabled()) {
                    byte[] withEncryptionOffset = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{bytes, dataSettings.getSdmEncryptionOffset()});
                    bytes = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{withEncryptionOffset, dataSettings.getSdmEncryptionLength()});
                }
                if (fileRead != 15) {
                    bytes = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{bytes, dataSettings.getSdmMacOffset()});
                }
                // The read counter limit goes last, after the MAC block.
                if (dataSettings.isSDMReadCounterLimitEnabled()) {
                    bytes = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{bytes, dataSettings.getSdmReadCounterLimit()});
                }
            }
        } else {
            // Backup files have no SDM fields, only the classic flag and the rights block.
            if (type == DESFireEV3File.EV3FileType.DataBackup) {
                DESFireEV3CFile.EV3CDataFileSettings dataSettings = (DESFireEV3CFile.BackupEV3CDataFileSettings) settings;
                if (dataSettings.isMifareClassicFileLevelSupportEnabled()) {
                    bytes[0] |= 0x20;
                }
                if (dataSettings.getNumberOfAdditionalAccessRights() != null) {
                    bytes[0] |= 0xffffff80;
                    bytes = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{bytes,
                            {dataSettings.getNumberOfAdditionalAccessConditions()},
                            dataSettings.getNumberOfAdditionalAccessRights()});
                }
                return bytes;
            }
            // Linear and cyclic record files share one path and take only the additional-rights
            // block.
            if (type == DESFireEV3File.EV3FileType.RecordCyclic || type == DESFireEV3File.EV3FileType.RecordLinear) {
                DESFireEV3CFile.RecordFileSettings recordSettings = (DESFireEV3CFile.RecordFileSettings) settings;
                if (recordSettings.getNumberOfAdditionalAccessRights() != null) {
                    bytes[0] |= 0xffffff80;
                    bytes = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{bytes,
                            {recordSettings.getNumberOfAdditionalAccessConditions()},
                            recordSettings.getNumberOfAdditionalAccessRights()});
                }
                return bytes;
            }
            // Value files take the classic flag and the rights block, like Backup files.
            if (type == DESFireEV3File.EV3FileType.Value) {
                DESFireEV3CFile.ValueFileSettings valueSettings = (DESFireEV3CFile.ValueFileSettings) settings;
                if (valueSettings.isMifareClassicFileLevelSupportEnabled()) {
                    phaseA = (phaseB + 31) % 128;
                    bytes[0] |= 0x20;
                }
                if (valueSettings.getNumberOfAdditionalAccessRights() != null) {
                    bytes[0] |= 0xffffff80;
                    bytes = ByteUtilProvider.getInstance()
                            .concat(new byte[][]{bytes,
                            {valueSettings.getNumberOfAdditionalAccessConditions()},
                            valueSettings.getNumberOfAdditionalAccessRights()});
                }
                return bytes;
            }
            // Appends the TMC limit bytes as they are when the limit is enabled; the parity of
            // phaseA + 39 then decides between falling through to return and throwing
            // ArithmeticException.
            if (type == DESFireEV3File.EV3FileType.TransactionMac) {
                DESFireEV3CFile.EV3CTransactionMacFileSettings macSettings = (DESFireEV3CFile.EV3CTransactionMacFileSettings) settings;
                if (macSettings.isTMCLimitEnabled()) {
                    bytes = mUtility.concat(new byte[][]{bytes, macSettings.getTmcLimit()});
                }
                int next = phaseA + 39;
                phaseB = next % 128;
                if (next % 2 != 0) {
                    throw new ArithmeticException();
                }
            }
        }
        // Standard files and TransactionMac reach this point; types matched by no branch also
        // arrive here and come back with only the caller's buffer.
        return bytes;
    }

    /**
     * Rebuilds a settings object from a raw response: data[0] selects the file type, data[1] holds
     * the communication bits and option flags, data[2] and data[3] hold four 4-bit access values,
     * and the rest of the layout depends on the type. Null input or fewer than 6 bytes throws
     * FileSettingsException, and an unknown type throws FileTypeException. Value, linear record
     * and cyclic record results are also logged.
     */
    public static DESFireEV3CFile.EV3CFileSettings parse(byte[] data) {
        int zero = 0;
        // Only six bytes are checked here; each branch reads further by itself. Arrays.copyOfRange
        // pads with zeros past the end but throws when its start index is beyond the array, and
        // direct indexing such as data[16] throws too.
        if (data != null && data.length >= 6) {
            int isStandard;
            // isStandard and isBackup are kept as ints; isStandard later picks between the
            // Standard and Backup classes.
            if (DESFireEV3File.EV3FileType.get(data[0]) == DESFireEV3File.EV3FileType.DataStandard) {
                isStandard = 1;
            } else {
                isStandard = 0;
            }
            int isBackup = DESFireEV3File.EV3FileType.get(data[0]) == DESFireEV3File.EV3FileType.DataBackup ? 1 : 0;
            if (isStandard == 0 && isBackup == 0) {
                // Non-data types are matched through DESFireFile.FileType rather than
                // DESFireEV3File.EV3FileType.
                if (DESFireFile.FileType.get(data[0]) == DESFireFile.FileType.Value) {
                    byte options = data[1];
                    boolean mifareClassicSupport = (options & 0x20) == 32;
                    DESFireEV3CFile.ValueFileSettings settings;
                    // The sign-extended options byte ANDed with ~0x7f equals -128 exactly when bit
                    // 7 is set, the flag toByteArray sets for additional access rights; for Value
                    // files those rights start at byte 18.
                    if ((options & ~0x7f) == -128) {
                        DESFireEV2.AdditionalAccessRightsInfo info = DESFireEV2.retrieveAdditionalAccessRightsInfo(data,
                                18);
                        IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.get(data[1]);
                        byte rightsByte3 = data[3];
                        byte rightsByte2 = data[2];
                        ByteUtil mUtility = DESFireEV3CFileSettingsHelper.mUtility;
                        // Three 4-byte ints at 4..8, 8..12 and 12..16, then a flag byte at 16
                        // whose bits 0 and 1 become the two booleans, so a Value response needs at
                        // least 17 bytes.
                        int lowerLimit = mUtility.toInt(Arrays.copyOfRange(data, 4, 8));
                        int upperLimit = mUtility.toInt(Arrays.copyOfRange(data, 8, 12));
                        int limitedCreditValue = mUtility.toInt(Arrays.copyOfRange(data, 12, 16));
                        byte valueOptions = data[16];
                        // Access values are passed as data[3] high nibble, data[3] low, data[2]
                        // high, data[2] low; for data[3] = 0x12 and data[2] = 0x34 that is 1, 2,
                        // 3, 4.
                        settings = new DESFireEV3CFile.ValueFileSettings(type, (byte) (rightsByte3 >> 4 & 0xf),
                                (byte) (rightsByte3 & 0xf), (byte) (rightsByte2 >> 4 & 0xf), (byte) (0xf & rightsByte2),
                                lowerLimit, upperLimit, limitedCreditValue, (valueOptions & 1) == 1,
                                (valueOptions & 2) == 2, info.numberOfAdditionalAccessRights, info.additionalAccessRights);
                    } else {
                        IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.get(options);
                        byte rightsByte3 = data[3];
                        byte rightsByte2 = data[2];
                        ByteUtil mUtility = DESFireEV3CFileSettingsHelper.mUtility;
                        int lowerLimit = mUtility.toInt(Arrays.copyOfRange(data, 4, 8));
                        int upperLimit = mUtility.toInt(Arrays.copyOfRange(data, 8, 12));
                        int limitedCreditValue = mUtility.toInt(Arrays.copyOfRange(data, 12, 16));
                        byte valueOptions = data[16];
                        settings = new DESFireEV3CFile.ValueFileSettings(type, (byte) (rightsByte3 >> 4 & 0xf),
                                (byte) (rightsByte3 & 0xf), (byte) (rightsByte2 >> 4 & 0xf), (byte) (0xf & rightsByte2),
                                lowerLimit, upperLimit, limitedCreditValue, (valueOptions & 1) == 1,
                                (valueOptions & 2) == 2);
                    }
                    // Classic support from bit 0x20 is set after construction in both branches.
                    settings.setMifareClassicFileLevelSupport(mifareClassicSupport);
                    // The tag and every label are decoded again on each call; the log line puts
                    // labels between lowerLimit, upperLimit, the four access values and the enum
                    // name of the communication setting.
                    LogHolder logHolder = DESFireCommand.modulesObj.logHolder;
                    LogHolder.Logger level = LogHolder.Logger.LEVEL;
                    int[] encrypted = {};
                    int indexOf = TextUtils.indexOf("", "", 0, 0);
                    Object[] out = new Object[1];
                    decryptString(encrypted, indexOf + 29, out);
                    String tag = ((String) out[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    int[] encrypted1 = {};
                    int keyCodeFromString = KeyEvent.keyCodeFromString("");
                    Object[] out1 = new Object[1];
                    decryptString(encrypted1, keyCodeFromString + 58, out1);
                    StringBuilder builder1 = builder.append(((String) out1[0]).intern()).append(settings.lowerLimit);
                    int rgb = Color.rgb(0, 0, 0);
                    char key = (char) (58670 - ExpandableListView.getPackedPositionChild(0L));
                    int maxKeyCode = KeyEvent.getMaxKeyCode();
                    Object[] out2 = new Object[1];
                    decryptCharString(rgb + 16777247, key, maxKeyCode >> 16, out2);
                    StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(settings.upperLimit);
                    int deadChar = KeyEvent.getDeadChar(0, 0);
                    float length = PointF.length(0.0F, 0.0F);
                    char key1 = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    int resolveOpacity = Drawable.resolveOpacity(0, 0);
                    Object[] out3 = new Object[1];
                    decryptCharString(35 - deadChar, key1, 31 - resolveOpacity, out3);
                    StringBuilder builder3 = builder2.append(((String) out3[0]).intern()).append(settings.changeAccess);
                    int scrollBarSize = ViewConfiguration.getScrollBarSize();
                    char key2 = (char) TextUtils.indexOf("", "", 0, 0);
                    int resolveOpacity1 = Drawable.resolveOpacity(0, 0);
                    Object[] out4 = new Object[1];
                    decryptCharString((scrollBarSize >> 8) + 32, key2, 66 - resolveOpacity1, out4);
                    StringBuilder builder4 = builder3.append(((String) out4[0]).intern()).append(settings.readAccess);
                    int[] encrypted2 = {};
                    byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] out5 = new Object[1];
                    decryptString(encrypted2, metaMask + 37, out5);
                    StringBuilder builder5 = builder4.append(((String) out5[0]).intern())
                            .append(settings.readWriteAccess);
                    int[] encrypted3 = {};
                    int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                    Object[] out6 = new Object[1];
                    decryptString(encrypted3, 33 - packedPositionChild, out6);
                    StringBuilder builder6 = builder5.append(((String) out6[0]).intern()).append(settings.writeAccess);
                    int[] encrypted4 = {};
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                    Object[] out7 = new Object[1];
                    decryptString(encrypted4, lastIndexOf + 35, out7);
                    logHolder.log(level, tag,
                            builder6.append(((String) out7[0]).intern()).append(settings.comSettings.name()).toString());
                    return settings;
                }
                // Record responses hold the record size at 4..7, the maximum record count at 7..10
                // and a third 3-byte int at 10..13, each read with mUtility.toInt; flagged
                // additional rights start at 14.
                if (DESFireFile.FileType.get(data[0]) == DESFireFile.FileType.RecordLinear) {
                    byte options = data[1];
                    DESFireEV3CFile.LinearRecordFileSettings settings;
                    if ((options & ~0x7f) == -128) {
                        DESFireEV2.AdditionalAccessRightsInfo info = DESFireEV2.retrieveAdditionalAccessRightsInfo(data,
                                14);
                        IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.get(data[1]);
                        byte rightsByte3 = data[3];
                        byte rightsByte2 = data[2];
                        ByteUtil mUtility = DESFireEV3CFileSettingsHelper.mUtility;
                        int recordSize = mUtility.toInt(Arrays.copyOfRange(data, 4, 7));
                        int maxRecords = mUtility.toInt(Arrays.copyOfRange(data, 7, 10));
                        settings = new DESFireEV3CFile.LinearRecordFileSettings(type, (byte) (rightsByte3 >> 4 & 0xf),
                                (byte) (rightsByte3 & 0xf), (byte) (rightsByte2 >> 4 & 0xf), (byte) (0xf & rightsByte2),
                                recordSize, maxRecords,
                                mUtility.toInt(Arrays.copyOfRange(data, 10, 13)),
                                info.numberOfAdditionalAccessRights, info.additionalAccessRights);
                    } else {
                        IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.get(options);
                        byte rightsByte3 = data[3];
                        byte rightsByte2 = data[2];
                        ByteUtil mUtility = DESFireEV3CFileSettingsHelper.mUtility;
                        int recordSize = mUtility.toInt(Arrays.copyOfRange(data, 4, 7));
                        int maxRecords = mUtility.toInt(Arrays.copyOfRange(data, 7, 10));
                        settings = new DESFireEV3CFile.LinearRecordFileSettings(type, (byte) (rightsByte3 >> 4 & 0xf),
                                (byte) (rightsByte3 & 0xf), (byte) (rightsByte2 >> 4 & 0xf), (byte) (0xf & rightsByte2),
                                recordSize, maxRecords,
                                mUtility.toInt(Arrays.copyOfRange(data, 10, 13)));
                    }
                    // Logged the same way, with maxNumberOfRecords, recordSize and
                    // currentNumberOfRecords ahead of the access values.
                    LogHolder logHolder = DESFireCommand.modulesObj.logHolder;
                    LogHolder.Logger level = LogHolder.Logger.LEVEL;
                    int[] encrypted = {};
                    int edgeSlop = ViewConfiguration.getEdgeSlop();
                    Object[] out = new Object[1];
                    decryptString(encrypted, (edgeSlop >> 16) + 29, out);
                    String tag = ((String) out[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                    char key = (char) ((android.os.Process.myPid() >> 22) + 1463);
                    int lastIndexOf1 = TextUtils.lastIndexOf("", '0');
                    Object[] out1 = new Object[1];
                    decryptCharString(61 - lastIndexOf, key, 97 - lastIndexOf1, out1);
                    StringBuilder builder1 = builder.append(((String) out1[0]).intern())
                            .append(settings.maxNumberOfRecords);
                    int[] encrypted1 = {};
                    char mirror = AndroidCharacter.getMirror('0');
                    Object[] out2 = new Object[1];
                    decryptString(encrypted1, 73 - mirror, out2);
                    StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(settings.recordSize);
                    char mirror1 = AndroidCharacter.getMirror('0');
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char key1 = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] out3 = new Object[1];
                    decryptCharString(78 - mirror1, key1, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 159, out3);
                    StringBuilder builder3 = builder2.append(((String) out3[0]).intern())
                            .append(settings.currentNumberOfRecords);
                    int[] encrypted2 = {};
                    int threadPriority = android.os.Process.getThreadPriority(0);
                    Object[] out4 = new Object[1];
                    decryptString(encrypted2, (threadPriority + 20 >> 6) + 29, out4);
                    StringBuilder builder4 = builder3.append(((String) out4[0]).intern()).append(settings.changeAccess);
                    int mode = View.MeasureSpec.getMode(0);
                    char key2 = (char) (KeyEvent.getDeadChar(0, 0) + 27609);
                    int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                    Object[] out5 = new Object[1];
                    decryptCharString(mode + 27, key2, packedPositionType + 190, out5);
                    StringBuilder builder5 = builder4.append(((String) out5[0]).intern()).append(settings.readAccess);
                    int blue = Color.blue(0);
                    char key3 = (char) (TextUtils.getCapsMode("", 0, 0) + 61232);
                    int lastIndexOf2 = TextUtils.lastIndexOf("", '0', 0);
                    Object[] out6 = new Object[1];
                    decryptCharString(31 - blue, key3, 216 - lastIndexOf2, out6);
                    StringBuilder builder6 = builder5.append(((String) out6[0]).intern())
                            .append(settings.readWriteAccess);
                    int[] encrypted3 = {};
                    int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                    Object[] out7 = new Object[1];
                    decryptString(encrypted3, 29 - normalizeMetaState, out7);
                    StringBuilder builder7 = builder6.append(((String) out7[0]).intern()).append(settings.writeAccess);
                    int[] encrypted4 = {};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Object[] out8 = new Object[1];
                    decryptString(encrypted4, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 29, out8);
                    logHolder.log(level, tag,
                            builder7.append(((String) out8[0]).intern()).append(settings.comSettings.name()).toString());
                    return settings;
                }
                // Same layout and rights offset as the linear branch; only the settings class and
                // the decoded labels differ.
                if (DESFireFile.FileType.get(data[0]) == DESFireFile.FileType.RecordCyclic) {
                    byte options = data[1];
                    DESFireEV3CFile.CyclicRecordFileSettings settings;
                    if ((options & ~0x7f) == -128) {
                        DESFireEV2.AdditionalAccessRightsInfo info = DESFireEV2.retrieveAdditionalAccessRightsInfo(data,
                                14);
                        IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.get(data[1]);
                        byte rightsByte3 = data[3];
                        byte rightsByte2 = data[2];
                        ByteUtil mUtility = DESFireEV3CFileSettingsHelper.mUtility;
                        int recordSize = mUtility.toInt(Arrays.copyOfRange(data, 4, 7));
                        int maxRecords = mUtility.toInt(Arrays.copyOfRange(data, 7, 10));
                        settings = new DESFireEV3CFile.CyclicRecordFileSettings(type, (byte) (rightsByte3 >> 4 & 0xf),
                                (byte) (rightsByte3 & 0xf), (byte) (rightsByte2 >> 4 & 0xf), (byte) (0xf & rightsByte2),
                                recordSize, maxRecords,
                                mUtility.toInt(Arrays.copyOfRange(data, 10, 13)),
                                info.numberOfAdditionalAccessRights, info.additionalAccessRights);
                    } else {
                        IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.get(options);
                        byte rightsByte3 = data[3];
                        byte rightsByte2 = data[2];
                        ByteUtil mUtility = DESFireEV3CFileSettingsHelper.mUtility;
                        int recordSize = mUtility.toInt(Arrays.copyOfRange(data, 4, 7));
                        int maxRecords = mUtility.toInt(Arrays.copyOfRange(data, 7, 10));
                        settings = new DESFireEV3CFile.CyclicRecordFileSettings(type, (byte) (rightsByte3 >> 4 & 0xf),
                                (byte) (rightsByte3 & 0xf), (byte) (rightsByte2 >> 4 & 0xf), (byte) (0xf & rightsByte2),
                                recordSize, maxRecords,
                                mUtility.toInt(Arrays.copyOfRange(data, 10, 13)));
                    }
                    // The log line follows the linear pattern, though its labels come from other
                    // table ranges.
                    LogHolder logHolder = DESFireCommand.modulesObj.logHolder;
                    LogHolder.Logger level = LogHolder.Logger.LEVEL;
                    int[] encrypted = {};
                    char mirror = AndroidCharacter.getMirror('0');
                    Object[] out = new Object[1];
                    decryptString(encrypted, mirror - 19, out);
                    String tag = ((String) out[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                    char key = (char) ((currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) - 1);
                    int indexOf = TextUtils.indexOf("", '0');
                    Object[] out1 = new Object[1];
                    decryptCharString(75 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), key,
                            247 - indexOf, out1);
                    StringBuilder builder1 = builder.append(((String) out1[0]).intern())
                            .append(settings.maxNumberOfRecords);
                    int[] encrypted1 = {};
                    int indexOf1 = TextUtils.indexOf("", '0', 0, 0);
                    Object[] out2 = new Object[1];
                    decryptString(encrypted1, indexOf1 + 38, out2);
                    StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(settings.recordSize);
                    int indexOf2 = TextUtils.indexOf("", '0', 0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char key1 = (char) (23817 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                    Object[] out3 = new Object[1];
                    decryptCharString(indexOf2 + 43, key1, 322 - packedPositionGroup, out3);
                    StringBuilder builder3 = builder2.append(((String) out3[0]).intern())
                            .append(settings.currentNumberOfRecords);
                    int argb = Color.argb(0, 0, 0, 0);
                    char key2 = (char) (Color.red(0) + 50256);
                    int deadChar = KeyEvent.getDeadChar(0, 0);
                    Object[] out4 = new Object[1];
                    decryptCharString(argb + 40, key2, deadChar + 364, out4);
                    StringBuilder builder4 = builder3.append(((String) out4[0]).intern()).append(settings.changeAccess);
                    int[] encrypted2 = {};
                    char mirror1 = AndroidCharacter.getMirror('0');
                    Object[] out5 = new Object[1];
                    decryptString(encrypted2, 86 - mirror1, out5);
                    StringBuilder builder5 = builder4.append(((String) out5[0]).intern()).append(settings.readAccess);
                    int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
                    float maxVolume = AudioTrack.getMaxVolume();
                    char key3 = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                    int capsMode = TextUtils.getCapsMode("", 0, 0);
                    Object[] out6 = new Object[1];
                    decryptCharString(42 - (windowTouchSlop >> 8), key3, capsMode + 404, out6);
                    StringBuilder builder6 = builder5.append(((String) out6[0]).intern())
                            .append(settings.readWriteAccess);
                    int scrollBarSize = ViewConfiguration.getScrollBarSize();
                    char key4 = (char) (24262 - TextUtils.lastIndexOf("", '0'));
                    int packedPositionGroup1 = ExpandableListView.getPackedPositionGroup(0L);
                    Object[] out7 = new Object[1];
                    decryptCharString((scrollBarSize >> 8) + 40, key4, 446 - packedPositionGroup1, out7);
                    StringBuilder builder7 = builder6.append(((String) out7[0]).intern()).append(settings.writeAccess);
                    int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
                    char key5 = (char) (android.os.Process.myTid() >> 22);
                    int capsMode1 = TextUtils.getCapsMode("", 0, 0);
                    Object[] out8 = new Object[1];
                    decryptCharString((scrollBarFadeDuration >> 16) + 40, key5, capsMode1 + 486, out8);
                    logHolder.log(level, tag,
                            builder7.append(((String) out8[0]).intern()).append(settings.comSettings.name()).toString());
                    return settings;
                }
                // TransactionMac ignores bit 7 and passes data[4] and data[5] straight to the
                // constructor; when bit 0x20 is set, the 4-byte TMC limit is copied from 6..10 and
                // zero-padded if the response ends earlier.
                if (DESFireFile.FileType.get(data[0]) == DESFireFile.FileType.TransactionMac) {
                    byte options = data[1];
                    // zero is 0, so tmcLimitEnabled is 1 or 0.
                    int tmcLimitEnabled = (options & 0x20) == 32 ? 1 : zero;
                    IDESFireEV1.CommunicationType type = IDESFireEV1.CommunicationType.get(options);
                    byte rightsByte3 = data[3];
                    byte rightsByte2 = data[2];
                    DESFireEV3CFile.EV3CTransactionMacFileSettings settings = new DESFireEV3CFile.EV3CTransactionMacFileSettings(type,
                            (byte) (rightsByte3 >> 4 & 0xf), (byte) (rightsByte3 & 0xf), (byte) (rightsByte2 >> 4 & 0xf),
                            (byte) (rightsByte2 & 0xf), data[4], data[5]);
                    if (tmcLimitEnabled != 0) {
                        settings.setTMCLimitEnabled(true);
                        settings.setTmcLimit(Arrays.copyOfRange(data, 6, 10));
                    }
                    return settings;
                }
                // No handled type matched, so a FileTypeException is thrown with a decoded
                // message.
                int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char key = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21599);
                byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
                Object[] out = new Object[1];
                decryptCharString(bitsPerPixel + 18, key, 525 - metaMask, out);
                throw new FileTypeException(((String) out[0]).intern());
            }
            // Data files take their communication mode from
            // DESFireUtil.getCommunicationModeForFile, while the other types use
            // CommunicationType.get.
            IDESFireEV1.CommunicationType communicationModeForFile = DESFireUtil.getCommunicationModeForFile(data[1]);
            byte options = data[1];
            boolean sdmEnabled;
            if ((options & 0x40) == 64) {
                sdmEnabled = true;
            } else {
                sdmEnabled = false;
            }
            // Bit 0x40 of the option byte marks SDM and bit 0x20 classic support, the bits
            // toByteArray sets for Standard files.
            boolean mifareClassicSupport = (options & 0x20) == 32;
            byte rightsByte3 = data[3];
            byte read = (byte) (rightsByte3 >> 4 & 0xf);
            byte write = (byte) (rightsByte3 & 0xf);
            byte rightsByte2 = data[2];
            byte readWrite = (byte) (rightsByte2 >> 4 & 0xf);
            byte change = (byte) (rightsByte2 & 0xf);
            // The file size is the 3-byte int at 4..7.
            int fileSize = ByteUtilProvider.getInstance().toInt(Arrays.copyOfRange(data, 4, 7));
            DESFireEV3CFile.EV3CDataFileSettings settings;
            // With bit 7 set, additional rights are read from byte 8 and passed to the matching
            // constructor.
            if ((data[1] & ~0x7f) == -128) {
                DESFireEV2.AdditionalAccessRightsInfo info = DESFireEV2.retrieveAdditionalAccessRightsInfo(data, 8);
                if (isStandard != 0) {
                    settings = new DESFireEV3CFile.StdEV3CDataFileSettings(communicationModeForFile, read, write,
                            readWrite, change, fileSize, info.numberOfAdditionalAccessRights, info.additionalAccessRights);
                } else {
                    settings = new DESFireEV3CFile.BackupEV3CDataFileSettings(communicationModeForFile, read, write,
                            readWrite, change, fileSize, info.numberOfAdditionalAccessRights, info.additionalAccessRights);
                }
            } else if (isStandard != 0) {
                settings = new DESFireEV3CFile.StdEV3CDataFileSettings(communicationModeForFile, read, write,
                        readWrite, change, fileSize);
            } else {
                settings = new DESFireEV3CFile.BackupEV3CDataFileSettings(communicationModeForFile, read, write,
                        readWrite, change, fileSize);
            }
            settings.setMifareClassicFileLevelSupport(mifareClassicSupport);
            settings.setSDMEnabled(sdmEnabled);
            // SDM fields are read only when the SDM flag is set and the response goes past byte 7;
            // data[7] holds the option bits that generateFileSettingBitMapForDESFireEV3C writes.
            if (sdmEnabled && data.length > 7) {
                byte sdmOptions = data[7];
                boolean uidMirroring;
                if ((sdmOptions & ~0x7f) == -128) {
                    uidMirroring = true;
                } else {
                    uidMirroring = false;
                }
                boolean readCounter;
                if ((sdmOptions & 0x40) == 64) {
                    readCounter = true;
                } else {
                    readCounter = false;
                }
                boolean readCounterLimit;
                if ((sdmOptions & 0x20) == 32) {
                    readCounterLimit = true;
                } else {
                    readCounterLimit = false;
                }
                boolean encryptFileData;
                if ((sdmOptions & 0x10) == 16) {
                    encryptFileData = true;
                } else {
                    encryptFileData = false;
                }
                settings.setUIDMirroringEnabled(uidMirroring);
                settings.setSDMReadCounterEnabled(readCounter);
                settings.setSDMReadCounterLimitEnabled(readCounterLimit);
                settings.setSDMEncryptFileDataEnabled(encryptFileData);
                // offset walks through the optional 3-byte fields in the order they were appended.
                // With metaRead 2, fileRead 3, encryption and counter limit on, that gives PICC
                // data 10..13, MAC input 13..16, encryption offset 16..19, encryption length
                // 19..22, MAC offset 22..25 and limit 25..28.
                int offset = 10;
                byte[] sdmAccessRights = Arrays.copyOfRange(data, 8, 10);
                settings.setSdmAccessRights(sdmAccessRights);
                byte rightsByte = sdmAccessRights[1];
                byte metaRead = (byte) (rightsByte >> 4 & 0xf);
                byte fileRead = (byte) (rightsByte & 0xf);
                // The UID offset has the fixed range 10..13 because it is the first optional
                // field.
                if (uidMirroring && metaRead == 14) {
                    settings.setUidOffset(Arrays.copyOfRange(data, 10, 13));
                    offset = 13;
                }
                if (readCounter && metaRead == 14) {
                    int next = offset + 3;
                    settings.setSdmReadCounterOffset(Arrays.copyOfRange(data, offset, next));
                    offset = next;
                }
                // Read for metaRead 0 to 4; metaRead 14 takes the two fields above instead, so the
                // cases do not overlap.
                if (metaRead <= 4) {
                    int next = offset + 3;
                    settings.setPiccDataOffset(Arrays.copyOfRange(data, offset, next));
                    offset = next;
                }
                if (fileRead != 15) {
                    int next = offset + 3;
                    settings.setSdmMacInputOffset(Arrays.copyOfRange(data, offset, next));
                    // With encrypted file data, its 3-byte offset and length sit between the MAC
                    // input offset and the MAC offset, so next moves from offset + 3 to offset +
                    // 9.
                    if (encryptFileData) {
                        int encryptionOffsetEnd = offset + 6;
                        settings.setSdmEncryptionOffset(Arrays.copyOfRange(data, next, encryptionOffsetEnd));
                        next = offset + 9;
                        settings.setSdmEncryptionLength(Arrays.copyOfRange(data, encryptionOffsetEnd, next));
                    }
                    // offset moves past the MAC offset so the counter limit is read after it.
                    offset = next + 3;
                    settings.setSdmMacOffset(Arrays.copyOfRange(data, next, offset));
                }
                if (readCounterLimit) {
                    settings.setSdmReadCounterLimit(Arrays.copyOfRange(data, offset, offset + 3));
                }
            }
            return settings;
        }
        // Reached for null input or input shorter than 6 bytes.
        int[] encrypted = {};
        int tapTimeout = ViewConfiguration.getTapTimeout();
        Object[] out = new Object[1];
        decryptString(encrypted, (tapTimeout >> 16) + 27, out);
        throw new FileSettingsException(((String) out[0]).intern());
    }

    /**
     * Fills the decode tables: intTable for decryptString, and charTable with 543 chars plus
     * longKey for decryptCharString; the static initializer calls it before any decode.
     */
    static void initTables() {
        try {
            intTable = new int[]{};
            char[] chars = new char[543];
            // ISO-8859-1 maps each char of the literal to one byte, and asCharBuffer reads them
            // back two bytes per char in big-endian order, so 543 chars need 1086 bytes or the get
            // throws BufferUnderflowException.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 543);
            charTable = chars;
            longKey = 3634463917439284543L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
        // that branch end.
        throw (T) thrown;
    }
}
