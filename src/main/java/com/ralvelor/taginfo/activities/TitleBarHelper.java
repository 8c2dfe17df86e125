package com.ralvelor.taginfo.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;

/**
 * The action bar of the screen in front: its title and its Up button.
 */
public final class TitleBarHelper {
    private static WeakReference<AppCompatActivity> current = new WeakReference<>(null);
    private final AppCompatActivity activity;
    private boolean backEnabled = true;

    private TitleBarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    static TitleBarHelper attach(AppCompatActivity activity) {
        current = new WeakReference<>(activity);
        return new TitleBarHelper(activity);
    }

    private static ActionBar bar() {
        AppCompatActivity activity = current.get();
        return activity == null ? null : activity.getSupportActionBar();
    }

    /**
     * Shows the Up button on the front screen's action bar.
     */
    public static void prepare() {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows the front screen's title on its action bar.
     */
    public static void apply() {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(true);
            bar.setTitle(current.get().getTitle());
        }
    }

    public static void showTitle(int titleResId) {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setTitle(titleResId);
        }
    }

    /**
     * Makes the screen's own title bar its action bar, which shows the title text of the layout and
     * the Up button unless that was turned off.
     */
    void useTitleBar(Toolbar titleBar) {
        activity.setSupportActionBar(titleBar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        setBackEnabled(backEnabled);
    }

    /**
     * Shows or hides the Up button of this helper's screen.
     */
    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
