package o;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.R;

/**
 * The navigation drawer's content. Each entry reports its id to the host activity, which is a
 * NavigationListener, and closes the drawer. Its toggle (o.DrawerSlideListener) takes the action
 * bar's home button.
 */
public class NavigationFragment extends Fragment implements View.OnClickListener {
    private static final int[] ENTRIES = {R.id.drawer_scan_mode, R.id.drawer_scan_history, R.id.drawer_key_manager,
            R.id.drawer_scan_prev, R.id.drawer_scan_next, R.id.drawer_settings, R.id.drawer_tutorial,
            R.id.drawer_help, R.id.radio_btn_quick_scan, R.id.radio_btn_full_scan};

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private View rootView;
    private boolean drawerShown;
    private boolean userLearnedDrawer;

    // The sum of code and key picks the target: 0 names the drawer by the title args[1], 1 returns
    // the drawer toggle, 2 marks the entry args[1] as current, 8 records that the user has opened
    // the drawer, 9 attaches the drawer layout args[1], 13 records whether the drawer shows
    // (args[1]), 15 returns the action bar, 11 and any other sum close the drawer.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        NavigationFragment fragment = (NavigationFragment) args[0];
        switch (code + key) {
            case 0:
                fragment.drawerLayout.setDrawerTitle(GravityCompat.START, (CharSequence) args[1]);
                return null;
            case 1:
                return fragment.drawerToggle;
            case 2:
                fragment.markCurrent(((Number) args[1]).intValue());
                return null;
            case 8:
                fragment.userLearnedDrawer = true;
                return null;
            case 9:
                fragment.setUp((DrawerLayout) args[1]);
                return null;
            case 13:
                fragment.setDrawerShown((Boolean) args[1]);
                return null;
            case 15:
                return ((AppCompatActivity) fragment.getActivity()).getSupportActionBar();
            default:
                fragment.closeDrawer();
                return null;
        }
    }

    static boolean access$4000(NavigationFragment fragment) {
        return fragment.drawerShown;
    }

    static boolean access$4100(NavigationFragment fragment) {
        return fragment.userLearnedDrawer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("navigation_drawer_learned", false);
        // The drawer toggle takes the action bar's home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        for (int id : ENTRIES) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        showScanMode();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (getActivity() instanceof NavigationListener) {
            ((NavigationListener) getActivity()).onNavigationItemSelected(view.getId());
        }
        closeDrawer();
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    private void setUp(DrawerLayout layout) {
        drawerLayout = layout;
        if (layout == null || !(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        drawerToggle = new DrawerSlideListener(this, getActivity(), layout);
        layout.addDrawerListener(drawerToggle);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // The toggle is synced once the drawer layout has been laid out.
        layout.post(new OrientationRunnable(this));
    }

    /**
     * The scan mode buttons show the stored setting each time the drawer comes into view, as
     * Settings may have changed it.
     */
    private void setDrawerShown(boolean shown) {
        drawerShown = shown;
        if (shown) {
            showScanMode();
        }
    }

    private void showScanMode() {
        boolean quickScan = ((Boolean) PrefsHelper.dispatch(new Object[0], 48, 0, 0)).booleanValue();
        ((RadioButton) rootView.findViewById(R.id.radio_btn_quick_scan)).setChecked(quickScan);
        ((RadioButton) rootView.findViewById(R.id.radio_btn_full_scan)).setChecked(!quickScan);
    }

    private void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    private void markCurrent(int id) {
        if (rootView == null) {
            return;
        }
        for (int entry : ENTRIES) {
            if (entry != R.id.radio_btn_quick_scan && entry != R.id.radio_btn_full_scan) {
                rootView.findViewById(entry).setActivated(entry == id);
            }
        }
    }
}
