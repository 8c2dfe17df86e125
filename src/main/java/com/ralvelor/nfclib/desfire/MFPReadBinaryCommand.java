/*
 * Builds an ISO 7816 READ BINARY command (CLA 0x00, INS 0xB0) for a MIFARE Prime card and keeps
 * the data bytes the card returns. generateAPDU takes P1 either from a short file identifier
 * derived from fileId or from the high bits of the offset. A negative offset or a non-positive
 * length is rejected with an IllegalCommandException whose message comes from decodeText. The
 * command never asks for authentication and reports plain communication unless isLegacy is set, in
 * which case both mode getters throw. handleResponse checks the status word, marks execution over
 * and stores the data that returnResponse hands back, while the static counters are rewritten on
 * every call and shared by all instances.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

import util.ByteUtils;
import util.IllegalCommandException;
import util.ReflectionCache;

class MFPReadBinaryCommand extends AbstractMIFAREPrimeCommand {
    private static int counter = 0;
    private static int nextCounter = 1;
    private static int previousGuardIndex = 0;
    private static int guardIndex = 1;
    private static char[] alphabet = {};
    private static char gridSeed = 12209;
    private final int length;
    private final int offset;
    /**
     * Not final: generateAPDU replaces it with its transformed form on each call, so a second call
     * transforms the already transformed bytes.
     */
    private byte[] fileId;
    /**
     * Stays null until handleResponse runs, so returnResponse yields null before a response has
     * been handled.
     */
    private byte[] isoReadResponse;

    MFPReadBinaryCommand(byte[] fileId, int offset, int length) {
        this.fileId = fileId;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        int step = counter;
        int guard = step + 15;
        nextCounter = guard % 128;
        if (guard % 2 == 0) {
            throw null;
        }
        // The local copy of the offset feeds only the high-byte P1 branch, while P2 is always
        // taken from this.offset.
        int offset = this.offset;
        // A negative offset skips straight to the exception at the end of the method, and a
        // non-positive length reaches the exception inside this branch, so an APDU is built only
        // when offset >= 0 and length > 0.
        if (offset >= 0) {
            if (this.length > 0) {
                byte p1;
                if (this.fileId != null && this.fileId.length != 0) {
                    // The transformed fileId must have at least two bytes, because P1 is read from
                    // index 1.
                    this.fileId = ByteUtils.getInstance().transform(this.fileId);
                    // P1 carries the short file identifier
                    p1 = (byte) (this.fileId[1] & 0x1f | 0x80);
                    step = counter + 55;
                } else {
                    step += 19;
                    // Without a file identifier the offset is split across P1 and P2, so offset
                    // 0x0123 gives P1 0x01 and P2 0x23, and bit 7 of P1 is cleared so it is not
                    // read as a short file identifier.
                    p1 = (byte) ((byte) (offset >> 8) & 127);
                }
                nextCounter = step % 128;
                // Le is the length cast to a byte, so a length of 256 is sent as 0x00 and larger
                // lengths keep only their low 8 bits.
                return new MIFAREPrimeAPDU((byte) 0, (byte) 176, p1, (byte) this.offset, (byte) this.length);
            }
            // The key and the result length for decodeText are computed from platform calls, and
            // the decoded text becomes the exception message.
            byte key = (byte) (19 - View.getDefaultSize(0, 0));
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] result = new Object[1];
            decodeText(key, "", measureSpec + 36, result);
            throw new IllegalCommandException(((String) result[0]).intern());
        }
        byte key = (byte) (TextUtils.indexOf("", "") + 5);
        int lastIndex = TextUtils.lastIndexOf("", '0', 0);
        Object[] result = new Object[1];
        decodeText(key, "", lastIndex + 41, result);
        throw new IllegalCommandException(((String) result[0]).intern());
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Only the shared counters change here, and the result is false regardless of their
        // values.
        counter = (nextCounter + 53) % 128;
        nextCounter = (counter + 121) % 128;
        return false;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isLegacy) {
        int guard = counter + 37;
        nextCounter = guard % 128;
        if (guard % 2 == 0) {
            throw new ArithmeticException();
        }
        // In non-legacy mode the command travels in plain form, because no authentication is
        // required.
        if (!isLegacy) {
            MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
            int nextGuard = nextCounter + 47;
            counter = nextGuard % 128;
            if (nextGuard % 2 != 0) {
                throw null;
            }
            return mode;
        }
        // In legacy mode no mode is supported, so the call always ends in an
        // IllegalCommandException with a decoded message.
        byte key = (byte) (android.os.Process.getGidForName("") + 59);
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        Object[] result = new Object[1];
        decodeText(key, "", (edgeSlop >> 16) + 46, result);
        throw new IllegalCommandException(((String) result[0]).intern());
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isLegacy) {
        nextCounter = (counter + 37) % 128;
        // Mirrors the command-mode getter: plain for non-legacy, and an exception for legacy.
        if (!isLegacy) {
            MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
            counter = (nextCounter + 41) % 128;
            return mode;
        }
        byte key = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 58);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] result = new Object[1];
        decodeText(key, "", 47 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), result);
        throw new IllegalCommandException(((String) result[0]).intern());
    }

    @Override
    public void handleResponse(ResponseAPDU apdu) {
        nextCounter = (counter + 61) % 128;
        // The status check runs before anything is stored, so if it throws, execution is not
        // marked over and no data is kept.
        Error.checkForISO7816Error(apdu.getResponseCode());
        this.setExecutionOver(true);
        this.isoReadResponse = apdu.getResponseData();
        int guard = nextCounter + 123;
        counter = guard % 128;
        if (guard % 2 != 0) {
            throw null;
        }
    }

    @Override
    public Object returnResponse() {
        int guard = counter + 11;
        nextCounter = guard % 128;
        if (guard % 2 == 0) {
            throw new ArithmeticException();
        }
        return this.isoReadResponse;
    }

    // Decodes an obfuscated string and stores it in out[0]
    private static void decodeText(byte key, String encoded, int resultLength, Object[] out) {
        // Every failure is funnelled through sneakyThrow, so reflection errors leave this method
        // unchecked, with an invocation wrapper's cause thrown in its place when one exists.
        try {
            guardIndex = (previousGuardIndex + 83) % 128;
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            DecodeState3 state = new DecodeState3();
            // Only this local copy is replaced by the mapped characters, so the static alphabet
            // stays unchanged and the mapping is redone on every call.
            char[] alphabet = MFPReadBinaryCommand.alphabet;
            Throwable failure;
            decoding: {
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] mapped = new char[alphabetLength];
                    for (int index = 0; index < alphabetLength; index++) {
                        char source = alphabet[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) source};
                            // Each reflective method is loaded once and cached in
                            // ReflectionCache.methodCache under an integer key, and this lookup
                            // shares its key with the gridSize lookup below, so whichever runs
                            // first serves both.
                            Object method = ReflectionCache.methodCache.get(1970897105);
                            if (method == null) {
                                char loaderKey = (char) KeyEvent.keyCodeFromString("");
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass(loaderKey,
                                        9 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1970897105, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // The labelled break skips decoding entirely and lands on the rethrow
                            // code after the block.
                            break decoding;
                        }
                        mapped[index] = mappedChar;
                    }
                    alphabet = mapped;
                }
                char gridSize;
                try {
                    Object[] args = {(int) gridSeed};
                    Object method = ReflectionCache.methodCache.get(1970897105);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.getThreadPriority(0)
                                + 20 >> 6), View.MeasureSpec.getSize(0) + 8, -1 - TextUtils.indexOf("", '0', 0)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1970897105, method);
                    }
                    // gridSize is the side of the square character grid, so a character at row r
                    // and column c sits at alphabet[r * gridSize + c].
                    gridSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                char[] decoded = new char[resultLength];
                int pairEnd;
                // With an odd length the last character has no partner, so it is decoded alone by
                // subtracting the key and the pair loop stops one position earlier.
                if (resultLength % 2 != 0) {
                    pairEnd = resultLength - 1;
                    decoded[pairEnd] = (char) (encodedChars[pairEnd] - key);
                } else {
                    pairEnd = resultLength;
                }
                if (pairEnd > 1) {
                    state.position = 0;
                    guardIndex = (previousGuardIndex + 79) % 128;
                    while (state.position < pairEnd) {
                        state.firstChar = encodedChars[state.position];
                        state.secondChar = encodedChars[state.position + 1];
                        // A pair of identical characters is not looked up in the grid, and each
                        // character is just shifted down by the key.
                        if (state.firstChar == state.secondChar) {
                            decoded[state.position] = (char) (state.firstChar - key);
                            decoded[state.position + 1] = (char) (state.secondChar - key);
                        } else {
                            int firstIndex;
                            try {
                                Object[] args = {state, state, (int) gridSize, state, state, (int) gridSize, state,
                                        state, (int) gridSize, state, state, (int) gridSize, state};
                                Object method = ReflectionCache.methodCache.get(1553005573);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (-1
                                            - ImageFormat.getBitsPerPixel(0)), TextUtils.indexOf("", "", 0) + 8,
                                            ViewConfiguration.getTouchSlop() >> 8))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(1553005573, method);
                                }
                                // The helper fills the row and column fields of state for both
                                // characters, and the comparisons below read those fields.
                                firstIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            if (firstIndex == state.secondColumn) {
                                int secondIndex;
                                try {
                                    Object[] args = {state, state, (int) gridSize, (int) gridSize, state, state,
                                            (int) gridSize, (int) gridSize, state, (int) gridSize, state};
                                    Object method = ReflectionCache.methodCache.get(-1703976148);
                                    if (method == null) {
                                        char loaderKey = (char) Color.argb(0, 0, 0, 0);
                                        float minVolume = AudioTrack.getMinVolume();
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        method = ((Class) ReflectionCache.loadClass(loaderKey,
                                                8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(-1703976148, method);
                                    }
                                    secondIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                int secondRow = state.secondRow;
                                int secondColumn = state.secondColumn;
                                decoded[state.position] = alphabet[secondIndex];
                                // In this branch the first output comes from the index the second
                                // helper returns, and the second from the second character's row
                                // and column.
                                decoded[state.position + 1] = alphabet[secondRow * gridSize + secondColumn];
                            } else if (state.firstRow == state.secondRow) {
                                // When both characters share a row, each column moves one step
                                // left and wraps, so with gridSize 5 column 0 becomes (0 + 5 - 1)
                                // % 5 = 4.
                                state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                                state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
                                int firstRow = state.firstRow;
                                int firstColumn = state.firstColumn;
                                int secondRow = state.secondRow;
                                int secondColumn = state.secondColumn;
                                decoded[state.position] = alphabet[firstRow * gridSize + firstColumn];
                                decoded[state.position + 1] = alphabet[secondRow * gridSize + secondColumn];
                            } else {
                                int firstRow = state.firstRow;
                                int secondColumn = state.secondColumn;
                                int secondRow = state.secondRow;
                                int firstColumn = state.firstColumn;
                                // Otherwise the two characters swap columns and keep their own
                                // rows, taking the opposite corners of the rectangle they span.
                                decoded[state.position] = alphabet[firstRow * gridSize + secondColumn];
                                decoded[state.position + 1] = alphabet[secondRow * gridSize + firstColumn];
                            }
                        }
                        state.position += 2;
                    }
                }
                for (int index = 0; index < resultLength; index++) {
                    // The XOR runs over every position, including pairs decoded by key subtraction
                    // alone and an odd trailing character.
                    decoded[index] ^= 0x359a;
                }
                String text = new String(decoded);
                int guard = guardIndex + 101;
                previousGuardIndex = guard % 128;
                if (guard % 2 != 0) {
                    throw null;
                }
                // The result goes back through the out array, and callers read out[0] as a String.
                out[0] = text;
                return;
            }
            // A failure from Method.invoke is usually an InvocationTargetException, so its cause,
            // the exception the target method threw, is preferred.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to a type parameter lets a checked throwable escape without a throws
        // clause, and the declared return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
