/*
 * Backs the Desfire key editor screen: it inflates the key_editor_desfire layout, fills the IC
 * type spinner from a string array, copies the fields of record into the views when view state is
 * restored, and reads the views back into a new KeyEntry on save. Every public entry point and
 * private getter calls dispatch, whose selector works out to first + second, so the constant pair
 * at each call site picks one static handler. The handlers look views up by id on the activity and
 * update the shared flowIndex and flowSeed counters as they go. buildKey writes the inherited
 * record field, and onViewStateRestored reads it back.
 */
package o;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

import model.KeyEntry;

import java.util.ArrayList;

/**
 * Editor screen for a Desfire key. It copies a KeyEntry into the key_editor_desfire fields and builds a
 * new KeyEntry back from those fields. Field lookups go through the activity, not this fragment's view,
 * so the view ids must be unique in the activity.
 */
public class KeyEditorDesfireFragment extends KeyEditorFragmentBase {
    // State of the opaque branch predicates spread through the class
    private static int flowIndex;
    /**
     * flowSeed starts at 1 and flowIndex at 0. Each mix step sets one of them to a value mod 128
     * that is derived from the other, and the parity of that value picks which branch the next
     * step takes. Because both fields are static, every instance of this fragment and every
     * handler shares them.
     */
    private static int flowSeed = 1;

    // Routes to the handler selected by the mixed argument values
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        int notSecond = ~second;
        Object result;
        switch (first * -501 + second * 503 + (~(second | first) | ~(notSecond | salt)) * -502
                + ~(~salt | notSecond | first) * -502 + (~(~first | salt) | notSecond) * 502) {
            case 1:
                result = readAidValue(args);
                break;
            case 2:
                result = readIcType(args);
                break;
            case 3:
                result = readKeyType(args);
                break;
            case 4:
                {
                    // This is the showValidationError path (sum 4). It asks ToastHelper to show
                    // the missing-fields message on the fragment's activity, and the case itself
                    // yields null.
                    Fragment fragment = (KeyEditorDesfireFragment) args[0];
                    int zero = 2 % 2;
                    int seed = flowSeed;
                    int mix5 = seed & 0x23;
                    int mix6 = (seed ^ 0x23 | mix5) << 1;
                    int mix7 = -((seed | 0x23) & ~mix5);
                    int mix8 = ((mix6 | mix7) << 1) - (mix7 ^ mix6);
                    flowIndex = mix8 % 128;
                    int mix9 = mix8 % 2;
                    ToastHelper.dispatch(new Object[]{fragment.getActivity(),
                            Integer.valueOf(R.string.toast_missing_fields)}, 1340188267, -1340188260,
                            R.string.toast_missing_fields);
                    int mix10 = flowSeed + 93;
                    flowIndex = mix10 % 128;
                    int mix11 = mix10 % 2;
                    result = null;
                    break;
                }
            case 5:
                result = readKeyNumber(args);
                break;
            case 6:
                result = readAidType(args);
                break;
            case 7:
                result = readName(args);
                break;
            case 8:
                result = readTitleResource(args);
                break;
            case 9:
                result = checkRequiredFields(args);
                break;
            case 10:
                result = readIcMemory(args);
                break;
            case 11:
                result = buildKey(args);
                break;
            default:
                result = readKeyBytes(args);
                break;
        }
        return result;
    }

    @Override
    protected final void saveRecord() {
        // 566721346 + -566721335 = 11, so this runs buildKey, which replaces record with a
        // KeyEntry built from the current form contents.
        dispatch(new Object[]{this}, 566721346, -566721335, System.identityHashCode(this));
    }

    private static byte[] getKeyBytes(Activity activity) {
        // The pair sums to 0, so the default case runs readKeyBytes. The result is a 25-byte
        // array, or null when the first key part can't be read.
        return (byte[]) dispatch(new Object[]{activity}, -449420495, 449420495, (int) System.currentTimeMillis());
    }

    private static String getAidValue(Activity activity) {
        // The pair sums to 1, which selects readAidValue: the raw text of edit_aid_value.
        return (String) dispatch(new Object[]{activity}, -631008516, 631008517, (int) System.currentTimeMillis());
    }

    private static String getName(Activity activity) {
        // The pair sums to 7, which selects readName: the raw text of edit_name_df.
        return (String) dispatch(new Object[]{activity}, 544462333, -544462326, (int) System.currentTimeMillis());
    }

    private static String getKeyNumber(Activity activity) {
        // The pair sums to 5, which selects readKeyNumber: the unparsed text of edit_key_no.
        return (String) dispatch(new Object[]{activity}, 80487377, -80487372, (int) System.currentTimeMillis());
    }

    private static String getIcMemory(Activity activity) {
        // The pair sums to 10, which selects readIcMemory: the selected text of spinner_ic_mem_df.
        return (String) dispatch(new Object[]{activity}, 2061838030, -2061838020, (int) System.currentTimeMillis());
    }

    private String getAidType(Activity activity) {
        // The pair sums to 6, which selects readAidType. The fragment goes in args[0] because that
        // handler calls getString on it to compare labels.
        return (String) dispatch(new Object[]{this, activity}, 235560373, -235560367, System.identityHashCode(this));
    }

    private static String getIcType(Activity activity) {
        // The pair sums to 2, which selects readIcType: the selected text of spinner_ic_type_df.
        return (String) dispatch(new Object[]{activity}, -1178622070, 1178622072, (int) System.currentTimeMillis());
    }

    private String getKeyType(Activity activity) {
        // The pair sums to 3, which selects readKeyType. It also needs the fragment in args[0] for
        // the label lookups.
        return (String) dispatch(new Object[]{this, activity}, -914123034, 914123037, System.identityHashCode(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int zero = 2 % 2;
        int seed = flowSeed;
        // (a ^ b) + ((a & b) << 1) equals a + b, so this is flowSeed + 88 - 1. From the initial
        // flowSeed of 1 it gives 88, so flowIndex becomes 88.
        int mix1 = (seed ^ 0x58) + ((seed & 0x58) << 1) - 1;
        flowIndex = mix1 % 128;
        int mix2 = mix1 % 2;
        // The base class's onCreateView runs for its side effects; its returned view is ignored,
        // and this layout's view is returned instead.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        int seed1 = flowSeed;
        int mix3 = seed1 & 0x25;
        int mix4 = seed1 ^ 0x25 | mix3;
        // (a | b)·2 - (a ^ b) equals a + b, and (s & 0x25) + (s | 0x25) is s + 37. With flowSeed
        // at 1, mix5 is 38, which is even, so the detached inflate branch runs.
        int mix5 = ((mix3 | mix4) << 1) - (mix4 ^ mix3);
        flowIndex = mix5 % 128;
        inflated: {
            View inflate;
            // The parity picks attachToRoot. With true, inflate adds the layout to viewGroup and
            // returns viewGroup itself, and the spinner lookup below still finds the child. With
            // false, the detached layout root is returned. A null result on either side jumps to
            // the RuntimeException at the end.
            if (mix5 % 2 != 0) {
                inflate = layoutInflater.inflate(R.layout.key_editor_desfire, viewGroup, true);
                if (inflate == null) {
                    break inflated;
                }
            } else {
                inflate = layoutInflater.inflate(R.layout.key_editor_desfire, viewGroup, false);
                if (inflate == null) {
                    break inflated;
                }
            }
            // The spinner is found on the inflated view, not through the activity as in the other
            // handlers, because the new layout may not be in the activity's hierarchy yet.
            Spinner spinner = (Spinner) inflate.findViewById(R.id.spinner_ic_type_df);
            adapterDone: {
                Throwable e;
                // Any exception while the adapter is built is stored in e, and the code breaks out
                // of this block to e.printStackTrace(). Setup then goes on to attach the listener,
                // so a failed adapter does not stop the view from being returned.
                failed: {
                    Resources resources;
                    try {
                        resources = getResources();
                    } catch (Exception ex) {
                        e = ex;
                        break failed;
                    }
                    int mix6 = flowIndex;
                    int mix7 = (mix6 ^ 0x1d) + ((mix6 & 0x1d) << 1);
                    flowSeed = mix7 % 128;
                    int mix8 = mix7 % 2;
                    String[] stringArray;
                    try {
                        stringArray = resources.getStringArray(R.array.ic_type_df_ext);
                        // A null ic_type_df_ext array skips the adapter setup and goes straight to
                        // the listener.
                        if (stringArray == null) {
                            break adapterDone;
                        }
                    } catch (Exception ex) {
                        e = ex;
                        break failed;
                    }
                    int seed2 = flowSeed;
                    int mix9 = (seed2 & 0xa) + (seed2 | 0xa) - 1;
                    flowIndex = mix9 % 128;
                    int mix10 = mix9 % 2;
                    ArrayList list;
                    listReady: {
                        try {
                            if (mix10 == 0) {
                                // On this branch an empty array also skips the adapter. Otherwise
                                // the list is created with room for every array entry.
                                if (stringArray.length > 0) {
                                    list = new ArrayList<>(stringArray.length);
                                    break listReady;
                                }
                                break adapterDone;
                            }
                            int length = stringArray.length;
                        } catch (Exception ex) {
                            e = ex;
                            break failed;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception ex) {
                                e = ex;
                                break failed;
                            }
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                    int mix11 = flowIndex;
                    int mix12 = mix11 & 0x11;
                    int mix13 = -(-(mix11 ^ 0x11 | mix12));
                    int mix14 = ((mix12 | mix13) << 1) - (mix12 ^ mix13);
                    flowSeed = mix14 % 128;
                    int mix15 = mix14 % 2;
                    int length;
                    lengthReady: {
                        try {
                            if (mix15 != 0) {
                                length = stringArray.length;
                                break lengthReady;
                            }
                            int count = stringArray.length;
                        } catch (Exception ex) {
                            e = ex;
                            break failed;
                        }
                        try {
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (Exception ex) {
                                e = ex;
                                break failed;
                            }
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                    mix11 += 97;
                    flowSeed = mix11 % 128;
                    int mix16 = mix11 % 2;
                    int index = 0;
                    while (true) {
                        if (index < length) {
                            int seed3 = flowSeed;
                            int mix18 = seed3 & 0x61;
                            int mix19 = seed3 ^ 0x61 | mix18;
                            int mix20 = ((mix18 | mix19) << 1) - (mix19 ^ mix18);
                            flowIndex = mix20 % 128;
                            int mix21 = mix20 % 2;
                            try {
                                // Entries are copied in array order, so each spinner position
                                // matches its index in ic_type_df_ext.
                                list.add(stringArray[index]);
                            } catch (Exception ex) {
                                e = ex;
                                break;
                            }
                            // The three steps net to index + 1. index -= 72 comes first. Then
                            // ~index + 2·index is index - 1. Then the xor plus shifted-and pair
                            // adds 0x4a (74). For example, 0 → -72 → -73 → 1.
                            index -= 72;
                            int mix22 = ~index + (index << 1);
                            index = (mix22 & ~0x4a | ~mix22 & 0x4a) + ((mix22 & 0x4a) << 1);
                            int mix23 = -2 - ~(flowIndex + 76);
                            flowSeed = mix23 % 128;
                            int mix24 = mix23 % 2;
                            continue;
                        }
                        ArrayAdapter adapter;
                        try {
                            // The adapter uses the fragment's activity as its context and the
                            // platform simple_spinner_dropdown_item layout for the closed spinner
                            // view. setDropDownViewResource below uses the same layout for the
                            // open drop-down rows.
                            adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                                    list);
                        } catch (Exception ex) {
                            e = ex;
                            break;
                        }
                        int seed3 = flowSeed;
                        int mix18 = seed3 & 0x6f;
                        int mix19 = ((seed3 | 0x6f) & ~mix18) + (mix18 << 1);
                        flowIndex = mix19 % 128;
                        int mix20 = mix19 % 2;
                        adapterReady: {
                            try {
                                if (mix20 == 0) {
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner.setAdapter(adapter);
                                    break adapterReady;
                                }
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(adapter);
                            } catch (Exception ex) {
                                e = ex;
                                break;
                            }
                            try {
                                try {
                                    ((Object) null).hashCode();
                                    throw null;
                                } catch (Exception ex) {
                                    e = ex;
                                    break;
                                }
                            } catch (Throwable ex) {
                                throw ex;
                            }
                        }
                        int seed4 = flowSeed;
                        int mix21 = ((seed4 | 3) << 1) - (~seed4 & 3 | seed4 & ~3);
                        flowIndex = mix21 % 128;
                        int mix22 = mix21 % 2;
                        break adapterDone;
                    }
                }
                // This line is reached only after one of the breaks out of the failed block, so it
                // runs only when an exception was caught.
                e.printStackTrace();
            }
            // The listener keeps this fragment and this spinner. Its item handler reads items from
            // the stored spinner, not from the AdapterView it is given.
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner));
            int mix6 = flowIndex;
            int mix7 = (mix6 ^ 0x1d) + ((mix6 & 0x1d) << 1);
            flowSeed = mix7 % 128;
            if (mix7 % 2 == 0) {
                int mix8 = 88 / 0;
            }
            return inflate;
        }
        // Reached when inflate returns null on either attach branch.
        throw new RuntimeException("Cannot inflate layout!");
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        int zero = 2 % 2;
        int mix1 = flowIndex + 123;
        flowSeed = mix1 % 128;
        if (mix1 % 2 == 0) {
            super.onViewStateRestored(bundle);
            getActivity();
            KeyEntry keyRef = record;
            throw null;
        }
        // The fields are filled only after the base class restores view state, so the values from
        // record overwrite whatever the views restored on their own.
        super.onViewStateRestored(bundle);
        Activity activity = getActivity();
        // A null record means a new key, and only the enabled switch is set, to checked. Otherwise
        // every view is loaded from record in turn: name, enabled, IC type, IC memory, AID type,
        // AID value, key type, key bytes and key number.
        if (record != null) {
            TextView nameView = (TextView) activity.findViewById(R.id.edit_name_df);
            int seed = flowSeed;
            int mix2 = seed & 0x19;
            int mix3 = -(-(seed ^ 0x19 | mix2));
            int mix4 = (mix2 & mix3) + (mix3 | mix2);
            flowIndex = mix4 % 128;
            nameSet: {
                String name;
                if (mix4 % 2 != 0) {
                    KeyEntry keyRef = record;
                    name = (String) KeyEntry.dispatch(new Object[]{keyRef}, 1999260944, -1999260934,
                            System.identityHashCode(keyRef));
                    boolean empty = TextUtils.isEmpty(name);
                    int mix5 = 86 / 0;
                    if (empty) {
                        break nameSet;
                    }
                } else {
                    KeyEntry keyRef = record;
                    name = (String) KeyEntry.dispatch(new Object[]{keyRef}, 1999260944, -1999260934,
                            System.identityHashCode(keyRef));
                    // A null or empty stored name leaves edit_name_df showing whatever it already
                    // had.
                    if (TextUtils.isEmpty(name)) {
                        break nameSet;
                    }
                }
                int mix5 = flowIndex;
                int mix6 = mix5 & 0x33;
                int mix7 = ((mix5 | 0x33) & ~mix6) + (mix6 << 1);
                flowSeed = mix7 % 128;
                int mix8 = mix7 % 2;
                nameView.setText(name);
                int seed1 = flowSeed;
                int mix9 = (seed1 ^ 0x77) + ((seed1 & 0x77) << 1);
                flowIndex = mix9 % 128;
                int mix10 = mix9 % 2;
            }
            CompoundButton button = enabledCheckBox;
            boolean enabled = record.isEnabled();
            int mix5 = -2 - ~(flowIndex + 48);
            flowSeed = mix5 % 128;
            AdapterView icTypeSpinner;
            if (mix5 % 2 == 0) {
                // The enabled switch mirrors record.isEnabled().
                button.setChecked(enabled);
                icTypeSpinner = (Spinner) activity.findViewById(R.id.spinner_ic_type_df);
                int mix6 = 79 / 0;
            } else {
                button.setChecked(enabled);
                icTypeSpinner = (Spinner) activity.findViewById(R.id.spinner_ic_type_df);
            }
            KeyEntry keyRef = record;
            // The stored IC type is matched against the spinner entries by their toString text.
            // The first equal entry is selected, and with no match the current selection stays.
            String icType = (String) KeyEntry.dispatch(new Object[]{keyRef}, -80848635, 80848636,
                    System.identityHashCode(keyRef));
            int position = 0;
            while (true) {
                if (position < icTypeSpinner.getCount()) {
                    int mix7 = flowIndex;
                    int mix8 = mix7 & 0x11;
                    int mix9 = mix7 ^ 0x11 | mix8;
                    int mix10 = ((mix8 | mix9) << 1) - (mix9 ^ mix8);
                    flowSeed = mix10 % 128;
                    int mix11 = mix10 % 2;
                    Object itemAtPosition = icTypeSpinner.getItemAtPosition(position);
                    int low;
                    if (itemAtPosition == null) {
                        low = position & 1;
                        // (position ^ 1 | low) + low is position + 1. For even p, p ^ 1 is p + 1
                        // and low is 0. For odd p, (p ^ 1) | 1 is p and low adds 1. For example, 3
                        // → (2 | 1) + 1 = 4.
                        position = (position ^ 1 | low) + low;
                        continue;
                    }
                    int mix13 = flowIndex + 73;
                    flowSeed = mix13 % 128;
                    if (mix13 % 2 == 0) {
                        itemAtPosition.toString().equals(icType);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // A null stored IC type never equals any entry, so nothing is selected in that
                    // case.
                    if (!itemAtPosition.toString().equals(icType)) {
                        low = position & 1;
                        position = (position ^ 1 | low) + low;
                        continue;
                    }
                    icTypeSpinner.setSelection(position);
                }
                AdapterView icMemorySpinner = (Spinner) activity.findViewById(R.id.spinner_ic_mem_df);
                KeyEntry keyRef1 = record;
                int mix7 = flowIndex;
                int mix8 = (mix7 & 0x48) + (mix7 | 0x48) - 1;
                flowSeed = mix8 % 128;
                int mix9 = mix8 % 2;
                String icMemory = (String) KeyEntry.dispatch(new Object[]{keyRef1}, -926517491, 926517500,
                        System.identityHashCode(keyRef1));
                int memPosition = 0;
                // This uses the same text matching for IC memory. Null entries are skipped, the
                // loop stops at the first equal entry, and no match keeps the current selection.
                while (memPosition < icMemorySpinner.getCount()) {
                    int mix11 = flowIndex + 77;
                    flowSeed = mix11 % 128;
                    int mix12 = mix11 % 2;
                    Object itemAtPosition = icMemorySpinner.getItemAtPosition(memPosition);
                    if (itemAtPosition != null) {
                        int mix13 = flowIndex;
                        int mix14 = ((mix13 ^ 0x3d | mix13 & 0x3d) << 1) - ~-(~mix13 & 0x3d | mix13 & ~0x3d) - 1;
                        flowSeed = mix14 % 128;
                        int mix15 = mix14 % 2;
                        if (itemAtPosition.toString().equals(icMemory)) {
                            int seed1 = flowSeed;
                            int mix16 = (seed1 ^ 0x6c) + ((seed1 & 0x6c) << 1) - 1;
                            flowIndex = mix16 % 128;
                            if (mix16 % 2 != 0) {
                                icMemorySpinner.setSelection(memPosition);
                                throw null;
                            }
                            icMemorySpinner.setSelection(memPosition);
                            int mix17 = flowIndex;
                            int mix18 = ((mix17 | 0x19) << 1) - (mix17 ^ 0x19);
                            flowSeed = mix18 % 128;
                            int mix19 = mix18 % 2;
                            break;
                        }
                    }
                    memPosition++;
                    int mix13 = flowIndex + 115;
                    flowSeed = mix13 % 128;
                    int mix14 = mix13 % 2;
                }
                KeyEntry keyRef2 = record;
                String aidType = (String) KeyEntry.dispatch(new Object[]{keyRef2}, 316475684, -316475681,
                        System.identityHashCode(keyRef2));
                // The stored AID type code is turned back into a spinner label. "ISO" maps to
                // aid_type_iso. "AID", any other code, and null all fall back to aid_type_df.
                String aidLabel = getString(R.string.aid_type_df);
                String isoLabel = getString(R.string.aid_type_iso);
                int mix11 = flowIndex;
                int mix12 = (mix11 ^ 0x23 | mix11 & 0x23) << 1;
                int mix13 = -(~mix11 & 0x23 | mix11 & ~0x23);
                int mix14 = (mix12 ^ mix13) + ((mix13 & mix12) << 1);
                flowSeed = mix14 % 128;
                int mix15 = mix14 % 2;
                if (!"AID".equals(aidType)) {
                    int mix16 = flowIndex;
                    int mix17 = mix16 & 0x67;
                    int mix18 = -(-(mix16 | 0x67));
                    int mix19 = (mix17 ^ mix18) + ((mix18 & mix17) << 1);
                    flowSeed = mix19 % 128;
                    int mix20 = mix19 % 2;
                    if ("ISO".equals(aidType)) {
                        int seed1 = flowSeed;
                        int mix21 = (seed1 ^ 0x40) + ((seed1 & 0x40) << 1) - 1;
                        flowIndex = mix21 % 128;
                        int mix22 = mix21 % 2;
                        aidLabel = isoLabel;
                    }
                }
                AdapterView aidTypeSpinner = (Spinner) activity.findViewById(R.id.spinner_aid_type_df);
                int aidPosition = 0;
                while (aidPosition < aidTypeSpinner.getCount()) {
                    int mix17 = flowIndex;
                    int mix18 = (mix17 ^ 0x75 | mix17 & 0x75) << 1;
                    int mix19 = -(~mix17 & 0x75 | mix17 & ~0x75);
                    int mix20 = (mix18 ^ mix19) + ((mix19 & mix18) << 1);
                    flowSeed = mix20 % 128;
                    itemChecked: {
                        Object itemAtPosition;
                        if (mix20 % 2 == 0) {
                            itemAtPosition = aidTypeSpinner.getItemAtPosition(aidPosition);
                            int mix21 = 41 / 0;
                            if (itemAtPosition == null) {
                                break itemChecked;
                            }
                        } else {
                            itemAtPosition = aidTypeSpinner.getItemAtPosition(aidPosition);
                            if (itemAtPosition == null) {
                                break itemChecked;
                            }
                        }
                        // The first AID-type entry whose text equals the chosen label is selected.
                        // readAidType later maps that label back to the same code, so the value
                        // round-trips.
                        if (itemAtPosition.toString().equals(aidLabel)) {
                            int seed1 = flowSeed;
                            int mix21 = seed1 ^ 0x3d;
                            int mix22 = (seed1 & 0x3d) << 1;
                            int mix23 = (mix21 ^ mix22) + ((mix22 & mix21) << 1);
                            flowIndex = mix23 % 128;
                            if (mix23 % 2 != 0) {
                                aidTypeSpinner.setSelection(aidPosition);
                                int mix24 = 11 / 0;
                            } else {
                                aidTypeSpinner.setSelection(aidPosition);
                            }
                            int mix24 = flowIndex;
                            int mix25 = mix24 & 0x31;
                            int mix26 = (mix24 ^ 0x31 | mix25) << 1;
                            int mix27 = -((mix24 | 0x31) & ~mix25);
                            int mix28 = (mix26 & mix27) + (mix27 | mix26);
                            flowSeed = mix28 % 128;
                            int mix29 = mix28 % 2;
                            break;
                        }
                    }
                    // ((p & 1) << 1) + (p ^ 1) is p + 1. xor with 1 gives p + 1 for even p and p -
                    // 1 for odd p, and the shifted low bit adds the missing 2 in the odd case. For
                    // example, 5 → 2 + 4 = 6.
                    aidPosition = ((aidPosition & 1) << 1) + (aidPosition ^ 1);
                    int mix21 = flowIndex + 49;
                    flowSeed = mix21 % 128;
                    int mix22 = mix21 % 2;
                }
                TextView aidValueView = (TextView) activity.findViewById(R.id.edit_aid_value);
                KeyEntry keyRef3 = record;
                String aidValue = (String) KeyEntry.dispatch(new Object[]{keyRef3}, 239093085, -239093077,
                        System.identityHashCode(keyRef3));
                int mix17 = flowIndex;
                int mix18 = mix17 & 0x5f;
                int mix19 = (mix17 | 0x5f) & ~mix18;
                int mix20 = -(-(mix18 << 1));
                int mix21 = (mix19 & mix20) + (mix19 | mix20);
                flowSeed = mix21 % 128;
                int mix22 = mix21 % 2;
                // A null or empty stored AID value leaves edit_aid_value unchanged. The same view
                // id is what readAidValue reads back into the next KeyEntry.
                if (!TextUtils.isEmpty(aidValue)) {
                    int mix23 = flowIndex;
                    int mix24 = mix23 & 0x29;
                    int mix25 = (mix23 | 0x29) & ~mix24;
                    int mix26 = mix24 << 1;
                    int mix27 = (mix25 ^ mix26) + ((mix25 & mix26) << 1);
                    flowSeed = mix27 % 128;
                    if (mix27 % 2 == 0) {
                        aidValueView.setText(aidValue);
                        int mix28 = 19 / 0;
                    } else {
                        aidValueView.setText(aidValue);
                    }
                }
                KeyEntry keyRef4 = record;
                String keyType = (String) KeyEntry.dispatch(new Object[]{keyRef4}, 1661204720,
                        -1661204705, System.identityHashCode(keyRef4));
                // The key-type label defaults to the AES label. The hash switch below swaps in the
                // 2K3DES, 3K3DES or DES label when the stored code matches.
                String keyLabel = getString(R.string.key_type_df_aes);
                int seed1 = flowSeed;
                int mix23 = (seed1 ^ 0x5a) + ((seed1 & 0x5a) << 1);
                int mix24 = ~mix23 + (mix23 << 1);
                flowIndex = mix24 % 128;
                int mix25 = mix24 % 2;
                String label3k3des = getString(R.string.key_type_df_3k3des);
                String label2k3des = getString(R.string.key_type_df_2k3des);
                int mix26 = flowIndex;
                int mix27 = mix26 ^ 0x73;
                int mix28 = ((mix26 & 0x73 | mix27) << 1) - mix27;
                flowSeed = mix28 % 128;
                if (mix28 % 2 == 0) {
                    getString(R.string.key_type_df_des);
                    keyType.hashCode();
                    ((Object) null).hashCode();
                    throw null;
                }
                String labelDes = getString(R.string.key_type_df_des);
                // record's key type must be non-null here, because its hashCode is taken before
                // any comparison.
                keyType.hashCode();
                int mix29 = flowIndex;
                int mix30 = mix29 & 7;
                int mix31 = mix29 ^ 7 | mix30;
                int mix32 = ((mix30 | mix31) << 1) - (mix31 ^ mix30);
                flowSeed = mix32 % 128;
                if (mix32 % 2 == 0) {
                    keyType.hashCode();
                    throw null;
                }
                int typeHash = keyType.hashCode();
                int typeIndex;
                // These constants are String.hashCode values. "2K3" is 50·961 + 75·31 + 51 =
                // 50426, "3K3" is 51387 and "DES" is 67570. equals() then confirms each match, and
                // any other code leaves typeIndex at -1.
                if (typeHash != 50426) {
                    if (typeHash != 51387) {
                        if (typeHash != 67570) {
                            int mix34 = flowIndex;
                            int mix35 = mix34 & 0xb;
                            int mix36 = mix34 ^ 0xb | mix35;
                            int mix37 = ((mix35 | mix36) << 1) - (mix36 ^ mix35);
                            flowSeed = mix37 % 128;
                            int mix38 = mix37 % 2;
                            typeIndex = -1;
                        } else if (keyType.equals("DES")) {
                            int hash = System.identityHashCode(this);
                            int mix34 = 0x2dc386d & hash;
                            int mix35 = ~mix34 & (0x2dc386d | hash);
                            int mix36 = mix35 ^ mix34 | mix34 & mix35;
                            int mix37 = ~mix36;
                            int mix38 = 0xf4982306 & mix36 | mix37 & 0xb67dcf9;
                            int mix39 = 0xf4982306 & mix37;
                            int mix40 = (~hash | hash) & ~hash;
                            int mix41 = mix40 & 0x2dc386d | 0x2dc386d ^ mix40;
                            int mix42 = (mix41 | ~mix41) & ~mix41;
                            int mix43 = 1344997611 + (mix38 ^ mix39 | mix38 & mix39) * -964
                                    + (mix42 & 0xf4000302 | mix42 ^ 0xf4000302) * -964;
                            int hash1 = System.identityHashCode(this);
                            int mix44 = 0x10bda3f1 & hash1;
                            int mix45 = ~mix44 & (0x10bda3f1 | hash1);
                            int mix46 = ~(mix45 ^ mix44 | mix45 & mix44);
                            int mix47 = 0x103003b0 & mix46;
                            int mix48 = ~mix47 & (0x103003b0 | mix46);
                            int mix49 = (mix48 ^ mix47 | mix48 & mix47) * -196;
                            int mix50 = ((0xb55bf2c4 | mix49) << 1) - (0xb55bf2c4 ^ mix49);
                            int mix51 = (mix50 & 0xdf857e78) + (mix50 | 0xdf857e78);
                            int mix52 = ~(hash1 ^ 0x10bda3f1 | mix44);
                            int mix53 = 0x8da041 & mix52;
                            int mix54 = (mix52 | 0x8da041) & ~mix53;
                            int mix55 = (mix54 & mix53 | mix54 ^ mix53) * 196;
                            int mix56 = mix51 & mix55;
                            // The comparison on identity-hash-derived values picks typeIndex 2,
                            // which swaps in the DES label, or 4, which no case below handles, so
                            // the AES default stays.
                            if (mix43 <= mix56 + (mix51 ^ mix55 | mix56)) {
                                typeIndex = 4;
                            } else {
                                typeIndex = 2;
                            }
                            int seed2 = flowSeed;
                            int mix57 = seed2 & ~0x61 | ~seed2 & 0x61;
                            int mix58 = -(-((seed2 & 0x61) << 1));
                            int mix59 = (mix57 & mix58) + (mix58 | mix57);
                            flowIndex = mix59 % 128;
                            int mix60 = mix59 % 2;
                        } else {
                            typeIndex = -1;
                        }
                    } else if (keyType.equals("3K3")) {
                        int mix34 = -2 - ~(flowIndex + 46);
                        flowSeed = mix34 % 128;
                        int mix35 = mix34 % 2;
                        typeIndex = 1;
                    } else {
                        typeIndex = -1;
                    }
                } else if (keyType.equals("2K3")) {
                    int mix34 = flowSeed + 26;
                    int mix35 = ~mix34 + (mix34 << 1);
                    int mix36 = mix35 % 128;
                    flowIndex = mix36;
                    int mix37 = mix35 % 2;
                    int mix38 = mix36 & 0x47;
                    int mix39 = ((mix36 ^ 0x47 | mix38) << 1) - ((mix36 | 0x47) & ~mix38);
                    flowSeed = mix39 % 128;
                    int mix40 = mix39 % 2;
                    typeIndex = 0;
                } else {
                    typeIndex = -1;
                }
                // typeIndex 0, 1 and 2 select the 2K3DES, 3K3DES and DES labels. -1 and any other
                // value keep the AES label set above.
                if (typeIndex != 0) {
                    if (typeIndex != 1) {
                        if (typeIndex != 2) {
                            int mix34 = flowIndex;
                            int mix35 = mix34 & 0x21;
                            int mix36 = -(-(mix34 ^ 0x21 | mix35));
                            int mix37 = ((mix35 | mix36) << 1) - (mix36 ^ mix35);
                            flowSeed = mix37 % 128;
                            int mix38 = mix37 % 2;
                        } else {
                            int seed2 = flowSeed;
                            int mix34 = (seed2 & 0x29) + (seed2 | 0x29);
                            flowIndex = mix34 % 128;
                            int mix35 = mix34 % 2;
                            keyLabel = labelDes;
                        }
                    } else {
                        keyLabel = label3k3des;
                    }
                } else {
                    keyLabel = label2k3des;
                }
                AdapterView keyTypeSpinner = (Spinner) activity.findViewById(R.id.spinner_key_type_df);
                int mix34 = flowIndex + 33;
                int mix35 = mix34 % 128;
                flowSeed = mix35;
                int mix36 = mix34 % 2;
                int mix37 = ((mix35 | 0x3b) << 1) - (mix35 ^ 0x3b);
                flowIndex = mix37 % 128;
                int mix38 = mix37 % 2;
                // The first key-type entry whose text equals keyLabel is selected. With no match
                // the spinner keeps its current position.
                for (int keyTypePosition = 0; keyTypePosition < keyTypeSpinner.getCount(); keyTypePosition++) {
                    Object itemAtPosition = keyTypeSpinner.getItemAtPosition(keyTypePosition);
                    if (itemAtPosition != null) {
                        int mix40 = flowIndex;
                        int mix41 = (mix40 ^ 0x6a) + ((mix40 & 0x6a) << 1) - 1;
                        flowSeed = mix41 % 128;
                        if (mix41 % 2 == 0) {
                            itemAtPosition.toString().equals(keyLabel);
                            throw null;
                        }
                        if (itemAtPosition.toString().equals(keyLabel)) {
                            keyTypeSpinner.setSelection(keyTypePosition);
                            int seed2 = flowSeed;
                            int mix42 = seed2 & 0x35;
                            int mix43 = ((seed2 ^ 0x35 | mix42) << 1) - ((seed2 | 0x35) & ~mix42);
                            flowIndex = mix43 % 128;
                            int mix44 = mix43 % 2;
                            break;
                        }
                    }
                }
                byte[] keyData = record.getKeyValue();
                // The three view ids are listed in row order, so row r of keyData (bytes 8r to
                // 8r+7) is shown in the r-th id.
                int[] valueIds = {R.id.edit_key_value_df1, R.id.edit_key_value_df2, R.id.edit_key_value_df3};
                int seed2 = flowSeed;
                int mix39 = (seed2 & 0x54) + (seed2 | 0x54);
                int mix40 = ~mix39 + (mix39 << 1);
                flowIndex = mix40 % 128;
                if (mix40 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                // Key bytes are shown only when record holds at least 25 bytes: 24 for the three
                // 8-byte rows and one for the key number at index 24. A null or shorter array
                // leaves all four fields unchanged.
                if (keyData != null && keyData.length >= 25) {
                    int mix41 = (seed2 & 0x10) + (seed2 | 0x10) - 1;
                    flowIndex = mix41 % 128;
                    int mix42 = mix41 % 2;
                    int rowAnd;
                    int rowOr;
                    // The row step works out to row + 1. With row below 64, row & ~0x40 is row,
                    // and the next lines give (-row - 65) + 2·row = row - 65. Then (a | b)·2 - (a
                    // ^ b), with a = mix52 & 0x42 and b = mix52 | 0x42, adds 66. For example, 0 →
                    // -65 → 1.
                    for (int row = 0; row < 3; row = ((rowAnd | rowOr) << 1) - (rowAnd ^ rowOr)) {
                        int mix46 = flowIndex + 57;
                        flowSeed = mix46 % 128;
                        int mix47 = mix46 % 2;
                        TextView valueView = (TextView) activity.findViewById(valueIds[row]);
                        StringBuilder builder = new StringBuilder();
                        int column = 0;
                        while (column < 8) {
                            int mix49 = flowIndex;
                            int mix50 = (mix49 ^ 0x29) + ((mix49 & 0x29) << 1);
                            int mix51 = mix50 % 128;
                            flowSeed = mix51;
                            int mix52 = mix50 % 2;
                            Object[] formatArgs = new Object[1];
                            // rowOffset is row · 8, where this row starts in keyData. The
                            // arithmetic below combines it with column and the identity hash to
                            // form the keyData index read into formatArgs.
                            int rowOffset = row << 3;
                            int mix54 = mix51 & 0x4f;
                            int mix55 = -(-(mix51 ^ 0x4f | mix54));
                            int mix56 = ((mix54 | mix55) << 1) - (mix55 ^ mix54);
                            flowIndex = mix56 % 128;
                            int mix57 = mix56 % 2;
                            int hash = System.identityHashCode(this);
                            int mix58 = column * 1773;
                            int seed3 = flowSeed;
                            int mix59 = ((seed3 | 0x22) << 1) - (seed3 ^ 0x22) - 1;
                            int mix60 = mix59 % 128;
                            flowIndex = mix60;
                            int mix61;
                            if (mix59 % 2 != 0) {
                                int mix62 = -(-885 << rowOffset);
                                int mix63 = mix58 | mix62;
                                mix61 = (mix63 << 1) - (~(mix62 & mix58) & mix63);
                            } else {
                                mix61 = mix58 - ~(rowOffset * -885) - 1;
                            }
                            int mix62 = ~column & (~column | column);
                            int mix63 = ((mix60 | 0x25) << 1) - (mix60 ^ 0x25);
                            flowSeed = mix63 % 128;
                            int mix64;
                            if (mix63 % 2 == 0) {
                                int mix65 = ~rowOffset;
                                int mix66 = mix62 & mix65 | mix62 ^ mix65;
                                int mix67 = (~mix66 | mix66) & ~mix66;
                                int mix68 = mix65 & hash;
                                int mix69 = ~mix68 & (mix65 | hash);
                                int mix70 = ~(mix69 ^ mix68 | mix69 & mix68);
                                int mix71 = mix67 ^ mix70;
                                int mix72 = mix67 & mix70;
                                mix64 = mix72 & mix71 | mix71 ^ mix72;
                                int mix73 = 70 / 0;
                            } else {
                                int mix65 = mix62 | ~rowOffset;
                                int mix66 = (mix65 | ~mix65) & ~mix65;
                                int mix67 = ~rowOffset;
                                int mix68 = ~(mix67 & hash | mix67 ^ hash);
                                int mix69 = mix66 & mix68;
                                int mix70 = ~mix69 & (mix66 | mix68);
                                mix64 = mix70 & mix69 | mix70 ^ mix69;
                            }
                            int mix65 = (mix60 & 0x3e) + (mix60 | 0x3e) - 1;
                            int mix66 = mix65 % 128;
                            flowSeed = mix66;
                            int mix67;
                            if (mix65 % 2 == 0) {
                                int mix68 = ~hash;
                                int mix69 = mix68 & column;
                                int mix70 = ~mix69 & (mix68 | column);
                                int mix71 = mix70 ^ mix69 | mix70 & mix69;
                                int mix72 = mix71 ^ rowOffset;
                                int mix73 = mix71 & rowOffset;
                                int mix74 = ~(mix72 ^ mix73 | mix72 & mix73);
                                int mix75 = -(mix64 ^ mix74 | mix64 & mix74);
                                int mix76 = (0x376 ^ mix75 | 0x376 & mix75) << 1;
                                int mix77 = -(mix75 & ~0x376 | 0x376 & ~mix75);
                                mix67 = mix61 / ((mix76 & mix77) + (mix77 | mix76));
                            } else {
                                int mix68 = ~hash & (~hash | hash);
                                int mix69 = mix68 & ~column | column & ~mix68;
                                int mix70 = mix68 & column;
                                int mix71 = mix69 ^ mix70 | mix69 & mix70;
                                int mix72 = mix71 & ~rowOffset | rowOffset & ~mix71;
                                int mix73 = mix71 & rowOffset;
                                int mix74 = mix72 ^ mix73 | mix72 & mix73;
                                int mix75 = ~mix74;
                                int mix76 = 886 * (mix64 & mix75 | (mix74 & mix64 | mix75 & ~mix64));
                                int mix77 = mix61 & mix76;
                                mix67 = (~mix77 & (mix61 | mix76)) - ~(mix77 << 1) - 1;
                            }
                            int mix68 = mix66 & ~0x69 | 0x69 & ~mix66;
                            int mix69 = (mix66 & 0x69) << 1;
                            int mix70 = ((mix68 | mix69) << 1) - (mix68 ^ mix69);
                            int mix71 = mix70 % 128;
                            flowIndex = mix71;
                            int mix72 = mix70 % 2;
                            int mix73 = ~hash;
                            int mix74 = ~rowOffset & mix73 | rowOffset & hash;
                            int mix75 = mix73 & rowOffset;
                            int mix76 = mix75 & mix74 | mix74 ^ mix75;
                            int mix77 = (mix76 | ~mix76) & ~mix76;
                            int mix78 = column & mix77;
                            int mix79 = (mix77 | column) & ~mix78;
                            int mix80 = -~-(-(-1772 * (mix79 & mix78 | mix79 ^ mix78)));
                            int mix81 = (mix67 & mix80) + (mix67 | mix80) - 1;
                            int mix82 = mix71 & 0x7d;
                            int mix83 = ((mix71 ^ 0x7d | mix82) << 1) - ~-((mix71 | 0x7d) & ~mix82) - 1;
                            flowSeed = mix83 % 128;
                            if (mix83 % 2 == 0) {
                                int mix84 = ~hash & (~hash | hash) | column;
                                int mix85 = -(886 % ((mix84 | ~mix84) & ~mix84));
                                formatArgs[0] = keyData[(mix81 ^ mix85) + ((mix85 & mix81) << 1)];
                            } else {
                                int mix84 = ~hash;
                                int mix85 = mix84 ^ column;
                                int mix86 = mix84 & column;
                                int mix87 = -(-(~(mix86 & mix85 | mix85 ^ mix86) * 886));
                                int mix88 = mix81 & mix87;
                                int mix89 = (mix81 ^ mix87 | mix88) << 1;
                                int mix90 = -((mix87 | mix81) & ~mix88);
                                formatArgs[0] = keyData[(mix89 ^ mix90) + ((mix90 & mix89) << 1)];
                            }
                            // %02X on a Byte prints two upper-case hex digits and treats a
                            // negative byte as unsigned, so (byte) -85 prints AB. Each row of 8
                            // bytes therefore becomes a 16-character string with no separators.
                            builder.append(String.format("%02X", formatArgs));
                            int mix84 = (column & ~0x3d) + (column | 0xffffffc2);
                            // column & ~0x3d plus column | ~0x3d (0xffffffc2) is column + ~0x3d =
                            // column - 62. Adding the and/or pair with 0x3f then adds 63, so
                            // column advances by one and each row reads exactly 8 bytes.
                            column = (mix84 & 0x3f) + (mix84 | 0x3f);
                            int seed4 = flowSeed;
                            int mix85 = seed4 & 0x51;
                            int mix86 = ((seed4 | 0x51) & ~mix85) - ~-(-(mix85 << 1)) - 1;
                            flowIndex = mix86 % 128;
                            int mix87 = mix86 % 2;
                        }
                        valueView.setText(builder.toString());
                        int mix49 = row & ~0x40;
                        int mix50 = ~mix49 & (row | 0xffffffbf);
                        int mix51 = mix49 << 1;
                        int mix52 = (mix50 ^ mix51) + ((mix51 & mix50) << 1);
                        rowAnd = mix52 & 0x42;
                        rowOr = -(-(mix52 ^ 0x42 | rowAnd));
                    }
                    TextView keyNumberView = (TextView) activity.findViewById(R.id.edit_key_no);
                    int seed3 = flowSeed;
                    int mix45 = seed3 & 0x39;
                    int mix46 = ((seed3 | 0x39) & ~mix45) - ~(mix45 << 1) - 1;
                    flowIndex = mix46 % 128;
                    if (mix46 % 2 != 0) {
                        keyNumberView.setText(Integer.toString(keyData[24]));
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // The key number is byte 24 read as a signed value. A stored 0xC8 therefore
                    // shows as -56, while values 0 to 127 show unchanged.
                    keyNumberView.setText(Integer.toString(keyData[24]));
                    return;
                }
                break;
            }
        } else {
            // A new key starts with the enabled switch checked.
            enabledCheckBox.setChecked(true);
        }
        int seed = flowSeed;
        int mix2 = (seed ^ 5 | seed & 5) << 1;
        int mix3 = -(~seed & 5 | seed & ~5);
        int mix4 = ((mix2 | mix3) << 1) - (mix3 ^ mix2);
        flowIndex = mix4 % 128;
        int mix5 = mix4 % 2;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = (mix1 | 0x59) << 1;
        int mix3 = -(~mix1 & 0x59 | mix1 & ~0x59);
        int mix4 = (mix2 & mix3) + (mix3 | mix2);
        flowSeed = mix4 % 128;
        if (mix4 % 2 == 0) {
            dispatch(new Object[]{this}, 566721346, -566721335, System.identityHashCode(this));
            super.onSaveInstanceState(bundle);
            throw null;
        }
        // buildKey runs before the base class saves state, so record holds what is currently on
        // screen. That is what onViewStateRestored later reads back.
        dispatch(new Object[]{this}, 566721346, -566721335, System.identityHashCode(this));
        super.onSaveInstanceState(bundle);
        int seed = flowSeed;
        int mix5 = seed & 0xf;
        int mix6 = -(-(seed ^ 0xf | mix5));
        int mix7 = (mix5 ^ mix6) + ((mix6 & mix5) << 1);
        flowIndex = mix7 % 128;
        if (mix7 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reads every field through the activity and replaces fragment.key with a new KeyEntry. It always
     * returns null. keyData is null when the first key part cannot be read.
     */
    private static Object buildKey(Object[] args) {
        KeyEditorDesfireFragment fragment = (KeyEditorDesfireFragment) args[0];
        int zero = 2 % 2;
        int seed = flowSeed;
        int mix1 = seed & 0x45;
        int mix2 = -(-(seed ^ 0x45 | mix1));
        int mix3 = (mix1 & mix2) + (mix2 | mix1);
        flowIndex = mix3 % 128;
        if (mix3 % 2 != 0) {
            String name = (String) dispatch(new Object[]{fragment.getActivity()}, 544462333, -544462326,
                    (int) System.currentTimeMillis());
            throw null;
        }
        // Every field read below goes through the same activity. The views must therefore be in
        // the activity's hierarchy when this runs.
        FragmentActivity activity = fragment.getActivity();
        String name = (String) dispatch(new Object[]{activity}, 544462333, -544462326, (int) System.currentTimeMillis());
        String icMemory = (String) dispatch(new Object[]{activity}, 2061838030, -2061838020,
                (int) System.currentTimeMillis());
        // The enabled flag is read straight from the inherited switch rather than through a view
        // id.
        boolean checked = fragment.enabledCheckBox.isChecked();
        int mix4 = flowIndex + 15;
        flowSeed = mix4 % 128;
        int mix5 = mix4 % 2;
        // keyData is null when the first key part can't be read. The KeyEntry is still built with
        // it, so callers that need a usable key run checkRequiredFields first.
        byte[] keyData = getKeyBytes(activity);
        // The AID type and key type handlers call getString on the fragment, so both the fragment
        // and the activity are passed.
        String aidType = (String) dispatch(new Object[]{fragment, activity}, 235560373, -235560367,
                System.identityHashCode(fragment));
        int mix6 = flowIndex;
        int mix7 = (mix6 | 9) << 1;
        int mix8 = -(~mix6 & 9 | mix6 & ~9);
        int mix9 = ((mix7 | mix8) << 1) - (mix8 ^ mix7);
        flowSeed = mix9 % 128;
        if (mix9 % 2 == 0) {
            String aidValue = (String) dispatch(new Object[]{activity}, -631008516, 631008517,
                    (int) System.currentTimeMillis());
            String icType = (String) dispatch(new Object[]{activity}, -1178622070, 1178622072,
                    (int) System.currentTimeMillis());
            throw null;
        }
        String aidValue = (String) dispatch(new Object[]{activity}, -631008516, 631008517,
                (int) System.currentTimeMillis());
        String icType = (String) dispatch(new Object[]{activity}, -1178622070, 1178622072,
                (int) System.currentTimeMillis());
        String keyType = (String) dispatch(new Object[]{fragment, activity}, -914123034, 914123037,
                System.identityHashCode(fragment));
        // "DFR" and "DF" are fixed for every key built here. The argument order must match the KeyEntry
        // constructor.
        KeyEntry newKey = new KeyEntry(name, checked, "DFR", icMemory, aidType, aidValue, "DF", icType, keyType, keyData);
        int mix10 = flowIndex;
        int mix11 = ((mix10 | 0x3f) << 1) - (mix10 ^ 0x3f);
        flowSeed = mix11 % 128;
        if (mix11 % 2 == 0) {
            fragment.record = newKey;
            throw null;
        }
        // The new entry replaces record outright. No field of the previous entry is carried over.
        fragment.record = newKey;
        int mix12 = flowIndex;
        int mix13 = ((mix12 ^ 0x51 | mix12 & 0x51) << 1) - ~-(~mix12 & 0x51 | mix12 & ~0x51) - 1;
        flowSeed = mix13 % 128;
        if (mix13 % 2 == 0) {
            int mix14 = 44 / 0;
            return null;
        }
        return null;
    }

    private static Object readKeyType(Object[] args) {
        Fragment fragment = (KeyEditorDesfireFragment) args[0];
        Activity activity = (Activity) args[1];
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = mix1 & 0x59;
        int mix3 = -(-(mix1 | 0x59));
        int mix4 = ((mix2 | mix3) << 1) - (mix3 ^ mix2);
        flowSeed = mix4 % 128;
        int mix5 = mix4 % 2;
        // The base class's dispatch is given the key-type spinner id, and its String result is
        // what gets compared with this fragment's label strings below.
        String selected = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                Integer.valueOf(R.id.spinner_key_type_df)}, -1061408943, 1061408944, R.id.spinner_key_type_df);
        String aesLabel = fragment.getString(R.string.key_type_df_aes);
        int mix6 = flowIndex;
        int mix7 = mix6 ^ 0x29;
        int mix8 = ((mix6 & 0x29 | mix7) << 1) - ~-mix7 - 1;
        flowSeed = mix8 % 128;
        if (mix8 % 2 == 0) {
            aesLabel.equals(selected);
            ((Object) null).hashCode();
            throw null;
        }
        String type;
        resolved: {
            // The label-to-code mapping is: the AES label gives "AES", the 2K3DES label gives
            // "2K3", and the DES label gives "DES". The 3K3DES label, any unmatched text and null
            // all fall through to "3K3".
            if (!aesLabel.equals(selected)) {
                if (!fragment.getString(R.string.key_type_df_3k3des).equals(selected)) {
                    if (fragment.getString(R.string.key_type_df_2k3des).equals(selected)) {
                        int mix9 = flowIndex;
                        int mix10 = mix9 ^ 0x19;
                        int mix11 = ((mix9 & 0x19 | mix10) << 1) - mix10;
                        flowSeed = mix11 % 128;
                        if (mix11 % 2 == 0) {
                            throw null;
                        }
                        int mix12 = mix9 & 0x33;
                        int mix13 = mix12 + (mix9 ^ 0x33 | mix12);
                        flowSeed = mix13 % 128;
                        int mix14 = mix13 % 2;
                        type = "2K3";
                        break resolved;
                    }
                    if (fragment.getString(R.string.key_type_df_des).equals(selected)) {
                        int seed = flowSeed;
                        int mix9 = ((seed | 0x11) << 1) - (seed ^ 0x11);
                        flowIndex = mix9 % 128;
                        if (mix9 % 2 != 0) {
                            throw null;
                        }
                        type = "DES";
                        break resolved;
                    }
                }
                int mix9 = flowIndex;
                int mix10 = mix9 & 5;
                int mix11 = ((mix9 | 5) & ~mix10) + (mix10 << 1);
                flowSeed = mix11 % 128;
                int mix12 = mix11 % 2;
                type = "3K3";
            } else {
                int mix9 = flowIndex;
                int mix10 = mix9 + 63;
                flowSeed = mix10 % 128;
                if (mix10 % 2 == 0) {
                    throw null;
                }
                int mix11 = mix9 & 0x1d;
                int mix12 = (mix9 ^ 0x1d | mix11) << 1;
                int mix13 = -((mix9 | 0x1d) & ~mix11);
                int mix14 = ((mix12 | mix13) << 1) - (mix13 ^ mix12);
                flowSeed = mix14 % 128;
                int mix15 = mix14 % 2;
                type = "AES";
            }
        }
        int mix9 = flowIndex;
        int mix10 = (mix9 ^ 0x6c) + ((mix9 & 0x6c) << 1);
        int mix11 = ~mix10 + (mix10 << 1);
        flowSeed = mix11 % 128;
        int mix12 = mix11 % 2;
        return type;
    }

    private static Object readAidType(Object[] args) {
        Fragment fragment = (KeyEditorDesfireFragment) args[0];
        Activity activity = (Activity) args[1];
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = (mix1 ^ 0x29 | mix1 & 0x29) << 1;
        int mix3 = -(~mix1 & 0x29 | mix1 & ~0x29);
        int mix4 = (mix2 ^ mix3) + ((mix3 & mix2) << 1);
        flowSeed = mix4 % 128;
        String selected;
        String aidLabel;
        if (mix4 % 2 == 0) {
            selected = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                    Integer.valueOf(R.id.spinner_aid_type_df)}, -1061408943, 1061408944, R.id.spinner_aid_type_df);
            aidLabel = fragment.getString(R.string.aid_type_df);
            int mix5 = 23 / 0;
        } else {
            selected = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                    Integer.valueOf(R.id.spinner_aid_type_df)}, -1061408943, 1061408944, R.id.spinner_aid_type_df);
            aidLabel = fragment.getString(R.string.aid_type_df);
        }
        int seed = flowSeed;
        int mix5 = (seed & ~0x33 | ~seed & 0x33) + ((seed & 0x33) << 1);
        flowIndex = mix5 % 128;
        int mix6 = mix5 % 2;
        // The result defaults to "AID". Only text equal to the aid_type_iso label yields "ISO";
        // the AID label, other text and null stay "AID".
        String type = "AID";
        resolved: {
            if (mix6 != 0) {
                boolean equals = aidLabel.equals(selected);
                int mix7 = 37 / 0;
                if (equals) {
                    break resolved;
                }
            } else if (aidLabel.equals(selected)) {
                break resolved;
            }
            if (fragment.getString(R.string.aid_type_iso).equals(selected)) {
                int seed1 = flowSeed;
                int mix7 = (seed1 & 0x27) + (seed1 | 0x27);
                flowIndex = mix7 % 128;
                int mix8 = mix7 % 2;
                int mix9 = ((seed1 ^ 0x3d | seed1 & 0x3d) << 1) - ~-(~seed1 & 0x3d | seed1 & ~0x3d)
                        - 1;
                flowIndex = mix9 % 128;
                int mix10 = mix9 % 2;
                type = "ISO";
            }
        }
        int mix7 = flowIndex + 72;
        int mix8 = ~mix7 + (mix7 << 1);
        flowSeed = mix8 % 128;
        if (mix8 % 2 == 0) {
            throw null;
        }
        return type;
    }

    private static Object readAidValue(Object[] args) {
        Activity activity = (Activity) args[0];
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = mix1 & 0x2d;
        int mix3 = (mix1 ^ 0x2d | mix2) << 1;
        int mix4 = -((mix1 | 0x2d) & ~mix2);
        int mix5 = (mix3 & mix4) + (mix4 | mix3);
        flowSeed = mix5 % 128;
        if (mix5 % 2 == 0) {
            String value = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                    Integer.valueOf(R.id.edit_aid_value)}, -440150120, 440150125, R.id.edit_aid_value);
            throw null;
        }
        // This is the raw AID value text. checkRequiredFields rejects the form only when it is
        // null, so empty text is accepted.
        String value = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                Integer.valueOf(R.id.edit_aid_value)}, -440150120, 440150125, R.id.edit_aid_value);
        int seed = flowSeed;
        int mix6 = seed & 0x1f;
        int mix7 = (seed ^ 0x1f | mix6) << 1;
        int mix8 = -((seed | 0x1f) & ~mix6);
        int mix9 = (mix7 ^ mix8) + ((mix8 & mix7) << 1);
        flowIndex = mix9 % 128;
        int mix10 = mix9 % 2;
        return value;
    }

    // Packs the three 8-byte key parts and the key number into 25 bytes
    private static Object readKeyBytes(Object[] args) {
        int keyNumber = 0;
        Activity activity = (Activity) args[0];
        int zero = 2 % 2;
        int seed = flowSeed;
        int mix2 = seed & ~0xd | ~seed & 0xd;
        int mix3 = (seed & 0xd) << 1;
        int mix4 = ((mix2 | mix3) << 1) - (mix3 ^ mix2);
        flowIndex = mix4 % 128;
        int mix5 = mix4 % 2;
        // readHexBytes is asked for 8 bytes per part. A null result marks a part whose text
        // couldn't be turned into those bytes.
        byte[] firstPart = readHexBytes(activity, R.id.edit_key_value_df1, 8);
        int mix6 = flowIndex;
        int mix7 = mix6 & 0x59;
        int mix8 = mix7 + (mix6 ^ 0x59 | mix7);
        flowSeed = mix8 % 128;
        byte[] secondPart;
        byte[] thirdPart;
        if (mix8 % 2 == 0) {
            secondPart = readHexBytes(activity, R.id.edit_key_value_df2, 8);
            thirdPart = readHexBytes(activity, R.id.edit_key_value_df3, 84);
        } else {
            secondPart = readHexBytes(activity, R.id.edit_key_value_df2, 8);
            thirdPart = readHexBytes(activity, R.id.edit_key_value_df3, 8);
        }
        // keyData holds bytes 0–7 for the first part, 8–15 for the second, 16–23 for the third (on
        // the branch that copies 8 bytes) and 24 for the key number. Any part that is missing
        // stays zero.
        byte[] keyData = new byte[25];
        // Without the first part there is no key, and the method returns null. buildKey stores
        // that null, and checkRequiredFields reports the form as incomplete.
        if (firstPart == null) {
            int mix9 = flowIndex;
            int mix10 = mix9 & 0x51;
            int mix11 = -(-(mix9 | 0x51));
            int mix12 = (mix10 ^ mix11) + ((mix11 & mix10) << 1);
            int mix13 = mix12 % 128;
            flowSeed = mix13;
            int mix14 = mix12 % 2;
            int mix15 = (mix13 ^ 0x2d) + ((mix13 & 0x2d) << 1);
            flowIndex = mix15 % 128;
            if (mix15 % 2 != 0) {
                int mix16 = 20 / 0;
            }
            return null;
        }
        System.arraycopy(firstPart, 0, keyData, 0, 8);
        int seed1 = flowSeed;
        int mix9 = (seed1 & ~0x1d | ~seed1 & 0x1d) + ((seed1 & 0x1d) << 1);
        flowIndex = mix9 % 128;
        int mix10 = mix9 % 2;
        // A null second part leaves bytes 8–15 as zeros, and the array is still returned.
        if (secondPart != null) {
            int mix11 = (seed1 ^ 0x47) + ((seed1 & 0x47) << 1);
            flowIndex = mix11 % 128;
            int mix12 = mix11 % 2;
            System.arraycopy(secondPart, 0, keyData, 8, 8);
            int seed2 = flowSeed;
            int mix13 = seed2 & 0x6f;
            int mix14 = ((seed2 | 0x6f) & ~mix13) + (mix13 << 1);
            flowIndex = mix14 % 128;
            int mix15 = mix14 % 2;
        }
        if (thirdPart != null) {
            int millis = (int) System.currentTimeMillis();
            int mix12 = ~millis;
            int mix13 = ~(millis ^ 0x4ecfbc53 | 0xb13043ac & mix12);
            int mix14 = ~(0xeedffd57 & millis | 0xeedffd57 ^ millis);
            int mix15 = mix13 & mix14;
            int mix16 = (mix13 | mix14) & ~mix15;
            int mix17 = (mix16 & mix15 | mix16 ^ mix15) * -831;
            int mix18 = ((0xd04a6f8a ^ mix17 | 0xd04a6f8a & mix17) << 1) - (mix17 & 0x2fb59075 | 0xd04a6f8a & ~mix17);
            int mix19 = mix12 & ~0xc2452 | 0xc2452 & millis;
            int mix20 = ~0xc2452 & millis;
            int mix21 = -~-(-(~(mix19 & mix20 | mix19 ^ mix20) * -1662));
            int mix22 = (mix18 ^ mix21) + ((mix21 & mix18) << 1) - 1;
            int mix23 = ~millis;
            int mix24 = 0x112c26fa & millis | mix23 & 0xeed3d905;
            int mix25 = mix23 & 0x112c26fa;
            int mix26 = mix25 & mix24 | mix24 ^ mix25;
            int mix27 = (mix26 | ~mix26) & ~mix26;
            int mix28 = 0xeed3d905 ^ millis;
            int mix29 = 0xeed3d905 & millis;
            int mix30 = mix28 & mix29 | mix28 ^ mix29;
            int mix31 = ~mix30;
            int mix32 = mix27 & mix31 | (mix30 & mix27 | ~mix27 & mix31);
            int mix33 = millis | 0x4ecfbc53;
            int mix34 = ~mix33;
            int mix35 = mix33 & mix32 | ~mix32 & mix34;
            int mix36 = mix32 & mix34;
            int mix37 = -~-(-((mix35 & mix36 | mix35 ^ mix36) * 831));
            int mix38 = (mix22 & mix37) + (mix37 | mix22) - 1;
            int millis2 = (int) System.currentTimeMillis();
            int mix40 = ~millis2 & (~millis2 | millis2);
            int mix41 = 0x95fddbff & mix40;
            int mix42 = (mix40 | 0x95fddbff) & ~mix41;
            int mix43 = ~(mix42 & mix41 | mix42 ^ mix41);
            int mix44 = 0xfeeef7fa & millis2 | 0xfeeef7fa ^ millis2;
            int mix45 = (mix44 | ~mix44) & ~mix44;
            int mix46 = mix43 & mix45;
            int mix47 = -~(((mix43 | mix45) & ~mix46 | mix46) * -272);
            int mix48 = (0x577d125a ^ mix47) + ((mix47 & 0x577d125a) << 1) - 1;
            int mix49 = 0x95718a7f & millis2;
            int mix50 = (0x95718a7f | millis2) & ~mix49;
            int mix51 = mix50 & mix49 | mix50 ^ mix49;
            int mix52 = mix51 ^ 0xff73ae7f;
            int mix53 = ~mix51 & 0x8c5180;
            int mix54 = -~-(-((mix52 & mix53 | mix52 ^ mix53) * -272));
            int mix55 = ((mix48 | mix54) << 1) - (mix54 ^ mix48) - 1;
            int mix56 = 0x6a8e7580 & millis2;
            int mix57 = (millis2 | 0x6a8e7580) & ~mix56;
            int mix58 = mix57 & mix56 | mix57 ^ mix56;
            int mix59 = (mix58 | ~mix58) & ~mix58;
            int mix60 = 0xfe62a67a & mix59;
            int mix61 = (mix59 | 0xfe62a67a) & ~mix60;
            int mix62 = -(-((mix61 & mix60 | mix61 ^ mix60) * 272));
            int mix63 = mix55 & mix62;
            if (mix38 > ((mix62 | mix55) & ~mix63) + (mix63 << 1)) {
                System.arraycopy(thirdPart, 0, keyData, 8, 80);
            } else {
                System.arraycopy(thirdPart, 0, keyData, 16, 8);
            }
        }
        parsed: {
            try {
                // Integer.parseInt throws NumberFormatException for null, empty or non-numeric
                // text, which leaves keyNumber at 0.
                keyNumber = Integer.parseInt((String) dispatch(new Object[]{activity}, 80487377, -80487372,
                        (int) System.currentTimeMillis()));
            } catch (NumberFormatException e) {
                break parsed;
            }
            int mix11 = flowIndex;
            int mix12 = (mix11 & 0x69) + (mix11 | 0x69);
            flowSeed = mix12 % 128;
            int mix13 = mix12 % 2;
        }
        // The cast keeps only the low 8 bits, so 300 is stored as 44 and 200 as -56.
        // onViewStateRestored shows the signed value.
        keyData[24] = (byte) keyNumber;
        int mix11 = flowIndex;
        int mix12 = mix11 & 0x4b;
        int mix13 = mix12 - ~(mix11 ^ 0x4b | mix12) - 1;
        flowSeed = mix13 % 128;
        if (mix13 % 2 == 0) {
            throw null;
        }
        return keyData;
    }

    private static Object readIcMemory(Object[] args) {
        Activity activity = (Activity) args[0];
        int zero = 2 % 2;
        int seed = flowSeed;
        int mix1 = seed & 7;
        int mix2 = ((seed ^ 7 | mix1) << 1) - ((seed | 7) & ~mix1);
        flowIndex = mix2 % 128;
        if (mix2 % 2 != 0) {
            String selected = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                    Integer.valueOf(R.id.spinner_ic_mem_df)}, -1061408943, 1061408944, R.id.spinner_ic_mem_df);
            ((Object) null).hashCode();
            throw null;
        }
        // The selected IC memory text is returned as is; buildKey stores it in the KeyEntry
        // unchanged.
        String selected = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                Integer.valueOf(R.id.spinner_ic_mem_df)}, -1061408943, 1061408944, R.id.spinner_ic_mem_df);
        int seed1 = flowSeed;
        int mix3 = (seed1 & 0x35) - ~-(-(seed1 | 0x35)) - 1;
        flowIndex = mix3 % 128;
        if (mix3 % 2 != 0) {
            int mix4 = 61 / 0;
        }
        return selected;
    }

    private static Object readIcType(Object[] args) {
        Activity activity = (Activity) args[0];
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = mix1 & 0x75;
        int mix3 = mix2 - ~-(-(mix1 ^ 0x75 | mix2)) - 1;
        flowSeed = mix3 % 128;
        String selected;
        if (mix3 % 2 == 0) {
            selected = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                    Integer.valueOf(R.id.spinner_ic_type_df)}, -1061408943, 1061408944, R.id.spinner_ic_type_df);
            int mix4 = 65 / 0;
        } else {
            // The selected IC type text is returned as is. onViewStateRestored later matches it
            // against the spinner entries by text.
            selected = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                    Integer.valueOf(R.id.spinner_ic_type_df)}, -1061408943, 1061408944, R.id.spinner_ic_type_df);
        }
        int seed = flowSeed;
        int mix4 = (seed & ~0x65 | ~seed & 0x65) + ((seed & 0x65) << 1);
        flowIndex = mix4 % 128;
        int mix5 = mix4 % 2;
        return selected;
    }

    private static Object readName(Object[] args) {
        Activity activity = (Activity) args[0];
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = mix1 & 0x25;
        int mix3 = (mix1 | 0x25) & ~mix2;
        int mix4 = mix2 << 1;
        int mix5 = (mix3 & mix4) + (mix3 | mix4);
        flowSeed = mix5 % 128;
        if (mix5 % 2 == 0) {
            String name = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                    Integer.valueOf(R.id.edit_name_df)}, -440150120, 440150125, R.id.edit_name_df);
            ((Object) null).hashCode();
            throw null;
        }
        // This is the name text. checkRequiredFields treats null or empty as missing, and buildKey
        // stores whatever is returned.
        String name = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                Integer.valueOf(R.id.edit_name_df)}, -440150120, 440150125, R.id.edit_name_df);
        int seed = flowSeed;
        int mix6 = (seed & 0x1d) + (seed | 0x1d);
        flowIndex = mix6 % 128;
        int mix7 = mix6 % 2;
        return name;
    }

    private static Object readKeyNumber(Object[] args) {
        Activity activity = (Activity) args[0];
        int zero = 2 % 2;
        int seed = flowSeed;
        int mix1 = (seed & 0x23) + (seed | 0x23);
        flowIndex = mix1 % 128;
        int mix2 = mix1 % 2;
        // This is the unparsed key number text. readKeyBytes turns it into byte 24.
        String number = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity,
                Integer.valueOf(R.id.edit_key_no)}, -440150120, 440150125, R.id.edit_key_no);
        int seed1 = flowSeed;
        int mix3 = seed1 & 0x41;
        int mix4 = mix3 - ~(seed1 ^ 0x41 | mix3) - 1;
        flowIndex = mix4 % 128;
        if (mix4 % 2 != 0) {
            throw null;
        }
        return number;
    }

    private static Object checkRequiredFields(Object[] args) {
        // complete becomes true only when the name is non-empty, the key bytes parse (first part
        // present), and the AID value and key number texts are non-null. The checks run in that
        // order and stop at the first failure, so an empty name skips the key-byte parsing. An
        // empty key number passes here and becomes 0 in readKeyBytes.
        boolean complete = false;
        Fragment fragment = (KeyEditorDesfireFragment) args[0];
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = mix1 & 0x7d;
        int mix3 = (mix1 | 0x7d) & ~mix2;
        int mix4 = -(-(mix2 << 1));
        int mix5 = (mix3 ^ mix4) + ((mix3 & mix4) << 1);
        flowSeed = mix5 % 128;
        if (mix5 % 2 == 0) {
            TextUtils.isEmpty((String) dispatch(new Object[]{fragment.getActivity()}, 544462333, -544462326,
                    (int) System.currentTimeMillis()));
            ((Object) null).hashCode();
            throw null;
        }
        FragmentActivity activity = fragment.getActivity();
        if (!TextUtils.isEmpty((String) dispatch(new Object[]{activity}, 544462333, -544462326,
                (int) System.currentTimeMillis()))) {
            int seed = flowSeed;
            int mix6 = (seed & ~0x6d | ~seed & 0x6d) - ~-(-((seed & 0x6d) << 1)) - 1;
            flowIndex = mix6 % 128;
            int mix7 = mix6 % 2;
            if (getKeyBytes(activity) != null) {
                int mix8 = flowIndex;
                int mix9 = (mix8 ^ 0x44) + ((mix8 & 0x44) << 1) - 1;
                flowSeed = mix9 % 128;
                int mix10 = mix9 % 2;
                if ((String) dispatch(new Object[]{activity}, -631008516, 631008517, (int) System.currentTimeMillis())
                        != null) {
                    int seed1 = flowSeed;
                    int mix11 = seed1 & 0x11;
                    int mix12 = ((seed1 | 0x11) & ~mix11) - ~(mix11 << 1) - 1;
                    flowIndex = mix12 % 128;
                    int mix13 = mix12 % 2;
                    if ((String) dispatch(new Object[]{activity}, 80487377, -80487372, (int) System.currentTimeMillis())
                            != null) {
                        int mix14 = flowIndex;
                        int mix15 = ((mix14 | 0x63) << 1) - (mix14 ^ 0x63);
                        flowSeed = mix15 % 128;
                        int mix16 = mix15 % 2;
                        complete = true;
                    } else {
                        System.identityHashCode(fragment);
                        System.identityHashCode(fragment);
                    }
                } else {
                    System.identityHashCode(fragment);
                    System.identityHashCode(fragment);
                }
            } else {
                System.identityHashCode(fragment);
                System.identityHashCode(fragment);
            }
        } else {
            System.identityHashCode(fragment);
            System.identityHashCode(fragment);
        }
        int mix6 = flowIndex;
        int mix7 = mix6 & ~0x51 | ~mix6 & 0x51;
        int mix8 = -(-((mix6 & 0x51) << 1));
        int mix9 = ((mix7 | mix8) << 1) - (mix8 ^ mix7);
        flowSeed = mix9 % 128;
        int mix10 = mix9 % 2;
        return complete;
    }

    private static Object readTitleResource(Object[] args) {
        KeyEditorDesfireFragment fragment = (KeyEditorDesfireFragment) args[0];
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = (mix1 ^ 0x19) + ((mix1 & 0x19) << 1);
        int mix3 = mix2 % 128;
        flowSeed = mix3;
        int mix4 = mix2 % 2;
        int mix5 = mix3 ^ 0x75;
        int mix6 = ((mix3 & 0x75 | mix5) << 1) - ~-mix5 - 1;
        flowIndex = mix6 % 128;
        if (mix6 % 2 != 0) {
            throw null;
        }
        // The resource id is boxed to Integer here and unboxed again in getTitleResId.
        return R.string.key_editor_df;
    }

    @Override
    public final void showValidationError() {
        // The pair sums to 4, which runs the case that shows the missing-fields toast.
        dispatch(new Object[]{this}, -402073877, 402073881, System.identityHashCode(this));
    }

    @Override
    public final boolean isInputValid() {
        // The pair sums to 9, which runs checkRequiredFields; its Boolean result is unboxed here.
        return (Boolean) dispatch(new Object[]{this}, 851208240, -851208231, System.identityHashCode(this));
    }

    @Override
    public final int getTitleResId() {
        // The pair sums to 8, which runs readTitleResource and returns R.string.key_editor_df.
        return ((Integer) dispatch(new Object[]{this}, -1287413003, 1287413011, System.identityHashCode(this))).intValue();
    }
}
