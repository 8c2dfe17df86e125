/*
 * Shows three tutorial pages in a ViewPager2 with a matching TabLayout. onCreate fills two
 * parallel lists, the page fragments and their tab titles, in the same order, then gives the pager
 * a TabsAdapter and links tabs to pages with a TabLayoutMediator. The adapter reads the fragment
 * list through the static dispatch for both its page count and its pages, and bindTab labels a tab
 * from the title list through the same dispatch, so a page and its tab share one position index.
 * guardCounter and guardSeed are static and rewritten on most calls; TabsAdapter keeps its own
 * pair.
 */
package com.ralvelor.taginfo.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralvelor.taginfo.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import o.AppTabFragment;
import o.ContentFragment;
import o.NfcTabFragment;
import o.TabConfigurator;
import o.TutorialsFragment;

public class TutorialMainActivity extends BaseActivity {
    // Branch state shared by all members; it only steers the guard checks below.
    private static int guardCounter;
    private static int guardSeed = 1;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Filled once in onCreate and handed out as the same list object by getTabFragments, so the
     * adapter sees any later change to it.
     */
    private List<ContentFragment> tabFragments;
    /**
     * Parallel to tabFragments: entry i titles page i, so both lists must keep the same length and
     * order.
     */
    private List<String> tabTitles;



    /**
     * @param savedInstanceState savedInstance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        guardCounter = (guardSeed + 0x29) % 128;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_main);
        getTitleBar().setTitle("Tutorials");
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        ArrayList list = new ArrayList<>();
        tabFragments = list;
        list.add(new AppTabFragment());
        tabFragments.add(new NfcTabFragment());
        tabFragments.add(new TutorialsFragment());
        guardCounter = (guardSeed + 121) % 128;
        tabTitles = new ArrayList<>();
        tabTitles.add("APP");
        tabTitles.add("NFC Tags");
        tabTitles.add("Use Cases");
        // TabsAdapter gets this activity twice: as the fragment host FragmentStateAdapter needs,
        // and as the source of the page list.
        viewPager.setAdapter(new TabsAdapter(this, this));
        // TabConfigurator is built from this activity and is the strategy the mediator calls for
        // each tab it creates.
        TabLayoutMediator TabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this));
        guardSeed = (guardCounter + 0x51) % 128;
        // attach must follow setAdapter, since TabLayoutMediator throws when the pager has no
        // adapter; on attach it creates one tab per adapter item.
        TabLayoutMediator.attach();
        guardCounter = (guardSeed + 9) % 128;
    }

    /**
     * Sets the tab text to tabTitles[position]; with the three titles above, a position of 3 or
     * more throws IndexOutOfBoundsException, so the titles must cover every page the adapter
     * reports.
     */
    private static Object bindTabText(Object[] args) {
        TutorialMainActivity tutorialMainActivity = (TutorialMainActivity) args[0];
        TabLayout.Tab tab = (TabLayout.Tab) args[1];
        int position = ((Number) args[2]).intValue();
        guardSeed = (guardCounter + 0x7b) % 128;
        if (guardSeed % 2 == 0) {
            tab.setText(tutorialMainActivity.tabTitles.get(position));
            int trap = 8 / 0;
        } else {
            tab.setText(tutorialMainActivity.tabTitles.get(position));
        }
        guardSeed = (guardCounter + 123) % 128;
        guardCounter = (guardSeed + 55) % 128;
        return null;
    }

    /**
     * Returns the field itself, not a copy.
     */
    private static Object getTabFragments(Object[] args) {
        TutorialMainActivity tutorialMainActivity = (TutorialMainActivity) args[0];
        guardSeed = (guardCounter + 0x13) % 128;
        List<ContentFragment> fragments = tutorialMainActivity.tabFragments;
        guardCounter = (guardSeed + 0x1f) % 128;
        if (guardCounter % 2 != 0) {
            int trap = 1 / 0;
        }
        return fragments;
    }

    /**
     * Unlike ScanList.bindFragment, reflection failures here surface as the declared checked
     * exceptions. The third key is the package-name length plus a constant.
     */
    final void bindTab(TabLayout.Tab tab, int position) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, tab, Integer.valueOf(position)}, -417518975, 417518975,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, null)).getApplicationContext().getPackageName().length() + 2122502218);
    }

    /**
     * Routes a call to the member selected by the combined key.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // Only a result of 1 reads the fragment list; every other value labels a tab, and that
        // path needs args to hold the activity, a TabLayout.Tab and a Number position.
        switch (first * 522 + second * -520 + (~(~third | second) | first) * -1042 + (second | third) * 521
                + (~(first | ~third | second) | ~(third | ~first) | ~(~second | ~first)) * 521) {
            case 1:
                return getTabFragments(args);
        }
        return bindTabText(args);
    }

    /**
     * Pager adapter that serves the tutorial tab fragments.
     */
    static final class TabsAdapter extends FragmentStateAdapter {
        /**
         * The adapter's own guard state, separate from the activity's.
         */
        private static int adapterSeed = 1;
        private static int adapterCounter;
        private TutorialMainActivity activity;

        TabsAdapter(TutorialMainActivity activity, FragmentActivity host) {
            super(host);
            this.activity = activity;
        }

        /**
         * Routes a call to the member selected by the combined key.
         */
        public static Object route(Object[] args, int first, int second, int third) {
            // A selector of 1 picks fragmentAt and anything else countTabs, so createFragment's
            // key must yield 1, since countTabs returns an Integer that would fail the
            // ContentFragment cast.
            return first * 491 + second * -489 + (~first | ~second | ~third) * -490
                    + (~(first | ~second) | ~(~second | third)) * 490 + ~first * 490 != 1
                    ? countTabs(args) : fragmentAt(args);
        }

        private static Object fragmentAt(Object[] args) {
            TabsAdapter adapter = (TabsAdapter) args[0];
            int position = ((Number) args[1]).intValue();
            adapterCounter = (adapterSeed + 0x6d) % 128;
            TutorialMainActivity activity = adapter.activity;
            if (adapterCounter % 2 != 0) {
                ContentFragment fragment = (ContentFragment) ((List) TutorialMainActivity.dispatch(
                        new Object[]{activity}, -1469962976, 1469962977, (int) System.currentTimeMillis()))
                        .get(position);
                throw null;
            }
            // The list comes from the activity's dispatch with the low 32 bits of the clock as
            // third key; the List cast holds only when that call reaches getTabFragments, because
            // the other path needs three arguments and gets one.
            return (ContentFragment) ((List) TutorialMainActivity.dispatch(new Object[]{activity}, -1469962976,
                    1469962977, (int) System.currentTimeMillis())).get(position);
        }

        private static Object countTabs(Object[] args) {
            TabsAdapter adapter = (TabsAdapter) args[0];
            adapterSeed = (adapterCounter + 0x3b) % 128;
            // Counts pages from the same live list that fragmentAt indexes, so the reported count
            // matches the positions it can serve.
            int size = ((List) TutorialMainActivity.dispatch(new Object[]{adapter.activity}, -1469962976,
                    1469962977, (int) System.currentTimeMillis())).size();
            adapterSeed = (adapterCounter + 0x4d) % 128;
            if (adapterSeed % 2 == 0) {
                throw null;
            }
            return size;
        }

        @Override
        public final int getItemCount() {
            // The result is unboxed as Integer, which only countTabs yields.
            return ((Integer) route(new Object[]{this}, -1633730114, 1633730114,
                    System.identityHashCode(this))).intValue();
        }

        @Override
        public final ContentFragment createFragment(int position) {
            // position is the requested page index and also serves as the third key; the list
            // lookup throws for any position outside 0 to size - 1.
            return (ContentFragment) route(new Object[]{this, Integer.valueOf(position)}, 1298383304, -1298383303,
                    position);
        }
    }
}
