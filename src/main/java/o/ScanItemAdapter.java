/*
 * A list adapter that shows scan results, one row per ScanItem, with a title, a divider, a body
 * text and a list divider. Every public adapter method packs its arguments into an Object[] and
 * calls dispatch, which picks a private static worker from the sum of its mode and flags
 * arguments. The workers read and write two static counters, stateIndex and stateValue, and branch
 * on their parity. getView inflates or reuses a row through ViewHolder, gets the title and
 * ActionList from the ScanItem, and sets the padding and the visibility of the title, body,
 * dividers and whole row from which of them are empty.
 */
package o;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter subclass that keeps its own items list and overrides getCount, getItem, isEnabled,
 * areAllItemsEnabled and getView, so every count and lookup reads that list and not the list
 * passed to super.
 */
public final class ScanItemAdapter extends ArrayAdapter {

    // Every adapter entry point routes through here; the three key arguments select the operation.
    public static Object dispatch(Object[] args, int mode, int flags, int hash) {
        int h0 = ~hash;
        int h1 = ~flags;
        int h2 = (~(h1 | h0) | ~(mode | flags | hash)) * -831;
        int h3 = mode * -830;
        int h4 = 832 * flags;
        int h5 = (~(mode | hash) | ~(~mode | h0) | ~(flags | hash)) * 831;
        int h6 = ~(h1 | mode | hash) * -1662;
        // Each of h2 to h6 is a constant times a bitwise function of mode, flags and hash. Per bit
        // the weighted total is 0 when mode and flags are both 0, 1 when exactly one is set and 2
        // when both are set, whatever the hash bit is, so the sum is mode + flags in 32-bit
        // arithmetic.
        switch (h2 + h3 + h4 + h5 + h6) {
            default:
                // Key 0, and any key not listed below, renders a row.
                return getView(args);
            case 5:
                return isEnabledFallback(args);
            case 4:
                return areAllItemsEnabledFallback(args);
            case 3:
                return sizeOf(args);
            case 2:
                return itemAt(args);
            case 1:
                return getItemByIndex(args);
        }
    }

    /**
     * Key 1, reached from getItem. It does not read the list itself but calls dispatch again with
     * -101429536 + 101429538 = 2, which routes to itemAt(Object[]).
     */
    private static Object getItemByIndex(Object[] args) {
        ScanItemAdapter a = (ScanItemAdapter) args[0];
        int position = ((Number) args[1]).intValue();
        // Reads stateValue and writes stateIndex, reduced with % 128, before the lookup.
        int value = stateValue;
        int mix1 = (value ^ 0x3a) + ((value & 0x3a) << 1) - 1;
        stateIndex = mix1 % 128;
        if (mix1 % 2 != 0) {
            ScanItem itemAt = (ScanItem) dispatch(new Object[]{a, Integer.valueOf(position)}, -101429536, 101429538, position);
            throw null;
        }
        // The result is whatever itemAt(Object[]) returns: the ScanItem, or null when position is
        // at or past the end of the list.
        ScanItem itemAt = (ScanItem) dispatch(new Object[]{a, Integer.valueOf(position)}, -101429536, 101429538, position);
        return itemAt;
    }

    /**
     * Instance form of the key-2 lookup. It passes the same mode and flags as getItemByIndex, so
     * it reaches itemAt(Object[]) too.
     */
    private ScanItem itemAt(int position) {
        return (ScanItem) dispatch(new Object[]{this, Integer.valueOf(position)}, -101429536, 101429538, position);
    }

    /**
     * Key 3, reached from getCount. It returns the size of this adapter's own items list, boxed as
     * an Integer, and updates both counters before and after reading the size.
     */
    private static Object sizeOf(Object[] args) {
        ScanItemAdapter a = (ScanItemAdapter) args[0];
        int index = stateIndex;
        int mix1 = (index ^ 0x3f | index & 0x3f) << 1;
        int mix2 = -(~index & 0x3f | index & ~0x3f);
        int mix3 = (mix1 ^ mix2) + ((mix2 & mix1) << 1);
        stateValue = mix3 % 128;
        // The size never reads the list given to ArrayAdapter, so the placeholder row that the
        // constructor adds for a null or empty input is counted: an empty input gives 1.
        int size = a.items.size();
        int index1 = stateIndex;
        int mix5 = index1 | 0x31;
        int mix6 = mix5 << 1;
        int mix7 = -(~(index1 & 0x31) & mix5);
        int mix8 = (mix6 ^ mix7) + ((mix7 & mix6) << 1);
        stateValue = mix8 % 128;
        return Integer.valueOf(size);
    }

    @Override
    public final int getCount() {
        // The key is -745779493 + 745779496 = 3, which runs sizeOf. identityHashCode is passed as
        // the hash, which the switch ignores.
        int count = ((Integer) dispatch(new Object[]{this}, -745779493, 745779496, System.identityHashCode(this))).intValue();
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // The key is 1, which runs getItemByIndex, which in turn runs the key-2 lookup. The result
        // is a ScanItem or null.
        Object item = dispatch(new Object[]{this, Integer.valueOf(position)}, -1665079764, 1665079765, position);
        return item;
    }

    /**
     * Key 2, the bounds-checked lookup. Positions below items.size() return the stored ScanItem.
     * Larger positions return null instead of throwing. A negative position still reaches
     * List.get, which throws IndexOutOfBoundsException for indexes below zero.
     */
    private static Object itemAt(Object[] args) {
        ScanItemAdapter a = (ScanItemAdapter) args[0];
        int position = ((Number) args[1]).intValue();
        int index = stateIndex;
        int mix1 = -2 - ~(((index | 0x72) << 1) - (index ^ 0x72));
        stateValue = mix1 % 128;
        // Only the upper bound is checked here.
        if (position < a.items.size()) {
            int value = stateValue;
            int mix3 = ((value ^ 0x5f | value & 0x5f) << 1) - ~-(~value & 0x5f | value & ~0x5f) - 1;
            stateIndex = mix3 % 128;
            // The counters are updated again after the read, so the ones getView sees next depend
            // on how many lookups ran before it.
            ScanItem scanItem = a.items.get(position);
            int mix5 = stateIndex + 91;
            stateValue = mix5 % 128;
            return scanItem;
        }
        // Out-of-range path: it updates stateValue and then either throws or returns null,
        // depending on the parity of the mixed value.
        int index1 = stateIndex;
        int mix3 = ((index1 | 9) << 1) - (index1 ^ 9);
        stateValue = mix3 % 128;
        if (mix3 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Holds the four child views of one inflated scan_item row. It is stored as the row's tag, so
     * getView can skip findViewById when ListView hands back a recycled row.
     */
    static final class ViewHolder {
        public final View listDivider;
        public final TextView text;
        public final TextView title;
        public final View titleDivider;
        // Padding of the text view as inflated, restored before each bind.
        final int textPaddingTop;
        final int textPaddingBottom;

        /**
         * Captures the text view's top and bottom padding at inflation time. getView zeroes one or
         * both of them for some rows, so a recycled row must get its originals back before the
         * next bind.
         */
        public ViewHolder(TextView title, View titleDivider, TextView text, View listDivider) {
            this.title = title;
            this.titleDivider = titleDivider;
            this.text = text;
            this.listDivider = listDivider;
            this.textPaddingTop = text.getPaddingTop();
            this.textPaddingBottom = text.getPaddingBottom();
        }
    }

    /**
     * True on large-or-bigger screens or in landscape. It is passed to the ActionList when building the
     * body text.
     */
    private final boolean hasOptions;
    /**
     * The list that every count, lookup and bind reads. The constructor sets it to the caller's
     * non-empty list, or to a new one-item list holding a placeholder.
     */
    private List<ScanItem> items = null;
    /**
     * Kept for ActionList rendering in getView.
     */
    private Context context;
    /**
     * Created once from the constructor's context and used to inflate R.layout.scan_item rows.
     */
    private final LayoutInflater inflater;
    // Rolling counters that drive the guard branches.
    private static int stateIndex = 0;
    /**
     * Both counters are static, so every adapter instance shares them. Each write is reduced with
     * % 128, which keeps the values between -127 and 127.
     */
    private static int stateValue = 1;

    /**
     * Works out the wide-layout flag from the screen size and orientation, then picks the backing
     * list. A null or empty items argument is replaced by a list holding one placeholder, so the
     * adapter never reports zero rows.
     */
    public ScanItemAdapter(Context context, List<ScanItem> items) {
        // The caller's list goes to ArrayAdapter unchanged, even when this.items is later
        // replaced. The overridden methods never read the superclass copy.
        super(context, R.layout.scan_item, items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The orientation is read once, at construction, so the flag does not follow a later
        // rotation unless a new adapter is made.
        int orientation = this.context.getResources().getConfiguration().orientation;
        boolean isTablet;
        // Screen sizes SCREENLAYOUT_SIZE_LARGE and above count as tablet here.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int value = stateValue;
            int mix1 = ((value | 3) << 1) - (~value & 3 | value & ~3);
            stateIndex = mix1 % 128;
            isTablet = true;
        } else {
            int value = stateValue;
            int mix1 = value & 0xf;
            int mix2 = (value | 0xf) & ~mix1;
            int mix3 = -(-(mix1 << 1));
            int mix4 = ((mix2 | mix3) << 1) - (mix2 ^ mix3);
            stateIndex = mix4 % 128;
            isTablet = false;
        }
        // Example traces: a NORMAL-size phone in portrait gives isTablet false and a non-landscape
        // orientation, so wide is false. The same phone in landscape gives true. A LARGE or XLARGE
        // screen is true in either orientation.
        boolean wide;
        if (!isTablet) {
            int index = stateIndex;
            int mix1 = (index & ~0x6b | ~index & 0x6b) - ~-(-((index & 0x6b) << 1)) - 1;
            int mix2 = mix1 % 128;
            stateValue = mix2;
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                int mix4 = (mix2 | 0x47) << 1;
                int mix5 = -(mix2 ^ 0x47);
                int mix6 = (mix4 ^ mix5) + ((mix5 & mix4) << 1);
                stateIndex = mix6 % 128;
                wide = false;
            } else {
                int mix4 = mix2 & 0x7d;
                int mix5 = mix2 | 0x7d;
                int mix6 = (mix4 & mix5) + (mix5 | mix4);
                stateIndex = mix6 % 128;
                wide = true;
            }
        } else {
            wide = true;
        }
        // This flag is passed as a Boolean to ActionList.dispatch in getView when the body is
        // built.
        this.hasOptions = wide;
        // A null argument skips straight to the placeholder list, and so does an empty one,
        // through the isEmpty check below.
        if (items != null) {
            int index = stateIndex;
            int mix1 = (index ^ 0x13) + ((index & 0x13) << 1);
            stateValue = mix1 % 128;
            boolean empty;
            if (mix1 % 2 == 0) {
                empty = items.isEmpty();
                int trap = 5 / 0;
            } else {
                empty = items.isEmpty();
            }
            // A non-empty list is kept by reference, not copied, so later changes the caller makes
            // to it show up in getCount and getView.
            if (!empty) {
                this.items = items;
                int index1 = stateIndex;
                int mix2 = index1 & 5;
                int mix3 = 5 ^ index1 | mix2;
                int mix4 = (mix2 ^ mix3) + ((mix3 & mix2) << 1);
                stateValue = mix4 % 128;
                if (mix4 % 2 == 0) {
                    throw null;
                }
                return;
            }
        }
        // Reached for a null or empty input.
        this.items = new ArrayList<>();
        // Placeholder row with the fallback title and no ActionList. getView therefore renders it
        // with an empty body.
        ScanItem placeholder = new ScanItem("No Details Available", null);
        int value = stateValue;
        int mix1 = value & 0x15;
        int mix2 = (value | 0x15) & ~mix1;
        int mix3 = mix1 << 1;
        int mix4 = (mix2 ^ mix3) + ((mix2 & mix3) << 1);
        stateIndex = mix4 % 128;
        this.items.add(placeholder);
        int value1 = stateValue;
        int mix6 = value1 & 0x3d;
        int mix7 = (value1 | 0x3d) & ~mix6;
        int mix8 = mix6 << 1;
        int mix9 = (mix7 & mix8) + (mix7 | mix8);
        stateIndex = mix9 % 128;
    }

    @Override
    public final boolean isEnabled(int position) {
        // The key is -1948225908 + 1948225913 = 5, which runs isEnabledFallback, so the result is
        // false for every position.
        boolean isEnabled = ((Boolean) dispatch(new Object[]{this, Integer.valueOf(position)}, -1948225908, 1948225913, position)).booleanValue();
        return isEnabled;
    }

    /**
     * Key 5. It ignores its arguments, updates both counters and always returns false.
     */
    private static Object isEnabledFallback(Object[] args) {
        int index = stateIndex;
        int mix1 = index & 0xf;
        int mix2 = -(-(index ^ 0xf | mix1));
        int mix3 = (mix1 ^ mix2) + ((mix2 & mix1) << 1);
        int value = stateValue = mix3 % 128;
        int mix6 = value + 103;
        stateIndex = mix6 % 128;
        // Returning false here makes ListView treat every row as not clickable and not selectable.
        boolean isEnabled = false;
        return Boolean.valueOf(isEnabled);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // The key is -2126520958 + 2126520962 = 4, which runs areAllItemsEnabledFallback.
        boolean areAllItemsEnabled = ((Boolean) dispatch(new Object[]{this}, -2126520958, 2126520962, System.identityHashCode(this))).booleanValue();
        return areAllItemsEnabled;
    }

    /**
     * Key 4. It always returns false after updating the counters. This agrees with isEnabled,
     * since ListView expects areAllItemsEnabled to be false whenever some row is disabled.
     */
    private static Object areAllItemsEnabledFallback(Object[] args) {
        int index = stateIndex;
        int mix1 = (index & 0x51) - ~(index | 0x51) - 1;
        int mix2 = mix1 % 128;
        stateValue = mix2;
        int mix4 = (mix2 & ~0x77 | ~mix2 & 0x77) - ~-(-((mix2 & 0x77) << 1)) - 1;
        stateIndex = mix4 % 128;
        boolean areAllItemsEnabled = false;
        return Boolean.valueOf(areAllItemsEnabled);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // All four arguments are boxed into the array. Key 0 falls to the switch default, the
        // static getView.
        View view = (View) dispatch(new Object[]{this, Integer.valueOf(position), convertView, parent}, -1978350197, 1978350197, position);
        return view;
    }

    /**
     * Binds one row in four stages: find or create the row views, read the item's title and body,
     * work out the padding and divider changes, then set the visibility of each part and of the
     * whole row. The result is the LinearLayout passed to ListView, or null when the list or the
     * inflated view is null.
     */
    private static Object getView(Object[] args) {
        ScanItemAdapter a = (ScanItemAdapter) args[0];
        int position = ((Number) args[1]).intValue();
        View convertView = (View) args[2];
        ViewGroup parent = (ViewGroup) args[3];
        // entryIndex is read once and reused for the null-list branch and the first padding mix
        // below, even after stateIndex changes.
        int entryIndex = stateIndex;
        int mix1 = entryIndex + 1;
        stateValue = mix1 % 128;
        boolean hasItems;
        if (mix1 % 2 == 0) {
            List<ScanItem> list = a.items;
            int trap = 96 / 0;
            hasItems = list != null;
        } else {
            hasItems = a.items != null;
        }
        // items is set in the constructor and is never null after it, so this branch only guards
        // the case where it is null.
        if (!hasItems) {
            int nullStep = entryIndex + 85;
            stateValue = nullStep % 128;
            if (nullStep % 2 == 0) {
                throw null;
            }
            return null;
        }
        TextView title;
        View titleDivider;
        TextView text;
        View listDivider;
        LinearLayout itemView;
        // New row: it is inflated with attachToRoot false, so it gets the parent's layout params,
        // but ListView adds it to the parent itself.
        if (convertView == null) {
            int mix2 = entryIndex & 5;
            int mix3 = -(-(entryIndex ^ 5 | mix2));
            int mix4 = (mix2 ^ mix3) + ((mix2 & mix3) << 1);
            stateValue = mix4 % 128;
            // The cast requires the root element of R.layout.scan_item to be a LinearLayout, or
            // this line throws ClassCastException.
            itemView = (LinearLayout) a.inflater.inflate(R.layout.scan_item, parent, false);
            int index1 = stateIndex;
            int mix6 = index1 ^ 0x27;
            int mix7 = -(-((index1 & 0x27) << 1));
            int mix8 = (mix6 ^ mix7) + ((mix7 & mix6) << 1);
            int mix9 = mix8 % 128;
            stateValue = mix9;
            if (mix8 % 2 == 0) {
                throw null;
            }
            if (itemView == null) {
                int mix10 = (mix9 & ~0x65 | ~mix9 & 0x65) + ((mix9 & 0x65) << 1);
                stateIndex = mix10 % 128;
                if (mix10 % 2 != 0) {
                    throw null;
                }
                return null;
            }
            // The four child ids must exist in the layout. A missing id gives null here, and the
            // later setText or setVisibility calls would throw NullPointerException.
            title = (TextView) itemView.findViewById(R.id.scanTitle);
            titleDivider = itemView.findViewById(R.id.scanTitleDivider);
            View textView = itemView.findViewById(R.id.scanText);
            int index2 = stateIndex;
            int mix10 = index2 & ~0x2b | ~index2 & 0x2b;
            int mix11 = (index2 & 0x2b) << 1;
            int mix12 = ((mix10 | mix11) << 1) - (mix11 ^ mix10);
            stateValue = mix12 % 128;
            text = (TextView) textView;
            listDivider = itemView.findViewById(R.id.layout_listDivider);
            // The ViewHolder constructor records the text view's padding now, while it still holds
            // the layout's values and before any bind has changed them.
            ViewHolder viewHolder = new ViewHolder(title, titleDivider, text, listDivider);
            int value = stateValue;
            int mix14 = value & 0x3f;
            int mix15 = (~mix14 & (value | 0x3f)) + (mix14 << 1);
            stateIndex = mix15 % 128;
            if (mix15 % 2 != 0) {
                itemView.setTag(viewHolder);
                throw null;
            }
            // The tag is what the recycled-row branch and the padding restore below read back.
            itemView.setTag(viewHolder);
            int value1 = stateValue;
            int mix16 = (value1 & ~0x6d | ~value1 & 0x6d) + ((value1 & 0x6d) << 1);
            stateIndex = mix16 % 128;
        } else {
            // Recycled row: convertView must be a row this adapter made earlier. Another view
            // fails the cast, and a view with no tag gives null for viewHolder.
            itemView = (LinearLayout) convertView;
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            int index1 = stateIndex;
            int mix2 = index1 & 0x1f;
            int mix3 = -(-(index1 | 0x1f));
            int mix4 = (mix2 ^ mix3) + ((mix3 & mix2) << 1);
            stateValue = mix4 % 128;
            title = viewHolder.title;
            titleDivider = viewHolder.titleDivider;
            int value = stateValue;
            int mix6 = value ^ 0x27;
            int mix7 = (value & 0x27) << 1;
            int mix8 = (mix6 & mix7) + (mix7 | mix6);
            stateIndex = mix8 % 128;
            if (mix8 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            text = viewHolder.text;
            listDivider = viewHolder.listDivider;
        }
        // Rows with position below the size bind an item. Position equal to the size gets the
        // blank filler row further down. Larger positions return the view unchanged.
        if (position < a.items.size()) {
            int index1 = stateIndex;
            int mix2 = index1 ^ 0x61;
            int mix3 = (index1 & 0x61 | mix2) << 1;
            int mix4 = -mix2;
            int mix5 = (mix3 & mix4) + (mix3 | mix4);
            stateValue = mix5 % 128;
            if (mix5 % 2 == 0) {
                ScanItem item = a.items.get(position);
                throw null;
            }
            // The item comes straight from the list, not through getItem, so there is no second
            // bounds check.
            ScanItem item = a.items.get(position);
            // A null entry in the caller's list leads to the fallback title branch at the end
            // instead of a normal bind.
            if (item != null) {
                int mix6 = -2 - ~(stateIndex + 46);
                stateValue = mix6 % 128;
                if (mix6 % 2 == 0) {
                    ActionList noticationAction = (ActionList) ScanItem.dispatch(new Object[]{item}, -1397468674, 1397468675, System.identityHashCode(item));
                    String itemTitle = (String) ScanItem.dispatch(new Object[]{item}, -917432209, 917432209, System.identityHashCode(item));
                    ((Object) null).hashCode();
                    throw null;
                }
                // The ActionList supplies the body, and the ScanItem supplies the title, which may
                // be null or empty.
                ActionList noticationAction = (ActionList) ScanItem.dispatch(new Object[]{item}, -1397468674, 1397468675, System.identityHashCode(item));
                // The same ScanItem.dispatch key is used below on the neighbouring item, so both
                // titles come from the same accessor.
                String itemTitle = (String) ScanItem.dispatch(new Object[]{item}, -917432209, 917432209, System.identityHashCode(item));
                CharSequence body;
                // The body is rendered from the ActionList using the context and the wide-layout
                // flag. Without a ActionList the body is the empty string, which later hides the
                // text view.
                if (noticationAction != null) {
                    int value = stateValue;
                    int mix7 = value ^ 0x1f;
                    int mix8 = (value & 0x1f | mix7) << 1;
                    int mix9 = -mix7;
                    int mix10 = ((mix8 | mix9) << 1) - (mix8 ^ mix9);
                    stateIndex = mix10 % 128;
                    // The body comes from ActionList.dispatch with the list, the adapter's context
                    // and the hasOptions flag, and is cast to CharSequence, so styled text and
                    // spans survive into setText.
                    body = (CharSequence) ActionList.dispatch(new Object[]{noticationAction, a.context, Boolean.valueOf(a.hasOptions)}, -1563606245, 1563606253, System.identityHashCode(noticationAction));
                    int value1 = stateValue;
                    int mix12 = (value1 & 0x4b) + (value1 | 0x4b);
                    stateIndex = mix12 % 128;
                    int mix14 = value1 | 0x4b;
                    int mix15 = mix14 << 1;
                    int mix16 = -(~(value1 & 0x4b) & mix14);
                    int mix17 = ((mix15 | mix16) << 1) - (mix16 ^ mix15);
                    stateIndex = mix17 % 128;
                } else {
                    int index2 = stateIndex;
                    int mix7 = (index2 ^ 0xb | index2 & 0xb) << 1;
                    int mix8 = -(~index2 & 0xb | index2 & ~0xb);
                    int mix9 = (mix7 & mix8) + (mix8 | mix7);
                    stateValue = mix9 % 128;
                    body = "";
                }
                // Whether the title is empty is worked out once here and drives both the
                // top-padding change and the title visibility below. TextUtils.isEmpty treats null
                // and "" alike.
                boolean isEmpty = TextUtils.isEmpty(itemTitle);
                int size = a.items.size();
                int mix7 = stateValue + 50;
                int mix8 = ~mix7 + (mix7 << 1);
                int mix9 = mix8 % 128;
                stateIndex = mix9;
                int mix11 = mix9 + 57;
                stateValue = mix11 % 128;
                // The values from here to the findNext block are built only from position and
                // size. They set the bound that position is checked against before the neighbour
                // lookup, and they feed the index passed to list.get.
                int mix13 = -936 - ~-~(size * -932);
                int mix14 = ~size;
                int mix15 = ~position;
                int mix16 = (mix14 & ~position | position & size | mix14 & position) * -933;
                int mix17 = ~position;
                int mix18 = 0xea76d57f & mix17 | position & 0x15892a80;
                int mix19 = 0xea76d57f & position;
                int mix20 = mix18 ^ mix19 | mix18 & mix19;
                int mix21 = ~mix20;
                int mix22 = mix17 | position;
                int mix23 = mix15 & mix22;
                int mix24 = 0x6a541074 & ~mix23 | mix23 & 0x95abef8b;
                int mix25 = 0x6a541074 & mix23;
                int mix26 = mix24 ^ mix25 | mix24 & mix25;
                int mix27 = mix26 & 0xca66c51f | 0x35993ae0 & ~mix26;
                int mix28 = mix26 & 0x35993ae0;
                int mix29 = mix27 ^ mix28 | mix27 & mix28;
                int mix30 = ~mix29;
                int mix31 = (mix21 & mix29 | mix30 & mix20 | mix21 & mix30) * 497;
                int mix32 = 0xf9495330 & mix31;
                int mix33 = (~mix32 & (0xf9495330 | mix31)) - ~(mix32 << 1) - 1;
                int mix34 = position ^ 0x35993ae0 | 0xca66c51f & mix17;
                int mix35 = mix34 ^ 0xdfefef9f | ~mix34 & 0x20101060;
                int mix36 = 0x7fdd3af4 ^ position;
                int mix37 = 0x7fdd3af4 & position;
                int mix38 = mix36 ^ mix37 | mix36 & mix37;
                int mix39 = ~mix38 & (~mix38 | mix38);
                int mix40 = (mix35 & ~mix39 | mix39 & ~mix35 | mix35 & mix39) * 497;
                int mix41 = mix33 & mix40;
                int mix42 = ~mix41 & (mix33 | mix40);
                int mix43 = -(-(mix41 << 1));
                int mix44 = (mix42 ^ mix43) + ((mix42 & mix43) << 1);
                int mix45 = mix17 & 0x1b76d274;
                int mix46 = ~mix45 & (mix17 | 0x1b76d274) | mix45;
                int mix47 = (~mix46 | mix46) & ~mix46;
                int mix48 = 0x4008058b & mix47;
                int mix49 = ~mix48 & (mix47 | 0x4008058b);
                int mix50 = (mix49 & mix48 | mix49 ^ mix48) * -108;
                int mix51 = (0x80be78fd & ~mix50 | mix50 & 0x7f418702) + ((0x80be78fd & mix50) << 1);
                int mix52 = 0xa7a5aa30 & mix17 | position & 0x585a55cf;
                int mix53 = 0xa7a5aa30 & position;
                int mix54 = mix52 ^ mix53 | mix52 & mix53;
                int mix55 = ~mix54 & (~mix54 | mix54);
                int mix56 = mix55 & 0xfcdb7dcf | 0x3248230 & ~mix55 | mix55 & 0x3248230;
                int mix57 = position ^ 0xa7a5aa30;
                int mix58 = mix17 & 0x585a55cf;
                int mix59 = mix57 ^ mix58 | mix57 & mix58;
                int mix60 = ~mix59 & (~mix59 | mix59);
                int mix61 = mix56 & mix60;
                int mix62 = ~mix61 & (mix56 | mix60);
                int mix63 = -(-((mix62 ^ mix61 | mix62 & mix61) * 54));
                int mix64 = ((mix51 ^ mix63 | mix51 & mix63) << 1) - ~-(mix51 & ~mix63 | mix63 & ~mix51) - 1;
                int mix65 = position ^ 0x3248230;
                int mix66 = 0x3248230 & position;
                int mix67 = -~-(-((mix65 ^ mix66 | mix66 & mix65) * 54));
                int mix68 = (mix64 & mix67) + (mix64 | mix67);
                int mix69;
                int mix70;
                if (mix44 > ~mix68 + (mix68 << 1)) {
                    mix69 = mix13 >> mix16;
                    int mix71 = ~size;
                    mix70 = ~(mix71 & mix17 | mix71 ^ mix17);
                } else {
                    int mix71 = ~mix16 & mix13 | ~mix13 & mix16;
                    int mix72 = (mix13 & mix16) << 1;
                    mix69 = ((mix71 | mix72) << 1) - (mix72 ^ mix71);
                    int mix73 = ~size;
                    int mix74 = mix73 & mix17 | mix73 ^ mix17;
                    mix70 = (mix74 | ~mix74) & ~mix74;
                }
                int mix71 = -(-(933 * mix70));
                int mix72 = (mix69 ^ mix71) - ~((mix69 & mix71) << 1) - 1;
                int mix73 = ((mix9 | 0x17) << 1) - (mix9 ^ 0x17);
                int mix74 = mix73 % 128;
                stateValue = mix74;
                // Set when the following item has no title, so this row joins it without a divider.
                boolean hideTextBottomPadding;
                findNext: {
                    if (mix73 % 2 == 0) {
                        if (position >= mix72 * (~(~size | size) * 933)) {
                            hideTextBottomPadding = false;
                            break findNext;
                        }
                    } else {
                        int mix76 = ~size;
                        int mix77 = -~-(-(~(mix76 & size | mix76 ^ size) * 933));
                        if (position >= (mix72 ^ mix77) + ((mix77 & mix72) << 1) - 1) {
                            hideTextBottomPadding = false;
                            break findNext;
                        }
                    }
                    // This runs only when position passes the bound check above. Otherwise
                    // hideTextBottomPadding stays false and no neighbour is read.
                    List<ScanItem> list = a.items;
                    int mix76 = ((mix74 ^ 0xb | mix74 & 0xb) << 1) - (mix74 & ~0xb | ~mix74 & 0xb);
                    stateIndex = mix76 % 128;
                    int mix78 = position * -518;
                    int mix79 = ~0x205 & mix78;
                    int mix80 = mix78 ^ 0xfffffdfa | mix79;
                    int mix81 = ((mix79 | mix80) << 1) - (mix80 ^ mix79);
                    int mix82 = (mix74 & 0x5e) + (mix74 | 0x5e) - 1;
                    int mix83 = mix82 % 128;
                    stateIndex = mix83;
                    int mix84;
                    if (mix82 % 2 != 0) {
                        int mix85 = position ^ 1;
                        int mix86 = ~1 & mix15;
                        int mix87 = ~(mix85 & mix86 | mix85 ^ mix86);
                        int mix88 = position ^ mix87;
                        int mix89 = mix87 & position;
                        int mix90 = -(mix89 & mix88 | mix88 ^ mix89);
                        int mix91 = mix90 & 0x207;
                        int mix92 = mix90 | 0x207;
                        mix84 = mix81 * (((mix91 | mix92) << 1) - (mix92 ^ mix91));
                    } else {
                        int mix85 = mix15 & mix22;
                        int mix86 = ~(~1 & mix85 | 0xfffffffe ^ mix85);
                        int mix87 = (mix86 & position | position ^ mix86) * 519;
                        int mix88 = mix81 & mix87;
                        int mix89 = mix87 ^ mix81 | mix88;
                        mix84 = (mix88 ^ mix89) + ((mix89 & mix88) << 1);
                    }
                    int mix85 = ((mix83 ^ 0x6d | mix83 & 0x6d) << 1) - (~mix83 & 0x6d | mix83 & ~0x6d);
                    int mix86 = mix85 % 128;
                    stateValue = mix86;
                    if (mix85 % 2 == 0) {
                        throw null;
                    }
                    int mix87 = ~position & mix22;
                    int mix88 = ~1 & mix87;
                    int mix89 = (0xfffffffe | mix87) & ~mix88 | mix88;
                    int mix90 = mix89 & mix17 | ~mix89 & position;
                    int mix91 = mix89 & position;
                    int mix92 = ~(mix91 & mix90 | mix90 ^ mix91);
                    int mix93 = 1 & mix17 | position & ~1;
                    int mix94 = 1 & position;
                    int mix95 = mix93 ^ mix94 | mix93 & mix94;
                    int mix96 = ~(mix95 & position | mix95 ^ position);
                    int mix97 = -(-(-519 * (mix92 & mix96 | mix92 ^ mix96)));
                    int mix98 = (mix84 ^ mix97 | mix84 & mix97) << 1;
                    int mix99 = -(mix97 & ~mix84 | ~mix97 & mix84);
                    int mix100 = (mix98 ^ mix99) + ((mix99 & mix98) << 1);
                    int mix101 = mix86 & 0x57;
                    int mix102 = mix101 + (mix86 ^ 0x57 | mix101);
                    stateIndex = mix102 % 128;
                    int mix104 = position ^ position | position & position;
                    int mix105 = ~mix104;
                    int mix106 = mix104 & 1 | mix105 & ~1;
                    int mix107 = mix105 & 1;
                    int mix108 = -(-(519 * (mix106 & mix107 | mix106 ^ mix107)));
                    int mix109 = mix100 & mix108;
                    int mix110 = mix108 ^ mix100 | mix109;
                    // The neighbouring entry is read directly from the list with an index worked
                    // out from position. An index outside the list makes List.get throw.
                    Object nextEntry = list.get((mix109 ^ mix110) + ((mix110 & mix109) << 1));
                    int index2 = stateIndex;
                    int mix111 = ((index2 ^ 0x57 | index2 & 0x57) << 1) - (~index2 & 0x57 | index2 & ~0x57);
                    stateValue = mix111 % 128;
                    ScanItem nextItem = (ScanItem) nextEntry;
                    // A null or empty title on the neighbour sets hideTextBottomPadding. A
                    // neighbour that is itself null would reach ScanItem.dispatch as a null
                    // argument.
                    if (TextUtils.isEmpty((String) ScanItem.dispatch(new Object[]{nextItem}, -917432209, 917432209, System.identityHashCode(nextItem)))) {
                        int value = stateValue;
                        int mix113 = (value ^ 0x5b | value & 0x5b) << 1;
                        int mix114 = -(~value & 0x5b | value & ~0x5b);
                        int mix115 = ((mix113 | mix114) << 1) - (mix114 ^ mix113);
                        int mix116 = mix115 % 128;
                        stateIndex = mix116;
                        int mix118 = (mix116 ^ 0x67) - ~((mix116 & 0x67) << 1) - 1;
                        stateValue = mix118 % 128;
                        hideTextBottomPadding = true;
                    } else {
                        hideTextBottomPadding = false;
                    }
                }
                // Turning off font padding makes the text's spacing depend only on the view
                // padding set below, which this method controls for every row.
                text.setIncludeFontPadding(false);
                ViewHolder holder = (ViewHolder) itemView.getTag();
                // Restores the inflated top and bottom padding from the holder, undoing any
                // zeroing from a previous bind of this recycled row. Without it a row could keep a
                // zeroed edge it no longer needs.
                text.setPadding(text.getPaddingLeft(), holder.textPaddingTop, text.getPaddingRight(), holder.textPaddingBottom);
                // Made visible first so that only the hideTextBottomPadding step, or the last-row
                // check, hides it for this bind.
                listDivider.setVisibility(View.VISIBLE);
                // With no title, the top padding of the body is zeroed so the text starts where
                // the hidden title would have been. Left and right padding and bottom padding are
                // kept.
                if (isEmpty) {
                    int index2 = stateIndex;
                    int mix76 = index2 & 0x2b;
                    int mix77 = index2 ^ 0x2b | mix76;
                    int mix78 = (mix76 ^ mix77) + ((mix77 & mix76) << 1);
                    stateValue = mix78 % 128;
                    int paddingLeft;
                    int paddingRight;
                    int paddingBottom;
                    if (mix78 % 2 == 0) {
                        paddingLeft = text.getPaddingLeft();
                        paddingRight = text.getPaddingRight();
                        paddingBottom = text.getPaddingBottom();
                        int trap = 28 / 0;
                    } else {
                        paddingLeft = text.getPaddingLeft();
                        paddingRight = text.getPaddingRight();
                        paddingBottom = text.getPaddingBottom();
                    }
                    int mix79 = stateValue + 119;
                    stateIndex = mix79 % 128;
                    // Only the top edge changes. The bottom padding set a moment ago is kept.
                    text.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
                    int index3 = stateIndex;
                    int mix81 = ((index3 | 0x79) << 1) - (index3 ^ 0x79);
                    stateValue = mix81 % 128;
                }
                // When the neighbour has no title, this row's bottom padding is zeroed and its
                // list divider is hidden, so the two rows read as one block.
                if (hideTextBottomPadding) {
                    int index2 = stateIndex;
                    int mix76 = index2 & 0x7d;
                    int mix77 = -(-(index2 | 0x7d));
                    int mix78 = ((mix76 | mix77) << 1) - (mix77 ^ mix76);
                    stateValue = mix78 % 128;
                    int paddingLeft = text.getPaddingLeft();
                    int paddingTop = text.getPaddingTop();
                    int paddingRight = text.getPaddingRight();
                    int index3 = stateIndex;
                    int mix80 = (index3 ^ 0x63) + ((index3 & 0x63) << 1);
                    stateValue = mix80 % 128;
                    // Only the bottom padding becomes 0. The top keeps whatever the title check
                    // left it at, so an untitled row followed by an untitled neighbour ends up
                    // with both edges at 0.
                    text.setPadding(paddingLeft, paddingTop, paddingRight, 0);
                    int mix82 = 0x357fcbeb ^ position | 0x357fcbeb & position;
                    int mix83 = (mix82 ^ 0xee234dc3 | ~mix82 & 0x11dcb23c) * 191;
                    int mix84 = 0xde0ca877 ^ mix83;
                    int mix85 = -(-((mix83 & 0xde0ca877) << 1));
                    int mix86 = ((mix84 | mix85) << 1) - (mix85 ^ mix84);
                    int mix87 = mix15 & mix22;
                    int mix88 = 0xca803414 & mix87 | ~mix87 & 0x357fcbeb;
                    int mix89 = 0x357fcbeb & mix87;
                    int mix90 = ~(mix89 & mix88 | mix88 ^ mix89);
                    int mix91 = 0x803014 & mix90;
                    int mix92 = (mix90 | 0x803014) & ~mix91;
                    int mix93 = -(-((mix92 & mix91 | mix92 ^ mix91) * 191));
                    int mix94 = mix86 & mix93;
                    int mix95 = -(-(mix93 ^ mix86 | mix94));
                    int mix96 = ~(0x4ad1d106 & position | 0x4ad1d106 ^ position);
                    int mix97 = 0xa50c22a1 & mix96;
                    int mix98 = -(-(((mix96 | 0xa50c22a1) & ~mix97 | mix97) * -566));
                    int mix99 = (0xb1a04d73 ^ mix98) + ((mix98 & 0xb1a04d73) << 1);
                    int mix100 = ((mix99 | 0x4745bed9) << 1) - (0x4745bed9 ^ mix99) - 1;
                    int mix101 = 0xefddf3a7 ^ position;
                    int mix102 = 0xefddf3a7 & position;
                    int mix103 = mix102 & mix101 | mix101 ^ mix102;
                    int mix104 = -~(((mix103 | ~mix103) & ~mix103) * 566);
                    // The comparison only picks between two branches, and both set the list
                    // divider to GONE.
                    if ((mix94 & mix95) + (mix95 | mix94) <= (mix100 & mix104) + (mix104 | mix100) - 1) {
                        listDivider.setVisibility(View.GONE);
                        int trap = 23 / 0;
                    } else {
                        listDivider.setVisibility(View.GONE);
                    }
                    int value = stateValue;
                    int mix105 = value & 0x15;
                    int mix106 = -(-(value ^ 0x15 | mix105));
                    int mix107 = ((mix105 | mix106) << 1) - (mix106 ^ mix105);
                    stateIndex = mix107 % 128;
                }
                boolean hideRow;
                // A non-empty body shows the text view. An empty one, including the "" used when
                // there is no ActionList, hides it and marks the row as a candidate for hiding.
                if (!TextUtils.isEmpty(body)) {
                    text.setText(body);
                    if (noticationAction != null) {
                        int index2 = stateIndex;
                        int mix77 = index2 | 0x1f;
                        int mix78 = mix77 << 1;
                        int mix79 = -(~(index2 & 0x1f) & mix77);
                        int mix80 = ((mix78 | mix79) << 1) - (mix79 ^ mix78);
                        stateValue = mix80 % 128;
                        // Links are clickable only when the ActionList reports links. Otherwise the
                        // movement method already on the view is left as it is.
                        if (noticationAction.isEnabled()) {
                            int index3 = stateIndex;
                            int mix82 = (index3 & 0x45) + (index3 | 0x45);
                            stateValue = mix82 % 128;
                            if (mix82 % 2 == 0) {
                                text.setMovementMethod(LinkMovementMethod.getInstance());
                                throw null;
                            }
                            text.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                    // This is set explicitly because a recycled row may have had its text set to
                    // GONE in a previous bind.
                    text.setVisibility(View.VISIBLE);
                    int index2 = stateIndex;
                    int mix77 = (index2 ^ 0x13) + ((index2 & 0x13) << 1);
                    stateValue = mix77 % 128;
                    hideRow = false;
                } else {
                    // With GONE, an empty body takes no space.
                    text.setVisibility(View.GONE);
                    int value = stateValue;
                    int mix77 = (value & 0x4a) + (value | 0x4a) - 1;
                    stateIndex = mix77 % 128;
                    // The row stays marked for hiding unless a non-empty title clears the mark in
                    // the next step.
                    hideRow = true;
                }
                // A title brings back the title and its divider and clears hideRow. Traced: empty
                // body with a title gives a visible title-only row, and empty body with no title
                // keeps hideRow true.
                if (!TextUtils.isEmpty(itemTitle)) {
                    int value = stateValue;
                    int mix77 = ((value | 0x13) << 1) - (value ^ 0x13);
                    stateIndex = mix77 % 128;
                    title.setText(itemTitle);
                    title.setVisibility(View.VISIBLE);
                    int value1 = stateValue;
                    int mix78 = -2 - ~(((value1 | 0x36) << 1) - (value1 ^ 0x36));
                    stateIndex = mix78 % 128;
                    titleDivider.setVisibility(View.VISIBLE);
                    int mix80 = stateIndex + 3;
                    stateValue = mix80 % 128;
                    hideRow = false;
                } else {
                    // The title divider is hidden along with the title, so an untitled row shows
                    // no gap above its body.
                    title.setVisibility(View.GONE);
                    titleDivider.setVisibility(View.GONE);
                    int value = stateValue;
                    int mix77 = value ^ 0x43;
                    int mix78 = (value & 0x43 | mix77) << 1;
                    int mix79 = -mix77;
                    int mix80 = ((mix78 | mix79) << 1) - (mix78 ^ mix79);
                    stateIndex = mix80 % 128;
                }
                // A row is hidden only when both title and body are empty.
                if (hideRow) {
                    int value = stateValue;
                    int mix77 = (value ^ 0x29) + ((value & 0x29) << 1);
                    stateIndex = mix77 % 128;
                    itemView.setVisibility(mix77 % 2 != 0 ? 122 : View.GONE);
                } else {
                    // Set to VISIBLE on every normal bind, undoing a GONE left on a recycled row
                    // by a hidden row.
                    itemView.setVisibility(View.VISIBLE);
                    int value = stateValue;
                    int mix77 = value ^ 0x19;
                    int mix78 = (value & 0x19) << 1;
                    int mix79 = ((mix77 | mix78) << 1) - (mix78 ^ mix77);
                    stateIndex = mix79 % 128;
                }
            } else {
                // Null item: only the title text and the body visibility are set. The other views
                // keep what the row had from its last bind or from the layout.
                title.setText("No Details Available");
                text.setVisibility(View.GONE);
                int index2 = stateIndex;
                int mix6 = index2 & 0x41;
                int mix7 = index2 ^ 0x41 | mix6;
                int mix8 = (mix6 & mix7) + (mix7 | mix6);
                stateValue = mix8 % 128;
            }
            // Runs after every per-item step, so whatever it sets for the last row's list divider
            // overrides the VISIBLE or GONE chosen above.
            if (position + 1 == a.items.size()) {
                int index2 = stateIndex;
                int mix6 = ((index2 | 0x5b) << 1) - (index2 ^ 0x5b);
                stateValue = mix6 % 128;
                listDivider.setVisibility(mix6 % 2 == 0 ? 92 : View.GONE);
                int index3 = stateIndex;
                int mix7 = ((index3 | 0x3a) << 1) - (index3 ^ 0x3a);
                int mix8 = ~mix7 + (mix7 << 1);
                stateValue = mix8 % 128;
            }
        } else if (position == a.items.size()) {
            // Filler row for a position equal to the list size: title and title divider hidden,
            // and the body set to a space, a newline and a space.
            int index1 = stateIndex;
            int mix2 = index1 & 0x5b;
            int mix3 = -(-(index1 | 0x5b));
            int mix4 = ((mix2 | mix3) << 1) - (mix3 ^ mix2);
            stateValue = mix4 % 128;
            int dividerVisibility;
            if (mix4 % 2 == 0) {
                title.setVisibility(92);
                dividerVisibility = 57;
            } else {
                dividerVisibility = View.GONE;
                title.setVisibility(View.GONE);
            }
            titleDivider.setVisibility(dividerVisibility);
            int value = stateValue;
            int mix6 = value & 0x73;
            int mix7 = ((value ^ 0x73 | mix6) << 1) - ((value | 0x73) & ~mix6);
            stateIndex = mix7 % 128;
            int listDividerVisibility;
            if (mix7 % 2 != 0) {
                // The two-line blank text gives the row some height while showing nothing.
                text.setText(" \n ");
                text.setVisibility(View.VISIBLE);
                listDividerVisibility = 125;
            } else {
                text.setText(" \n ");
                text.setVisibility(View.VISIBLE);
                listDividerVisibility = View.GONE;
            }
            listDivider.setVisibility(listDividerVisibility);
            int index2 = stateIndex;
            int mix9 = index2 & 0x71;
            int mix10 = (index2 | 0x71) & ~mix9;
            int mix11 = mix9 << 1;
            int mix12 = (mix10 ^ mix11) + ((mix10 & mix11) << 1);
            stateValue = mix12 % 128;
        }
        // The same view is returned whether it was inflated or recycled, and its tag still holds
        // the ViewHolder for the next bind.
        return itemView;
    }
}
