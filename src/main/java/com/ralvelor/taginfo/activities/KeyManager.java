/*
 * Key management screen inside the navigation drawer. On first creation it adds a KeyManagerPage
 * to the container and registers the fragment manager with the drawer base class. It keeps the
 * KeyListPage handle that the page reports through onPageReady, and uses that handle to release
 * the page, to forward new intents that handleIntent cannot take, and to start a search. Its state
 * changes run through dispatch with an args array whose first element is this activity.
 */
package com.ralvelor.taginfo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvelor.taginfo.R;

import internal.KeyListPage;
import internal.KeyManagerPage;

public class KeyManager extends NavigationDrawerActivity implements KeyListPage.Listener {
		/**
		 * Stays null until onPageReady supplies a page. onNewIntent and releaseHandle skip the
		 * page while it is null.
		 */
		private KeyListPage navigationHandle;

    // Routes to the helper selected by the encoded call key.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        int notKey = ~key;
        int notSeed = ~seed;
        switch (code * 980 + key * -978 + ~(notKey | notSeed) * 979 + (code | seed) * -979 + (~(code | notSeed) | ~(notKey | seed)) * 979) {
            case 1:
                return releaseHandle(args);
            case 2:
                return setNavigationHandle(args);
            default:
	            return getDrawerId(args);
        }
    }

    private static Object getDrawerId(Object[] args) {
	    KeyManager activity = (KeyManager) args[0];
	    // The drawer item id is returned boxed as an Integer, which getDrawerSelection unboxes.
	    return R.id.drawer_key_manager;
    }

    private static Object setNavigationHandle(Object[] args) {
	    KeyManager activity = (KeyManager)args[0];
	    activity.navigationHandle = (KeyListPage)args[1];
	    return null;
    }

    private static Object releaseHandle(Object[] args) {
        KeyManager activity = (KeyManager)args[0];
        // Calling this before onPageReady has supplied a page does nothing.
        if (activity.navigationHandle != null) {
	        KeyListPage.dispatch(new Object[] {activity.navigationHandle}, -1427067586, 1427067603, System.identityHashCode(activity.navigationHandle));
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager sessionToUse = getSupportFragmentManager();
        FragmentTransaction transaction = sessionToUse.beginTransaction();

        // Made again from saved state, the activity gets back the page it had.
        if (savedInstanceState == null) {
            // Because the tag is null, the page can be found later only by its container id.
            transaction.add(R.id.container,new KeyManagerPage(), (String)null);
            transaction.commit();
        }
        // This runs on both a fresh and a restored creation, after any commit, and hands the
        // fragment manager to the drawer base class.
        NavigationDrawerActivity.dispatch(new Object[] {this, sessionToUse}, 216511003, -216511002, System.identityHashCode(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        TitleBarHelper.showTitle(R.string.name_keys);
    }

    @Override
	protected final int getDrawerSelection() {
	    try {
		    // The seed uses the same package-name-length derivation as CustomBaseActivity. Any
		    // failure is thrown on unchecked.
		    return (Integer) dispatch(new Object[]{this}, -405693811, 405693811, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null)).getApplicationContext().getPackageName().length() + 219235814);
	    } catch (Throwable th) {
		    throw rethrow(th);
	    }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the intent first means later getIntent calls see this intent, not the one that
        // started the activity.
        setIntent(intent);

        if (canHandleIntent(intent)) {
            handleIntent(intent);
        }
        else if (navigationHandle != null) {
            KeyListPage.dispatch(new Object[] {navigationHandle}, 105814264, -105814240, System.identityHashCode(navigationHandle));
        }
    }

    @Override
    public final void onPageReady(KeyListPage handle) {
        dispatch(new Object[] {this, handle}, 1227239624, -1227239622, System.identityHashCode(this));
    }

    public final void releaseNavigationHandle() {
        dispatch(new Object[] {this}, 1060932201, -1060932200, System.identityHashCode(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.keymanager_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;

        // The drawer base class is notified before the item is examined, for every item including
        // home.
        NavigationDrawerActivity.dispatch(new Object[] {this}, 1676815320, -1676815318, System.identityHashCode(this));

        switch (item.getItemId()) {
            case android.R.id.home:
	            // Home is not consumed here, so the method returns false for it.
	            break;
            case R.id.keymanager_add_key:
                // No key data in the intent: the editor asks for the type of the new key.
                startActivity(new Intent(this, KeyEditor.class));
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    public boolean onSearchRequested() {
        // This expects onPageReady to have set the handle. The search request is always reported
        // as handled.
        navigationHandle.startSearch();

        return true;
    }

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T) th;
	}
}
