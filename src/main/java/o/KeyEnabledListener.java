/*
 * Keeps a row's enabled checkbox in step with its key. Each click goes from onClick through
 * dispatch to handleClick, which compares the checkbox with the key's enabled flag. When they
 * differ, the new checked value is handed to the key and the adapter's KeyManager is fetched. The
 * key and its row id are then passed to KeyUpdater, and the manager is fetched again and handed to
 * KeyManager.dispatch. The two static counters are shared by every listener instance, are
 * rewritten on each click, and their parity picks between branches; the adapter, key and row id
 * are fixed when the listener is built during row binding.
 */
package o;

import android.view.View;
import android.widget.CompoundButton;

import com.ralvelor.taginfo.activities.KeyManager;

import model.KeyEntry;

/**
 * One instance is built per bound row, so a click acts on the key and id that row held when it was
 * last bound.
 */
final class KeyEnabledListener implements View.OnClickListener {
    /**
     * Shared by all instances; each update stores a value reduced modulo 128, and the low bit of a
     * derived step steers the branch taken after the second manager lookup.
     */
    private static int sequence;
    private static int state = 1;

    private KeyListAdapter adapter;

    /**
     * Row id read from the cursor's _id column at bind time and handed to KeyUpdater alongside the
     * key.
     */
    private long keyId;

    private KeyEntry key;

    /**
     * All four int arguments are ignored. args must hold this listener at index 0 and the clicked
     * view at index 1, in that order.
     */
    public static Object dispatch(Object[] args, int first, int second, int noise) {
        return handleClick(args);
    }

    KeyEnabledListener(KeyListAdapter adapter, KeyEntry key, long keyId) {
        this.adapter = adapter;
        this.key = key;
        this.keyId = keyId;
    }

    private static Object handleClick(Object[] args) {
        KeyEnabledListener listener = (KeyEnabledListener) args[0];
        View view = (View) args[1];
        int zero = 2 % 2;
        int seed = sequence;
        int shared = seed & 0x5b;
        int combined = -(-(seed | 0x5b));
        int next = (shared & combined) + (combined | shared);
        state = next % 128;
        int parity = next % 2;
        // The cast requires the clicked view to be a CompoundButton; bindKeyView attaches this
        // listener to a CheckBox, which is one. By the time a CompoundButton's click listener
        // runs, the click has already toggled it, so isChecked gives the new state.
        boolean checked = ((CompoundButton) view).isChecked();
        boolean enabled = listener.key.isEnabled();
        int hash = System.identityHashCode(listener);
        int hashInverse = ~hash;
        int mixed = 0xbb1f8bfb & hashInverse | hash & 0x44e07404 | 0xbb1f8bfb & hash;
        int mixedFlip = (mixed | ~mixed) & ~mixed;
        int flipXor = 0x4a00400 ^ mixedFlip;
        int flipAnd = mixedFlip & 0x4a00400;
        int flipProduct = -(-((flipAnd & flipXor | flipXor ^ flipAnd) * -280));
        int base = ((0x8ca9408 | flipProduct) << 1) - (flipProduct ^ 0x8ca9408);
        int hashHigh = 0xbb1f8bfb & hash;
        int highCleared = ~(hashHigh | ~hashHigh & (0xbb1f8bfb | hash));
        int lowCleared = ~(0x1da60ffb & hashInverse | hash & 0xe259f004 | 0x1da60ffb & hash);
        int clearedXor = highCleared ^ lowCleared;
        int clearedAnd = highCleared & lowCleared;
        int clearedProduct = -(-((clearedAnd & clearedXor | clearedXor ^ clearedAnd) * 140));
        int sumCarry = base & clearedProduct;
        int sumBits = clearedProduct ^ base | sumCarry;
        int partial = (sumCarry & sumBits) + (sumBits | sumCarry);
        int outer = ~(0xbfbf8ffb & hash | 0xbfbf8ffb ^ hash);
        int allBits = hashInverse | hash;
        int noneSet = ~hash & allBits;
        int noneHigh = 0xbb1f8bfb & noneSet;
        int noneRest = ~noneHigh & (0xbb1f8bfb | noneSet);
        int noneUnion = noneRest & noneHigh | noneRest ^ noneHigh;
        int unionXor = noneUnion ^ 0xe259f004;
        int unionAnd = noneUnion & 0xe259f004;
        int unionMerge = unionAnd & unionXor | unionXor ^ unionAnd;
        int unionFlip = (unionMerge | ~unionMerge) & ~unionMerge;
        int outerUnion = unionFlip & outer | outer ^ unionFlip;
        int noneAgain = ~hash & allBits;
        int lowMix = ~noneAgain & 0x1da60ffb | noneAgain & 0xe259f004;
        int lowAnd = noneAgain & 0x1da60ffb;
        int lowUnion = lowAnd & lowMix | lowMix ^ lowAnd;
        int lowFlip = ~(lowUnion & 0x44e07404 | lowUnion ^ 0x44e07404);
        int tailProduct = (lowFlip & outerUnion | outerUnion ^ lowFlip) * 140;
        int tailCarry = partial & tailProduct;
        int tailShift = (partial ^ tailProduct | tailCarry) << 1;
        int tailNeg = -((tailProduct | partial) & ~tailCarry);
        int left = (tailShift ^ tailNeg) + ((tailNeg & tailShift) << 1);
        int otherHash = System.identityHashCode(listener);
        int otherInverse = ~otherHash;
        int otherXor = otherHash ^ 0xe31701f0;
        int otherLow = 0x1ce8fe0f & otherInverse;
        int otherUnion = otherXor & otherLow | otherXor ^ otherLow;
        int otherFlip = (otherUnion | ~otherUnion) & ~otherUnion;
        int flipHigh = 0xea9e911a & otherFlip;
        int flipRest = (otherFlip | 0xea9e911a) & ~flipHigh;
        int offsetProduct = -157258804 + (flipRest & flipHigh | flipRest ^ flipHigh) * -90;
        int otherMasked = 0x1ce8fe0f & otherHash;
        int otherRest = ~otherMasked & (0x1ce8fe0f | otherHash);
        int restProduct = (~(otherRest ^ otherMasked | otherMasked & otherRest) | 0x14606e05) * -45;
        int restCarry = offsetProduct & restProduct;
        int restSum = restCarry - ~-(-(restProduct ^ offsetProduct | restCarry)) - 1;
        int highBlend = 0x15616ee5 & ~otherHash | otherHash & 0xea9e911a;
        int highAnd = 0x15616ee5 & otherHash;
        int highUnion = highBlend ^ highAnd | highBlend & highAnd;
        int highXor = otherHash ^ 0x15616ee5;
        int inverseHigh = otherInverse & 0xea9e911a;
        int inverseUnion = highXor & inverseHigh | highXor ^ inverseHigh;
        int rightProduct = ((inverseUnion | ~inverseUnion) & ~inverseUnion | (0xe31701f0 ^ highUnion | 0x1ce8fe0f & ~highUnion)) * 45;
        if (left <= ((restSum | rightProduct) << 1) - ~-(rightProduct & ~restSum | ~rightProduct & restSum) - 1) {
            throw null;
        }
        // Only a mismatch starts the update chain; a click that leaves the box agreeing with the
        // key changes nothing but the counters. Example: the key is enabled and the click unchecks
        // the box, so checked is false, enabled is true, and the chain runs.
        if (enabled != checked) {
            int toggleSeed = state;
            int toggleXor = toggleSeed ^ 0x77;
            int toggleShift = -(-((toggleSeed & 0x77) << 1));
            int toggleStep = ((toggleXor | toggleShift) << 1) - (toggleShift ^ toggleXor);
            sequence = toggleStep % 128;
            int toggleParity = toggleStep % 2;
            KeyEntry key = listener.key;
            // The key and the new checked value go to KeyEntry.dispatch before the key is read
            // again into savedKey and passed to KeyUpdater.
            KeyEntry.dispatch(new Object[]{key, Boolean.valueOf(checked)}, -825370982, 825370995,
                    System.identityHashCode(key));
            KeyEntry savedKey = listener.key;
            long keyId = listener.keyId;
            int saveSeed = sequence;
            int saveAnd = saveSeed & 0x6f;
            int saveStep = saveAnd - ~(saveSeed ^ 0x6f | saveAnd) - 1;
            state = saveStep % 128;
            int saveParity = saveStep % 2;
            // The two selector ints sum to 1, which KeyListAdapter.dispatch routes to
            // getKeyManager, returning the adapter's manager.
            KeyManager manager = (KeyManager) KeyListAdapter.dispatch(new Object[]{listener.adapter},
                    -395259442, 395259443, (int) System.currentTimeMillis());
            // The key, a fixed false flag, the boxed row id and the manager are passed in this
            // order as one Object array.
            KeyUpdater.dispatch(new Object[]{savedKey, Boolean.valueOf(false),
                    Long.valueOf(keyId), manager}, -1779841347, 1779841349, (int) System.currentTimeMillis());
            // The manager is looked up a second time with the same selector and then passed alone
            // to KeyManager.dispatch on both branches below.
            KeyManager refreshManager = (KeyManager) KeyListAdapter.dispatch(new Object[]{listener.adapter},
                    -395259442, 395259443, (int) System.currentTimeMillis());
            int refreshStep = state + 125;
            sequence = refreshStep % 128;
            if (refreshStep % 2 != 0) {
                KeyManager.dispatch(new Object[]{refreshManager}, 1060932201, -1060932200, System.identityHashCode(refreshManager));
                int fault = 8 / 0;
            } else {
                KeyManager.dispatch(new Object[]{refreshManager}, 1060932201, -1060932200, System.identityHashCode(refreshManager));
            }
        }
        int endSeed = sequence;
        int endAnd = endSeed & 0x55;
        int endStep = endAnd - ~(endSeed ^ 0x55 | endAnd) - 1;
        state = endStep % 128;
        int endParity = endStep % 2;
        return null;
    }

    /**
     * onClick only wraps this listener and the view into an array; dispatch does not read the
     * selector ints passed here.
     */
    @Override
    public final void onClick(View view) {
        dispatch(new Object[]{this, view}, -799007458, 799007458, System.identityHashCode(this));
    }
}
