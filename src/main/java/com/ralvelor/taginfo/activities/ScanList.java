/*
 * Hosts the scan history list inside the navigation-drawer shell: onCreate places a
 * ScanListFragment in R.id.container and applies the fragment session, and bindFragment, the
 * FragmentHost hook, stores a SelectionListFragment in scanCallback. Activity and permission
 * results go to that stored fragment when one is bound and to the base class otherwise, while
 * search requests and chosen files go to it without a check. bindFragment, drawerId and
 * isDrawerEnabled reach their work through the static dispatch, which picks a private helper from
 * three integer keys. The static guardCounter and guardSeed are rewritten on most calls and are
 * shared by every instance of the activity.
 */
package com.ralvelor.taginfo.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvelor.taginfo.R;

import app.ScanListFragment;

import o.FileChooser;

import ui.SelectionListFragment;

public class ScanList extends NavigationDrawerActivity implements SelectionListFragment.FragmentHost,
        FileChooser.Callback {
    // Branch state shared by all members; it only steers the guard checks below.
    private static int guardCounter;
    private static int guardSeed = 1;

    /**
     * Written only by bindCallback, reached from bindFragment, and null until then.
     * onSearchRequested and onFileChosen dereference it without a null check, so they require a
     * bound fragment, and onFileChosen also requires that fragment to implement
     * FileChooser.Callback.
     */
    private SelectionListFragment scanCallback;

    /**
     * onCreate
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With guardSeed still at its starting value 1, (1 + 0x79) % 128 = 122 is even, so the
        // normal setup path runs; the next check gives (1 + 0x39) % 128 = 58, also even.
        guardCounter = (guardSeed + 0x79) % 128;
        if (guardCounter % 2 == 0) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            actionBar.setTitle(R.string.name_history);
            FragmentManager session = getNavSession();
            // The transaction is opened on the same FragmentManager that applySession receives
            // below.
            FragmentTransaction transaction = session.beginTransaction();
            ScanListFragment fragment = new ScanListFragment();
            guardCounter = (guardSeed + 0x39) % 128;
            if (guardCounter % 2 == 0) {
                // The fragment is added and committed before applySession(session), so the session
                // that gets applied already contains the scan fragment; made again from saved
                // state, the activity gets back the fragment it had.
                if (savedInstanceState == null) {
                    transaction.add(R.id.container, fragment, null);
                    transaction.commit();
                }
                applySession(session);
                return;
            }
            transaction.add(R.id.container, fragment, null);
            transaction.commit();
            applySession(session);
            throw null;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        throw null;
    }

    /**
     * onNewIntent
     *
     * @param intent intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        guardSeed = (guardCounter + 0x71) % 128;
        super.onNewIntent(intent);
        // setIntent comes before any handling so that later getIntent calls return this intent
        // rather than the one that first started the activity.
        setIntent(intent);
        // Starting from guardCounter 122, as left by onCreate, (122 + 0x41) % 128 = 59 is odd, so
        // the checked path below runs.
        guardSeed = (guardCounter + 0x41) % 128;
        if (guardSeed % 2 == 0) {
            handleIntent(intent);
            throw null;
        }
        // When handleIntent reports the intent as handled, resolveListAction acts on it and the
        // method ends; otherwise the bound fragment, if any, is handed to
        // SelectionListFragment.dispatch keyed by its identity hash.
        if (handleIntent(intent)) {
            resolveListAction(intent);
            guardSeed = (guardCounter + 45) % 128;
            if (guardSeed % 2 == 0) {
                int trap = 27 / 0;
            }
            return;
        }
        SelectionListFragment callback = this.scanCallback;
        if (callback != null) {
            guardSeed = (guardCounter + 19) % 128;
            SelectionListFragment.dispatch(new Object[]{callback}, 105814264, -105814240,
                    System.identityHashCode(callback));
            guardCounter = (guardSeed + 0x19) % 128;
        }
        guardCounter = (guardSeed + 0x61) % 128;
    }

    /**
     * onCreateOptionsMenu
     *
     * @param menu menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        guardSeed = (guardCounter + 0x7d) % 128;
        // Returning true makes the inflated scanlist_menu show.
        getMenuInflater().inflate(R.menu.scanlist_menu, menu);
        guardSeed = (guardCounter + 109) % 128;
        return true;
    }

    /**
     * onOptionsItemSelected
     *
     * @param item item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        guardSeed = (guardCounter + 0x6d) % 128;
        // handleMenuSelection runs for every item, the Up button included, before the id is
        // checked.
        handleMenuSelection();
        // Items other than home go to the base class; on the normal path home ends with false,
        // leaving the event unconsumed.
        if (item.getItemId() != android.R.id.home) {
            guardCounter = (guardSeed + 0x6f) % 128;
            if (guardCounter % 2 != 0) {
                super.onOptionsItemSelected(item);
                throw null;
            }
            return super.onOptionsItemSelected(item);
        }
        guardCounter = (guardSeed + 0x47) % 128;
        if (guardCounter % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * onSearchRequested
     */
    @Override
    public boolean onSearchRequested() {
        guardCounter = (guardSeed + 0x65) % 128;
        // Expands the fragment's own search item instead of the system search dialog, and
        // returning true marks the request as consumed.
        scanCallback.expandSearchItem();
        guardSeed = (guardCounter + 0x13) % 128;
        return true;
    }

    /**
     * onActivityResult
     *
     * @param requestCode  requestCode
     * @param resultCode   resultCode
     * @param data         data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        guardCounter = (guardSeed + 0x2b) % 128;
        // Results go only to the bound fragment; when one is bound, super.onActivityResult is
        // skipped, so the base class sees results only while no fragment is bound.
        SelectionListFragment fragment = scanCallback;
        if (fragment != null) {
            guardCounter = (guardSeed + 0x6d) % 128;
            if (guardCounter % 2 != 0) {
                fragment.onActivityResult(requestCode, resultCode, data);
                int trap = 55 / 0;
            } else {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            guardCounter = (guardSeed + 0x13) % 128;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        guardSeed = (guardCounter + 0x13) % 128;
        if (guardSeed % 2 == 0) {
            throw null;
        }
    }

    /**
     * onRequestPermissionsResult
     *
     * @param requestCode   requestCode
     * @param permissions   permissions
     * @param grantResults  grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        guardSeed = (guardCounter + 0x51) % 128;
        // Same routing as onActivityResult: a bound fragment receives the result and the base
        // class does not.
        SelectionListFragment fragment = scanCallback;
        if (fragment != null) {
            guardCounter = (guardSeed + 0x53) % 128;
            if (guardCounter % 2 != 0) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                throw null;
            }
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        guardCounter = (guardSeed + 9) % 128;
        if (guardCounter % 2 != 0) {
            int trap = 19 / 0;
        }
    }

    /**
     * The file dialog of FileChooser hands the chosen file to the activity; the scan list imports it.
     */
    @Override
    public void onFileChosen(Uri fileUri) {
        ((FileChooser.Callback) scanCallback).onFileChosen(fileUri);
    }

    @Override
    public final void bindFragment(SelectionListFragment callback) {
        try {
            // The third key is the application's package-name length minus a constant, read
            // through ActivityThread.currentApplication by reflection. args carry this activity
            // and the fragment in the order bindCallback reads them. Any failure, reflective or
            // not, is rethrown unchecked through sneakyThrow, so no exception is declared.
            dispatch(new Object[]{this, callback}, 96360595, -96360595,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length() - 702175393);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected final int drawerId() {
        // The result is cast to Integer, which only resolveDrawerId returns; any other case would
        // fail the cast or the unboxing, so this key pair must select case 1.
        return ((Integer) dispatch(new Object[]{this}, 480403263, -480403262, System.identityHashCode(this))).intValue();
    }

    @Override
    protected final boolean isDrawerEnabled() {
        // Only resolveDrawerEnabled returns a Boolean, so this key pair must select case 2, and
        // that helper always answers false.
        return ((Boolean) dispatch(new Object[]{this}, -853754647, 853754649, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Routes a call to the member selected by the combined key.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // The selector mixes all three arguments through the bitwise terms. Only the results 1 and
        // 2 pick a case. Every other result falls through to bindCallback, which expects args to
        // hold this activity and then a SelectionListFragment.
        switch (first * 85 + second * 85
                + (~(~first | ~third) | ~(~first | ~second) | ~(~second | ~third) | ~(first | second | third)) * -84
                + (first | ~(third | ~second) | ~(second | ~third)) * -84
                + (~(first | second) | ~(second | ~third)) * 84) {
            case 1:
                return resolveDrawerId(args);
            case 2:
                return resolveDrawerEnabled(args);
        }
        return bindCallback(args);
    }

    /**
     * Stores the fragment on the activity given in args[0]; it is the only writer of scanCallback,
     * which every forwarding method reads.
     */
    private static Object bindCallback(Object[] args) {
        ScanList scanList = (ScanList) args[0];
        SelectionListFragment scanCallback = (SelectionListFragment) args[1];
        guardSeed = (guardCounter + 0x13) % 128;
        scanList.scanCallback = scanCallback;
        guardSeed = (guardCounter + 0x1f) % 128;
        if (guardSeed % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object resolveDrawerEnabled(Object[] args) {
        ScanList scanList = (ScanList) args[0];
        guardSeed = (guardCounter + 0x49) % 128;
        guardSeed = (guardCounter + 5) % 128;
        // The answer is false whatever activity is passed.
        return Boolean.valueOf(false);
    }

    private static Object resolveDrawerId(Object[] args) {
        ScanList scanList = (ScanList) args[0];
        guardSeed = (guardCounter + 0x1f) % 128;
        if (guardSeed % 2 == 0) {
            int trap = 90 / 0;
        }
        // The drawer item id for scan history, boxed to Integer by the Object return type.
        return R.id.drawer_scan_history;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the path end.
        throw (T) thrown;
    }

}
