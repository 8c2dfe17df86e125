/*
 * Binds rows of a key cursor to the key_manager_item layout, showing each key's type name, summary
 * and title together with an enabled checkbox. newView, bindView and two static helpers all go
 * through dispatch, which adds its first two int arguments and runs one of four private bodies: 0
 * builds summary text, 1 returns the KeyManager, 2 inflates a row and 3 binds it. Binding builds a
 * KeyEntry from the cursor's current row and attaches a fresh KeyEnabledListener that remembers
 * the key and its _id. The two static counters are shared by all instances and by the dispatched
 * bodies, which rewrite them modulo 128 and branch on parity.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.KeyManager;
import com.ralvelor.taginfo.database.provider.UserKeys;

import model.KeyEntry;

import java.util.AbstractMap;

public final class KeyListAdapter extends KeyCursorAdapter {
    /**
     * Shared with sequence across every adapter instance and every dispatched body, so the
     * branches taken depend on the order of earlier calls.
     */
    private static int state = 1;
    private static int sequence;

    /**
     * Returned by getKeyManager; KeyEnabledListener reaches it through dispatch with selector sum
     * 1 when a checkbox changes.
     */
    private final KeyManager keyManager;

    // Selects the body by first + second; noise has no effect on the choice.
    public static Object dispatch(Object[] args, int first, int second, int noise) {
        // The formula reduces to first + second. both is first & second, and because both lies
        // inside either, the two terms involving noise cancel. Example for newView: -1785511382 +
        // 1785511384 = 2, which selects createView.
        int both = ~(~first | ~second);
        int either = first | second;
        int index = first * -755 + second * -755 + both * 1512 + (~(either | noise) | both) * -756 + (either | ~noise) * 756;
        // Any index other than 1, 2 or 3 falls through to buildSummary, so the sum 0 used by
        // titleFor and bindKeyView ends there.
        return index != 1 ? index != 2 ? index != 3 ? buildSummary(args) : bindKeyView(args) : createView(args)
                : getKeyManager(args);
    }

    /**
     * The same layout id is given to the superclass here and inflated in createView.
     */
    public KeyListAdapter(KeyManager keyManager, Cursor c, String[] from, int[] to) {
        super(keyManager, c, from, to, R.layout.key_manager_item);
        this.keyManager = keyManager;
    }

    /**
     * args holds the adapter, context, cursor and parent group in that order, matching the array
     * built in newView.
     */
    private static Object createView(Object[] args) {
        KeyListAdapter adapter = (KeyListAdapter) args[0];
        Context context = (Context) args[1];
        Cursor cursor = (Cursor) args[2];
        ViewGroup group = (ViewGroup) args[3];
        int zero = 2 % 2;
        int seed = sequence;
        int shared = seed & 0x79;
        int next = shared - ~-(-(seed ^ 0x79 | shared)) - 1;
        state = next % 128;
        int parity = next % 2;
        // attachToRoot is false, so the row gets the parent's layout params without being added to
        // it; the list adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.key_manager_item, group, false);
        int after = state + 65;
        sequence = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return view;
    }

    /**
     * Fills one row in a fixed order: type, summary, title, checkbox with its listener, colours,
     * then background, and finally hands everything to KeyCursorAdapter.route.
     */
    private static Object bindKeyView(Object[] args) {
        KeyListAdapter adapter = (KeyListAdapter) args[0];
        View view = (View) args[1];
        Context context = (Context) args[2];
        Cursor cursor = (Cursor) args[3];
        int zero = 2 % 2;
        int start = state + 83;
        sequence = start % 128;
        int startParity = start % 2;
        // KeyEntry.dispatch is given the cursor and returns the KeyEntry that supplies every field
        // shown below.
        KeyEntry key = (KeyEntry) KeyEntry.dispatch(new Object[]{cursor},
                791372770, -791372765, (int) System.currentTimeMillis());
        TextView typeView = (TextView) view.findViewById(R.id.key_type);
        int typeSeed = sequence;
        int typeXor = typeSeed ^ 5;
        int typeShift = (typeSeed & 5 | typeXor) << 1;
        int typeNeg = -typeXor;
        int typeStep = (typeShift & typeNeg) + (typeShift | typeNeg);
        state = typeStep % 128;
        int typeParity = typeStep % 2;
        String type = (String) KeyEntry.dispatch(new Object[]{key}, 1605564936, -1605564924,
                System.identityHashCode(key));
        // The key's type string is used as the lookup key. For an unknown type get returns null,
        // and TextView shows null as empty text.
        AbstractMap map = UserKeys.typeNames;
        int nameSeed = sequence;
        int nameStep = (nameSeed ^ 7) + ((nameSeed & 7) << 1);
        state = nameStep % 128;
        int nameParity = nameStep % 2;
        typeView.setText((CharSequence) map.get(type));
        // Three string parts are read from the key; together with the type they are passed to
        // buildSummary.
        String firstPart = (String) KeyEntry.dispatch(new Object[]{key}, 1661204720, -1661204705,
                System.identityHashCode(key));
        int partsSeed = state;
        int partsStep = (partsSeed & 0x6e) + (partsSeed | 0x6e) - 1;
        sequence = partsStep % 128;
        if (partsStep % 2 != 0) {
            String secondPart = (String) KeyEntry.dispatch(new Object[]{key}, -926517491, 926517500,
                    System.identityHashCode(key));
            String thirdPart = (String) KeyEntry.dispatch(new Object[]{key}, 239093085, -239093077,
                    System.identityHashCode(key));
            throw null;
        }
        String secondPart = (String) KeyEntry.dispatch(new Object[]{key}, -926517491, 926517500,
                System.identityHashCode(key));
        String thirdPart = (String) KeyEntry.dispatch(new Object[]{key}, 239093085, -239093077,
                System.identityHashCode(key));
        TextView summaryView = (TextView) view.findViewById(R.id.key_summary);
        int summarySeed = sequence;
        int summaryAnd = summarySeed & 0x4f;
        int summaryXor = (summarySeed | 0x4f) & ~summaryAnd;
        int summaryShift = summaryAnd << 1;
        int summaryStep = (summaryXor ^ summaryShift) + ((summaryXor & summaryShift) << 1);
        state = summaryStep % 128;
        if (summaryStep % 2 == 0) {
            summaryView.setText((String) dispatch(new Object[]{type, firstPart, secondPart, thirdPart}, -1275395851, 1275395851,
                    (int) System.currentTimeMillis()));
            ((Object) null).hashCode();
            throw null;
        }
        // Selector sum 0 routes to buildSummary with the type and the three parts, in that order.
        summaryView.setText((String) dispatch(new Object[]{type, firstPart, secondPart, thirdPart}, -1275395851, 1275395851,
                (int) System.currentTimeMillis()));
        int titleSeed = state;
        int titleXor = titleSeed ^ 5;
        int titleShift = (titleSeed & 5 | titleXor) << 1;
        int titleNeg = -titleXor;
        int titleStep = (titleShift & titleNeg) + (titleShift | titleNeg);
        sequence = titleStep % 128;
        String title;
        // title ends up as the key's own title when it is non-empty, and as the fallback
        // otherwise; TextUtils.isEmpty treats null as empty too.
        titleCheck: {
            if (titleStep % 2 != 0) {
                title = (String) KeyEntry.dispatch(new Object[]{key}, 1999260944, -1999260934,
                        System.identityHashCode(key));
                boolean empty = TextUtils.isEmpty(title);
                int fault = 78 / 0;
                if (!empty) {
                    break titleCheck;
                }
            } else {
                title = (String) KeyEntry.dispatch(new Object[]{key}, 1999260944, -1999260934,
                        System.identityHashCode(key));
                if (!TextUtils.isEmpty(title)) {
                    break titleCheck;
                }
            }
            int fallbackSeed = state;
            int fallbackAnd = fallbackSeed & 0x2b;
            int fallbackOr = fallbackSeed | 0x2b;
            int fallbackStep = (fallbackAnd & fallbackOr) + (fallbackAnd | fallbackOr);
            sequence = fallbackStep % 128;
            if (fallbackStep % 2 != 0) {
                int fault = 67 / 0;
            }
            int fallbackMask = fallbackSeed & 0x4b;
            int fallbackBits = -(-(fallbackSeed ^ 0x4b | fallbackMask));
            int fallbackNext = ((fallbackMask | fallbackBits) << 1) - (fallbackBits ^ fallbackMask);
            sequence = fallbackNext % 128;
            int fallbackParity = fallbackNext % 2;
            // Reached only when the key's title is null or empty.
            title = "[no title]";
        }
        TextView titleView = (TextView) view.findViewById(R.id.key_title);
        titleView.setText(title);
        int idSeed = state;
        int idAnd = idSeed & 0x69;
        int idShift = (idSeed ^ 0x69 | idAnd) << 1;
        int idNeg = -((idSeed | 0x69) & ~idAnd);
        int idStep = (idShift & idNeg) + (idNeg | idShift);
        sequence = idStep % 128;
        int idParity = idStep % 2;
        // getColumnIndex returns -1 when the cursor has no _id column, so the cursor given to this
        // adapter must include that column.
        long keyId = cursor.getLong(cursor.getColumnIndex("_id"));
        int checkSeed = state;
        int checkAnd = checkSeed & 0x7b;
        int checkBits = checkSeed ^ 0x7b | checkAnd;
        int checkStep = (checkAnd & checkBits) + (checkBits | checkAnd);
        sequence = checkStep % 128;
        if (checkStep % 2 != 0) {
            CheckBox enabledBox = (CheckBox) view.findViewById(R.id.key_enabled);
            key.isEnabled();
            ((Object) null).hashCode();
            throw null;
        }
        CheckBox enabledBox = (CheckBox) view.findViewById(R.id.key_enabled);
        // The box is set from the key before the listener is attached. setChecked does not invoke
        // an OnClickListener, so binding never starts KeyEnabledListener's update chain.
        enabledBox.setChecked(key.isEnabled());
        // A new listener on every bind ties this recycled row's checkbox to the current row's key
        // and id, not to those of a row bound earlier.
        KeyEnabledListener listener = new KeyEnabledListener(adapter, key, keyId);
        int clickSeed = state;
        int clickXor = clickSeed ^ 0x53;
        int clickShift = (clickSeed & 0x53 | clickXor) << 1;
        int clickNeg = -clickXor;
        int clickStep = (clickShift & clickNeg) + (clickShift | clickNeg);
        sequence = clickStep % 128;
        colours: {
            if (clickStep % 2 != 0) {
                enabledBox.setOnClickListener(listener);
                Resources resources = view.getResources();
                int fault = 86 / 0;
                if (resources == null) {
                    break colours;
                }
            } else {
                // The listener is attached before the resources check, so it is in place even when
                // recolouring is skipped.
                enabledBox.setOnClickListener(listener);
                if (view.getResources() == null) {
                    break colours;
                }
            }
            int colourSeed = state;
            int colourXor = colourSeed & ~0x57 | ~colourSeed & 0x57;
            int colourShift = -(-((colourSeed & 0x57) << 1));
            int colourStep = ((colourXor | colourShift) << 1) - (colourShift ^ colourXor);
            sequence = colourStep % 128;
            if (colourStep % 2 != 0) {
                titleView.setTextColor(-16777216);
                throw null;
            }
            // Both texts are only recoloured when the row view can reach its Resources.
            titleView.setTextColor(Color.BLACK);
            summaryView.setTextColor(Color.BLACK);
            int doneSeed = state;
            int doneAnd = doneSeed & 0x65;
            int doneXor = (doneSeed | 0x65) & ~doneAnd;
            int doneShift = -(-(doneAnd << 1));
            int doneStep = (doneXor ^ doneShift) + ((doneXor & doneShift) << 1);
            sequence = doneStep % 128;
            int doneParity = doneStep % 2;
        }
        // A transparent background clears a colour left from an earlier binding of this
        // recycled row.
        view.setBackgroundColor(Color.TRANSPARENT);
        // Runs last, after texts, colours, checkbox and background are set, and receives the
        // adapter, cursor, row and both text views.
        KeyCursorAdapter.route(new Object[]{adapter, cursor, view, titleView, summaryView}, -880661046, 880661047,
                System.identityHashCode(adapter));
        int endSeed = state;
        int endAnd = endSeed & 0x21;
        int endStep = endAnd - ~-(-(endSeed ^ 0x21 | endAnd)) - 1;
        sequence = endStep % 128;
        int endParity = endStep % 2;
        return null;
    }

    /**
     * Picks the summary by type. "MFC" builds it from the three parts through
     * KeySummary.forMifareClassic, "ULC" gives an empty string, and any other type returns null. A
     * null type counts as other, because equals is called on the literal.
     */
    private static Object buildSummary(Object[] args) {
        String type = (String) args[0];
        String firstPart = (String) args[1];
        String secondPart = (String) args[2];
        String thirdPart = (String) args[3];
        int zero = 2 % 2;
        int seed = sequence;
        int start = (seed & 0x1f) + (seed | 0x1f);
        state = start % 128;
        int startParity = start % 2;
        if ("MFC".equals(type)) {
            int mfcStep = sequence + 29;
            state = mfcStep % 128;
            if (mfcStep % 2 == 0) {
                KeySummary.forMifareClassic(firstPart, secondPart, thirdPart);
                throw null;
            }
            String summary = KeySummary.forMifareClassic(firstPart, secondPart, thirdPart);
            int leftTime = (int) System.currentTimeMillis();
            int leftInverse = ~leftTime;
            int lowMask = 0x2b2aaf71 & leftInverse;
            int highMix = 0xbcd52a47 ^ leftTime | 0xbcd52a47 & leftTime;
            int firstProduct = -~-(-((~(lowMask | ~lowMask & (0x2b2aaf71 | leftInverse)) | (highMix | ~highMix) & ~highMix) * 210));
            int firstSum = (0xe822d06a ^ firstProduct) + ((firstProduct & 0xe822d06a) << 1);
            int firstAdjusted = ~firstSum + (firstSum << 1);
            int cleared = (leftInverse | leftTime) & ~leftTime;
            int clearedMix = ~cleared & 0xbcd52a47 | 0x432ad5b8 & cleared;
            int clearedHigh = cleared & 0xbcd52a47;
            int clearedUnion = clearedHigh & clearedMix | clearedMix ^ clearedHigh;
            int lowMix = 0x2b2aaf71 & clearedUnion | ~clearedUnion & 0xd4d5508e;
            int lowPart = clearedUnion & 0xd4d5508e;
            int lowUnion = lowPart & lowMix | lowMix ^ lowPart;
            int lowInverse = ~lowUnion;
            int wideMask = 0x6b2afff9 & leftTime;
            int wideXor = (leftTime | 0x6b2afff9) & ~wideMask;
            int wideUnion = wideXor & wideMask | wideXor ^ wideMask;
            int wideInverse = ~wideUnion;
            int secondProduct = (wideUnion & lowInverse | lowUnion & wideInverse | lowInverse & wideInverse) * 210;
            int leftValue = (firstAdjusted ^ secondProduct) - ~-(-((secondProduct & firstAdjusted) << 1)) - 1;
            int rightTime = (int) System.currentTimeMillis();
            int rightOr = 0x3a86a59c ^ rightTime | 0x3a86a59c & rightTime;
            int rightXor = rightOr ^ 0x1e979391;
            int rightAnd = rightOr & 0x1e979391;
            int rightProduct = -(-((rightAnd & rightXor | rightXor ^ rightAnd) * -627));
            int offsetAnd = 0x86784088 & rightProduct;
            int offsetOr = rightProduct | 0x86784088;
            int offsetSum = (offsetAnd & offsetOr) + (offsetOr | offsetAnd);
            int rightInverse = ~rightTime;
            int rightMix = 0xc5795a63 & rightTime | (0xc5795a63 & rightInverse | rightTime & 0x3a86a59c);
            int rightMixInverse = ~rightMix;
            int rightBlend = 0x1e979391 & rightMixInverse | rightMix & 0xe1686c6e;
            int rightBlendHigh = 0xe1686c6e & rightMixInverse;
            int blendProduct = (rightBlend & rightBlendHigh | rightBlend ^ rightBlendHigh) * -627;
            int carry = offsetSum & blendProduct;
            int carryShift = (offsetSum ^ blendProduct | carry) << 1;
            int carryNeg = -((blendProduct | offsetSum) & ~carry);
            int partialSum = (carryShift & carryNeg) + (carryShift | carryNeg);
            int rightCleared = ~rightTime & (rightInverse | rightTime);
            int clearedXor = rightCleared ^ 0x3a86a59c;
            int clearedAnd = rightCleared & 0x3a86a59c;
            int clearedMerge = clearedAnd & clearedXor | clearedXor ^ clearedAnd;
            int clearedFlip = (clearedMerge | ~clearedMerge) & ~clearedMerge;
            int tailAnd = 0xe1686c6e & rightTime;
            int tailXor = (rightTime | 0xe1686c6e) & ~tailAnd;
            int tailUnion = tailXor & tailAnd | tailXor ^ tailAnd;
            int tailInverse = ~tailUnion;
            int tailProduct = (tailUnion & clearedFlip | ~clearedFlip & tailInverse | clearedFlip & tailInverse) * 627;
            int finalCarry = partialSum & tailProduct;
            if (leftValue > finalCarry + (tailProduct ^ partialSum | finalCarry)) {
                int fault = 69 / 0;
            }
            return summary;
        }
        if ("ULC".equals(type)) {
            int ulcSeed = sequence;
            int ulcAnd = ulcSeed & 3;
            int ulcStep = ulcAnd + (ulcSeed ^ 3 | ulcAnd);
            int ulcState = ulcStep % 128;
            state = ulcState;
            int ulcParity = ulcStep % 2;
            int ulcXor = ulcState & ~0x4b | ~ulcState & 0x4b;
            int ulcShift = -(-((ulcState & 0x4b) << 1));
            int ulcNext = ((ulcXor | ulcShift) << 1) - (ulcShift ^ ulcXor);
            sequence = ulcNext % 128;
            if (ulcNext % 2 != 0) {
                int fault = 40 / 0;
            }
            // A row of type "ULC" therefore shows an empty summary.
            return "";
        }
        int otherSeed = state;
        int otherSum = (otherSeed & 0x10) + (otherSeed | 0x10);
        int otherStep = ~otherSum + (otherSum << 1);
        sequence = otherStep % 128;
        if (otherStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // For any unrecognised type the null returned here reaches setText in bindKeyView and
        // shows as empty text.
        return null;
    }

    /**
     * Returns the manager given to the constructor; it is reached with selector sum 1 from
     * KeyEnabledListener and from access$3600.
     */
    private static Object getKeyManager(Object[] args) {
        KeyListAdapter adapter = (KeyListAdapter) args[0];
        int zero = 2 % 2;
        int seed = sequence;
        int shared = seed & 0x23;
        int bits = seed ^ 0x23 | shared;
        int next = ((shared | bits) << 1) - (bits ^ shared);
        state = next % 128;
        int parity = next % 2;
        KeyManager keyManager = adapter.keyManager;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return keyManager;
    }

    /**
     * Selector sum 2 routes to createView, and the inflated row it returns is cast back to View.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup group) {
        return (View) dispatch(new Object[]{this, context, cursor, group}, -1785511382, 1785511384,
                System.identityHashCode(this));
    }

    /**
     * Selector sum 3 (2044300066 - 2044300063) routes to bindKeyView with the view, context and
     * cursor in that order.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        dispatch(new Object[]{this, view, context, cursor}, 2044300066, -2044300063, System.identityHashCode(this));
    }

    /**
     * Selector sum 0 reaches buildSummary, so this returns the same summary text that bindKeyView
     * shows, not the key's title.
     */
    private static String titleFor(String type, String firstPart, String secondPart, String thirdPart) {
        return (String) dispatch(new Object[]{type, firstPart, secondPart, thirdPart}, -1275395851, 1275395851,
                (int) System.currentTimeMillis());
    }

    /**
     * Static accessor for the manager field through dispatch with selector sum 1 (-395259442 +
     * 395259443).
     */
    static KeyManager access$3600(KeyListAdapter adapter) {
        return (KeyManager) dispatch(new Object[]{adapter}, -395259442, 395259443, (int) System.currentTimeMillis());
    }
}
