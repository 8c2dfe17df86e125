/*
 * Immutable pair of an enabled flag and an Android Configuration. The one-argument constructor
 * leaves the configuration null, so it may be absent.
 */
package app;

import android.content.res.Configuration;

public final class ConfigurationSnapshot {
    private final Configuration configuration;
    private final boolean enabled;

    public ConfigurationSnapshot(boolean enabled) {
        this.enabled = enabled;
        this.configuration = null;
    }

    public ConfigurationSnapshot(boolean enabled, Configuration configuration) {
        this.enabled = enabled;
        this.configuration = configuration;
    }
}
