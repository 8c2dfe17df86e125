/*
 * Hosts the key editor: on first creation it reads the launching intent, maps the key's type to an
 * editor index, builds the matching editor fragment and adds it to the container together with the
 * intent extras. When no known key type arrives, a non-cancelable NewKeyDialog is shown instead;
 * its OK callback opens the editor for index 0 and Cancel closes the activity. handleIntent,
 * newKeyTypeArguments and addKeyFragment run in that order and share only the intent and the
 * support fragment manager.
 */
package com.ralvelor.taginfo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvelor.taginfo.R;

import java.util.HashMap;

import app.UlcKeyEditorFragment;
import common.ClassicKeyFragment;
import model.KeyEntry;
import o.DeviceSupport;
import o.KeyEditorDesfireFragment;
import o.KeyEditorFragmentBase;
import o.NewKeyDialog;
import o.PasswordKeyFragment;

public class KeyEditor extends BaseActivity implements NewKeyDialog.SortDialogListener {

    // Key type names mapped to the editor indices used by newKeyTypeArguments
    private static final HashMap<String, Integer> KEY_TYPES = new HashMap<String, Integer>() {
        {
            put("MFC", 0);
            put("ULC", 1);
            put("DFR", 2);
            put("21X", 3);
            put("UL1", 4);
            put("ORI", 5);
            put("MFAES", 6);
        }
    };

    @Override
    public final void onOk() {
        showKeyFragment();
    }

    @Override
    public final void onCancel() {
        finishEditor();
    }

    /**
     * The index is fixed at 0 here. A null result means the device check failed and the activity
     * is already finishing.
     */
    public final void showKeyFragment() {
        KeyEditorFragmentBase fragment = newKeyTypeArguments(0);
        if (fragment != null) {
            addKeyFragment(fragment);
        }
    }

    public final void finishEditor() {
        finish();
    }

    private void ensureNewKeyFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The tag lookup stops a second dialog from stacking on one already shown. Being
        // non-cancelable, it can't be dismissed by back or outside touches, only through onOk or
        // onCancel.
        if (supportFragmentManager.findFragmentByTag("fragment_new_key") == null) {
            DialogFragment dialog = new NewKeyDialog();
            dialog.setCancelable(false);
            dialog.show(supportFragmentManager, "fragment_new_key");
        }
    }

    private void addKeyFragment(KeyEditorFragmentBase fragment) {
        Bundle arguments = fragment.getArguments();
        Bundle extras = getIntent().getExtras();
        // Intent extras are merged into the fragment's own arguments
        if (arguments != null && extras != null) {
            // putAll overwrites matching keys, so an intent extra wins over the fragment's own
            // value. If either bundle is null, arguments becomes the extras, and a null result
            // leaves the fragment's existing arguments untouched.
            arguments.putAll(extras);
        } else {
            arguments = extras;
        }
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Add the editor fragment to its container and commit
        transaction.add(R.id.key_editor_fragment_container, fragment, "key_editor");
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key_editor);
        // On recreation the fragment manager restores the editor and dialog itself, so returning
        // here avoids adding a second "key_editor" fragment.
        if (savedInstanceState != null) {
            return;
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.drawer_title_key_manager);
        }
        KeyEditorFragmentBase fragment = newKeyTypeArguments(handleIntent());
        if (fragment != null) {
            addKeyFragment(fragment);
        }
    }

    private int handleIntent() {
        Intent intent = getIntent();
        // Only the edit action carrying key data can pick an editor. For example, a KeyEntry whose
        // type name is "DFR" yields index 2.
        if ("TagInfo_KeyEditoredit_key".equals(intent.getAction()) && intent.hasExtra("TagInfo_KeyEditorkey_data")) {
            KeyEntry keyData = (KeyEntry) intent.getExtras().getParcelable("TagInfo_KeyEditorkey_data");
            if (keyData != null) {
                // Name of the key type held by the key data
                String keyTypeName = (String) KeyEntry.dispatch(new Object[]{keyData}, 1605564936, -1605564924,
                        System.identityHashCode(keyData));
                Integer keyType = KEY_TYPES.get(keyTypeName);
                if (keyType != null) {
                    return keyType.intValue();
                }
            }
        }
        // No known key to edit: ask for a new one
        ensureNewKeyFragment();
        // With -1, newKeyTypeArguments returns null, so onCreate adds no editor and the dialog
        // decides what happens next.
        return -1;
    }

    private KeyEditorFragmentBase newKeyTypeArguments(int keyType) {
        Bundle extras = new Bundle();
        Fragment fragment = null;
        switch (keyType) {
            case -1:
                break;
            case 0:
                // The classic editor needs device support. Without it the activity finishes and
                // null is returned.
                if (((DeviceSupport) DeviceSupport.dispatch(new Object[0], 675482590, -675482551,
                        (int) System.currentTimeMillis())).isMfcSupported()) {
                    fragment = new ClassicKeyFragment();
                } else {
                    finishEditor();
                }
                break;
            case 1:
                fragment = new UlcKeyEditorFragment();
                break;
            case 2:
                fragment = new KeyEditorDesfireFragment();
                break;
            case 3:
                fragment = new PasswordKeyFragment();
                // Indices 3 and 4 share PasswordKeyFragment and differ only by this key_type
                // argument.
                extras.putString("TI_NTKeyEditorFragmentkey_type", "21X");
                break;
            case 4:
                fragment = new PasswordKeyFragment();
                extras.putString("TI_NTKeyEditorFragmentkey_type", "UL1");
                break;
            case 5:
                fragment = new o.KeyEditorFragment();
                break;
            default:
                finishEditor();
                break;
        }
        // Only the password cases fill extras, so no other fragment gets arguments set here.
        if (!extras.isEmpty() && fragment != null) {
            fragment.setArguments(extras);
        }
        // A null fragment casts to null. Any non-null fragment must extend KeyEditorFragmentBase,
        // or this cast throws.
        return (KeyEditorFragmentBase) fragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
