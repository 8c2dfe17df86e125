/*
 * Wraps a Context with its own theme and optional override Configuration, both built lazily. The
 * first getResources or getAssets call fixes one cached Resources: the base ones without a usable
 * override, a configuration context's on API 17 and up, or a hand-merged copy before that.
 * getTheme and setTheme build a theme from those resources on top of the base context's theme and
 * apply themeResId; getSystemService returns a layout inflater bound to this wrapper.
 */
package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

import androidx.appcompat.R;

public final class ThemedContextWrapper extends ContextWrapper {
    private static Configuration zeroFontScaleConfig;
    private LayoutInflater layoutInflater;
    private Configuration overrideConfig;
    private Resources themedResources;
    public int themeResId;
    private Resources.Theme theme;

    /**
     * Starts with a null base context; one must be attached before any call that reaches
     * getBaseContext, such as getTheme or getSystemService.
     */
    public ThemedContextWrapper() {
        super(null);
    }

    public ThemedContextWrapper(Context context, int themeResId) {
        super(context);
        this.themeResId = themeResId;
    }

    public ThemedContextWrapper(Context context, Resources.Theme theme) {
        super(context);
        this.theme = theme;
    }

    @Override // android.content.ContextWrapper
    protected final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public final void setOverrideConfiguration(Configuration configuration) {
        // Resources are cached on first use, so an override set later could never apply; setTheme
        // and getTheme also trigger that first use.
        if (this.themedResources != null) {
            throw new IllegalStateException("getResources() or getAssets() has already been called");
        } else if (this.overrideConfig == null) {
            this.overrideConfig = new Configuration(configuration);
        } else {
            throw new IllegalStateException("Override configuration has already been set");
        }
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Resources getResources() {
        return getThemedResources();
    }

    private Resources getThemedResources() {
        if (this.themedResources == null) {
            // On API 26 and up, an override equal to the zero-font-scale Configuration is treated
            // as no override.
            if (this.overrideConfig == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isZeroFontScaleConfig(this.overrideConfig))) {
                this.themedResources = super.getResources();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.themedResources = ContextHelper.createContextForConfig(this, this.overrideConfig).getResources();
            } else {
                Resources resources = super.getResources();
                Configuration configuration = new Configuration(resources.getConfiguration());
                configuration.updateFrom(this.overrideConfig);
                this.themedResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);
            }
        }
        return this.themedResources;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final void setTheme(int resId) {
        // A different id is applied on top of the existing theme object, so attributes from an
        // earlier style remain unless the new style sets them.
        if (this.themeResId != resId) {
            this.themeResId = resId;
            initTheme();
        }
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Resources.Theme getTheme() {
        Resources.Theme currentTheme = this.theme;
        // A Theme given to the constructor, or one built earlier, is returned as is without
        // applying themeResId.
        if (currentTheme != null) {
            return currentTheme;
        }
        if (this.themeResId == 0) {
            this.themeResId = R.style.Theme_AppCompat_Light;
        }
        initTheme();
        return this.theme;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Object getSystemService(String name) {
        if (!Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (this.layoutInflater == null) {
            // Cloned once onto this wrapper so inflated views resolve attributes from its theme.
            this.layoutInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
        }
        return this.layoutInflater;
    }

    static class ContextHelper {
        static Context createContextForConfig(ThemedContextWrapper wrapper, Configuration configuration) {
            return wrapper.createConfigurationContext(configuration);
        }
    }

    private static void applyThemeStyle(Resources.Theme theme, int resId) {
        theme.applyStyle(resId, true);
    }

    private void initTheme() {
        if (this.theme == null) {
            this.theme = getResources().newTheme();
            // Copies the base context's theme first, so attributes the style leaves unset keep the
            // base values.
            Resources.Theme baseTheme = getBaseContext().getTheme();
            if (baseTheme != null) {
                this.theme.setTo(baseTheme);
            }
        }
        applyThemeStyle(this.theme, this.themeResId);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final AssetManager getAssets() {
        return getResources().getAssets();
    }

    private static boolean isZeroFontScaleConfig(Configuration configuration) {
        if (configuration == null) {
            return true;
        }
        // Built once and kept in a static field for all later comparisons.
        if (zeroFontScaleConfig == null) {
            Configuration zeroConfig = new Configuration();
            zeroConfig.fontScale = 0.0f;
            zeroFontScaleConfig = zeroConfig;
        }
        return configuration.equals(zeroFontScaleConfig);
    }
}
