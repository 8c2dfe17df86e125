/*
 * Implements the card command that reads a 56-byte signature. generateAPDU builds a fixed request.
 * The two communication-mode methods record whether the session is authenticated and choose Plain
 * or Encrypted. handleResponse checks the status code, strips padding when authenticated, stores
 * the payload and ends execution, and returnResponse hands the stored bytes back. The static
 * counters previousState and currentState are shared by every instance and advanced modulo 128 on
 * most calls. The parity of each sum decides whether a method returns normally or throws.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.ApduState;

import java.lang.reflect.Method;

import support.InvalidResponseException;
import support.ReflectionCache;

class MFPReadSignatureCommand extends AbstractMIFAREPrimeCommand {
    /**
     * Scratch counters used only by transformText, each kept in 0..127 by the modulo-128 updates.
     */
    private static int scratchIndexA;
    private static int scratchIndexB = 1;
    /**
     * previousState and currentState are shared by all instances, so the branch a method takes
     * depends on the calls made before it. Example: with the initial values 0 and 1, generateAPDU
     * computes 1 + 111 = 112, which is even, so it returns normally and sets previousState to 112.
     */
    private static int previousState;
    private static int currentState = 1;
    /**
     * Passed as the second argument to the reflected per-character method in transformText.
     */
    private static int key = 2105204192;
    /**
     * Null until handleResponse has run, so returnResponse returns null if called earlier.
     */
    private byte[] readSignatureResponse;
    /**
     * Written by both communication-mode methods and read by handleResponse. One of them must run
     * before the response arrives, or the padding step uses a stale value.
     */
    private boolean isAuthenticated;

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        // Four fixed header bytes; the request carries no parameters, so every instance builds the
        // same request.
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) -112, (byte) 60, (byte) 0, (byte) 0);
        apdu.setCommandHeader(new byte[]{0});
        int scratchA = currentState + 111;
        previousState = scratchA % 128;
        // An odd sum throws instead of returning. Only an even sum yields the built request.
        if (scratchA % 2 != 0) {
            throw new NullPointerException();
        }
        return apdu;

    }

    @Override
    public boolean isAuthenticationRequired() {
        // Returns true only when previousState + 63 is even. With previousState at 0 the sum is
        // 63, which is odd, so the result is false.
        int scratchA = previousState + 63;
        currentState = scratchA % 128;
        if (scratchA % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
        int scratchA = previousState + 95;
        currentState = scratchA % 128;
        // An odd sum leads to the normal path; an even one records the flag and then throws
        // ArithmeticException.
        if (scratchA % 2 != 0) {
            this.isAuthenticated = isAuthenticated;
            // Unauthenticated sessions resolve to Plain and authenticated ones to Encrypted, each
            // only when its own parity check permits.
            if (!isAuthenticated) {
                scratchA = previousState + 101;
                currentState = scratchA % 128;
                if (scratchA % 2 == 0) {
                    throw null;
                } else {
                    return MFPCard.CommunicationMode.Plain;
                }
            } else {
                scratchA = previousState + 77;
                currentState = scratchA % 128;
                if (scratchA % 2 == 0) {
                    throw new NullPointerException();
                } else {
                    return MFPCard.CommunicationMode.Encrypted;
                }
            }
        } else {
            this.isAuthenticated = isAuthenticated;
            throw new ArithmeticException();
        }
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
        // The flag is stored before any branch, so it is updated even when the method then throws.
        this.isAuthenticated = isAuthenticated;
        if (isAuthenticated) {
            // The authenticated branch advances previousState from currentState, while the plain
            // branch advances currentState from previousState.
            int scratchA = currentState + 69;
            previousState = scratchA % 128;
            if (scratchA % 2 == 0) {
                return MFPCard.CommunicationMode.Encrypted;
            } else {
                throw new ArithmeticException();
            }
        } else {
            int scratchA = previousState + 63;
            currentState = scratchA % 128;
            if (scratchA % 2 == 0) {
                throw null;
            } else {
                return MFPCard.CommunicationMode.Plain;
            }
        }
    }

    @Override
    public Object returnResponse() {
        // Both counters are advanced around the read. The returned value is the stored array
        // itself, or null before any response.
        int scratchA = (currentState + 43) % 128;
        previousState = scratchA;
        Object o = this.readSignatureResponse;
        currentState = (scratchA + 45) % 128;
        return o;

    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        int scratchA = currentState + 121;
        previousState = scratchA % 128;
        // Either branch checks the status code and stores the data. The odd branch then throws, so
        // it never reaches the length check or completion.
        if (scratchA % 2 != 0) {
            Error.checkForISO7816Error(response.getResponseCode());
            readSignatureResponse = response.getResponseData();
            throw new NullPointerException();
        } else {
            Error.checkForISO7816Error(response.getResponseCode());
            // The raw data is kept in both the local and the field, so the field holds unpadded
            // bytes only when the padding step runs.
            byte[] data = readSignatureResponse = response.getResponseData();
            // Encrypted responses carry padding that must be removed before the length check, or a
            // valid signature would fail it.
            if (isAuthenticated) {
                previousState = (currentState + 117) % 128;
                readSignatureResponse = CryptoUtil.removeMethod2Padding(data);
                previousState = (currentState + 31) % 128;
            }

            // Only an exact length of 56 bytes is accepted. Shorter or longer payloads, including
            // empty ones, reject the response.
            boolean validLength = readSignatureResponse.length == 56;

            if(!validLength){
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int offsetBefore = TextUtils.getOffsetBefore("", 0);
                float complexFloat = TypedValue.complexToFloat(0);
                Object[] holder = new Object[1];
                // The library calls get zero inputs, so each sign expression is 0. The arguments
                // therefore come to length 55, rotation 12 and offset 189.
                transformText(true, (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)) + 55, 12 - offsetBefore, "", (complexFloat > 0.0F ? 1 : (complexFloat == 0.0F ? 0 : -1)) + 189, holder);
                // transformText returns its result through the one-element holder array, since the
                // method itself is void.
                String message = ((String) holder[0]).intern();
                throw new InvalidResponseException(message);
            }

            // Marks the command finished only after the length check has passed.
            setExecutionOver(true);
            return;
        }

    }

    // Decodes an obfuscated string (shift, rotate, optional reverse) and stores it in holder[0].
    private static void transformText(boolean reverse, int length, int split, String text, int offset, Object[] holder) {
        try {
            scratchIndexA = (scratchIndexB + 21) % 128;
            // A null text stays null here.
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);

            ApduState state = new ApduState();
            char[] buffer = new char[length];

            state.position = 0;
            scratchIndexA = (scratchIndexB + 51) % 128;
            // Each character is first raised by offset, then passed with key to a reflected static
            // method whose char result replaces it.
            while (state.position < length) {
                state.value = chars[state.position];
                buffer[state.position] = (char) (offset + state.value);
                int index = state.position;
                char current = buffer[index];
                int keyValue = key;
                char transformed;
                try {
                    Object[] args = new Object[2];
                    args[1] = keyValue;
                    args[0] = (int) current;
                    // Reflected methods are looked up once and cached under an integer id. Later
                    // calls reuse the cached Method.
                    Object method = ReflectionCache.methods.get(271332150);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) View.resolveSizeAndState(0, 0, 0),
                                8 - View.combineMeasuredStates(0, 0), ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(271332150, method);
                    }
                    transformed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Unwraps the exception thrown inside the invoked method and rethrows that
                    // cause, falling back to the caught throwable itself.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                buffer[index] = transformed;
                // advances state.position
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(2077048767);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass((char) (packedPosition < 0L ? -1
                                : packedPosition == 0L ? 0 : 1), KeyEvent.getDeadChar(0, 0) + 8,
                                ViewConfiguration.getPressedStateDuration() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(2077048767, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Rotates left by split positions: the first split characters move to the end.
            // Example: with length 5 and split 2, "abcde" becomes "cdeab".
            if (split > 0) {
                scratchIndexA = (scratchIndexB + 27) % 128;
                state.shift = split;
                char[] output = new char[length];
                // Copying into a separate array first keeps the two overlapping moves from reading
                // characters already overwritten.
                System.arraycopy(buffer, 0, output, 0, length);
                System.arraycopy(output, 0, buffer, length - state.shift, state.shift);
                System.arraycopy(output, state.shift, buffer, 0, length - state.shift);
            }

            // The position counter is reset and advanced again by the cached reflected method, now
            // used to walk the buffer a second time.
            if (reverse) {
                char[] output = new char[length];
                state.position = 0;
                scratchIndexB = (scratchIndexA + 111) % 128;
                while (state.position < length) {
                    int s = scratchIndexA + 67;
                    scratchIndexB = s % 128;
                    if (s % 2 == 0) {
                        output[state.position] = buffer[length - state.position];
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(2077048767);
                            if (method == null) {
                                char first = (char) Drawable.resolveOpacity(0, 0);
                                int second = ExpandableListView.getPackedPositionGroup(0L) + 8;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass(first, second,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(2077048767, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // Writes the characters in reverse order, from the last index down to the
                        // first.
                        output[state.position] = buffer[length - state.position - 1];
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(2077048767);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout()
                                        >> 16), Color.green(0) + 8, ViewConfiguration.getJumpTapTimeout() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(2077048767, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
                // The reversed copy replaces the buffer, so the string below is built from it.
                buffer = output;
            }

            holder[0] = new String(buffer);
        } catch (Throwable t) {
            // Any failure, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes through undeclared. Declaring a
        // RuntimeException return lets callers write "throw rethrow(t)", so the compiler treats
        // the call as ending the method.
        throw (T) thrown;
    }
}
