/*
 * Routes library log calls to a java.util.logging Logger named after this class, filtered per
 * level by three static flags. The static initializer sets the string key and turns all three
 * flags on; enableLogging and disableLogging flip them, so a change through one instance applies
 * to every NxpLogger. log maps each LogLevel to a JUL level, the Throwable overload folds the
 * exception message into the text and delegates to it, and isLoggingEnabled reads the same flags.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.ILogger;
import com.stringcrypt.runtime.CharDecoder;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default {@link ILogger} implementation using {@link Logger}.
 */
public class NxpLogger implements ILogger {

    /**
     * Set only by initStringKey; decrypt multiplies it by the char position to mask each
     * character.
     */
    private static long key;
    private static int stateB = 1;
    private static boolean infoLoggingEnabled;
    private static boolean warningLoggingEnabled;
    private static boolean errorLoggingEnabled;
    private static int stateA = 0;
    /**
     * Logger.getLogger returns the logger registered under this name, so instances share one JUL
     * logger.
     */
    private Logger logger = Logger.getLogger(NxpLogger.class.getName());

    static {
        // Runs first so the key is set before any decrypt call.
        initStringKey();

        infoLoggingEnabled = true;
        warningLoggingEnabled = true;
        errorLoggingEnabled = true;

        int counter = stateB + 51;
        stateA = counter % 128;
        int parity = counter % 2;
    }

    @Override
    public void log(LogLevel logLevel, String tag, String message) {

        switch (logLevel) {
            case INFO:
                if (infoLoggingEnabled) {
                    // In this overload the tag is a format parameter, not part of the text, so it
                    // shows only if the message holds a {0} placeholder; String.valueOf turns a
                    // null tag into "null".
                    logger.log(Level.INFO, message, String.valueOf(tag));
                    int counter = stateA + 65;
                    stateB = counter % 128;

                    if (counter % 2 == 0) {
                        // always throws ArithmeticException
                        int i = 89 / 0;
                    }
                    return;
                }
                break;
            // DEBUG has no flag and returns before any logger call, so it never produces output.
            case DEBUG: {
                int counter = stateB + 23;
                stateA = counter % 128;
                int parity = counter % 2;
                return;
            }
            case WARNING:
                if (warningLoggingEnabled) {
                    int counter = stateA + 7;
                    stateB = counter % 128;
                    int parity = counter % 2;
                    // WARNING text is written twice: once with the tag as a parameter and once
                    // through warning(message) without it.
                    logger.log(Level.WARNING, message, String.valueOf(tag));
                    logger.warning(message);
                    return;
                }
                break;
            case ERROR:
                if (errorLoggingEnabled) {
                    // Unlike the other levels, ERROR puts the tag into the text itself, joined to
                    // the message by the string decrypt returns.
                    logger.log(Level.SEVERE, String.valueOf(tag) + decrypt("").intern() + message, String.valueOf(tag));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void enableLogging(LogLevel logLevel) {

        int counter = stateB + 33;
        stateA = counter % 128;
        int parity = counter % 2;
        // DEBUG and any other level fall to default and change nothing.
        switch (logLevel) {
            case INFO:
                infoLoggingEnabled = true;
                return;

            case WARNING: {
                warningLoggingEnabled = true;
                int nextCounter = stateA + 105;
                stateB = nextCounter % 128;
                if (nextCounter % 2 == 0) {
                    // always throws NullPointerException
                    Object[] objects = null;
                    int size = objects.length;
                }
                return;
            }

            case ERROR:
                errorLoggingEnabled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void disableLogging(LogLevel logLevel) {
        int counter = stateB + 85;
        stateA = counter % 128;
        int parity = counter % 2;
        switch (logLevel) {
            case INFO:
                infoLoggingEnabled = false;
                return;
            case DEBUG:
                break;
            case WARNING:
                warningLoggingEnabled = false;
                break;
            case ERROR:
                errorLoggingEnabled = false;
                return;
            default: {
                int nextCounter = stateB + 37;
                stateA = nextCounter % 128;
                int nextParity = nextCounter % 2;
                return;
            }
        }
    }

    @Override
    public void log(LogLevel logLevel, String tag, String message, Throwable throwable) {

        // A null throwable makes getMessage throw NullPointerException, and a null message is
        // appended as "null"; the combined text then passes the same level filtering as the
        // three-argument log.
        log(logLevel, tag, message + decrypt("").intern() + throwable.getMessage());
        int counter = stateA + 69;
        stateB = counter % 128;
        int parity = counter % 2;
    }

    @Override
    public boolean isLoggingEnabled(LogLevel logLevel) {

        int counter = stateB + 51;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            int ordinal = logLevel.ordinal();
            // always throws ArithmeticException
            int i = 61 / 0;
            switch (ordinal) {
                case 1:
                    break;
                case 2:
                    return warningLoggingEnabled;
                case 3:
                    return errorLoggingEnabled;
                default:
                    return false;
            }
        } else {
            // INFO leaves the switch to return infoLoggingEnabled below; DEBUG and other levels
            // report false, matching log, which never prints DEBUG.
            switch (logLevel) {
                case INFO:
                    break;
                case WARNING:
                    return warningLoggingEnabled;
                case ERROR:
                    return errorLoggingEnabled;
                default:
                    return false;
            }
        }
        boolean enabled = infoLoggingEnabled;
        int nextCounter = stateA + 19;
        stateB = nextCounter % 128;
        int parity = nextCounter % 2;
        return enabled;
    }

    @Override
    public void logAsciiValue(LogLevel logLevel, String tag, byte[] data) {

        int counter = stateB + 71;
        stateA = counter % 128;

        if (counter % 2 != 0) {
            // always throws NullPointerException
            ((NxpLogger) null).baseHashCode();
        }
    }

    @Override
    public void logBinaryValue(LogLevel logLevel, String tag, byte[] data) {
        int counter = stateB + 65;
        stateA = counter % 128;

        if (counter % 2 != 0) {
            // always throws ArithmeticException
            int i = 40 / 0;
        }
    }

    @Override
    public void logHexValue(LogLevel logLevel, String tag, byte[] data) {

        int counter = stateA + 69;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            // always throws ArithmeticException
            int i = 10 / 0;
        }
    }

    /**
     * The first four decoded chars are a key block that is never rewritten and is dropped from the
     * result; each later char i is XORed with char i % 4 and (i - 4) * key, e.g. i = 6 uses dec[2]
     * ^ 2 * key cut to 16 bits, and fewer than four chars give an empty string.
     */
    private static String decrypt(String enc) {
        char[] chs = null;
        if (enc != null) {
            int counter = stateA + 41;
            stateB = counter % 128;
            int parity = counter % 2;
            chs = enc.toCharArray();
        }

        char[] dec = CharDecoder.decode(key, chs);
        if (dec.length < 4) {
            // blank table in this tree: nothing to decode
            return "";
        }

        for (int i = 0x4; i < dec.length; i++) {
            int counter = stateB + 47;
            stateA = counter % 128;
            int parity = counter % 2;

            dec[i] ^= dec[i % 0x4] ^ ((i - 4) * key);
        }
        return new String(dec, 4, dec.length - 4);
    }

    /**
     * Every decrypt result depends on this value, so changing it changes each decoded string.
     */
    static void initStringKey() {
        key = -8725409432992411354L;
    }

    public static void save() {
        int counter = stateA + 97;
        stateB = counter % 128;
        int parity = counter % 2;
    }

    private int baseHashCode() {
        return super.hashCode();
    }

}
