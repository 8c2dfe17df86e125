/*
 * Hosts a four-tab ViewPager linked to a TabLayout, plus a scan illustration whose visibility can
 * be requested before or after the view exists. onCreateView inflates the layout. onViewCreated
 * then finds the illustration, pager and tab strip, builds the tab titles and links tabs to pager.
 * The public setters and getter pass the fragment and argument in an Object array to dispatch,
 * whose three int arguments pick one private static implementation. The static ints branchState
 * and branchCounter are rewritten from each other at almost every step and are shared by all
 * instances.
 */
package core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvelor.taginfo.R;

public class MainFragment extends BaseFragment {
    private static int branchState = 1;
    private static int branchCounter;
    private ViewPager viewPager;
    /**
     * Null until onViewCreated. scanIllustrationVisible holds a request made while this is still
     * null.
     */
    private View scanIllustration = null;
    private boolean scanIllustrationVisible = false;

    // Routes a call to one of the private implementations, selected by the combined arguments.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int notI3 = ~i3;
        int notI2 = ~i2;
        // Selector 1 routes to doSetCurrentPage, 2 to doGetCurrentPage, and any other value to
        // doSetScanIllustrationVisible.
        int selector = i * 758 + i2 * -756 + (i | notI3) * -757 + ~(notI2 | i | i3) * 1514
                + (~(i | i2 | i3) | (~(notI3 | notI2) | ~(~i | notI2))) * 757;
        return selector != 1
                ? selector != 2 ? doSetScanIllustrationVisible(objArr) : doGetCurrentPage(objArr)
                : doSetCurrentPage(objArr);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = 2 % 2;
        int counter = branchCounter;
        int i1 = (counter | 63) << 1;
        int i2 = -(counter ^ 63);
        // The expression equals counter + 63. With branchCounter 0, i1 is 126, i2 is -63, their
        // xor is -65 and the carry term is 128, giving 63.
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        branchState = i3 % 128;
        int i4 = i3 % 2;
        View inflate = layoutInflater.inflate(R.layout.main, viewGroup, false);
        int i5 = branchState;
        int i6 = i5 & 105;
        // i7 works out to i5 + 105. Continuing the example, 63 + 105 = 168 leaves branchCounter at
        // 40, and an even i7 returns the inflated view.
        int i7 = i6 - ~(i5 ^ 105 | i6) - 1;
        branchCounter = i7 % 128;
        if (i7 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int i = 2 % 2;
        int i1 = branchState;
        int i2 = i1 & 27;
        int i3 = -(-(i1 ^ 27 | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        branchCounter = i4 % 128;
        if (i4 % 2 != 0) {
            this.scanIllustration = view.findViewById(R.id.tag_scan_illustration);
            dispatch(new Object[]{this, Boolean.valueOf(this.scanIllustrationVisible)}, 1132990591, -1132990591, System.identityHashCode(this));
            int i5 = 3 / 0;
        } else {
            // Both paths fetch the illustration and replay scanIllustrationVisible through the
            // same dispatch arguments that setScanIllustrationVisible uses, so a request made
            // before the view existed takes effect now.
            this.scanIllustration = view.findViewById(R.id.tag_scan_illustration);
            dispatch(new Object[]{this, Boolean.valueOf(this.scanIllustrationVisible)}, 1132990591, -1132990591, System.identityHashCode(this));
        }
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Four title slots. On the even path below they end up as info, NDEF, extra and tech at
        // indexes 0 to 3.
        String[] strArr = new String[4];
        int counter = branchCounter;
        int i5 = counter & 103;
        int i6 = counter ^ 103 | i5;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        branchState = i7 % 128;
        int i8 = i7 % 2;
        strArr[0] = getString(R.string.tab_info);
        String string = getString(R.string.tab_ndef);
        int i9 = branchState;
        int i10 = (i9 ^ 49) + ((i9 & 49) << 1);
        branchCounter = i10 % 128;
        if (i10 % 2 != 0) {
            strArr[1] = string;
            strArr[3] = getString(R.string.tab_extra);
        } else {
            strArr[1] = string;
            strArr[2] = getString(R.string.tab_extra);
        }
        strArr[3] = getString(R.string.tab_tech);
        // The adapter receives the child fragment manager, which is scoped to this fragment rather
        // than to the activity.
        new TabsPagerAdapter(getChildFragmentManager(), this.viewPager, strArr);
        int i11 = branchState;
        int i12 = (i11 ^ 1) + ((i11 & 1) << 1);
        branchCounter = i12 % 128;
        TabLayout tabLayout;
        if (i12 % 2 != 0) {
            tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
            getResources();
            int i13 = 37 / 0;
        } else {
            tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
            getResources();
        }
        int i13 = branchState;
        int i14 = (i13 & 99) + (i13 | 99);
        branchCounter = i14 % 128;
        int i15 = i14 % 2;
        // ARGB colors: unselected tab text is 0xFF888888 gray, and selected text is 0xFF000000
        // black.
        tabLayout.setTabTextColors(-7829368, -16777216);
        // Runs after the adapter is made for the pager, so tab taps and pager swipes stay in step.
        tabLayout.setupWithViewPager(this.viewPager);
        int i16 = branchState;
        int i17 = i16 & 19;
        int i18 = -(-(i16 ^ 19 | i17));
        int i19 = (i17 & i18) + (i18 | i17);
        branchCounter = i19 % 128;
        if (i19 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Expects the fragment and a Number page index. viewPager is set only in onViewCreated, so the
     * view must already exist.
     */
    private static Object doSetCurrentPage(Object[] objArr) {
        MainFragment fragment = (MainFragment) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int i = 2 % 2;
        int counter = branchCounter;
        int i1 = (counter ^ 67) + ((counter & 67) << 1);
        branchState = i1 % 128;
        if (i1 % 2 == 0) {
            fragment.viewPager.setCurrentItem(intValue);
            int i2 = 12 / 0;
        } else {
            fragment.viewPager.setCurrentItem(intValue);
        }
        return null;
    }

    private static Object doGetCurrentPage(Object[] objArr) {
        MainFragment fragment = (MainFragment) objArr[0];
        int i = 2 % 2;
        int counter = branchCounter;
        // Evaluates to counter + 97, so an even branchCounter gives an odd sum and the plain
        // return below.
        int i1 = (counter & ~97 | ~counter & 97) - ~((counter & 97) << 1) - 1;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        ViewPager viewPager = fragment.viewPager;
        if (i2 == 0) {
            int currentItem = viewPager.getCurrentItem();
            ((Object) null).hashCode();
            throw null;
        }
        return viewPager.getCurrentItem();
    }

    // Shows or hides the scan illustration, or remembers the state until the view exists.
    private static Object doSetScanIllustrationVisible(Object[] objArr) {
        MainFragment fragment = (MainFragment) objArr[0];
        boolean booleanValue = (Boolean) objArr[1];
        int i = 2 % 2;
        int i1 = branchState;
        int i2 = i1 & 41;
        // i3 equals branchState + 41. For example, 10 gives 51.
        int i3 = ((i1 ^ 41 | i2) << 1) - (~i2 & (i1 | 41));
        int i4 = i3 % 128;
        branchCounter = i4;
        int i5 = i3 % 2;
        View illustration = fragment.scanIllustration;
        // While the view exists, the request is applied at once and the stored flag is left as it
        // was. Only while the view is null is the flag recorded.
        if (illustration != null) {
            int i6 = i4 & 21;
            int i7 = ((i4 ^ 21 | i6) << 1) - (~i6 & (i4 | 21));
            branchState = i7 % 128;
            visible: {
                if (i7 % 2 == 0) {
                    int i8 = 30 / 0;
                    if (!booleanValue) {
                        break visible;
                    }
                } else if (!booleanValue) {
                    break visible;
                }
                illustration.setVisibility(View.VISIBLE);
                int i8 = branchState;
                int i9 = i8 & 75;
                int i10 = ((i8 ^ 75 | i9) << 1) - ~-((i8 | 75) & ~i9) - 1;
                branchCounter = i10 % 128;
                if (i10 % 2 != 0) {
                    int i11 = 15 / 0;
                }
                return null;
            }
            // INVISIBLE rather than GONE, so the hidden illustration keeps its layout space.
            illustration.setVisibility(View.INVISIBLE);
            int i8 = branchState;
            int i9 = (i8 ^ 31 | i8 & 31) << 1;
            int i10 = -(~i8 & 31 | i8 & ~31);
            int i11 = (i9 & i10) + (i10 | i9);
            branchCounter = i11 % 128;
            int i12 = i11 % 2;
            return null;
        }
        // Kept for onViewCreated, which replays it once the illustration is found.
        fragment.scanIllustrationVisible = booleanValue;
        int i6 = i1 ^ 49;
        int i7 = (i1 & 49 | i6) << 1;
        int i8 = -i6;
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        branchCounter = i9 % 128;
        int i10 = i9 % 2;
        return null;
    }

    public final void setScanIllustrationVisible(boolean z) {
        dispatch(new Object[]{this, Boolean.valueOf(z)}, 1132990591, -1132990591, System.identityHashCode(this));
    }

    public final void setCurrentPage(int i) {
        // The page index itself is the third routing argument here, while the other two wrappers
        // pass this fragment's identity hash.
        dispatch(new Object[]{this, Integer.valueOf(i)}, -997394796, 997394797, i);
    }

    public final int getCurrentPage() {
        return ((Integer) dispatch(new Object[]{this}, -764372943, 764372945, System.identityHashCode(this))).intValue();
    }
}
