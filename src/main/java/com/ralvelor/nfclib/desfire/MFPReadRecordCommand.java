package com.ralvelor.nfclib.desfire;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IntHolder;

import java.lang.reflect.Method;

import helper.Bytes;
import util.Logger;
import helper.ReflectionHelper;

class MFPReadRecordCommand extends AbstractMIFAREPrimeCommand {
    private static int apduState = 0;
    private static char[] keyTable = null;
    private static int sequenceCounter = 0;
    private static final String TAG;
    private static int decodeState = 1;
    private static int sequenceLimit = 1;
    private final MFPCard.CommunicationMode commMode;
    private final int fileNumber;
    private final byte readAccess;
    private final byte readWriteAccess;
    private final int recordCount;
    private byte[] responseData;
    private final int recordNumber;
    private final Logger mLogger;

    static {
        MFPReadRecordCommand.initKeyTable();
        Object[] result = new Object[1];
        decodeString(false, new int[0], "", result);
        TAG = ((String) result[0]).intern();
        int counter = MFPReadRecordCommand.apduState + 7;
        MFPReadRecordCommand.decodeState = counter % 128;
        if (counter % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    MFPReadRecordCommand(int fileNumber, int recordNumber, int recordCount, MFPCard.CommunicationMode commMode, byte readAccess, byte readWriteAccess) {
        super();
        this.responseData = null;
        this.fileNumber = fileNumber;
        this.recordNumber = recordNumber;
        this.recordCount = recordCount;
        this.commMode = commMode;
        this.readAccess = readAccess;
        this.readWriteAccess = readWriteAccess;
        this.mLogger = DESFireLightContext.getInstance().getLogger();
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat miFAREPrimeAPDUFormat) {
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) -112, (byte) -85, ((byte) 0), ((byte) 0));
        byte[] fileNumberBytes = new byte[]{((byte) this.fileNumber)};
        Bytes bytes = Bytes.instance();
        byte[] recordNumberBytes = bytes.toBytes(this.recordNumber, 3);
        byte[] recordCountBytes = Bytes.instance().toBytes(this.recordCount, 3);
        apdu.setCommandHeader(Bytes.instance().concat(new byte[][]{fileNumberBytes, recordNumberBytes, recordCountBytes}));
        int counter = MFPReadRecordCommand.apduState + 33;
        MFPReadRecordCommand.decodeState = counter % 128;
        if (counter % 2 == 0) {
            throw new ArithmeticException();
        }
        return apdu;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        StringBuilder builder = new StringBuilder();
        Object[] prefix = new Object[1];
        decodeString(true, new int[0], "", prefix);
        this.logDebug(builder.append(((String) prefix[0]).intern()).append(response).toString());
        Error.checkForISO7816Error(response.getResponseCode());
        this.responseData = response.getResponseData();
        this.setExecutionOver(true);
        MFPReadRecordCommand.apduState = (MFPReadRecordCommand.decodeState + 125) % 128;
    }

    @Override
    public boolean isAuthenticationRequired() {
        int counter = MFPReadRecordCommand.decodeState + 97;
        int next = counter % 128;
        MFPReadRecordCommand.apduState = next;
        if ((counter % 2 != 0 ? this.readAccess != 103 : this.readAccess != 14) && this.readWriteAccess != 14) {
            next += 35;
            MFPReadRecordCommand.decodeState = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }

            return true;
        }

        return false;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isSecure) {
        if (this.isAuthenticationRequired()) {
            MFPReadRecordCommand.decodeState = (MFPReadRecordCommand.apduState + 117) % 128;
            return this.commMode;
        }

        MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
        int counter = MFPReadRecordCommand.decodeState + 29;
        MFPReadRecordCommand.apduState = counter % 128;
        if (counter % 2 == 0) {
            return mode;
        }

        throw new ArithmeticException();
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isSecure) {
        if (this.isAuthenticationRequired()) {
            int counter = MFPReadRecordCommand.apduState + 51;
            MFPReadRecordCommand.decodeState = counter % 128;
            if (counter % 2 == 0) {
                throw new NullPointerException();
            }

            return this.commMode;
        }

        MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
        int counter = MFPReadRecordCommand.decodeState + 31;
        MFPReadRecordCommand.apduState = counter % 128;
        if (counter % 2 == 0) {
            return mode;
        }

        throw new ArithmeticException();
    }

    @Override
    public Object returnResponse() {
        MFPReadRecordCommand.apduState = (MFPReadRecordCommand.decodeState + 39) % 128;
        byte[] data = this.responseData;
        int counter = MFPReadRecordCommand.apduState + 43;
        MFPReadRecordCommand.decodeState = counter % 128;
        if (counter % 2 == 0) {
            throw new NullPointerException();
        }

        return data;
    }

    private void logDebug(String message) {
        int counter = MFPReadRecordCommand.apduState + 21;
        MFPReadRecordCommand.decodeState = counter % 128;
        if (counter % 2 == 0) {
            Logger logger = this.mLogger;
            internal.Logger.Level level = internal.Logger.Level.DEBUG;
            Object[] tag = new Object[1];
            decodeString(true, new int[0], "", tag);
            logger.log(level, ((String) tag[0]).intern(), message);
            return;
        }

        Logger logger = this.mLogger;
        internal.Logger.Level level = internal.Logger.Level.DEBUG;
        Object[] tag = new Object[1];
        decodeString(false, new int[0], "", tag);
        logger.log(level, ((String) tag[0]).intern(), message);
    }

    // Decodes a string out of the key table into result[0]; params holds offset, length, shift and rotation.
    private static void decodeString(boolean reverse, int[] params, String flags, Object[] result) {
        try {
            Object flagSource = flags;
            if (flags != null) {
                int counter = MFPReadRecordCommand.sequenceLimit + 123;
                MFPReadRecordCommand.sequenceCounter = counter % 128;
                if (counter % 2 != 0) {
                    throw null;
                }
                flagSource = flags.getBytes("");
            }
            byte[] flagBytes = (byte[]) flagSource;
            IntHolder index = new IntHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = MFPReadRecordCommand.keyTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int position = 0; position < tableLength; position++) {
                        MFPReadRecordCommand.sequenceCounter = (MFPReadRecordCommand.sequenceLimit + 3) % 128;
                        char tableChar = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) tableChar};
                            // Methods are resolved once by reflection and cached under a fixed key
                            Object method = ReflectionHelper.cache.get(1969586301);
                            if (method == null) {
                                method = ((Class) ReflectionHelper.loadClass((char) (AndroidCharacter.getMirror('0')
                                        - 48), 8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        ExpandableListView.getPackedPositionType(0L))).getMethod("", int.class);
                                ReflectionHelper.cache.put(1969586301, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[position] = charValue;
                    }
                    table = mapped;
                }
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (flagBytes != null) {
                    int counter = MFPReadRecordCommand.sequenceCounter + 89;
                    MFPReadRecordCommand.sequenceLimit = counter % 128;
                    char[] decoded;
                    char previous;
                    if (counter % 2 == 0) {
                        decoded = new char[length];
                        index.value = 1;
                        previous = '\u0001';
                    } else {
                        decoded = new char[length];
                        index.value = 0;
                        previous = '\0';
                    }
                    while (index.value < length) {
                        if (flagBytes[index.value] == 1) {
                            int target = index.value;
                            char current = chars[index.value];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionHelper.cache.get(1508332103);
                                if (method == null) {
                                    method = ((Class) ReflectionHelper.loadClass((char) (-1
                                            - ImageFormat.getBitsPerPixel(0)), 8 - KeyEvent.normalizeMetaState(0),
                                            ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                                            .getMethod("", int.class, int.class);
                                    ReflectionHelper.cache.put(1508332103, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[target] = charValue;
                        } else {
                            int target = index.value;
                            char current = chars[index.value];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionHelper.cache.get(-124124150);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    char classKey = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                    int classOffset = 7 - android.os.Process.getGidForName("");
                                    long elapsedRealtimeAgain = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionHelper.loadClass(classKey, classOffset,
                                            1 - (elapsedRealtimeAgain < 0L ? -1 : elapsedRealtimeAgain == 0L ? 0 : 1)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionHelper.cache.put(-124124150, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[target] = charValue;
                        }
                        previous = decoded[index.value];
                        // Advances the index held in the IntHolder
                        try {
                            Object[] args = {index, index};
                            Object method = ReflectionHelper.cache.get(-347831413);
                            if (method == null) {
                                method = ((Class) ReflectionHelper.loadClass((char) (android.os.Process.getThreadPriority(0)
                                        + 20 >> 6), 8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        ViewConfiguration.getTouchSlop() >> 8))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionHelper.cache.put(-347831413, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    index.value = 0;
                    MFPReadRecordCommand.sequenceLimit = (MFPReadRecordCommand.sequenceCounter + 101) % 128;
                    while (index.value < length) {
                        MFPReadRecordCommand.sequenceLimit = (MFPReadRecordCommand.sequenceCounter + 117) % 128;
                        reversed[index.value] = chars[length - index.value - 1];
                        index.value++;
                        MFPReadRecordCommand.sequenceCounter = (MFPReadRecordCommand.sequenceLimit + 93) % 128;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    int next = 0;
                    while (true) {
                        index.value = next;
                        if (index.value >= length) {
                            break;
                        }
                        chars[index.value] = (char) (chars[index.value] - params[2]);
                        next = index.value + 1;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initKeyTable() {
        MFPReadRecordCommand.keyTable = new char[] {};
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
