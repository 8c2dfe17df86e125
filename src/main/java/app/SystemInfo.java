/*
 * Static helpers for the processor count, read once when the class loads, and for system
 * properties.
 */
package app;

public final class SystemInfo {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int getCpuCount() {
        return CPU_COUNT;
    }

    public static final String getProperty(String key) {
        String s = null;
        try {
            // A SecurityException is swallowed, so a denied read returns null, the same as a
            // missing property.
            s = System.getProperty(key);
        } catch (SecurityException securityException) {
        }
        return s;
    }
}
