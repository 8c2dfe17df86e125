/*
 * Runs a scanned NFC tag through an ordered chain of handlers. The session and tag are stored by
 * the setters beforehand. Dispatch gives each handler the tag, calls it inside a begin/end pair on
 * the session tracker's scope, and returns the first result other than PASS. When all handlers
 * pass, or a checked exception stops the loop, the chain is finished and a message is built one
 * character at a time through two reflectively loaded methods cached in ReflectionCache. That
 * message goes to StatusReporter, and dispatch returns PASS. Any failure is rethrown unchecked.
 */
package app;

import android.media.AudioTrack;
import android.nfc.Tag;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.runtime.codec.DecodeState;

import internal.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Iterator;

final class TagDispatcher {
    // State of the opaque control-flow checks.
    private static int flowState;
    /**
     * The setters and dispatch update flowSeed and flowState modulo 128 from non-negative values,
     * so both stay in 0–127.
     */
    private static int flowSeed = 1;
    private static long decodeKey;
    private Tag tag;
    /**
     * The session must be set before dispatch, because its tracker is used around every handler
     * call.
     */
    private Session session;

    static {
        // Runs first, so decodeKey is set before any dispatch uses it.
        initKey();
        TextUtils.lastIndexOf("", '0', 0, 0);
        AudioTrack.getMinVolume();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getFadingEdgeLength();
        flowState = (flowSeed + 121) % 128;
    }

    final TagDispatcher setSession(Session session) {
        int i = flowSeed + 1;
        flowState = i % 128;
        if (i % 2 != 0) {
            this.session = session;
            throw null;
        }
        this.session = session;
        return this;
    }

    final TagDispatcher setTag(Tag tag) {
        int state = flowState;
        flowSeed = (state + 55) % 128;
        this.tag = tag;
        int i = state + 107;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this;
    }

    final HandlerResult dispatch(ReaderChain chain) {
        try {
            // Handlers run in list order. The loop ends early only on a non-PASS result, an
            // AbortException or a checked exception.
            Iterator<TagHandler> it = chain.readers.iterator();
            while (it.hasNext()) {
                flowState = (flowSeed + 91) % 128;
                TagHandler next = it.next();
                try {
                    // Every exit path below, whether normal or exceptional, calls end() once to
                    // match this begin().
                    this.session.tracker.scope().begin();
                    next.setTag(this.tag);
                    HandlerResult result = next.handle(this.session);
                    this.session.tracker.scope().end();
                    HandlerResult pass = HandlerResult.PASS;
                    // PASS lets the next handler try. Any other result is returned at once,
                    // without finishing the chain or reporting.
                    if (result == pass) {
                        continue;
                    } else {
                        flowSeed = (flowState + 125) % 128;
                        return result;
                    }
                } catch (AbortException e) {
                    // An abort finishes the chain and propagates, so no later handler runs.
                    this.session.tracker.scope().end();
                    chain.finish();
                    throw e;
                } catch (RuntimeException e2) {
                    // Unchecked errors go to the failing handler, and the loop moves on to the
                    // next handler.
                    this.session.tracker.scope().end();
                    next.onError(e2);
                } catch (Exception e3) {
                    // Any other exception stops the loop and falls through to the reporting step.
                    this.session.tracker.scope().end();
                    chain.finish();
                    break;
                }
            }
            // Reached when every handler returned PASS or a checked exception stopped the loop.
            chain.finish();
            StatusReporter reporter = StatusReporter.getInstance();
            // Decode the message with the reflectively loaded helpers and report it.
            int key = (ViewConfiguration.getLongPressTimeout() >> 16) + 57089;
            int padding = 27 % 128;
            int parity = 27 % 2;
            char[] encoded = "".toCharArray();
            DecodeState state = new DecodeState();
            // DecodeState carries the key and the shared index. Neither loop increments
            // state.index itself, so progress relies on the reflective calls.
            state.key = key;
            int length = encoded.length;
            // The first pass stores one long per input character. The second pass narrows each
            // long to a char.
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                // Once the first pass has covered every character, the second pass fills decoded
                // from values.
                if (state.index >= encoded.length) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        if (state.index >= encoded.length) {
                            String message = new String(decoded);
                            reporter.report(message.intern());
                            // Reporting is the normal exit and always yields PASS, even when a
                            // checked exception ended the handler loop.
                            return HandlerResult.PASS;
                        }
                        int step = 33 % 128;
                        decoded[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = {state, state};
                            // The method is resolved once, cached under its id, and reused for
                            // later characters and calls. Both passes share this id, so whichever
                            // pass runs first fills the cache.
                            Object method = ReflectionCache.methods.get(1047182000);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration()
                                        >> 16), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8,
                                        TextUtils.lastIndexOf("", '0') + 1)).getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(1047182000, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // A reflective failure ends decoding and is rethrown below.
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int step = 33 % 128;
                int position = state.index;
                char c = encoded[state.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Object method = ReflectionCache.methods.get(2139151830);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0,
                                0), TextUtils.getCapsMode("", 0, 0) + 8, TextUtils.indexOf("", '0', 0, 0) + 1))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methods.put(2139151830, method);
                    }
                    // The first method maps the character code and the state to a long.
                    value = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Each value is XORed with decodeKey and a fixed mask before it is stored.
                values[position] = value ^ (decodeKey ^ 0xe6b3c7dca66c10c9L);
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(1047182000);
                    if (method == null) {
                        char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int offset = 8 - KeyEvent.getDeadChar(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(seed, offset,
                                minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(1047182000, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Success moves on to the next character. Every failure reaches the break
                    // below with failure set.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps a target's exception in InvocationTargetException, so the cause
            // is thrown when present, and otherwise the failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Everything thrown in dispatch, including AbortException and reflection failures,
            // leaves here with its original type.
            throw sneakyThrow(thrown);
        }
    }

    static void initKey() {
        // Sets the static key that is XORed into each stored value. The static initializer calls
        // this before any dispatch.
        decodeKey = -2834526646346039171L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
