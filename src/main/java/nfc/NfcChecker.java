/*
 * Checks on a background thread whether the device has an NFC adapter and whether it is enabled,
 * and shows a settings dialog on the UI side when NFC is off or the check takes too long. init()
 * starts a thread that runs run(), which looks up the adapter, posts an enabled or disabled
 * message, and releases a one-shot latch. A delayed timeout message is posted before the lookup,
 * and MessageHandler picks the dialog text from whichever message it handles, then marks the check
 * finished. getAdapter() blocks for up to three seconds on the latch unless the handler has
 * already marked the check finished. Every public and package entry point goes through dispatch,
 * which picks the operation from the sum of two integer keys.
 */
package nfc;

import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvelor.taginfo.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class NfcChecker implements Runnable {
    /**
     * Host activity, used to look up the adapter and as the owner of the dialog's fragment
     * manager.
     */
    private final androidx.fragment.app.FragmentActivity activity;
    /**
     * Created in the constructor and holding only a weak reference back to this checker; messages
     * 0, 1 and 2 sent from the background thread are handled on the handler's thread.
     */
    private final MessageHandler handler;
    /**
     * Set by the background lookup in initAdapter and read by getAdapter(); it stays null until
     * the lookup runs or when the device has no adapter.
     */
    private NfcAdapter nfcAdapter = null;
    /**
     * Count of one, released once by initAdapter after the enabled or disabled message has been
     * sent, so getAdapter() can stop waiting as soon as the lookup is done.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Set to true only through markFinished, which MessageHandler calls after handling any
     * message; once true, getAdapter() no longer waits and later timeout messages show no dialog.
     */
    private boolean finished = false;
    private static int state = 1;
    private static int counter;

    /**
     * Routes to the operation selected by the sum of the two key arguments.
     */
    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        int i3 = ~i;
        int i4 = ~i1;
        int i5 = ~(i | i2);
        Object result;
        // The expression reduces bit by bit to i + i1 in int arithmetic, so the third argument
        // never changes the branch. For example, run() passes 386869047 and -386869046, which sum
        // to 1 and select initAdapter.
        switch (i * 881 + i1 * 881 + (~(i4 | i2) | (~(i3 | i4) | ~(i3 | i2))) * -880 + (i1 | ~(i3 | ~i2) | i5) * -880
                + i5 * 880) {
            case 1:
                result = initAdapter(objArr);
                break;
            case 2:
                result = awaitAdapterOp(objArr);
                break;
            case 3:
                result = setFinishedOp(objArr);
                break;
            case 4:
                result = getActivityOp(objArr);
                break;
            case 5:
                result = isFinishedOp(objArr);
                break;
            case 6:
                result = showDialogOp(objArr);
                break;
            case 7:
                result = showDialogFromBinderOp(objArr);
                break;
            default:
                // Any other key, such as the sum of 0 from init(), starts a new thread running
                // this checker.
                result = startThread(objArr);
                break;
        }
        return result;
    }

    /**
     * The handler is built here, so the thread that constructs the checker is the one whose looper
     * receives its messages.
     */
    public NfcChecker(androidx.fragment.app.FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        this.handler = new MessageHandler(this);
    }

    /**
     * Keys sum to 0, which reaches the default branch and starts the background thread; calling it
     * again starts another thread.
     */
    public final void init() {
        dispatch(new Object[]{this}, -1788307195, 1788307195, System.identityHashCode(this));
    }

    /**
     * Runs on the background thread started by init(). It schedules the timeout first, then
     * performs the lookup and reports the outcome, so a slow lookup still produces message 2 after
     * three seconds.
     */
    private static Object initAdapter(Object[] objArr) {
        NfcChecker checker = (NfcChecker) objArr[0];
        int i = 2 % 2;
        // Message 2 reports a timeout if no result arrives within three seconds
        Message message = new Message();
        message.what = 2;
        int i1 = state;
        int i2 = ((i1 | 0x6e) << 1) - (i1 ^ 0x6e) - 1;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            checker.handler.sendMessageDelayed(message, 3000L);
            throw null;
        }
        checker.handler.sendMessageDelayed(message, 3000L);
        System.identityHashCode(checker);
        System.identityHashCode(checker);
        // A device without NFC hardware yields null here, which is stored as-is and later returned
        // by getAdapter().
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(checker.activity);
        checker.nfcAdapter = adapter;
        int counterValue = counter;
        int i3 = counterValue & 0x3d;
        int i4 = ((counterValue ^ 0x3d | i3) << 1) - ~-(~i3 & (counterValue | 0x3d)) - 1;
        state = i4 % 128;
        int i5 = i4 % 2;
        boolean enabled = false;
        // With a null adapter, enabled stays false, so a missing adapter and a disabled one both
        // send message 1.
        if (adapter != null) {
            int i6 = counterValue ^ 0x5f;
            int i7 = (counterValue & 0x5f) << 1;
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            state = i8 % 128;
            if (i8 % 2 == 0) {
                adapter.isEnabled();
                throw null;
            }
            enabled = adapter.isEnabled();
        }
        if (enabled) {
            // Message 0: NFC is available and enabled
            checker.handler.sendEmptyMessage(0);
            int counterValue1 = counter;
            int i9 = counterValue1 & 0x41;
            int i10 = ((counterValue1 | 0x41) & ~i9) + (i9 << 1);
            state = i10 % 128;
            int i11 = i10 % 2;
        } else {
            // Message 1: NFC is missing or disabled
            checker.handler.sendEmptyMessage(1);
            int i6 = state + 31;
            counter = i6 % 128;
            int i7 = i6 % 2;
        }
        // Released only after the result message is queued, so a caller waking from getAdapter()
        // sees nfcAdapter already assigned.
        checker.latch.countDown();
        int i12 = state;
        int i13 = (i12 & 0x3e) + (i12 | 0x3e) - 1;
        counter = i13 % 128;
        if (i13 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    @Override
    public final void run() {
        // Keys sum to 1, so the thread started by init() runs initAdapter.
        dispatch(new Object[]{this}, 386869047, -386869046, System.identityHashCode(this));
    }

    /**
     * Key 0 and every key outside 1 to 7 land here; the new thread's run() then performs the
     * lookup.
     */
    private static Object startThread(Object[] objArr) {
        NfcChecker checker = (NfcChecker) objArr[0];
        int i = 2 % 2;
        new Thread(checker).start();
        int counterValue = counter;
        int i1 = (counterValue | 0x6b) << 1;
        int i2 = -(counterValue ^ 0x6b);
        int i3 = (i1 & i2) + (i2 | i1);
        state = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final NfcAdapter getAdapter() {
        // Keys sum to 2 (awaitAdapterOp), so this call may block the caller for up to three
        // seconds; the result can be null if the lookup found no adapter or had not finished in
        // time.
        return (NfcAdapter) dispatch(new Object[]{this}, 1229426432, -1229426430, System.identityHashCode(this));
    }

    /**
     * Key 4: returns the stored activity, which the handler uses as the owner of the dialog.
     */
    private static Object getActivityOp(Object[] objArr) {
        NfcChecker checker = (NfcChecker) objArr[0];
        int i = 2 % 2;
        int counterValue = counter;
        int i1 = ((counterValue ^ 0x33 | counterValue & 0x33) << 1) - (~counterValue & 0x33 | counterValue & ~0x33);
        int i2 = i1 % 128;
        state = i2;
        int i3 = i1 % 2;
        androidx.fragment.app.FragmentActivity fragmentActivity = checker.activity;
        if (i3 == 0) {
            int i4 = 60 / 0;
        }
        int i4 = i2 ^ 0x4b;
        int i5 = ((i2 & 0x4b | i4) << 1) - ~-i4 - 1;
        counter = i5 % 128;
        int i6 = i5 % 2;
        return fragmentActivity;
    }

    /**
     * Key 3: the only place finished becomes true, reached from MessageHandler after it handles a
     * message.
     */
    private static Object setFinishedOp(Object[] objArr) {
        NfcChecker checker = (NfcChecker) objArr[0];
        int i = 2 % 2;
        int counterValue = counter;
        int i1 = counterValue & 0x47;
        int i2 = (~i1 & (counterValue | 0x47)) + (i1 << 1);
        state = i2 % 128;
        int i3 = i2 % 2;
        checker.finished = true;
        int i4 = counterValue & 0x43;
        int i5 = ((counterValue ^ 0x43 | i4) << 1) - ((counterValue | 0x43) & ~i4);
        state = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Key 5: returns finished as a Boolean, which isFinished unboxes.
     */
    private static Object isFinishedOp(Object[] objArr) {
        NfcChecker checker = (NfcChecker) objArr[0];
        int i = 2 % 2;
        int counterValue = counter;
        int i1 = counterValue & 0x3b;
        int i2 = -(-(counterValue | 0x3b));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        int i4 = i3 % 128;
        state = i4;
        int i5 = i3 % 2;
        boolean isFinished = checker.finished;
        int i6 = i4 & 1;
        int i7 = -(-(i4 | 1));
        int i8 = (i6 & i7) + (i7 | i6);
        counter = i8 % 128;
        int i9 = i8 % 2;
        return isFinished;
    }

    /**
     * Key 2: skips waiting when the handler has already marked the check finished; otherwise it
     * blocks on the latch, and after three seconds it returns nfcAdapter whether or not the lookup
     * completed.
     */
    private static Object awaitAdapterOp(Object[] objArr) {
        NfcChecker checker = (NfcChecker) objArr[0];
        int i = 2 % 2;
        int counterValue = counter;
        int i1 = counterValue + 109;
        state = i1 % 128;
        boolean isFinished;
        if (i1 % 2 == 0) {
            isFinished = checker.finished;
            int i2 = 2 / 0;
        } else {
            isFinished = checker.finished;
        }
        // Wait up to three seconds for the background check unless it has already finished
        if (!isFinished) {
            int i2 = counterValue ^ 0x1d;
            int i3 = (counterValue & 0x1d | i2) << 1;
            int i4 = -i2;
            int i5 = (i3 & i4) + (i4 | i3);
            state = i5 % 128;
            int i6 = i5 % 2;
            try {
                if (i6 != 0) {
                    checker.latch.await(3000L, TimeUnit.MILLISECONDS);
                } else {
                    checker.latch.await(3000L, TimeUnit.MILLISECONDS);
                    ((Object) null).hashCode();
                    throw null;
                }
                int counterValue1 = counter;
                int i7 = counterValue1 + 38;
                int i8 = ~i7 + (i7 << 1);
                state = i8 % 128;
                if (i8 % 2 != 0) {
                    int i9 = counterValue1 & ~0x5d | ~counterValue1 & 0x5d;
                    int i10 = (counterValue1 & 0x5d) << 1;
                    int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
                    state = i11 % 128;
                    int i12 = i11 % 2;
                } else {
                    throw null;
                }
            } catch (InterruptedException e) {
                // Interrupted: return whatever adapter has been set so far
            }
        }
        // If the wait timed out, this field may still be null even on a device that has an
        // adapter.
        NfcAdapter adapter = checker.nfcAdapter;
        int i2 = state;
        int i3 = (i2 & 0x30) + (i2 | 0x30);
        int i4 = ~i3 + (i3 << 1);
        counter = i4 % 128;
        int i5 = i4 % 2;
        return adapter;
    }

    /**
     * Key 6: objArr holds the activity and the message code. Code 1 selects the NFC-off title and
     * text, and any other code selects the timeout texts; a dialog already present under the tag
     * is left alone.
     */
    private static Object showDialogOp(Object[] objArr) {
        androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int i = 2 % 2;
        int i1 = state;
        int i2 = (i1 & 0x59) + (i1 | 0x59);
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            fragmentActivity.getSupportFragmentManager().findFragmentByTag("TagInfo_NfcCheckfragment_show_nfc_settings");
            throw null;
        }
        // The support fragment manager's tag lookup stops the disabled and timeout messages from
        // stacking two copies of the dialog.
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        // The dialog is already showing
        if (fragmentManager.findFragmentByTag("TagInfo_NfcCheckfragment_show_nfc_settings") != null) {
            int i3 = state;
            int i4 = i3 & 0x11;
            int i5 = ((i3 | 0x11) & ~i4) + (i4 << 1);
            counter = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return null;
        }
        // Title and text are passed as string resource ids under the two argument keys the dialog
        // reads through its arguments bundle.
        Bundle bundle = new Bundle();
        DialogFragment dialog = new NfcSettingsDialog();
        int i3 = state;
        int i4 = (i3 ^ 0x31) + ((i3 & 0x31) << 1);
        int i5 = i4 % 128;
        counter = i5;
        int i6 = i4 % 2;
        // Code 1 comes from a missing or disabled adapter. The handler only forwards codes 1 and 2
        // here, so the else branch covers the timeout.
        if (intValue == 1) {
            int i7 = (i5 & 0x19) + (i5 | 0x19);
            state = i7 % 128;
            int i8 = i7 % 2;
            bundle.putInt("TI_NfcSettingstitle", R.string.dialog_title_nfc_off);
            int i9 = state;
            int i10 = (i9 & 0x25) + (i9 | 0x25);
            counter = i10 % 128;
            int i11 = i10 % 2;
            bundle.putInt("TI_NfcSettingstext", R.string.dialog_text_nfc_off);
            int i12 = state;
            int i13 = i12 & 3;
            int i14 = i12 | 3;
            int i15 = ((i13 | i14) << 1) - (i14 ^ i13);
            counter = i15 % 128;
            int i16 = i15 % 2;
        } else {
            bundle.putInt("TI_NfcSettingstitle", R.string.dialog_title_nfc_timeout);
            int counterValue = counter;
            int i7 = (counterValue & ~0x21 | ~counterValue & 0x21) + ((counterValue & 0x21) << 1);
            state = i7 % 128;
            if (i7 % 2 == 0) {
                bundle.putInt("TI_NfcSettingstext", R.string.dialog_text_nfc_timeout);
                ((Object) null).hashCode();
                throw null;
            }
            bundle.putInt("TI_NfcSettingstext", R.string.dialog_text_nfc_timeout);
        }
        // Arguments are attached before the transaction so the dialog has its texts when it is
        // created.
        dialog.setArguments(bundle);
        // The dialog is added only when isStateSaved() returns false. Otherwise nothing is shown, and the
        // handler still marks the check finished.
        if (!fragmentManager.isStateSaved()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            int i7 = state + 39;
            counter = i7 % 128;
            int i8 = i7 % 2;
            // Added by tag rather than shown in a container, so it is the tag that the duplicate
            // check above finds.
            transaction.add(dialog, "TagInfo_NfcCheckfragment_show_nfc_settings");
            transaction.commit();
            int counterValue = counter;
            int i9 = counterValue & 0x67;
            int i10 = counterValue ^ 0x67 | i9;
            int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
            state = i11 % 128;
            int i12 = i11 % 2;
        }
        int counterValue = counter;
        int i7 = counterValue | 0x4f;
        int i8 = (i7 << 1) - ~-(~(counterValue & 0x4f) & i7) - 1;
        state = i8 % 128;
        if (i8 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Key 7: forwards its activity and code to key 6 (showDialogOp) unchanged. It is the path
     * MessageHandler uses through showNfcDialog's keys.
     */
    private static Object showDialogFromBinderOp(Object[] objArr) {
        androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int i = 2 % 2;
        int i1 = state;
        int i2 = (i1 ^ 0x25 | i1 & 0x25) << 1;
        int i3 = -(~i1 & 0x25 | i1 & ~0x25);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        counter = i4 % 128;
        int i5 = i4 % 2;
        // Keys sum to 6, selecting showDialogOp with the same two-element argument array.
        dispatch(new Object[]{fragmentActivity, Integer.valueOf(intValue)}, -464070055, 464070061, intValue);
        int counterValue = counter;
        int i6 = counterValue & 0x33;
        int i7 = i6 - ~-(-(counterValue ^ 0x33 | i6)) - 1;
        state = i7 % 128;
        int i8 = i7 % 2;
        return null;
    }

    /**
     * Keys sum to 6, going straight to showDialogOp without the key-7 wrapper.
     */
    private static void showDialog(androidx.fragment.app.FragmentActivity fragmentActivity, int i) {
        dispatch(new Object[]{fragmentActivity, Integer.valueOf(i)}, -464070055, 464070061, i);
    }

    /**
     * Keys sum to 7; the third argument is the code itself, which has no effect on the branch.
     */
    static void showNfcDialog(androidx.fragment.app.FragmentActivity fragmentActivity, int i) {
        dispatch(new Object[]{fragmentActivity, Integer.valueOf(i)}, -711168235, 711168242, i);
    }

    /**
     * Keys sum to 3; the current time passed as the third argument does not affect which operation
     * runs.
     */
    static void markFinished(NfcChecker checker) {
        dispatch(new Object[]{checker}, -1801283636, 1801283639, (int) System.currentTimeMillis());
    }

    /**
     * Keys sum to 5; the cast assumes isFinishedOp's Boolean result.
     */
    static boolean isFinished(NfcChecker checker) {
        return (Boolean) dispatch(new Object[]{checker}, -1973548947, 1973548952, (int) System.currentTimeMillis());
    }

    /**
     * Keys sum to 4 and return the checker's activity.
     */
    static androidx.fragment.app.FragmentActivity getActivity(NfcChecker checker) {
        return (androidx.fragment.app.FragmentActivity) dispatch(new Object[]{checker}, -400542191, 400542195,
                (int) System.currentTimeMillis());
    }

    /**
     * Receives the three result codes on the thread that created the checker and turns them into
     * at most one dialog. The weak reference lets a pending timeout message outlive a discarded
     * checker without keeping it reachable.
     */
    static final class MessageHandler extends Handler {
        private static int counter;
        private static int state = 1;
        /**
         * Cleared by the garbage collector once nothing else holds the checker, after which
         * handled messages do nothing.
         */
        private WeakReference<NfcChecker> checkerReference;

        /**
         * Ignores all three integer arguments and always handles the message in objArr.
         */
        public static Object route(Object[] objArr, int i, int i1, int i2) {
            return handleMessageOp(objArr);
        }

        public MessageHandler(NfcChecker checker) {
            this.checkerReference = new WeakReference<>(checker);
        }

        /**
         * Message 0: NFC enabled, 1: NFC disabled, 2: check timed out.
         * Shows the settings dialog for 1 and 2 once, then marks the check finished.
         */
        private static Object handleMessageOp(Object[] objArr) {
            MessageHandler messageHandler = (MessageHandler) objArr[0];
            Message message = (Message) objArr[1];
            int i = 2 % 2;
            int stateValue = state;
            int i1 = stateValue ^ 0x51;
            int i2 = (stateValue & 0x51) << 1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            counter = i3 % 128;
            int i4 = i3 % 2;
            // A collected checker skips all handling, including marking finished, because there is
            // no longer a checker to mark.
            NfcChecker checker = messageHandler.checkerReference.get();
            if (checker != null) {
                int i5 = counter + 49;
                state = i5 % 128;
                int i6 = i5 % 2;
                int what = message.what;
                int i7;
                // Code 0 (enabled) matches neither this test's inner code 2 branch nor the code 1
                // branch, so it only reaches the markFinished call below.
                if (what != 1) {
                    int i8 = counter;
                    int i9 = ((i8 ^ 0x7d | i8 & 0x7d) << 1) - (~i8 & 0x7d | i8 & ~0x7d);
                    int i10 = i9 % 128;
                    state = i10;
                    int i11 = i9 % 2;
                    // The timeout shows a dialog only if no earlier message has finished the
                    // check. For example, when code 0 arrives after one second, the code 2 message
                    // two seconds later finds finished set and shows nothing.
                    if (what == 2) {
                        int i12 = ((i10 | 0x71) << 1) - (i10 ^ 0x71);
                        counter = i12 % 128;
                        if (i12 % 2 != 0) {
                            NfcChecker.isFinished(checker);
                            throw null;
                        }
                        if (!NfcChecker.isFinished(checker)) {
                            int stateValue2 = state;
                            int i13 = -2 - ~((stateValue2 ^ 0x52) + ((stateValue2 & 0x52) << 1));
                            counter = i13 % 128;
                            int i14 = i13 % 2;
                            // Keys sum to 4, fetching the activity that owns the fragment manager.
                            androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) NfcChecker.dispatch(new Object[]{checker},
                                    -400542191, 400542195, (int) System.currentTimeMillis());
                            int what1 = message.what;
                            // Keys sum to 7; with what1 equal to 2 the dialog gets the timeout
                            // title and text.
                            NfcChecker.dispatch(new Object[]{fragmentActivity, Integer.valueOf(what1)}, -711168235,
                                    711168242, what1);
                            i7 = counter + 13;
                            state = i7 % 128;
                            int i15 = i7 % 2;
                        }
                    }
                } else if (!NfcChecker.isFinished(checker)) {
                    int i8 = counter;
                    int i9 = ((i8 ^ 0x41 | i8 & 0x41) << 1) - ~-(~i8 & 0x41 | i8 & ~0x41) - 1;
                    state = i9 % 128;
                    if (i9 % 2 == 0) {
                        androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) NfcChecker.dispatch(new Object[]{checker},
                                -400542191, 400542195, (int) System.currentTimeMillis());
                        int what1 = message.what;
                        NfcChecker.dispatch(new Object[]{fragmentActivity, Integer.valueOf(what1)}, -711168235, 711168242,
                                what1);
                        int i10 = 82 / 0;
                    } else {
                        androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) NfcChecker.dispatch(new Object[]{checker},
                                -400542191, 400542195, (int) System.currentTimeMillis());
                        int what1 = message.what;
                        // Keys sum to 7; with what1 equal to 1 the dialog gets the NFC-off title
                        // and text.
                        NfcChecker.dispatch(new Object[]{fragmentActivity, Integer.valueOf(what1)}, -711168235, 711168242,
                                what1);
                    }
                    int stateValue2 = state;
                    int i10 = (stateValue2 ^ 0x6c) + ((stateValue2 & 0x6c) << 1);
                    i7 = ~i10 + (i10 << 1);
                    counter = i7 % 128;
                    int i11 = i7 % 2;
                }
                // Keys sum to 3, so every handled message, dialog or not, marks the check
                // finished. This ends any later getAdapter() wait early and keeps the following
                // timeout message from showing a second dialog.
                NfcChecker.dispatch(new Object[]{checker}, -1801283636, 1801283639,
                        (int) System.currentTimeMillis());
                int i8 = counter;
                int i9 = (i8 ^ 0x3a) + ((i8 & 0x3a) << 1);
                int i10 = ~i9 + (i9 << 1);
                state = i10 % 128;
                int i11 = i10 % 2;
            }
            int i5 = counter;
            int i6 = ((i5 | 0x3a) << 1) - (i5 ^ 0x3a) - 1;
            state = i6 % 128;
            if (i6 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }

        @Override
        public final void handleMessage(Message message) {
            // Keys sum to 0, but route ignores them and always passes this handler and the message
            // on.
            route(new Object[]{this, message}, -1301622263, 1301622263, System.identityHashCode(this));
        }
    }
}
