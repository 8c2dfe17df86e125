/*
 * Supplies four pager tabs: the constructor records page ids 0 to 3 and then attaches the adapter
 * to the pager, if one is given. getItem gives position 3 a ScanViewFragment and each other
 * position a ReportPageFragment for the report section stored at that position.
 */
package core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import o.ScanViewFragment;

/**
 * A {@link FragmentPagerAdapter} with four recorded pages and a title per page.
 */
public final class TabsPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    private final ArrayList<Integer> pageIds = new ArrayList<>();

    public TabsPagerAdapter(final FragmentManager fm, final ViewPager pager, final String[] titles) {
        super(fm);
        // getPageTitle indexes this copy by position, so it needs at least four titles.
        this.titles = Arrays.copyOf(titles, titles.length);
        for (int page = 0; page < 4; page++) {
            recordPage(page);
        }
        if (pager != null) {
            pager.setAdapter(this);
        }
    }

    private void recordPage(final int pageIndex) {
        pageIds.add(pageIndex);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(final int position) {
        // The fourth page has its own fragment; the others are built from their page id.
        if (position == 3) {
            return ScanViewFragment.newInstance();
        }
        // Ids equal their positions, so position 1 shows report section 1.
        int pageId = pageIds.get(position);
        return ReportPageFragment.newInstance(pageId);
    }

    @Override
    public int getCount() {
        return pageIds.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return titles[position];
    }
}
