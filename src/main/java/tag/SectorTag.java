/*
 * Models a memory tag that comes in a 1K and a 2K layout, adding sector selection, per-page lock
 * queries and an originality check to BaseTag. The constructor fills the page geometry fields for
 * the chosen variant. selectSector sends a two-step selection through transform and then rewrites
 * the readable, writable and user page window for the new sector, which isPageLocked relies on
 * when it maps a page to a lock bit. doOriginalityCheck reads signature bytes through
 * derivedBytes, verifies them against the manufacturer UID and logs the outcome. Every log tag,
 * log message and exception text is built at run time by decode from the static CHARS table and
 * KEY, which the static initializer loads before anything else.
 */
package tag;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SectorTag extends BaseTag implements OriginalityCheckable {

    /**
     * Passed to the four-argument mixing method on every decode call, together with the mapped
     * char, its position and the caller's key; loadChars sets it once.
     */
    private static long KEY;
    /**
     * Source table for decode. Each string is a slice that starts at a caller-given offset, so
     * offset plus length must stay within the 2511 entries or the read at that position throws.
     */
    private static char[] CHARS;

    /**
     * The five option fields hold the consecutive values 227 through 231 and are the same for
     * every variant.
     */
    private final int notifyChildrenOpt;
    private final int serviceComponentOpt;
    private final int connectOpt;
    private final int connectedOpt;
    private final int rootOpt;
    /**
     * itemCounter and extraCounter are static, so all SectorTag instances read and rewrite the
     * same pair. Methods set one from the other modulo 128, which keeps both in 0 to 127, and some
     * branches choose their path by the parity of the sum before the modulo.
     */
    private static int itemCounter = 1;
    private byte[] sessionToken = null;
    private static int extraCounter = 0;

    static {
        // loadChars must run first, because every decode call, including those in the constructor,
        // reads CHARS and KEY.
        loadChars();
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getEdgeSlop();
        AndroidCharacter.getMirror('0');
        KeyEvent.normalizeMetaState(0);
        TextUtils.getOffsetAfter("", 0);
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getTouchSlop();
        TextUtils.indexOf("", '0');
        Color.argb(0, 0, 0, 0);
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.indexOf("", '0', 0);
        android.os.Process.getElapsedCpuTime();
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getScrollBarSize();
        SystemClock.currentThreadTimeMillis();
        KeyEvent.getModifierMetaStateMask();
        TextUtils.getTrimmedLength("");
        TextUtils.getOffsetAfter("", 0);
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getDoubleTapTimeout();
        ExpandableListView.getPackedPositionForGroup(0);
        Color.red(0);
        ViewConfiguration.getTouchSlop();
        Color.blue(0);
        ExpandableListView.getPackedPositionType(0L);
        android.os.Process.myPid();
        KeyEvent.keyCodeFromString("");
        itemCounter = (extraCounter + 35) % 128;
    }

    // Builds a string of the given length from CHARS, starting at offset, through reflectively loaded helpers.
    private static void decode(int length, char key, int offset, Object[] out) {
        // Works in two passes. The first pass maps each source char CHARS[offset + i] to a long
        // through one reflective method and mixes it through a second one. The second pass narrows
        // each long to a char and builds the String placed in out[0]. A length of 0 skips both
        // passes and yields an empty string.
        try {
            // IndexHolder.apduExchange is the loop index of both passes. It is reset to 0 before
            // each pass and is advanced only by the reflective (index, index) call, so each loop
            // ends only if that call moves it up to length.
            IndexHolder index = new IndexHolder();
            long[] values = new long[length];
            index.apduExchange = 0;
            int startStep = 39 % 128;
            Throwable error;
            while (true) {
                // The first pass is done once every position is filled. The cast at the next
                // assignment keeps only the low 16 bits of each long.
                if (index.apduExchange >= length) {
                    char[] chars = new char[length];
                    index.apduExchange = 0;
                    while (true) {
                        if (index.apduExchange >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int copyStep = 49 % 128;
                        chars[index.apduExchange] = (char) (int) values[index.apduExchange];
                        try {
                            Object[] args = {index, index};
                            // Each reflective method is looked up once through loadClass and then
                            // kept in ReflectionCache.cache under a fixed integer key, so later
                            // calls skip the lookup. The advance method shares one key in both
                            // passes.
                            Object method = ReflectionCache.cache.get(-647404888);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1
                                        : minVolume == 0.0F ? 0 : -1), ExpandableListView.getPackedPositionType(0L) + 8,
                                        android.os.Process.getGidForName("") + 1))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.cache.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                int loopStep = 119 % 128;
                int loopParity = 119 % 2;
                int position = index.apduExchange;
                // The slice is read in order. For example, offset 193 with length 4 reads
                // CHARS[193] through CHARS[196].
                char encoded = CHARS[offset + index.apduExchange];
                long mapped;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.cache.get(1970509822);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
                                Color.argb(0, 0, 0, 0) + 8, ViewConfiguration.getLongPressTimeout() >> 16))
                                .getMethod("", int.class);
                        ReflectionCache.cache.put(1970509822, method);
                    }
                    mapped = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                long step = index.apduExchange;
                // The arguments are filled from the last slot to the first, but the method
                // receives them as (mapped, step, KEY, key), matching its parameter types long,
                // long, long, int.
                long keyValue = SectorTag.KEY;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = step;
                    args[0] = mapped;
                    Object method = ReflectionCache.cache.get(1079641898);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (-16777216 - Color.rgb(0, 0, 0)),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 8, Color.red(0)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.cache.put(1079641898, method);
                    }
                    decoded = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // position was captured before the index is advanced, so the result lands in the
                // slot of the char just read.
                values[position] = decoded;
                try {
                    Object[] args = {index, index};
                    Object method = ReflectionCache.cache.get(-647404888);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (-1
                                - TextUtils.lastIndexOf("", '0', 0)),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8, Color.green(0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.cache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the cause is rethrown when present to expose the real failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Any throwable, including checked ones, leaves this method unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the page geometry for VARIANT_1K or VARIANT_2K. For any other variant, the geometry
     * fields and productName are not assigned here.
     */
    SectorTag(TagTransport transport, TagVariant variant) {
        super(transport, variant);
        this.variant = variant;
        this.notifyChildrenOpt = 227;
        this.serviceComponentOpt = 228;
        this.connectOpt = 229;
        this.connectedOpt = 230;
        this.rootOpt = 231;
        Object[] out;

        // For 1K, user pages run from 4 to 225, so userPageCount is 225 - 4 + 1 = 222 and
        // userMemorySize is 222 * 4 = 888 bytes. Each dynamic lock bit covers 16 pages.
        if (this.variant == TagVariant.VARIANT_1K) {
            this.currentSector = 0;
            this.pagesPerLockBit = 16;
            this.reservedPageCount = 2;
            this.dynamicLockPage = 226;
            this.lastBlockIndex = 63;
            this.totalMemorySize = 1024;
            this.userMemorySize = 888;
            this.capacityCode = 227;
            this.userPageCount = 222;
            this.firstUserPage = 4;
            this.lastUserPage = 225;
            this.lastReadPage = 237;
            this.firstConfigPage = 232;
            this.lastConfigPage = 236;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            char key = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 3187);
            int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
            out = new Object[1];
            decode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9, key,
                    fadingEdgeLength >> 16, out);
            // The decoded name is interned, so equal names share one String instance.
            this.productName = ((String) out[0]).intern();
        } else if (this.variant == TagVariant.VARIANT_2K) {
            this.currentSector = 0;
            this.pagesPerLockBit = 32;
            this.reservedPageCount = 2;
            this.lastBlockIndex = 127;
            this.totalMemorySize = 2048;
            this.userMemorySize = 1912;
            this.capacityCode = 512;
            this.dynamicLockPage = 226;
            this.firstConfigPage = 232;
            this.lastConfigPage = 236;
            this.userPageCount = 478;
            this.firstUserPage = 4;
            this.lastUserPage = 225;
            this.lastReadPage = 237;
            int indexOf = TextUtils.indexOf("", "", 0);
            char key = (char) Color.blue(0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            out = new Object[1];
            decode(indexOf + 8, key,
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9, out);
            this.productName = ((String) out[0]).intern();
        }
    }

    /**
     * Logs a start line, then verifies signature bytes from derivedBytes against the manufacturer
     * UID using the verifier from ServiceLocator.security. It logs a prefixed pass, fail or error
     * text and returns the verdict. A TagException yields false instead of propagating; other
     * exceptions are not caught here.
     */
    @Override
    public final boolean doOriginalityCheck() {
        itemCounter = (extraCounter + 47) % 128;
        TagLogger logger = ServiceLocator.logger;
        TagLogger.Level level = TagLogger.Level.DEBUG;
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        char tagKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int charIndex = TextUtils.indexOf("", '0');
        Object[] tagOut = new Object[1];
        decode(indexOf + 4, tagKey, 192 - charIndex, tagOut);
        String tag = ((String) tagOut[0]).intern();
        int threadPriority = android.os.Process.getThreadPriority(0);
        char messageKey = (char) (TextUtils.getCapsMode("", 0, 0) + 12002);
        int deadChar = KeyEvent.getDeadChar(0, 0);
        Object[] messageOut = new Object[1];
        decode((threadPriority + 20 >> 6) + 21, messageKey, deadChar + 281, messageOut);
        logger.log(level, tag, ((String) messageOut[0]).intern());

        String result;
        boolean passed;
        try {
            // The signature comes from the tag command sent by derivedBytes and the UID comes from
            // BaseTag. Both go to verify with a decoded string as its first argument.
            byte[] signature = this.derivedBytes();
            byte[] manufacturerUID = this.getManufacturerUID();
            SignatureVerifier verifier = ServiceLocator.security.getSignatureVerifier();
            int touchSlop = ViewConfiguration.getTouchSlop();
            char verifyKey = (char) (Color.alpha(0) + 16479);
            int blue = Color.blue(0);
            Object[] verifyOut = new Object[1];
            decode((touchSlop >> 8) + 66, verifyKey, blue + 302, verifyOut);
            // A false verification is an ordinary failure: it sets passed to false and picks the
            // failure text. The error branch below is kept for TagException only.
            if (!verifier.verify(((String) verifyOut[0]).intern(), signature, manufacturerUID)) {
                int trimmedLength = TextUtils.getTrimmedLength("");
                char failKey = (char) (TextUtils.indexOf("", '0') + 38950);
                int offsetLength = TextUtils.getTrimmedLength("");
                Object[] failOut = new Object[1];
                decode(24 - trimmedLength, failKey, offsetLength + 406, failOut);
                result = ((String) failOut[0]).intern();
                passed = false;
            } else {
                itemCounter = (extraCounter + 41) % 128;
                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                char passKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] passOut = new Object[1];
                decode(38 - resolveOpacity, passKey,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 367, passOut);
                result = ((String) passOut[0]).intern();
                passed = true;
            }
        } catch (TagException e) {
            // Reached when reading the signature, reading the UID or verifying throws
            // TagException; the check then reports false with an error text.
            int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
            char errorKey = (char) (14713 - View.getDefaultSize(0, 0));
            int size = View.MeasureSpec.getSize(0);
            Object[] errorOut = new Object[1];
            decode((fadingEdgeLength >> 16) + 43, errorKey, 430 - size, errorOut);
            result = ((String) errorOut[0]).intern();
            passed = false;
        }

        TagLogger resultLogger = ServiceLocator.logger;
        TagLogger.Level resultLevel = TagLogger.Level.DEBUG;
        int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        char resultTagKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        float length = PointF.length(0.0F, 0.0F);
        Object[] resultTagOut = new Object[1];
        decode(4 - (maximumFlingVelocity >> 16), resultTagKey,
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 193, resultTagOut);
        String resultTag = ((String) resultTagOut[0]).intern();
        // The final log line joins a decoded prefix with whichever of the three result texts was
        // chosen above.
        StringBuilder builder = new StringBuilder();
        int emptyIndex = TextUtils.indexOf("", "", 0);
        char prefixKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 59164);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] prefixOut = new Object[1];
        decode(35 - emptyIndex, prefixKey,
                474 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), prefixOut);
        resultLogger.log(resultLevel, resultTag,
                builder.append(((String) prefixOut[0]).intern()).append(result).toString());
        return passed;
    }

    /**
     * Sends one command through transform and returns the response unchanged. The parity of
     * extraCounter + 11 picks the bytes: an even sum sends {119, 0, 0} and an odd sum sends {60,
     * 0}. For example, extraCounter 1 gives 12, which is even, so the three-byte form is sent.
     */
    private byte[] derivedBytes() {
        int counter = extraCounter + 11;
        itemCounter = counter % 128;
        byte[] response;
        if (counter % 2 == 0) {
            byte[] command = new byte[3];
            command[0] = 119;
            command[1] = 0;
            response = transform(command);
        } else {
            response = transform(new byte[]{60, 0});
        }
        // extraCounter is then advanced from the updated itemCounter, keeping both counters in 0
        // to 127.
        int nextCounter = itemCounter + 111;
        extraCounter = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }
        return response;
    }

    /**
     * Switches the tag to another sector and updates the page window to match. Asking for the
     * sector that is already current returns at once and sends nothing.
     */
    @Override
    public final void selectSector(byte sector) {
        if (this.currentSector == sector) {
            return;
        }

        if (currentGroup() == TagVariant.VARIANT_1K) {
            int counter = itemCounter + 59;
            extraCounter = counter % 128;
            if (counter % 2 != 0) {
                throw new NullPointerException();
            }

            // A 1K tag accepts only sectors 0 and 3. Any other value throws TagArgumentException
            // before any command is sent.
            if (sector != 0 && sector != 3) {
                int gidForName = android.os.Process.getGidForName("");
                char key = (char) KeyEvent.getDeadChar(0, 0);
                int maxKeyCode = KeyEvent.getMaxKeyCode();
                Object[] out = new Object[1];
                decode(gidForName + 53, key, 1165 - (maxKeyCode >> 16), out);
                throw new TagArgumentException(((String) out[0]).intern());
            }
        } else if (currentGroup() == TagVariant.VARIANT_2K && sector != 0 && sector != 3) {
            // A 2K tag also accepts sector 1; other values outside 0, 1 and 3 throw before
            // anything is sent.
            itemCounter = (extraCounter + 21) % 128;
            if (sector != 1) {
                int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
                char key = (char) (44035 - TextUtils.getTrimmedLength(""));
                int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
                Object[] out = new Object[1];
                decode((maximumDrawingCacheSize >> 24) + 56, key, 1217 - (scrollDefaultDelay >> 16), out);
                throw new TagArgumentException(((String) out[0]).intern());
            }
        }

        // The selection is sent in two steps: the command, then the sector number.
        transform(new byte[]{-62, -1});

        // If the second step fails, the failure is logged with the sector number and swallowed.
        // currentSector is therefore still updated below, even when that exchange failed.
        try {
            try {
                transform(new byte[]{sector, 0, 0, 0});
            } catch (Exception e) {
                TagLogger logger = ServiceLocator.logger;
                TagLogger.Level level = TagLogger.Level.DEBUG;
                int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
                char tagKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] tagOut = new Object[1];
                decode(4 - (windowTouchSlop >> 8), tagKey,
                        193 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                char messageKey = (char) (26499 - ExpandableListView.getPackedPositionType(0L));
                int red = Color.red(0);
                Object[] messageOut = new Object[1];
                decode(lastIndexOf + 55, messageKey, red + 1273, messageOut);
                logger.log(level, tag,
                        builder.append(((String) messageOut[0]).intern()).append(sector).toString());
            }
        } catch (TagException e) {
        }

        // The window fields below follow this new value. isPageLocked depends on them and on
        // currentSector to place a page.
        this.currentSector = sector;
        if (this.currentGroup() == TagVariant.VARIANT_2K) {
            int counter = extraCounter + 67;
            itemCounter = counter % 128;
            if (counter % 2 == 0) {
                int selected = this.currentSector;
                throw new NullPointerException();
            }

            // On 2K, sector 0 uses user pages 4 to 225, reads pages 0 to 237 and writes from page
            // 2. Sector 1 opens the whole range 0 to 255. Sector 3 narrows every bound to pages
            // 248 and 249.
            int selected = this.currentSector;
            if (selected != 0) {
                if (selected != 1) {
                    if (selected == 3) {
                        this.firstUserPage = 248;
                        this.lastUserPage = 249;
                        this.lastReadPage = 249;
                        this.firstReadPage = 248;
                        this.firstWritePage = 248;
                        return;
                    }

                    int resolveOpacity = Drawable.resolveOpacity(0, 0);
                    char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 44035);
                    int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
                    Object[] out = new Object[1];
                    decode(resolveOpacity + 56, key, (windowTouchSlop >> 8) + 1217, out);
                    throw new TagArgumentException(((String) out[0]).intern());
                }

                this.firstUserPage = 0;
                this.lastUserPage = 255;
                this.lastReadPage = 255;
                this.firstReadPage = 0;
                this.firstWritePage = 0;
                return;
            }

            this.firstUserPage = 4;
            this.lastUserPage = 225;
            this.lastReadPage = 237;
            this.firstReadPage = 0;
            this.firstWritePage = 2;
        } else if (this.currentGroup() == TagVariant.VARIANT_1K) {
            int counter = itemCounter + 113;
            extraCounter = counter % 128;
            if (counter % 2 != 0) {
                int selected = this.currentSector;
                throw new ArithmeticException();
            }

            // On 1K, sectors 0 and 3 get the same windows as on 2K, and there is no sector 1.
            int selected = this.currentSector;
            if (selected != 0) {
                if (selected == 3) {
                    this.firstUserPage = 248;
                    this.lastUserPage = 249;
                    this.lastReadPage = 249;
                    this.firstReadPage = 248;
                    this.firstWritePage = 248;
                    return;
                }

                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                int size = View.MeasureSpec.getSize(0);
                Object[] out = new Object[1];
                decode(52 - resolveOpacity, key, size + 1165, out);
                throw new TagArgumentException(((String) out[0]).intern());
            }

            this.firstUserPage = 4;
            this.lastUserPage = 225;
            this.lastReadPage = 237;
            this.firstReadPage = 0;
            this.firstWritePage = 2;
        }
    }

    /**
     * Answers whether the dynamic lock bits mark a page as locked. Only pages from 16 up to
     * lastUserPage (plus 256 on 2K), other than dynamicLockPage, are covered. Any other page
     * throws TagArgumentException, whose text names lastUserPage and dynamicLockPage.
     */
    @Override
    public final boolean isPageLocked(int page) {
        itemCounter = (extraCounter + 107) % 128;
        int previousSector = this.currentSector;
        int pageOffset;
        // On 2K in sector 1, the page is shifted by 256 to an absolute number and the upper bound
        // grows by the same 256, so both sectors share one lock-bit numbering.
        if (this.currentGroup() == TagVariant.VARIANT_2K) {
            int sector = this.currentSector;
            pageOffset = 256;
            if (sector == 1) {
                itemCounter = (extraCounter + 35) % 128;
                page += 256;
            }
        } else {
            pageOffset = 0;
        }

        if (page != this.dynamicLockPage && page >= 16) {
            extraCounter = (itemCounter + 101) % 128;
            if (page <= this.lastUserPage + pageOffset) {
                int restoreSector;
                // The lock bytes are read once and cached in dynamicLockBytes. The lock page is
                // read in sector 0, so a 2K tag in another sector is switched to sector 0 for the
                // read.
                if (this.dynamicLockBytes == null) {
                    if (this.currentGroup() == TagVariant.VARIANT_2K && this.currentSector != 0) {
                        this.selectSector((byte) 0);
                        restoreSector = 1;
                    } else {
                        restoreSector = 0;
                    }
                    this.dynamicLockBytes = this.readPage(this.dynamicLockPage);
                } else {
                    restoreSector = 0;
                }

                TagLogger logger = ServiceLocator.logger;
                TagLogger.Level level = TagLogger.Level.DEBUG;
                int maxKeyCode = KeyEvent.getMaxKeyCode();
                char tagKey = (char) (android.os.Process.myPid() >> 22);
                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                Object[] tagOut = new Object[1];
                decode((maxKeyCode >> 16) + 4, tagKey, 193 - keyCodeFromString, tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char messageKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                int defaultSize = View.getDefaultSize(0, 0);
                Object[] messageOut = new Object[1];
                decode((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                        + 42, messageKey, 1521 - defaultSize, messageOut);
                logger.log(level, tag,
                        builder.append(((String) messageOut[0]).intern())
                        .append(TagTransport.getInstance().formatBytes(this.dynamicLockBytes)).toString());

                byte[] lockBytes = Arrays.copyOfRange(this.dynamicLockBytes, 0, this.dynamicLockBytes.length);
                // Examples: on 1K, page 100 gives bitIndex (100 - 16) / 16 = 5 and mask 1 << 5 =
                // 32, tested in lock byte 0. On 2K in sector 1, page 10 becomes 266, giving (266 -
                // 16) / 32 = 7 and mask 128, which as a byte is -128.
                int bitIndex = (page - 16) / this.pagesPerLockBit;
                byte mask = (byte) (1 << bitIndex % 8);
                boolean locked = (lockBytes[bitIndex / 8] & mask) == mask;

                // The earlier sector is restored only when this call switched away from it, which
                // happens only on the call that first reads the lock bytes.
                if (restoreSector == 1) {
                    this.selectSector((byte) previousSector);
                }

                TagLogger maskLogger = ServiceLocator.logger;
                TagLogger.Level maskLevel = TagLogger.Level.DEBUG;
                int myPid = android.os.Process.myPid();
                char maskTagKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] maskTagOut = new Object[1];
                decode(4 - (myPid >> 22), maskTagKey,
                        194 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), maskTagOut);
                String maskTag = ((String) maskTagOut[0]).intern();
                StringBuilder maskBuilder = new StringBuilder();
                int green = Color.green(0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char maskMessageKey = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
                Object[] maskMessageOut = new Object[1];
                decode(29 - green, maskMessageKey, (scrollBarFadeDuration >> 16) + 1563, maskMessageOut);
                // The mask is appended as a signed byte, so bit 7 is logged as -128.
                maskLogger.log(maskLevel, maskTag,
                        maskBuilder.append(((String) maskMessageOut[0]).intern()).append(mask).toString());
                return locked;
            }
        }

        // Builds the range error from a decoded text, lastUserPage, a second decoded text and
        // dynamicLockPage. The text shows the unshifted lastUserPage, even on 2K.
        StringBuilder builder = new StringBuilder();
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        char rangeKey = (char) (android.os.Process.getGidForName("") + 1);
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        Object[] rangeOut = new Object[1];
        decode(75 - (edgeSlop >> 16), rangeKey, 1446 - (doubleTapTimeout >> 16), rangeOut);
        StringBuilder withLastPage = builder.append(((String) rangeOut[0]).intern()).append(this.lastUserPage);
        int combineMeasuredStates = View.combineMeasuredStates(0, 0);
        char lockPageKey = (char) TextUtils.getOffsetBefore("", 0);
        int resolveSize = View.resolveSize(0, 0);
        Object[] lockPageOut = new Object[1];
        decode(22 - combineMeasuredStates, lockPageKey, resolveSize + 1386, lockPageOut);
        StringBuilder withLockPage = withLastPage.append(((String) lockPageOut[0]).intern()).append(this.dynamicLockPage);
        throw new TagArgumentException(withLockPage.toString());
    }

    /**
     * Fills CHARS with 2511 chars taken from the byte string, two bytes per char in ByteBuffer's
     * default big-endian order, and then sets KEY. Any failure is rethrown unchecked.
     */
    static void loadChars() {
        try {
            char[] chars = new char[2511];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2511);
            CHARS = chars;
            KEY = -6031980042296544853L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves as it is. The method never
        // returns; its return type only lets callers write throw sneakyThrow(...) so that the
        // calling code type-checks.
        throw (T) thrown;
    }
}
