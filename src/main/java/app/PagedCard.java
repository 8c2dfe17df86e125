/*
 * Implements Card for a tag whose memory is split into numbered pages, sending commands over the
 * session's transport and writing debug lines through the session logger. The log tags, log
 * messages, report texts and exception texts are built at run time by decode from a character
 * table that the static initializer loads, so that load must finish before any method can log or
 * throw. readPage is the base read: isNXP, readLockPage and getManufacturerUID all go through it,
 * and it asks isInvalidPage before it transmits. isPageLocked fetches the lock bytes once per
 * instance and then tests single bits in them. The two static counters are shared by every
 * instance and are advanced modulo 128 on most calls, and their parity picks between branches, so
 * calls on one card change the branches another card takes.
 */
package app;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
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

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class PagedCard implements Card {
    /**
     * Passed as the third argument of the second reflective call in decode. It is set together
     * with the table in initDecodeTable.
     */
    private static long decodeKey;
    // Counters that drive the opaque branch checks below.
    private static int branchSeed;
    /**
     * Table that decode reads from, count characters starting at offset. offset + count must stay
     * below the table's length of 2764, or the read fails with an array index exception that
     * decode rethrows.
     */
    private static char[] encodedChars;
    /**
     * Starts at 1 in the static initializer. Every later value is a sum of non-negative numbers
     * taken modulo 128, so it stays within 0..127, and so does branchSeed.
     */
    private static int branchState;
    /**
     * Lock bytes fetched by isPageLocked on the first in-range query and kept for the life of this
     * instance. No code shown resets it, so later lock changes on the tag are not re-read.
     */
    private byte[] cachedBytes = null;
    /**
     * Stays NONE unless the constructor receives a session, in which case it becomes PRIMARY.
     * readLockPage picks its report message from this value.
     */
    CardType cardType = CardType.NONE;
    private final int extendedPageCount;
    private final int extendedPageLimit;
    private final int extendedMemorySize;
    private final int extendedMemoryLimit;
    String name;
    private final SessionWrapper sessionWrapper;
    Session session;
    /**
     * The page bounds set in the constructor are 0..15 for all pages, 2..15 for lock pages and
     * 4..15 for user pages. isInvalidPage checks firstPage..lastPage and isInvalidLockPage checks
     * firstLockPage..lastLockPage. The byte sizes match four bytes per page: 12 user pages × 4 =
     * 48 and 16 pages × 4 = 64.
     */
    int firstPage;
    int lastPage;
    int firstLockPage;
    int lastLockPage;
    int firstUserPage;
    int lastUserPage;
    int userMemory;
    int totalMemory;

    static {
        // branchState is given its value and the table is loaded before any other step, because
        // any later call to decode reads encodedChars.
        branchState = 1;
        initDecodeTable();
        Process.myPid();
        ViewConfiguration.getMaximumDrawingCacheSize();
        ExpandableListView.getPackedPositionForGroup(0);
        // At this point branchSeed still holds its default of 0, so next is 29. That is odd, so
        // branchState becomes 29 and the throw is not reached.
        int next = branchSeed + 29;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * A card can only be built with a non-null session. With null, the constructor throws a
     * NullPointerException whose message is decoded from the table.
     */
    PagedCard(Session session) {
        extendedPageCount = 48;
        extendedPageLimit = 40;
        extendedMemorySize = 128;
        extendedMemoryLimit = 144;
        name = "";
        if (session != null) {
            sessionWrapper = new SessionWrapper(this.session);
            this.session = session;
            // Fixes the page layout and the memory sizes that the range checks and the memory
            // getters use.
            firstPage = 0;
            lastPage = 15;
            firstLockPage = 2;
            lastLockPage = 15;
            firstUserPage = 4;
            lastUserPage = 15;
            userMemory = 48;
            totalMemory = 64;
            cardType = CardType.PRIMARY;
            // The count, offset and key for name are worked out from platform values. For example,
            // Color.argb(0, 0, 0, 0) is 0, so the offset comes to 22 - 0 = 22.
            int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
            int argb = Color.argb(0, 0, 0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char key = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 20627);
            Object[] out = new Object[1];
            decode(9 - (maximumFlingVelocity >> 16), 22 - argb, key, out);
            // decode leaves the text in out[0] as an Object. The cast and the intern make it a
            // canonical String.
            name = ((String) out[0]).intern();
            return;
        }
        // Drawable.resolveOpacity(0, 0) returns 0 when both arguments are equal, so the message
        // count is 22.
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] out = new Object[1];
        decode(22 - resolveOpacity, -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                key, out);
        throw new NullPointerException(((String) out[0]).intern());
    }

    // Decodes count characters of the encoded table, starting at offset, into out[0].
    private static void decode(int count, int offset, char key, Object[] out) {
        // Any failure inside, including one thrown by a reflectively called method, is caught
        // below. An InvocationTargetException is unwrapped to its cause, and a throwable with no
        // cause is rethrown as it is. Neither is wrapped in a new exception.
        try {
            // The holder is the loop index. It is moved forward only by the step method, which is
            // invoked with the holder as both arguments, so whether each loop ends depends on that
            // method.
            IndexHolder holder = new IndexHolder();
            long[] values = new long[count];
            holder.index = 0;
            while (holder.index < count) {
                int position = holder.index;
                char encoded = encodedChars[offset + holder.index];
                Object[] mixArgs = {(int) encoded};
                // Each reflective method is looked up by a fixed int id in
                // ReflectionCache.methods. It is loaded with loadClass and getMethod only when
                // that lookup misses, and it is then stored, so later characters and later calls
                // reuse it.
                Object mixMethod = ReflectionCache.methods.get(1970509822);
                if (mixMethod == null) {
                    mixMethod = ((Class) ReflectionCache.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8, View.MeasureSpec.getMode(0)))
                            .getMethod("", int.class);
                    ReflectionCache.methods.put(1970509822, mixMethod);
                }
                // First stage: the encoded character, widened to int, is turned into a long by a
                // static method.
                long mixed = ((Long) ((Method) mixMethod).invoke(null, mixArgs)).longValue();
                long index = holder.index;
                long currentKey = decodeKey;
                Object[] decodeArgs = new Object[4];
                decodeArgs[3] = (int) key;
                decodeArgs[2] = currentKey;
                decodeArgs[1] = index;
                decodeArgs[0] = mixed;
                Object decodeMethod = ReflectionCache.methods.get(1079641898);
                if (decodeMethod == null) {
                    decodeMethod = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0),
                            8 - Color.argb(0, 0, 0, 0), 48 - AndroidCharacter.getMirror('0')))
                            .getMethod("", long.class, long.class, long.class, int.class);
                    ReflectionCache.methods.put(1079641898, decodeMethod);
                }
                // Second stage: the value from the first stage, the character's position,
                // decodeKey and the caller's key together give the value stored at this position.
                values[position] = ((Long) ((Method) decodeMethod).invoke(null, decodeArgs)).longValue();
                Object[] stepArgs = {holder, holder};
                Object stepMethod = ReflectionCache.methods.get(-647404888);
                if (stepMethod == null) {
                    char classKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    stepMethod = ((Class) ReflectionCache.loadClass(classKey,
                            9 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            View.combineMeasuredStates(0, 0))).getMethod("", Object.class, Object.class);
                    ReflectionCache.methods.put(-647404888, stepMethod);
                }
                ((Method) stepMethod).invoke(null, stepArgs);
            }
            // Second pass: each long is cast to char, which keeps only its low 16 bits.
            char[] chars = new char[count];
            holder.index = 0;
            while (holder.index < count) {
                chars[holder.index] = (char) (int) values[holder.index];
                Object[] stepArgs = {holder, holder};
                Object stepMethod = ReflectionCache.methods.get(-647404888);
                if (stepMethod == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    stepMethod = ((Class) ReflectionCache.loadClass((char) ((maxVolume > 0.0F ? 1
                            : maxVolume == 0.0F ? 0 : -1) - 1),
                            8 - (ViewConfiguration.getPressedStateDuration() >> 16), Color.red(0)))
                            .getMethod("", Object.class, Object.class);
                    ReflectionCache.methods.put(-647404888, stepMethod);
                }
                ((Method) stepMethod).invoke(null, stepArgs);
            }
            String decoded = new String(chars);
            // The result goes back through the one-element array, which is why every caller
            // allocates Object[1] and reads index 0.
            out[0] = decoded;
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause == null) {
                throw sneakyThrow(thrown);
            }
            throw sneakyThrow(cause);
        }
    }

    /**
     * Returns the connection held by the session's transport. getUID reads the tag info from it.
     */
    public final TagConnection getConnection() {
        int next = branchSeed + 19;
        branchState = next % 128;
        if (next % 2 == 0) {
            session.transport.getConnection();
            throw new NullPointerException();
        }
        return session.transport.getConnection();
    }

    /**
     * Logs a decoded debug line, then reads page 0 and answers true only when its first byte is
     * 0x04. A null read result gives false.
     */
    @Override
    public boolean isNXP() {
        branchState = (branchSeed + 5) % 128;
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int alpha = Color.alpha(0);
        int size = View.MeasureSpec.getSize(0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char tagKey = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        Object[] tagOut = new Object[1];
        decode(alpha + 10, size + 31, tagKey, tagOut);
        String tag = ((String) tagOut[0]).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        char messageKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] messageOut = new Object[1];
        decode((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 5, 40 - bitsPerPixel,
                messageKey, messageOut);
        logger.log(level, tag, ((String) messageOut[0]).intern());
        // readPage hands back whatever the transport returns, so null is possible here and is
        // checked before page[0] is read.
        byte[] page = readPage(0);
        if (page != null) {
            branchSeed = (branchState + 105) % 128;
            // 0x04 is the NXP manufacturer code in the first byte
            if (page[0] == 4) {
                return true;
            }
        }
        branchState = (branchSeed + 117) % 128;
        return false;
    }

    /**
     * Returns the id array from the connection's tag info, as given by
     * getConnection().getTagInfo().
     */
    @Override
    public byte[] getUID() {
        branchSeed = (branchState + 33) % 128;
        byte[] uid = getConnection().getTagInfo().id;
        branchState = (branchSeed + 41) % 128;
        return uid;
    }

    /**
     * Logs the page number, then sends a READ for it unless isInvalidPage reports it invalid. The
     * transport's reply is returned without any length or null check.
     */
    byte[] readPage(int page) {
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char tagKey = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] tagOut = new Object[1];
        decode((edgeSlop >> 16) + 10, 31 - (scrollBarFadeDuration >> 16), tagKey, tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
        float length = PointF.length(0.0F, 0.0F);
        char messageKey = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] messageOut = new Object[1];
        decode(28 - (doubleTapTimeout >> 16), (fadingEdgeLength >> 16) + 46, messageKey, messageOut);
        logger.log(level, tag, builder.append(((String) messageOut[0]).intern()).append(page).toString());
        if (!isInvalidPage(page)) {
            // READ command (0x30) for the given page
            byte[] data = session.transport.transceive(Session.commandHelper()
                    .build((byte) 48, (byte) page));
            branchSeed = (branchState + 27) % 128;
            return data;
        }
        // Reached only when isInvalidPage returns true. The TagException carries a message decoded
        // from the table.
        int axisFromString = MotionEvent.axisFromString("");
        int indexOf = TextUtils.indexOf("", '0');
        char errorKey = (char) ((Process.myPid() >> 22) + 11980);
        Object[] errorOut = new Object[1];
        decode(18 - axisFromString, 73 - indexOf, errorKey, errorOut);
        throw new TagException(((String) errorOut[0]).intern());
    }

    /**
     * Logs a read of page 2, reports one decoded message that depends on cardType, and returns
     * readPage(2). Page 2 is the first lock page, so the lock bytes are read from there.
     */
    public final byte[] readLockPage() {
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char tagKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        Object[] tagOut = new Object[1];
        decode(packedPositionChild + 11, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 30, tagKey,
                tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        float minVolume = AudioTrack.getMinVolume();
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        char messageKey = (char) TextUtils.indexOf("", "", 0);
        Object[] messageOut = new Object[1];
        decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 28, keyCodeFromString + 46, messageKey,
                messageOut);
        logger.log(level, tag, builder.append(((String) messageOut[0]).intern()).append(2).toString());
        // Both arms report one decoded message through the Reporter singleton. They differ only in
        // the decode arguments.
        if (cardType == CardType.PRIMARY) {
            int next = branchSeed + 41;
            branchState = next % 128;
            Reporter reporter;
            Object message;
            if (next % 2 == 0) {
                reporter = Reporter.getInstance();
                int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
                int offset = 67 / (ViewConfiguration.getDoubleTapTimeout() >>> 4);
                char reportKey = (char) ((ViewConfiguration.getFadingEdgeLength() + 75) * 3803);
                Object[] reportOut = new Object[1];
                decode(104 % (minimumFlingVelocity - 16), offset, reportKey, reportOut);
                message = reportOut[0];
            } else {
                reporter = Reporter.getInstance();
                int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
                int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
                char reportKey = (char) (25851 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                Object[] reportOut = new Object[1];
                decode(63 - (minimumFlingVelocity >> 16), 93 - (doubleTapTimeout >> 16), reportKey, reportOut);
                message = reportOut[0];
            }
            reporter.report(((String) message).intern());
        } else if (cardType == CardType.SECONDARY) {
            branchState = (branchSeed + 45) % 128;
            Reporter reporter = Reporter.getInstance();
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
            char reportKey = (char) (32555 - View.MeasureSpec.getSize(0));
            Object[] reportOut = new Object[1];
            decode(65 - offsetAfter, (pressedStateDuration >> 16) + 156, reportKey, reportOut);
            reporter.report(((String) reportOut[0]).intern());
        } else {
            // For a type that is neither TERTIARY nor QUATERNARY, only QUINARY reports its own
            // message before returning early. Any other type, such as NONE, reports nothing.
            // TERTIARY and QUATERNARY both go on to the shared report below.
            if (cardType != CardType.TERTIARY) {
                branchState = (branchSeed + 29) % 128;
                if (cardType != CardType.QUATERNARY) {
                    if (cardType == CardType.QUINARY) {
                        Reporter reporter = Reporter.getInstance();
                        int size = View.MeasureSpec.getSize(0);
                        int blue = Color.blue(0);
                        char reportKey = (char) TextUtils.getTrimmedLength("");
                        Object[] reportOut = new Object[1];
                        decode(74 - size, 288 - blue, reportKey, reportOut);
                        reporter.report(((String) reportOut[0]).intern());
                    }
                    return readPage(2);
                }
            }
            Reporter reporter = Reporter.getInstance();
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            float maxVolume = AudioTrack.getMaxVolume();
            char reportKey = (char) Gravity.getAbsoluteGravity(0, 0);
            Object[] reportOut = new Object[1];
            decode(packedPositionGroup + 67, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 220, reportKey,
                    reportOut);
            reporter.report(((String) reportOut[0]).intern());
        }
        // PRIMARY, SECONDARY, TERTIARY and QUATERNARY all end here with the same page-2 read.
        return readPage(2);
    }

    /**
     * Logs the query, checks the page against the lock range, and fetches the lock bytes on first
     * use. For pages below 8 it tests bit `page` of lockBytes[2], and for pages 8 and above it
     * tests bit `page - 8` of lockBytes[3].
     */
    @Override
    public boolean isPageLocked(int page) {
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int indexOf = TextUtils.indexOf("", "");
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char tagKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
        Object[] tagOut = new Object[1];
        decode(indexOf + 10, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 30, tagKey, tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        int trimmedLength = TextUtils.getTrimmedLength("");
        int tapTimeout = ViewConfiguration.getTapTimeout();
        char messageKey = (char) (View.MeasureSpec.getSize(0) + 33051);
        Object[] messageOut = new Object[1];
        decode(37 - trimmedLength, (tapTimeout >> 16) + 614, messageKey, messageOut);
        logger.log(level, tag, builder.append(((String) messageOut[0]).intern()).append(page).toString());
        // A page that fails this check, or any page below 2, skips the lock test and reaches the
        // TagException at the end.
        if (!isInvalidLockPage(page)) {
            int next = branchState + 11;
            int seed = branchSeed = next % 128;
            int parity = next % 2;
            if (parity != 0 ? page >= 2 : page >= 2) {
                // Lock bytes are fetched only once. Whichever command runs first decides what is
                // cached for every later call on this instance.
                if (cachedBytes == null) {
                    branchSeed = seed;
                    // Parity chooses the command. One path sends READ (48) of page 2 and keeps
                    // reply bytes 0..3. The other sends command 59 with argument 4 and keeps only
                    // reply byte 1.
                    if (parity != 0) {
                        byte[] command = Session.commandHelper().build((byte) 59, (byte) 4);
                        cachedBytes = Arrays.copyOfRange(session.transport.transceive(command), 1, 2);
                    } else {
                        byte[] command = Session.commandHelper().build((byte) 48, (byte) 2);
                        cachedBytes = Arrays.copyOfRange(session.transport.transceive(command), 0, 4);
                    }
                }
                byte[] lockBytes = cachedBytes;
                if (page < 8) {
                    int lowNext = branchState + 25;
                    int lowSeed = lowNext % 128;
                    branchSeed = lowSeed;
                    if (lowNext % 2 != 0 ? ((byte) (page + 1) & lockBytes[4]) != 0
                            : ((byte) (1 << page) & lockBytes[2]) != 0) {
                        lowSeed += 57;
                        int lockedNext = (branchState = lowSeed % 128) + 29;
                        branchSeed = lockedNext % 128;
                        if (lockedNext % 2 != 0) {
                            throw null;
                        }
                        return true;
                    }
                    return false;
                }
                // Because subtraction binds tighter than a shift, this is 1 << (page - 8). For
                // example, page 10 gives the mask 0x04 in lockBytes[3]. Page 15 gives (byte) 0x80,
                // which is still bit 7 once the byte is sign-extended for the & test.
                return ((byte) (1 << page - 8) & lockBytes[3]) != 0;
            }
        }
        // The error text is decoded just before the throw, with the same base values that readPage
        // uses.
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        int argb = Color.argb(0, 0, 0, 0);
        char errorKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11980);
        Object[] errorOut = new Object[1];
        decode(19 - resolveOpacity, 74 - argb, errorKey, errorOut);
        throw new TagException(((String) errorOut[0]).intern());
    }

    /**
     * Writes two debug lines, the second with totalMemory appended, and returns totalMemory. That
     * is 64 as set by the constructor.
     */
    @Override
    public int getTotalMemory() {
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char tagKey = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        Object[] tagOut = new Object[1];
        decode(11 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                (maximumFlingVelocity >> 16) + 31, tagKey, tagOut);
        String tag = ((String) tagOut[0]).intern();
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        int myTid = Process.myTid();
        char messageKey = (char) (4035 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] messageOut = new Object[1];
        decode(resolveOpacity + 16, 1370 - (myTid >> 22), messageKey, messageOut);
        logger.log(level, tag, ((String) messageOut[0]).intern());
        Logger sizeLogger = session.logger;
        Logger.Level sizeLevel = Logger.Level.DEBUG;
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        char sizeTagKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] sizeTagOut = new Object[1];
        decode(offsetAfter + 10, packedPositionType + 31, sizeTagKey, sizeTagOut);
        String sizeTag = ((String) sizeTagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        int gidForName = Process.getGidForName("");
        char sizeMessageKey = (char) (MotionEvent.axisFromString("") + 1);
        Object[] sizeMessageOut = new Object[1];
        decode(19 - offsetBefore, gidForName + 1387, sizeMessageKey, sizeMessageOut);
        sizeLogger.log(sizeLevel, sizeTag,
                builder.append(((String) sizeMessageOut[0]).intern()).append(totalMemory).toString());
        int size = totalMemory;
        branchSeed = (branchState + 27) % 128;
        return size;
    }

    /**
     * Logs a decoded debug line and reads userMemory, which the constructor sets to 48.
     */
    @Override
    public int getUserMemory() {
        branchState = (branchSeed + 113) % 128;
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        char tagKey = (char) View.getDefaultSize(0, 0);
        Object[] tagOut = new Object[1];
        decode(10 - (fadingEdgeLength >> 16), 31 - keyCodeFromString, tagKey, tagOut);
        String tag = ((String) tagOut[0]).intern();
        int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
        int secondKeyCodeFromString = KeyEvent.keyCodeFromString("");
        char messageKey = (char) (2441 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] messageOut = new Object[1];
        decode((keyRepeatDelay >> 16) + 24, 1405 - secondKeyCodeFromString, messageKey, messageOut);
        logger.log(level, tag, ((String) messageOut[0]).intern());
        int size = userMemory;
        int next = branchState + 75;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return size;
    }

    /**
     * Logs the page, then returns false when commandHelper.inRange accepts the page for
     * firstPage..lastPage. The out-of-range result is computed from the counter parity below.
     */
    boolean isInvalidPage(int page) {
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        float maxVolume = AudioTrack.getMaxVolume();
        char tagKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] tagOut = new Object[1];
        boolean fallback = false;
        decode(10 - (edgeSlop >> 16), (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 30, tagKey, tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        int secondLongPressTimeout = ViewConfiguration.getLongPressTimeout();
        char messageKey = (char) ExpandableListView.getPackedPositionGroup(0L);
        Object[] messageOut = new Object[1];
        decode(44 - (longPressTimeout >> 16), (secondLongPressTimeout >> 16) + 2228, messageKey, messageOut);
        logger.log(level, tag, builder.append(((String) messageOut[0]).intern()).append(page).toString());
        // inRange receives the bounds first and the page last. With the constructor's values,
        // pages 0..15 count as valid.
        if (!Session.commandHelper().inRange(this.firstPage, lastPage, page)) {
            int next = branchState + 117;
            branchSeed = next % 128;
            return !(next % 2 != 0 ? true : fallback);
        }
        return false;
    }

    /**
     * Same pattern as isInvalidPage, but for firstLockPage..lastLockPage (2..15). An in-range page
     * gives false and an out-of-range page gives true.
     */
    boolean isInvalidLockPage(int page) {
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        char tagKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
        Object[] tagOut = new Object[1];
        decode(10 - indexOf, keyCodeFromString + 31, tagKey, tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        int defaultSize = View.getDefaultSize(0, 0);
        char messageKey = (char) ExpandableListView.getPackedPositionGroup(0L);
        Object[] messageOut = new Object[1];
        decode(44 - absoluteGravity, 2272 - defaultSize, messageKey, messageOut);
        logger.log(level, tag, builder.append(((String) messageOut[0]).intern()).append(page).toString());
        // Example: page 1 is outside 2..15, so this branch is taken.
        if (!Session.commandHelper().inRange(firstLockPage, lastLockPage, page)) {
            int state = branchState;
            branchSeed = (state + 63) % 128;
            int next = state + 1;
            branchSeed = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            return true;
        }
        int next = branchSeed + 123;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return false;
    }

    /**
     * Reads page 0. When the reply is longer than 8 bytes, it returns the 7 bytes made of indexes
     * 0-2 and 4-7. Otherwise it logs the page as hex and returns it as it is.
     */
    @Override
    public byte[] getManufacturerUID() {
        Logger logger = session.logger;
        Logger.Level level = Logger.Level.DEBUG;
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        float minVolume = AudioTrack.getMinVolume();
        char tagKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] tagOut = new Object[1];
        decode(9 - lastIndexOf, 31 - resolveOpacity, tagKey, tagOut);
        String tag = ((String) tagOut[0]).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        char messageKey = (char) ((Process.getThreadPriority(0) + 20 >> 6) + 38323);
        Object[] messageOut = new Object[1];
        decode(20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (tapTimeout >> 16) + 2717, messageKey,
                messageOut);
        logger.log(level, tag, ((String) messageOut[0]).intern());
        byte[] page = readPage(0);
        // A reply of 8 bytes or fewer, or null, skips the join and goes to the hex log and the
        // plain return.
        if (page != null && page.length > 8) {
            int next = branchState + 109;
            branchSeed = next % 128;
            if (next % 2 != 0) {
                CommandHelper helper = Session.commandHelper();
                byte[][] parts = new byte[3][];
                parts[1] = Arrays.copyOfRange(page, 1, 4);
                parts[1] = Arrays.copyOfRange(page, 2, 98);
                return helper.concat(parts);
            }
            // Joins bytes 0-2 and 4-7, leaving out the byte at index 3
            return Session.commandHelper()
                    .concat(new byte[][]{Arrays.copyOfRange(page, 0, 3), Arrays.copyOfRange(page, 4, 8)});
        }
        // Fallback path: the raw page read is logged through toHex, and that same array is
        // returned to the caller.
        Logger pageLogger = session.logger;
        Logger.Level pageLevel = Logger.Level.DEBUG;
        int argb = Color.argb(0, 0, 0, 0);
        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
        char pageTagKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] pageTagOut = new Object[1];
        decode(argb + 10, resolveSizeAndState + 31, pageTagKey, pageTagOut);
        String pageTag = ((String) pageTagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        int trimmedLength = TextUtils.getTrimmedLength("");
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
        char pageMessageKey = (char) (TextUtils.indexOf("", '0') + 1);
        Object[] pageMessageOut = new Object[1];
        decode(28 - trimmedLength, 2736 - (pressedStateDuration >> 16), pageMessageKey, pageMessageOut);
        pageLogger.log(pageLevel, pageTag,
                builder.append(((String) pageMessageOut[0]).intern())
                .append(Session.commandHelper().toHex(page)).toString());
        branchState = (branchSeed + 71) % 128;
        return page;
    }

    /**
     * Fills the table read by decode. ByteBuffer's default order is big-endian, so each pair of
     * bytes in the ISO-8859-1 encoding forms one char.
     */
    static void initDecodeTable() {
        try {
            char[] chars = new char[2764];
            // 2764 chars need 5528 bytes. Fewer bytes make get throw a BufferUnderflowException,
            // which is rethrown unwrapped and stops the class from initializing.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2764);
            encodedChars = chars;
            // Set in the same try block as the table, so both get assigned or neither does.
            decodeKey = 2512494587626862730L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
        // treats that call as the end of the path.
        throw (T) thrown;
    }
}
