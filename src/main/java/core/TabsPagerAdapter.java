package core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The pages of the report tabs: one ReportPageFragment per title, showing the report section of
 * the same index. Attaches itself to the pager.
 */
public final class TabsPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public TabsPagerAdapter(FragmentManager fragmentManager, ViewPager pager, String[] titles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles.clone();
        if (pager != null) {
            pager.setAdapter(this);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return ReportPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
