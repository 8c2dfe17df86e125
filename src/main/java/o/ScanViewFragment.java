/*
 * Builds and runs a list fragment for scan results. A static factory creates the fragment, while
 * refreshList and two private helpers pack their inputs into an Object array and pass it to
 * dispatch. dispatch computes a selector from three integers and calls one of four static
 * handlers. One handler switches the list and illustration for a loading flag. Another attaches an
 * adapter and chooses between the list, the empty view and the illustration, based on the
 * activity's list state and the scanner. A third asks adapterSource for a new adapter and sends it
 * back through dispatch. All handlers share the static counters flagA and flagB.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.MainView;

import core.BaseFragment;

/**
 * The handlers are static and receive the fragment as args[0]. They read rootView, listView and
 * adapterSource from BaseListFragment, so any change to those fields affects every path through
 * dispatch.
 */
public class ScanViewFragment extends BaseListFragment {
    /**
     * flagA and flagB form a pair. Each counter step reads one of them, mixes it with a constant
     * using bitwise arithmetic, and stores the remainder modulo 128 in the other.
     */
    private static int flagA;
    private static int flagB;

    static {
        // flagB starts at 1 and flagA at the int default of 0, so the first step in a handler
        // starts from a known value.
        flagB = 1;
    }

    /**
     * Uses an empty argument array because the selected handler needs no input. The current time,
     * truncated to int, is the third dispatch value.
     */
    public static ScanViewFragment newInstance() {
        Object[] args = new Object[0];
        // The handler's result comes back as Object and is cast here. A handler that returned
        // anything other than a ScanViewFragment would fail with ClassCastException at this point.
        return (ScanViewFragment) dispatch(args, 26934101, -26934101, (int) System.currentTimeMillis());
    }

    @Override
    public final void refreshList() {
        // The fragment is the only argument, and its identity hash is the third dispatch value.
        dispatch(new Object[]{this}, -632690179, 632690181, System.identityHashCode(this));
    }

    // Picks the implementation from the three encoded integers.
    public static Object dispatch(Object[] args, int methodId, int keyHash, int callerHash) {
        // The complements of methodId and keyHash are computed once and reused in several terms of
        // the selector sum.
        int notMethodId = ~methodId;
        int notKeyHash = ~keyHash;
        // Each caller passes a fixed methodId and keyHash pair together with a third value that
        // varies, such as the current time or an identity hash.
        int selector = methodId * 70 + keyHash * -68 + (~(notMethodId | notKeyHash | callerHash) | ~(methodId | keyHash | callerHash)) * 69
                + (~(keyHash | callerHash) | (~(notMethodId | callerHash) | ~(notMethodId | keyHash))) * -69 + ~(methodId | notKeyHash) * 69;
        // Selector 1 runs applyLoading, 2 runs handleDefault and 3 runs updateViews. Any other
        // value falls through to createInstance, so an unmatched selector builds a fresh fragment
        // instead of throwing.
        return selector != 1
                ? selector != 2 ? selector != 3 ? createInstance(args) : updateViews(args) : handleDefault(args)
                : applyLoading(args);
    }

    /**
     * Ignores args. Stores the integer 3 under the TI_ScanViewFragment.INDEX key and returns the
     * new fragment.
     */
    private static Object createInstance(Object[] args) {
        int zero = 2 % 2;
        Bundle bundle = new Bundle();
        bundle.putInt("TI_ScanViewFragment.INDEX", 3);
        BaseFragment fragment = new ScanViewFragment();
        int current = flagB;
        // The expression (x ^ c) + ((x & c) << 1) equals x + c, because the XOR holds the sum
        // without carries and the shifted AND holds the carries. With flagB = 1 and c = 0x75
        // (117), the result is 118, so flagA becomes 118.
        int next = (current ^ 0x75) + ((current & 0x75) << 1);
        flagA = next % 128;
        int parity = next % 2;
        // The arguments are attached before the fragment is returned, so they are present by the
        // time it is added to an activity.
        fragment.setArguments(bundle);
        int current2 = flagB;
        int next2 = (current2 ^ 0x73) + ((current2 & 0x73) << 1);
        flagA = next2 % 128;
        int parity2 = next2 % 2;
        return fragment;
    }

    private void setLoading(boolean loading) {
        // Sends the flag as a boxed Boolean in args[1]. updateViews uses this same integer pair
        // when it passes its show and hide flags, so those calls follow the same path.
        dispatch(new Object[]{this, Boolean.valueOf(loading)}, 2116251597, -2116251596, System.identityHashCode(this));
    }

    private void onAdapterChanged(ScanItemAdapter adapter) {
        // handleDefault uses this same integer pair when it forwards a newly created adapter.
        dispatch(new Object[]{this, adapter}, 998125053, -998125050, System.identityHashCode(this));
    }

    // While loading, the list is hidden and the illustration is shown.
    private static Object applyLoading(Object[] args) {
        // The illustration starts visible. Only the not-loading branch changes it to GONE.
        int illustrationVisibility = View.VISIBLE;
        // args[0] must be a ScanViewFragment, and args[1] must be a non-null Boolean, because
        // unboxing null throws NullPointerException.
        BaseListFragment that = (ScanViewFragment) args[0];
        boolean loading = (Boolean) args[1];
        int zero = 2 % 2;
        int current = flagA;
        int either = current | 0x73;
        int doubled = either << 1;
        int negated = -(~(current & 0x73) & either);
        // The sum (a & b) + (a | b) equals a + b. Here it adds doubled and negated, and the result
        // is reduced modulo 128 into flagB.
        int next = (doubled & negated) + (negated | doubled);
        flagB = next % 128;
        int parity = next % 2;
        // Without a root view there is nothing to look up, so the call returns before either view
        // is touched.
        if (that.rootView == null) {
            int next2 = flagA + 121;
            flagB = next2 % 128;
            int parity2 = next2 % 2;
            return null;
        }
        // If listView is missing, only the list step is skipped. The illustration is still updated
        // below.
        if (that.listView != null) {
            int current2 = flagB;
            int next3 = (current2 & 0x3f) + (current2 | 0x3f);
            flagA = next3 % 128;
            int parity3 = next3 % 2;
            View list = that.listView;
            int listVisibility;
            if (loading) {
                int current3 = flagA;
                int part1 = (current3 ^ 0xd | current3 & 0xd) << 1;
                int part2 = -(~current3 & 0xd | current3 & ~0xd);
                // ((a | b) << 1) - (a ^ b) equals a + b, and 2·(x | 13) - (x ^ 13) equals x + 13.
                // Starting from flagA = 0, this gives 13.
                int next4 = ((part1 | part2) << 1) - (part2 ^ part1);
                int counter = next4 % 128;
                flagB = counter;
                int parity4 = next4 % 2;
                int part3 = (counter ^ 7 | counter & 7) << 1;
                int part4 = -(~counter & 7 | counter & ~7);
                // part3 is twice (counter | 7) and part4 is -(counter ^ 7), so their sum is
                // counter + 7. For example, 13 becomes 20.
                int next5 = (part3 & part4) + (part4 | part3);
                flagA = next5 % 128;
                int parity5 = next5 % 2;
                // With GONE, while loading the list takes no space and the illustration
                // fills the area.
                listVisibility = View.GONE;
            } else {
                int current3 = flagA;
                int part1 = current3 & 0x41;
                int part2 = -(-(current3 ^ 0x41 | part1));
                // part1 is x & 0x41 and part2 is x | 0x41, so next4 equals x + 65. For example,
                // flagA = 3 gives 68.
                int next4 = ((part1 | part2) << 1) - (part2 ^ part1);
                flagB = next4 % 128;
                int parity4 = next4 % 2;
                listVisibility = View.VISIBLE;
            }
            // Set once after the branch, so the loading flag alone decides between GONE and
            // VISIBLE.
            list.setVisibility(listVisibility);
            int current4 = flagB;
            int next6 = (current4 ^ 0x75) + ((current4 & 0x75) << 1);
            flagA = next6 % 128;
            int parity6 = next6 % 2;
        }
        // Looked up from rootView on each call instead of being kept in a field, so this always
        // uses the current layout.
        View illustration = that.rootView.findViewById(R.id.illustration_layout);
        if (!loading) {
            int current5 = flagA;
            int next7 = (current5 & 0x49) + (current5 | 0x49);
            flagB = next7 % 128;
            int parity7 = next7 % 2;
            illustrationVisibility = View.GONE;
        } else {
            int current5 = flagA;
            // flagB is written twice in this branch, and only the second value remains: (x & 0x25)
            // + (x | 0x25), which is x + 37.
            int next7 = current5 + 11;
            flagB = next7 % 128;
            int parity7 = next7 % 2;
            int part5 = current5 & 0x25;
            int next8 = part5 - ~(current5 ^ 0x25 | part5) - 1;
            flagB = next8 % 128;
            int parity8 = next8 % 2;
        }
        illustration.setVisibility(illustrationVisibility);
        int current6 = flagB;
        int part6 = current6 & 0x21;
        int part7 = current6 ^ 0x21 | part6;
        int next9 = (part6 & part7) + (part7 | part6);
        flagA = next9 % 128;
        if (next9 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Attaches the adapter in args[1] and chooses what to show based on the activity's list state.
     * show and hide are the boxed flags passed on to the loading path.
     */
    private static Object updateViews(Object[] args) {
        Boolean hide = false;
        ScanViewFragment that = (ScanViewFragment) args[0];
        Boolean show = true;
        // The cast allows null. In that case setAdapter clears the list, and the count checks
        // below are skipped.
        ArrayAdapter adapter = (ScanItemAdapter) args[1];
        int zero = 2 % 2;
        int next = flagB + 113;
        flagA = next % 128;
        int parity = next % 2;
        // A missing root view ends the call before the activity or any view is used.
        if (that.rootView == null) {
            int current = flagB;
            int part1 = current & 0x3d;
            int part2 = part1 + (current ^ 0x3d | part1);
            flagA = part2 % 128;
            if (part2 % 2 != 0) {
                int trap = 69 / 0;
            }
            return null;
        }
        // With no attached activity there is no list state to read, so the call ends here without
        // changing any view.
        if (that.getActivity() == null) {
            int hash = System.identityHashCode(that);
            int mix1 = 0xf9bffdbf ^ hash;
            int notHash = ~hash;
            int mix2 = 0xf9bffdbf & hash;
            int mix3 = mix2 & mix1 | mix1 ^ mix2;
            int mix4 = ((mix3 | ~mix3) & ~mix3) * -301;
            int mix5 = 0xa76bf2e6 & mix4;
            int mix6 = mix4 ^ 0xa76bf2e6 | mix5;
            int mix7 = (mix5 & mix6) + (mix6 | mix5);
            int mix8 = ~(0xcec44760 & notHash | hash & 0x313bb89f | 0xcec44760 & hash);
            int mix9 = notHash & 0xf8aef5a1 | (notHash & 0x7510a5e | 0xf8aef5a1 & hash);
            int mix10 = (mix9 | ~mix9) & ~mix9;
            int mix11 = mix8 & mix10;
            int mix12 = (mix10 | mix8) & ~mix11;
            int mix13 = (mix12 & mix11 | mix12 ^ mix11) * -301;
            int mix14 = mix7 & mix13;
            int mix15 = 0x7510a5e ^ hash;
            int mix16 = hash & 0x7510a5e;
            int mix17 = mix16 & mix15 | mix15 ^ mix16;
            int mix18 = (mix17 | ~mix17) & ~mix17;
            int mix19 = ~mix18 & 0xcec44760 | mix18 & 0x313bb89f;
            int mix20 = mix18 & 0xcec44760;
            int mix21 = mix14 + (mix7 ^ mix13 | mix14) - ~-~((mix20 & mix19 | mix19 ^ mix20) * 301) - 1;
            int left = ~mix21 + (mix21 << 1);
            int hash2 = System.identityHashCode(that);
            int notHash2 = ~hash2;
            int mix22 = 0xc98ff259 & notHash2 | hash2 & 0x36700da6;
            int mix23 = 0xc98ff259 & hash2;
            int mix24 = mix22 & mix23 | mix22 ^ mix23;
            int mix25 = ~mix24;
            int mix26 = mix24 & 0x16400d84 | mix25 & 0xe9bff27b;
            int mix27 = mix25 & 0x16400d84;
            int mix28 = -~((mix26 & mix27 | mix26 ^ mix27) * 345);
            int mix29 = (0x38d0e2b8 & mix28) + (mix28 | 0x38d0e2b8) - 1;
            int mix30 = (notHash2 | hash2) & ~hash2;
            int mix31 = ~mix30 & 0xc98ff259 | 0x36700da6 & mix30;
            int mix32 = mix30 & 0xc98ff259;
            int mix33 = mix32 & mix31 | mix31 ^ mix32;
            int mix34 = ~mix33;
            int mix35 = -(-((mix33 & 0x408ad251 | 0xbf752dae & mix34 | mix34 & 0x408ad251) * 345));
            int mix36 = mix29 & mix35;
            int mix37 = -(-(mix35 ^ mix29 | mix36));
            int mix38 = (mix36 ^ mix37) + ((mix37 & mix36) << 1);
            int mix39 = 0xe9bff27b ^ hash2;
            int mix40 = hash2 & 0xe9bff27b;
            int mix41 = mix40 & mix39 | mix39 ^ mix40;
            int mix42 = -~-(-(((mix41 | ~mix41) & ~mix41) * 345));
            if (left <= (mix38 & mix42) + (mix42 | mix38) - 1) {
                throw null;
            }
            return null;
        }
        // getActivity() is cast to MainView. The list state comes from MainView's own dispatch,
        // with the activity as its only argument.
        MainView activity = (MainView) that.getActivity();
        MainView.ListState state = (MainView.ListState) MainView.dispatch(new Object[]{activity},
                -43084828, 43084836, System.identityHashCode(activity));
        // FILLED is the only state that consults the scanner before attaching the adapter.
        if (state == MainView.ListState.FILLED) {
            int current = flagB;
            int part1 = current & ~3 | ~current & 3;
            int part2 = -(-((current & 3) << 1));
            int next2 = (part1 & part2) + (part2 | part1);
            flagA = next2 % 128;
            int parity2 = next2 % 2;
            // While ScanController reports a scan in progress, the loading path runs with show and
            // the call returns. The adapter is not attached in that case.
            if (!!((ScanController) ScanController.dispatch(new Object[0], 675482590, -675482551,
                    (int) System.currentTimeMillis())).isScanning()) {
                int next3 = flagB + 47;
                flagA = next3 % 128;
                int parity3 = next3 % 2;
                dispatch(new Object[]{that, show}, 2116251597, -2116251596, System.identityHashCode(that));
                int current2 = flagA;
                int part3 = (current2 ^ 0x7d | current2 & 0x7d) << 1;
                int part4 = -(~current2 & 0x7d | current2 & ~0x7d);
                int next4 = ((part3 | part4) << 1) - (part4 ^ part3);
                flagB = next4 % 128;
                if (next4 % 2 == 0) {
                    throw null;
                }
                return null;
            }
            // If listView is missing, this branch is skipped and the call goes straight to the
            // final counter step.
            if (that.listView != null) {
                int current2 = flagB;
                int next3 = (current2 ^ 0x32) + ((current2 & 0x32) << 1) - 1;
                flagA = next3 % 128;
                View emptyView;
                if (next3 % 2 != 0) {
                    emptyView = that.rootView.findViewById(R.id.emptyScanList);
                    int trap = 8 / 0;
                } else {
                    emptyView = that.rootView.findViewById(R.id.emptyScanList);
                }
                int current3 = flagA;
                int next4 = (current3 ^ 0x1a) + ((current3 & 0x1a) << 1) - 1;
                flagB = next4 % 128;
                int parity4 = next4 % 2;
                // The adapter is attached before the empty check, so an empty adapter still ends
                // up on the list.
                that.listView.setAdapter(adapter);
                if (adapter != null) {
                    int next5 = flagB + 117;
                    flagA = next5 % 128;
                    int parity5 = next5 % 2;
                    // An empty adapter with an emptyScanList view present shows that view. It also
                    // runs the loading path with show, which hides the list and shows the
                    // illustration, then returns.
                    if (adapter.getCount() == 0) {
                        int current4 = flagB;
                        int next6 = ((current4 | 0x7e) << 1) - (current4 ^ 0x7e) - 1;
                        int counter = next6 % 128;
                        flagA = counter;
                        int parity6 = next6 % 2;
                        if (emptyView != null) {
                            int part5 = (counter ^ 8) + ((counter & 8) << 1);
                            int next7 = ~part5 + (part5 << 1);
                            flagB = next7 % 128;
                            int parity7 = next7 % 2;
                            emptyView.setVisibility(View.VISIBLE);
                            dispatch(new Object[]{that, show}, 2116251597, -2116251596,
                                    System.identityHashCode(that));
                            int next8 = flagB + 87;
                            flagA = next8 % 128;
                            if (next8 % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            return null;
                        }
                    }
                    // Only a non-empty adapter with an empty view present gets past this check. An
                    // empty adapter without an empty view skips it as well.
                    if (emptyView != null) {
                        int current4 = flagA;
                        int next6 = (current4 ^ 0x13) + ((current4 & 0x13) << 1);
                        flagB = next6 % 128;
                        if (next6 % 2 == 0) {
                            emptyView.setVisibility(47);
                            dispatch(new Object[]{that, hide}, 2116251597, -2116251596,
                                    System.identityHashCode(that));
                        } else {
                            // Hides the empty view, then runs the loading path with hide, which
                            // shows the list and hides the illustration.
                            emptyView.setVisibility(View.GONE);
                            dispatch(new Object[]{that, hide}, 2116251597, -2116251596,
                                    System.identityHashCode(that));
                        }
                        return null;
                    }
                }
            }
        } else if (state == MainView.ListState.READY) {
            int current = flagB;
            int part1 = current & 0x6b;
            int part2 = ((current ^ 0x6b | part1) << 1) - ((current | 0x6b) & ~part1);
            flagA = part2 % 128;
            if (part2 % 2 != 0) {
                ListView list = that.listView;
                ((Object) null).hashCode();
                throw null;
            }
            if (that.listView != null) {
                View emptyView = that.rootView.findViewById(R.id.emptyScanList);
                ListView list = that.listView;
                int current2 = flagB;
                int part3 = current2 & 0x7d;
                int part4 = (current2 ^ 0x7d | part3) << 1;
                int part5 = -(~part3 & (current2 | 0x7d));
                int next2 = ((part4 | part5) << 1) - (part5 ^ part4);
                flagA = next2 % 128;
                int parity2 = next2 % 2;
                list.setAdapter(adapter);
                if (adapter != null) {
                    int current3 = flagA;
                    int next3 = (current3 & 0x29) + (current3 | 0x29);
                    flagB = next3 % 128;
                    // The labelled block lets a non-zero count skip the empty-view handling and
                    // reach the hiding step after the block.
                    countCheck: {
                        if (next3 % 2 == 0) {
                            int count = adapter.getCount();
                            int trap = 45 / 0;
                            if (count != 0) {
                                break countCheck;
                            }
                        } else if (adapter.getCount() != 0) {
                            break countCheck;
                        }
                        // Only an empty adapter reaches this point.
                        int current4 = flagA;
                        int part6 = current4 & 0x23;
                        int part7 = current4 ^ 0x23 | part6;
                        int next4 = (part6 & part7) + (part7 | part6);
                        int counter = next4 % 128;
                        flagB = counter;
                        int parity4 = next4 % 2;
                        if (emptyView != null) {
                            int part8 = counter & 0x45;
                            int next5 = part8 - ~(counter ^ 0x45 | part8) - 1;
                            flagA = next5 % 128;
                            if (next5 % 2 != 0) {
                                emptyView.setVisibility(1);
                                dispatch(new Object[]{that, show}, 2116251597, -2116251596,
                                        System.identityHashCode(that));
                            } else {
                                // Shows the empty view and runs the loading path with show, which
                                // hides the list and shows the illustration.
                                emptyView.setVisibility(View.VISIBLE);
                                dispatch(new Object[]{that, show}, 2116251597, -2116251596,
                                        System.identityHashCode(that));
                            }
                            int current5 = flagA;
                            int next6 = ((current5 | 0x2d) << 1) - (current5 ^ 0x2d);
                            flagB = next6 % 128;
                            if (next6 % 2 == 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            return null;
                        }
                    }
                    // A non-empty adapter, or an empty one without an empty view, arrives here.
                    // Only the non-empty case with an empty view present passes this check.
                    if (emptyView != null) {
                        int current4 = flagA;
                        int part6 = current4 & 0x2f;
                        int next4 = part6 - ~-(-(current4 ^ 0x2f | part6)) - 1;
                        flagB = next4 % 128;
                        int parity4 = next4 % 2;
                        // Hides the empty view, then runs the loading path with hide, so the list
                        // is shown and the illustration hidden.
                        emptyView.setVisibility(View.GONE);
                        dispatch(new Object[]{that, hide}, 2116251597, -2116251596,
                                System.identityHashCode(that));
                        int current5 = flagA;
                        int part7 = current5 & 0x15;
                        int part8 = (current5 | 0x15) & ~part7;
                        int part9 = -(-(part7 << 1));
                        // part8 is x ^ 0x15 and part9 is twice x & 0x15, so next5 equals x + 21.
                        int next5 = (part8 & part9) + (part8 | part9);
                        flagB = next5 % 128;
                        if (next5 % 2 == 0) {
                            int trap = 69 / 0;
                            return null;
                        }
                        return null;
                    }
                }
            }
        } else {
            // Any other list state hides the list, if present, and the illustration, and does not
            // attach the adapter.
            if (that.listView != null) {
                int current = flagA;
                int part1 = current & 0x1f;
                int part2 = ((current ^ 0x1f | part1) << 1) - ((current | 0x1f) & ~part1);
                flagB = part2 % 128;
                if (part2 % 2 == 0) {
                    that.listView.setVisibility(61);
                } else {
                    that.listView.setVisibility(View.GONE);
                }
                int next2 = flagB + 49;
                flagA = next2 % 128;
                int parity2 = next2 % 2;
            }
            // rootView is non-null here, because the null case returned earlier.
            that.rootView.findViewById(R.id.illustration_layout).setVisibility(View.GONE);
            int current = flagB;
            int part1 = current | 0x6f;
            // part1 is current | 0x6f, and the subtraction adds back the bits outside current &
            // 0x6f. The result, part2, equals current + 111.
            int part2 = (part1 << 1) - ~-(~(current & 0x6f) & part1) - 1;
            flagA = part2 % 128;
            int parity2 = part2 % 2;
        }
        int tail = flagA;
        int tailLow = tail & 0x2b;
        int tailRest = (tail | 0x2b) & ~tailLow;
        int tailShift = tailLow << 1;
        // tailRest is x ^ 0x2b and tailShift is twice x & 0x2b, so the result is x + 43. For
        // example, flagA = 10 makes flagB 53.
        int tailNext = ((tailRest | tailShift) << 1) - (tailRest ^ tailShift);
        flagB = tailNext % 128;
        if (tailNext % 2 == 0) {
            int trap = 59 / 0;
            return null;
        }
        return null;
    }

    /**
     * Builds a new adapter through adapterSource and forwards it with the same integer pair that
     * onAdapterChanged uses.
     */
    private static Object handleDefault(Object[] args) {
        BaseListFragment that = (ScanViewFragment) args[0];
        int zero = 2 % 2;
        int current = flagA;
        // Equals current + 22 - 1, so flagA = 5 gives flagB = 26.
        int next = (current ^ 0x16) + ((current & 0x16) << 1) - 1;
        flagB = next % 128;
        int parity = next % 2;
        // createAdapter runs before dispatch, so an exception thrown there ends the call before
        // any view changes.
        dispatch(new Object[]{that, that.adapterSource.createAdapter(that)}, 998125053, -998125050,
                System.identityHashCode(that));
        // Adding 31 to flagA and taking the result modulo 128 is the last step, and the handler
        // always returns null.
        int next2 = flagA + 31;
        flagB = next2 % 128;
        int parity2 = next2 % 2;
        return null;
    }
}
