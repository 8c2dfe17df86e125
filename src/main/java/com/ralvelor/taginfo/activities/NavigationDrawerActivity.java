/*
 * Base activity for screens with a navigation drawer. applySession runs the parent's session work,
 * then looks up the navigation fragment, hands it the drawer layout, and passes it on again while
 * its drawer is open. onNavigationItemSelected either starts another screen, switches the quick
 * and full scan radio pair and stores the choice, or steps through the scan history. History
 * stepping queries the history provider with a stored filter and sort order, finds the row of the
 * scan shown now and moves one row back or forward. refreshViews marks the current menu entry in
 * the fragment, and Back closes an open drawer first.
 */
package com.ralvelor.taginfo.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.ScanHistory;

import o.ActivityHelper;
import o.DataHelper;
import o.NavigationFragment;
import o.NavigationListener;
import o.PrefsHelper;
import o.ToastHelper;

public abstract class NavigationDrawerActivity extends BaseActivity implements NavigationListener {

    /**
     * Set by initDrawer and null until applySession has run; refreshFragment checks for null, but
     * refreshViews passes it on unchecked.
     */
    private NavigationFragment fragment;

    protected final void initDrawer(FragmentManager fragmentSession)
    {
        // findFragmentById returns null when no fragment sits in the drawer container, leaving the
        // field null.
        fragment = (NavigationFragment)fragmentSession.findFragmentById(R.id.navigation_drawer);

        DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);

        // hand the drawer layout to the navigation fragment
        NavigationFragment.dispatch(new Object[]{fragment, mDrawerLayout}, -1207292967, 1207292976,
                System.identityHashCode(fragment));
    }

    /**
     * Subclasses override this chain to report their menu id. By default it returns 0 through
     * drawerId and getDrawerSelection. Generated R ids are nonzero, so 0 matches no menu entry and
     * every screen-switch check in onNavigationItemSelected passes.
     */
    protected int currentMenuId() {
        return drawerId();
    }

    protected int drawerId() {
        return getDrawerSelection();
    }

    protected int getDrawerSelection() {
        return 0;
    }

    protected boolean isDrawerEnabled() {
        return true;
    }

    // The sum of code and key picks the target: 1 applies the session args[1] to the activity
    // args[0], any other sum closes an open drawer.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        // args[0] must be a NavigationDrawerActivity or the cast throws. seed plays no part in the
        // choice. Example: code 5 with key -4 sums to 1 and applies the session, while code 5 with
        // key 0 takes the other branch.
        NavigationDrawerActivity activity = (NavigationDrawerActivity) args[0];
        if (code + key == 1) {
            activity.applySession((FragmentManager) args[1]);
        } else {
            activity.handleMenuSelection();
        }
        return null;
    }

    /**
     * Runs the session's transactions, then attaches the drawer of the layout and refreshes it.
     */
    @Override
    public void applySession(FragmentManager session) {
        // The parent call comes first, so the session's transactions have run before initDrawer
        // searches for the drawer fragment.
        super.applySession(session);
        initDrawer(session);
        initNavigation();
    }

    protected final void handleMenuSelection() {
        refreshFragment();
    }

    /**
     * After a tag intent was handed on, the list screen shows its entry again.
     */
    protected final void resolveListAction(Intent intent) {
        // refreshViews, through this class's override, re-marks the current menu entry in the
        // drawer.
        refreshViews();
    }

    protected final void initNavigation()
    {
        refreshFragment();
    }

    private void refreshFragment()
    {
        // The open check means the fragment is only dispatched when its drawer is open.
        if (fragment != null) {
            if (fragment.isDrawerOpen()) {
                NavigationFragment.dispatch(new Object[]{fragment}, -1711698762, 1711698773,
                        System.identityHashCode(fragment));
            }
        }
    }

    /**
     * Returns a cursor over the scan history provider, or whatever the helper returns, which may
     * be null. With a stored filter that passes both checks, a selection and its args built from
     * that filter narrow the query. Otherwise both stay null and no selection is sent.
     */
    private Cursor queryHistoryCursor()
    {
        String selection = null;
        String[] selectionArgs = null;

        // stored filter for the scan history
        String crit = (String) PrefsHelper.dispatch(new Object[0], -2123430383, 2123430406,
                (int) System.currentTimeMillis());
        if (!DataHelper.isBlank(crit) && !TextUtils.isEmpty(crit)) {
            selectionArgs = (String[]) DataHelper.dispatch(new Object[]{crit}, 846733819, -846733815,
                    (int) System.currentTimeMillis());
            selection = (String) DataHelper.dispatch(new Object[]{ActivityHelper.FILTER_COLUMN}, 1110083301,
                    -1110083289, (int) System.currentTimeMillis());
        }

        ContentResolver contentResolver = getContentResolver();
        String sortOrder = (String) ActivityHelper.dispatch(new Object[0], -403329049, 403329076,
                (int) System.currentTimeMillis());

        return (Cursor) DataHelper.dispatch(new Object[]{contentResolver, ScanHistory.CONTENT_URI, selection,
                selectionArgs, sortOrder}, 204882244, -204882221, (int) System.currentTimeMillis());
    }

    @Override
    public void refreshViews() {
        super.refreshViews();

        // The id is passed twice: inside the argument array and as the seed.
        int menuId = currentMenuId();
        // mark the current menu entry in the navigation fragment
        NavigationFragment.dispatch(new Object[]{fragment, menuId}, -1732250449, 1732250451, menuId);
    }

    // Show next scan history item
    private void showNextScanHistoryItem()
    {
        moveScanHistory(true);
    }

    // Show previous scan history item
    private void showPreviousScanHistoryItem()
    {
        moveScanHistory(false);
    }

    /**
     * Finds the shown scan in the filtered history and steps one row. true steps back with
     * moveToPrevious, and false steps forward. The cursor is closed on the success return and
     * again at the end for every other path.
     */
    private void moveScanHistory(boolean showFirstNotNext)
    {
        Cursor cursor = queryHistoryCursor();

        if(cursor!=null)
        {
            // move to first element
            if(cursor.moveToFirst())
            {
                // getColumnIndex returns -1 when the query has no _id column.
                int columnIndexRow = cursor.getColumnIndex("_id");
                // id of the scan that is shown now
                long currentItemId = ((Long) PrefsHelper.dispatch(new Object[0], 194917420, -194917394,
                        (int) System.currentTimeMillis())).longValue();

                // This is a linear search from the first row. Example: with rows 7, 9 and 12 and
                // shown id 9, it stops on the second row, so true moves to 7 and false moves to
                // 12. If no row matches, the cursor ends after the last row: stepping back lands
                // on the last entry, and stepping forward returns false.
                while(cursor.getLong(columnIndexRow)!= currentItemId)
                {
                    // stop if the end of the scan history is reached
                    if(!cursor.moveToNext())
                        break;
                }

                boolean toggle_unflick;
                if(showFirstNotNext)
                {
                    // move to previous if not first element
                    toggle_unflick = cursor.moveToPrevious();

                }
                else
                {
                    // move to next: if not last element
                    toggle_unflick = cursor.moveToNext();

                }

                // false means the step ran off either end of the cursor, so a toast replaces the
                // move.
                if(toggle_unflick)
                {
                    long result_addrs = cursor.getLong(columnIndexRow);
                    // show the scan history item at the cursor
                    ActivityHelper.dispatch(new Object[]{cursor, Long.valueOf(result_addrs), this}, 475981642,
                            -475981608, (int) System.currentTimeMillis());
                    // Closed here because the early return skips the close at the end of the
                    // method.
                    cursor.close();
                    return;
                }
                else
                {
                    int messageId;

                    if(showFirstNotNext)
                        messageId = R.string.toast_last_history_item;
                    else
                        messageId = R.string.toast_first_history_item;

                    // Reached only when the step failed; the cursor is still closed after this
                    // branch.
                    ToastHelper.dispatch(new Object[]{this, Integer.valueOf(messageId)}, -1464948964, 1464948974,
                            messageId);
                }
            }
        }

        if(cursor!=null)
        {
            cursor.close();
        }
    }

    @Override
    public void onBackPressed() {
        // Override this to close drawers instead of closing activity if back is pressed.
        DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // The layout is looked up again here rather than kept. If drawer_layout is absent from the
        // current layout, isOpen throws NullPointerException.
        boolean isDrawerOpen = mDrawerLayout.isOpen();

        if (isDrawerOpen) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNavigationItemSelected(int id) {

        // Used in the screen-switch cases so that picking the screen already shown starts nothing.
        // Settings, tutorial and help skip this check.
        int currentMenuId = currentMenuId();

        switch (id) {
            case R.id.radio_btn_full_scan:
                showQuickScanToast(false);
                break;
            case R.id.radio_btn_quick_scan:
                showQuickScanToast(true);
                break;
            case R.id.drawer_scan_next:
                showNextScanHistoryItem();
                break;
            case R.id.drawer_scan_prev:
                showPreviousScanHistoryItem();
                break;
            case R.id.drawer_scan_mode:
                if (id != currentMenuId) {
                    Intent intent = new Intent(this, MainView.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a MainView already in the task and closes the
                    // activities above it, instead of stacking another one on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.drawer_key_manager:
                if (id != currentMenuId) {
                    Intent intent = new Intent(this, KeyManager.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.drawer_settings:
                Intent intent = new Intent(this, Preferences.class);
                // Request code 3 identifies the result that comes back from the settings screen.
                startActivityForResult(intent, 3);
                break;
            case R.id.drawer_scan_history:
                if (id != currentMenuId) {
                    Intent intent2 = new Intent(this, ScanList.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Unlike the other screens, the history intent also carries ACTION_VIEW.
                    intent2.setAction(Intent.ACTION_VIEW);
                    startActivity(intent2);
                }
                break;
            case R.id.drawer_tutorial:
                startActivity(new Intent(this, TutorialMainActivity.class));
                break;
            case R.id.drawer_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            // Ids without a case, such as unknown entries, do nothing.
            default:
                break;
        }
    }

    /**
     * Checks one radio of the pair by hand and unchecks the other: true selects quick scan and
     * false selects full scan. The choice is then stored and a matching toast is shown.
     */
    private void showQuickScanToast(boolean state)
    {
        // Each view is cast to RadioButton but kept as CompoundButton. If the current layout lacks
        // either id, findViewById returns null and setChecked throws.
        CompoundButton btnQuickScan = (RadioButton)findViewById(R.id.radio_btn_quick_scan);

        CompoundButton btnFullScan = (RadioButton)findViewById(R.id.radio_btn_full_scan);

        if(state)
        {
            btnQuickScan.setChecked(true);
            btnFullScan.setChecked(false);
        }
        else
        {
            btnFullScan.setChecked(true);
            btnQuickScan.setChecked(false);
        }

        // This call runs before the store call below, and its return value is not used.
        PrefsHelper.dispatch(new Object[0], 675482590, -675482551, (int) System.currentTimeMillis());
        // store the quick scan setting
        PrefsHelper.dispatch(new Object[]{Boolean.valueOf(state)}, 435973548, -435973501,
                (int) System.currentTimeMillis());

        // The toast text follows the new state just stored, not the previous one.
        int messageId = state ? R.string.toast_quick_scan_on : R.string.toast_quick_scan_off;
        ToastHelper.dispatch(new Object[]{this, Integer.valueOf(messageId)}, -1464948964, 1464948974, messageId);
    }

}
