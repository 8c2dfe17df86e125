package com.ralvelor.nfclib.license;

import com.ralvelor.nfclib.LibraryManager;

/**
 * Tells the factories whether the library may be used. The library is usable only once it was
 * registered with its licence server (LibraryManager.registerJavaApp); no key or licence is
 * shipped, so without that every check refuses.
 */
public final class LicenseManager {

	private LicenseManager() {
	}

	public static boolean isLicenseValid() {
		return LibraryManager.isRegistered();
	}

	public static boolean isAdvanced() {
		return isLicenseValid();
	}

	public static boolean isUltralightAllowed() {
		return isLicenseValid();
	}

	public static boolean isNtagAllowed() {
		return isLicenseValid();
	}

	public static boolean isClassicAllowed() {
		return isLicenseValid();
	}

	public static boolean isPlusAllowed() {
		return isLicenseValid();
	}

	/** One licensed operation was done; nothing counts it. */
	public static void incrementCounter() {
	}

}
