package internal;

import com.ralvelor.nfclib.license.LicenseManager;

/** Which card families the library may serve: the library's licence check decides. */
public final class FeatureAccess {
    private FeatureAccess() {
    }

    public static boolean isAvailable() {
        return LicenseManager.isLicenseValid();
    }

    public static boolean isDESFireEV1Enabled() {
        return LicenseManager.isLicenseValid();
    }

    public static boolean isDESFireEV2Enabled() {
        return LicenseManager.isAdvanced();
    }

    public static boolean isNTAGEnabled() {
        return LicenseManager.isNtagAllowed();
    }
}
