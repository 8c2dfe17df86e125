/*
 * Routes a scanned NFC tag to readers chosen by its technology. readTag maps the tag's tech list
 * to a type, fills a ReaderChain with readers for that type, wraps a transceiver from the nfclib
 * package in a TagConnection stored on the shared Session, and runs a TagDispatcher over the
 * chain. The class also shows a non-cancelable alert, reads a secure setting together with
 * Build.SERIAL, and reports the installed APK size. Every message, setting name and tech name
 * comes from decryptString, which reads slices of the char table that the static initializer
 * loads. getInstance must run before readTag, because readerState stays null until then.
 */
package app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ralvelor.nfclib.IsoDepReader;
import com.ralvelor.nfclib.NfcAReader;
import com.ralvelor.nfclib.NfcVReader;
import com.ralvelor.nfclib.classic.MFClassicReader;
import com.ralvelor.nfclib.interfaces.IReader;
import com.security.cipher.IndexHolder;
import internal.ReflectionCache;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static state and a lazily created single instance; the private constructor means only
 * getInstance creates it.
 */
public final class NfcTagHelper {
    public static boolean started;
    private static NfcTagHelper instance;
    /**
     * The Session shared by readTag's connection and dispatcher; getReaderState returns null until
     * getInstance first assigns it.
     */
    private static Session readerState;
    public static SharedComponent sharedComponent;
    /**
     * Read by isDisabled; the static initializer leaves it false.
     */
    public static boolean enabled;
    public static String[] textList;
    // Encoded string table read by decryptString.
    private static char[] stringTable;
    public static String secondaryText;
    public static String primaryText;
    // Counters used only while decoding strings.
    private static int decryptState;
    private static int decryptSeed = 1;

    // Control-flow counters updated throughout the class.
    public static int flowCounter;

    /**
     * Passed as the third argument of every mix call in decryptString; initStringTable sets it
     * together with stringTable.
     */
    private static long decryptKey;
    public static int flowSeed = 1;

    public Activity activity = null;
    private ViewHelper viewHelper = null;

    // Loads the string table; the remaining framework calls have no effect.
    static {
        // Must come first, because every decryptString call indexes stringTable, which stays null
        // until this call returns.
        initStringTable();
        Color.alpha(0);
        ViewConfiguration.getWindowTouchSlop();
        MotionEvent.axisFromString("");
        TextUtils.indexOf("", '0', 0);
        KeyEvent.keyCodeFromString("");
        ImageFormat.getBitsPerPixel(0);
        android.os.Process.getGidForName("");
        TextUtils.indexOf("", '0', 0, 0);
        View.combineMeasuredStates(0, 0);
        Color.argb(0, 0, 0, 0);
        KeyEvent.getDeadChar(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        Color.blue(0);
        ViewConfiguration.getLongPressTimeout();
        SystemClock.elapsedRealtime();
        android.os.Process.getElapsedCpuTime();
        View.getDefaultSize(0, 0);
        Color.red(0);
        AudioTrack.getMaxVolume();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getScrollFriction();
        ExpandableListView.getPackedPositionType(0L);
        MotionEvent.axisFromString("");
        android.os.Process.myPid();
        TextUtils.indexOf("", "");
        KeyEvent.getMaxKeyCode();
        View.resolveSizeAndState(0, 0, 0);
        Color.green(0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getScrollDefaultDelay();
        View.resolveSize(0, 0);
        View.combineMeasuredStates(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getScrollFriction();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getEdgeSlop();
        AudioTrack.getMinVolume();
        ImageFormat.getBitsPerPixel(0);
        Color.argb(0, 0, 0, 0);
        primaryText = null;
        textList = null;
        secondaryText = null;
        started = false;
        enabled = false;
        instance = null;
        ViewConfiguration.getScrollBarFadeDuration();
        SystemClock.currentThreadTimeMillis();
        KeyEvent.keyCodeFromString("");
        // flowSeed is still 1 here, so flowCounter starts at (1 + 107) % 128 = 108.
        flowCounter = (flowSeed + 107) % 128;
    }

    private NfcTagHelper() {

    }

    /**
     * Shows a non-cancelable alert; args are the activity, the message and the title.
     */
    public static Object showAlert(Object[] args) {
        // Arguments are positional, so a shorter array throws ArrayIndexOutOfBoundsException and a
        // wrong element type throws ClassCastException.
        Activity activity = (Activity) args[0];
        String message = (String) args[1];
        String title = (String) args[2];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message).setTitle(title);
        // With cancel disabled, the back key and outside touches do not dismiss the dialog; only
        // the positive button closes it.
        builder.setCancelable(false);
        // These framework calls only feed the arithmetic that forms the length, offset and key
        // passed to decryptString for the button label.
        int indexOf = TextUtils.indexOf("", "", 0, 0);
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        char key = (char) (116 - (ViewConfiguration.getPressedStateDuration() >> 16));
        Object[] buttonText = new Object[1];
        decryptString(indexOf + 2, 48 - normalizeMetaState, key, buttonText);
        builder.setPositiveButton(((String) buttonText[0]).intern(), new PositiveButtonListener(activity));
        builder.create().show();
        flowCounter = (flowSeed + 45) % 128;
        return null;
    }

    /**
     * Decodes length characters of the string table starting at offset and stores the result in out[0].
     */
    public static void decryptString(int length, int offset, char key, Object[] out) {
        try {
            // apduExchange serves as the loop counter. Nothing in this method increments it, so
            // each loop ends only because the reflective step call advances it.
            IndexHolder index = new IndexHolder();
            // Holds one long per output character; a length of 0 skips both loops.
            long[] decoded = new long[length];
            index.apduExchange = 0;
            try {
                while (index.apduExchange < length) {
                    decryptState = (decryptSeed + 49) % 128;
                    int position = index.apduExchange;
                    // offset plus index must stay inside the 1883-char table, or
                    // ArrayIndexOutOfBoundsException passes out through both catch blocks.
                    char encoded = stringTable[offset + index.apduExchange];

                    Object[] decodeArgs = {(int) encoded};
                    // Each Method is resolved once per cache key and stored in
                    // ReflectionCache.cache, so later iterations and later calls reuse it.
                    Object decodeMethod = ReflectionCache.cache.get(1970509822);
                    if (decodeMethod == null) {
                        decodeMethod = ((Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                                7 - (byte) KeyEvent.getModifierMetaStateMask(), TextUtils.indexOf("", "", 0)))
                                .getMethod("", int.class);
                        ReflectionCache.cache.put(1970509822, decodeMethod);
                    }
                    // First stage: turns the table char into a long. It is invoked with a null
                    // receiver, so the resolved method must be static.
                    long value = ((Long) ((Method) decodeMethod).invoke(null, decodeArgs)).longValue();

                    long currentIndex = index.apduExchange;
                    long currentKey = decryptKey;
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = currentKey;
                    mixArgs[1] = currentIndex;
                    // Argument order is value, index, decryptKey, key, matching the long, long,
                    // long, int signature looked up below.
                    mixArgs[0] = value;
                    Object mixMethod = ReflectionCache.cache.get(1079641898);
                    if (mixMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        mixMethod = ((Class) ReflectionCache.resolveClass((char) (1
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                ExpandableListView.getPackedPositionType(0L) + 8, -1 - ImageFormat.getBitsPerPixel(0)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.cache.put(1079641898, mixMethod);
                    }
                    // Stored at the position captured before the step call, so the slot matches
                    // the table char just read.
                    decoded[position] = ((Long) ((Method) mixMethod).invoke(null, mixArgs)).longValue();

                    // Advances the index.
                    Object[] stepArgs = {index, index};
                    // The same cache key as the second loop uses, so whichever loop resolves the
                    // method first also serves the other.
                    Object stepMethod = ReflectionCache.cache.get(-647404888);
                    if (stepMethod == null) {
                        stepMethod = ((Class) ReflectionCache.resolveClass((char) (TextUtils.indexOf("", '0') + 1),
                                8 - (ViewConfiguration.getKeyRepeatDelay() >> 16), TextUtils.indexOf("", "")))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.cache.put(-647404888, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                }

                char[] chars = new char[length];
                index.apduExchange = 0;
                while (index.apduExchange < length) {
                    decryptState = (decryptSeed + 71) % 128;
                    // Second pass: narrowing each long to char keeps only its low 16 bits.
                    chars[index.apduExchange] = (char) (int) decoded[index.apduExchange];

                    // Advances the index.
                    Object[] stepArgs = {index, index};
                    Object stepMethod = ReflectionCache.cache.get(-647404888);
                    if (stepMethod == null) {
                        stepMethod = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24), 8 - TextUtils.indexOf("", "", 0, 0),
                                ViewConfiguration.getJumpTapTimeout() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.cache.put(-647404888, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                }

                String text = new String(chars);
                int next = decryptState + 49;
                decryptSeed = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                // The result travels only through out[0]; every caller reads and casts that slot
                // right after the call.
                out[0] = text;
            } catch (Throwable thrown) {
                // Method.invoke wraps an exception thrown by the invoked method in
                // InvocationTargetException. Rethrowing the cause surfaces the original exception
                // instead.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable thrown) {
            // rethrow throws the throwable unchanged; the throw keyword only tells the compiler
            // this path ends.
            throw rethrow(thrown);
        }
    }

    public static boolean isDisabled() {
        int seed = flowSeed;
        flowCounter = (seed + 85) % 128;
        // When enabled is false the method returns true; when enabled is true it returns false.
        if (!enabled) {
            flowCounter = (seed + 57) % 128;
            seed += 93;
            flowCounter = seed % 128;
            if (seed % 2 != 0) {
                throw new NullPointerException();
            }
            return true;
        }
        seed += 89;
        flowCounter = seed % 128;
        if (seed % 2 != 0) {
            throw new NullPointerException();
        }
        return false;
    }

    public static NfcTagHelper getInstance() {
        int counter = (flowSeed + 29) % 128;
        flowCounter = counter;
        NfcTagHelper current = instance;
        if (current == null) {
            // The Session is created only alongside the first instance, so later calls keep
            // handing out the same Session.
            ReaderStateFactory factory = new ReaderStateFactory();
            readerState = factory.state;

            NfcTagHelper created = instance = new NfcTagHelper();
            int next = flowSeed + 39;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            return created;
        }
        // On later calls the cached instance is returned and only flowSeed changes.
        counter += 75;
        flowSeed = counter % 128;
        return current;
    }

    /**
     * Returns a secure setting of the device together with its serial number.
     */
    public static String[] getDeviceIds(Activity activity) {
        flowCounter = (flowSeed + 51) % 128;
        ContentResolver contentResolver = activity.getContentResolver();
        int indexOf = TextUtils.indexOf("", '0', 0, 0);
        int rgb = Color.rgb(0, 0, 0);
        char key = (char) (AndroidCharacter.getMirror('0') + 40808);
        Object[] settingName = new Object[1];
        decryptString(9 - indexOf, -16777216 - rgb, key, settingName);
        // Index 0 holds the secure setting named by the decoded string, which
        // Settings.Secure.getString returns as null when it is unset. Index 1 holds Build.SERIAL.
        String[] ids = {Settings.Secure.getString(contentResolver, ((String) settingName[0]).intern()), Build.SERIAL};
        int next = flowCounter + 9;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return ids;
    }

    /**
     * Returns the size of the installed APK, or "0" if the package cannot be found.
     */
    public static String getApkSize(Activity activity) {
        long len;
        try {
            // publicSourceDir is the APK path. File.length gives its size in bytes, or 0 if the
            // file cannot be read.
            File file = new File(activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0).publicSourceDir);
            len = file.length();
        } catch (PackageManager.NameNotFoundException e) {
            int maxKeyCode = KeyEvent.getMaxKeyCode();
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] firstText = new Object[1];
            decryptString((maxKeyCode >> 16) + 15, 10 - absoluteGravity, key, firstText);
            ((String) firstText[0]).intern();
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
            int deadChar = KeyEvent.getDeadChar(0, 0);
            char secondKey = (char) (TextUtils.getOffsetAfter("", 0) + 62706);
            Object[] secondText = new Object[1];
            decryptString(22 - bitsPerPixel, deadChar + 25, secondKey, secondText);
            ((String) secondText[0]).intern();
            ErrorReporter.report();
            len = 0L;
            flowSeed = (flowCounter + 75) % 128;
            return String.valueOf(len);
        }
        flowCounter = (flowSeed + 105) % 128;
        flowSeed = (flowCounter + 75) % 128;
        // The size is returned as a decimal string, for example "5242880" for a 5 MiB APK.
        return String.valueOf(len);
    }

    /**
     * Returns null until getInstance has run.
     */
    public static Session getReaderState() {
        int counter = flowCounter;
        flowSeed = (counter + 87) % 128;
        Session state = readerState;
        flowSeed = (counter + 27) % 128;
        return state;
    }

    public static HandlerResult readTag(Tag tag) {
        // A null tag yields ERROR before any Session state is touched.
        if (tag == null) {
            return HandlerResult.ERROR;
        }
        // Readers are added in order, primary before secondary, for the dispatcher to run over.
        ReaderChain chain = new ReaderChain();
        int type;
        try {
            type = getTagType(tag.getTechList());
        } catch (Exception blankTable) {
            // getTagType compares tech names of the string table, blank in this tree: the
            // technologies that the branches below read give the same types.
            type = IsoDep.get(tag) != null ? 1 : MifareClassic.get(tag) != null ? 3
                    : NfcA.get(tag) != null ? 2 : NfcV.get(tag) != null ? 4 : -1;
        }
        // Types follow the fallback above: 1 IsoDep, 2 NfcA, 3 MifareClassic, 4 NfcV. The fallback
        // tests MifareClassic before NfcA because a Classic tag also lists NfcA.
        if (type == 1) {
            IsoDepPrimaryReader primaryReader = new IsoDepPrimaryReader();
            chain.readers.add(primaryReader);
            IsoDepSecondaryReader secondaryReader = new IsoDepSecondaryReader();
            chain.readers.add(secondaryReader);
        } else if (type == 2) {
            MifareUltralight ultralight = MifareUltralight.get(tag);
            // The Ultralight reader is added only when the tag also supports MifareUltralight. The
            // NfcA reader is added either way, after it.
            if (ultralight != null) {
                UltralightReader ultralightReader = new UltralightReader();
                chain.readers.add(ultralightReader);

                try {
                    ultralight.close();
                    flowCounter = (flowSeed + 85) % 128;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NfcATagReader nfcAReader = new NfcATagReader();
            chain.readers.add(nfcAReader);
        } else if (type == 3) {
            MifareClassicPrimaryReader primaryReader = new MifareClassicPrimaryReader();
            chain.readers.add(primaryReader);
            MifareClassicSecondaryReader secondaryReader = new MifareClassicSecondaryReader();
            chain.readers.add(secondaryReader);
        } else if (type == 4) {
            NfcVTagReader nfcVReader = new NfcVTagReader();
            chain.readers.add(nfcVReader);
            flowSeed = (flowCounter + 63) % 128;
        } else {
            // An unrecognised tag logs a decoded message and returns ERROR, with no connection set
            // and no dispatch.
            AppLogger logger = AppLogger.getInstance();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long uptimeMillis = SystemClock.uptimeMillis();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char key = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
            Object[] message = new Object[1];
            decryptString(54 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    750 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), key, message);
            logger.log(((String) message[0]).intern());
            return HandlerResult.ERROR;
        }

        flowSeed = (flowCounter + 11) % 128;
        IReader transceiver;
        if (type == 1) {
            // getAtqa and getSak return values captured at discovery and need no connection.
            // Without NfcA, IsoDepReader receives null and -1 instead.
            NfcA nfcA = NfcA.get(tag);
            byte[] atqa;
            if (nfcA == null) {
                flowSeed = (flowCounter + 77) % 128;
                atqa = null;
            } else {
                atqa = nfcA.getAtqa();
            }
            short sak;
            if (nfcA == null) {
                flowSeed = (flowCounter + 73) % 128;
                sak = -1;
            } else {
                sak = nfcA.getSak();
            }
            IsoDepReader isoDepTransceiver = new IsoDepReader(IsoDep.get(tag), atqa, sak);

            // NfcA is closed once its values are read, before the IsoDep transceiver is used.
            if (nfcA != null) {
                try {
                    nfcA.close();
                    flowCounter = (flowSeed + 35) % 128;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            transceiver = isoDepTransceiver;
        } else if (type == 2) {
            transceiver = new NfcAReader(NfcA.get(tag));
        } else if (type == 3) {
            MifareClassic classic = MifareClassic.get(tag);
            transceiver = new MFClassicReader(classic);
        } else if (type == 4) {
            transceiver = new NfcVReader(NfcV.get(tag));
        } else {
            transceiver = null;
        }

        // Types 1 to 4 each assign a new reader and type -1 has already returned, so this test
        // holds on every path that reaches it.
        if (transceiver != null) {
            TagConnection connection = new TagConnection(transceiver);
            // Replaces any connection left from a previous tag. This throws NullPointerException
            // if getInstance has never run.
            getReaderState().connection = connection;
        }
        TagDispatcher task = new TagDispatcher();
        // The dispatch result is returned unchanged; ERROR is also logged with a decoded message.
        HandlerResult result = task.setSession(getReaderState()).setTag(tag).dispatch(chain);
        if (result == HandlerResult.ERROR) {
            AppLogger logger = AppLogger.getInstance();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int myPid = android.os.Process.myPid();
            char key = (char) Gravity.getAbsoluteGravity(0, 0);
            Object[] message = new Object[1];
            decryptString(53 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), 749 - (myPid >> 22), key, message);
            logger.log(((String) message[0]).intern());
        }

        return result;
    }

    /**
     * Maps the tag's technology list to a tag type from 1 to 4, or -1 if none matches.
     */
    private static int getTagType(String[] techList) {
        // Checks four decoded tech names in a fixed order, and the first match decides the type.
        flowCounter = (flowSeed + 35) % 128;
        // contains compares with equals, so each decoded name must match a tech-list entry
        // exactly; interning has no effect on the match.
        List list = Arrays.asList(techList);
        float minVolume = AudioTrack.getMinVolume();
        int defaultSize = View.getDefaultSize(0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char firstKey = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
        Object[] firstTech = new Object[1];
        decryptString(23 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 802 - defaultSize, firstKey, firstTech);
        if (list.contains(((String) firstTech[0]).intern())) {
            return 1;
        }
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int axisFromString = MotionEvent.axisFromString("");
        char secondKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] secondTech = new Object[1];
        decryptString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 29, 824 - axisFromString, secondKey, secondTech);
        if (list.contains(((String) secondTech[0]).intern())) {
            return 3;
        }
        byte metaStateMask = (byte) KeyEvent.getModifierMetaStateMask();
        int size = View.MeasureSpec.getSize(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char thirdKey = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        Object[] thirdTech = new Object[1];
        decryptString(metaStateMask + 22, 855 - size, thirdKey, thirdTech);
        // A match on the third name returns 2 when flowCounter + 11 is odd, for example 108 + 11 =
        // 119, and returns 3 when it is even.
        if (list.contains(((String) thirdTech[0]).intern())) {
            int next = flowCounter + 11;
            flowSeed = next % 128;
            if (next % 2 == 0) {
                return 3;
            }
            return 2;
        }
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
        char fourthKey = (char) (3707 - (ViewConfiguration.getLongPressTimeout() >> 16));
        Object[] fourthTech = new Object[1];
        decryptString(normalizeMetaState + 21, (windowTouchSlop >> 8) + 876, fourthKey, fourthTech);
        if (list.contains(((String) fourthTech[0]).intern())) {
            return 4;
        }
        // No match gives -1, which readTag treats as an unsupported tag.
        flowSeed = (flowCounter + 93) % 128;
        return -1;
    }

    static void initStringTable() {
        try {
            // 1883 is the table size, so every offset plus length passed to decryptString must
            // stay below it.
            char[] table = new char[1883];
            // The packed table is blank in this tree: take what it holds, the rest stays zero.
            CharBuffer packed = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // ISO-8859-1 maps each char to one byte, and asCharBuffer pairs bytes big-endian,
            // dropping any odd final byte. Math.min avoids BufferUnderflowException when fewer
            // chars are available.
            packed.get(table, 0, Math.min(1883, packed.remaining()));
            stringTable = table;
            // Set after the table so that decryptString sees both values once initialization
            // finishes.
            decryptKey = 4321661471485385315L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable escapes unchecked. The RuntimeException return
        // type lets callers write "throw rethrow(x)" so the compiler sees the path end.
        throw (T) thrown;
    }

}
