package com.ralvelor.nfclib.classic;

import android.nfc.tech.MifareClassic;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.license.LicenseManager;

/**
 * This class is to be used as the main entry point to create objects for
 * MIFARE Classic. Developers are supposed to get the required objects using
 * either the method listed below or a list of methods if available. An
 * instance will be obtained using the {@link #getInstance()} method and then
 * based on the need, various methods can be used to get the objects desired.
 *
 */
public class ClassicFactory {

	/**
	 * Static instance reference of ClassicFactory type.
	 */
	private static ClassicFactory instance = null;

	/**
	 * Private constructor.
	 */
	private ClassicFactory() {
	}

	/**
	 * This method returns the only allowed instance of this class. Developers
	 * are expected to use this method to get an instance and then the
	 * interfaces available.
	 *
	 * @return The only allowed instance of this class.
	 * @throws NxpNfcLibException
	 *             This is thrown if the licence is not valid.
	 */
	public static synchronized ClassicFactory getInstance() {
		int l1 = flowNext +105; flowState = (l1 %128);
		if (!LicenseManager.isLicenseValid()) {
			throw new NxpNfcLibException(ClassicFactory.decryptString("",201, 71, 70, false).intern());
		}
		if (ClassicFactory.instance == null) {
			ClassicFactory factory = new ClassicFactory();
			ClassicFactory.instance = factory;
			int l2 = flowNext +27; flowState = (l2 %128);
			if ((l2 %2) == 0) {
				// always throws ArithmeticException when reached
				int trap = 45 / 0;
			}
			return factory;
		} else {
			return ClassicFactory.instance;
		}
	}

	/**
	 * This method returns an object of MIFARE Classic using the NFC tech class
	 * provided. The basic checks are also performed to make sure functionality
	 * is allowed for this device.
	 *
	 * @param tag
	 *            The android MifareClassic tech instance for the object.
	 * @return An object of type IMFClassic.
	 * @throws RuntimeException
	 *             This is thrown if the functionality is not allowed.
	 */
	public IMFClassic getClassic(MifareClassic tag) {
		int l1 = flowState +41; flowNext = (l1 %128);
		boolean allowed = LicenseManager.isClassicAllowed();
		if ((l1 %2) != 0) {
			// always throws NullPointerException when reached
			((ClassicFactory) null).parentHashCode();
		}
		if (allowed) {
			MFClassic classic = new MFClassic(tag);
			int l2 = flowState +73; flowNext = (l2 %128);
			return classic;
		} else {
			throw new RuntimeException(ClassicFactory.decryptString("",201, 41, 20, true).intern());
		}
	}

	/**
	 * This method returns an object of MIFARE Classic using the NFC tech class
	 * provided. The basic checks are also performed to make sure functionality
	 * is allowed for this device.
	 *
	 * @param tag
	 *            The android MifareClassic tech instance for the object.
	 * @return An object of type IMFClassicEV1.
	 * @throws RuntimeException
	 *             This is thrown if the functionality is not allowed.
	 */
	public IMFClassicEV1 getClassicEV1(MifareClassic tag) {
		int l1 = flowNext +29; flowState = (l1 %128);
		boolean allowed = LicenseManager.isClassicAllowed();
		if ((l1 %2) == 0) {
			// always throws ArithmeticException when reached
			int trap = 4 / 0;
		}
		if (allowed) {
			MFClassicEV1 classicEV1 = new MFClassicEV1(tag);
			int l2 = flowState +5; flowNext = (l2 %128);
			if ((l2 %2) != 0) {
				// always throws NullPointerException when reached
				((ClassicFactory) null).parentHashCode();
			}
			return classicEV1;
		} else {
			throw new RuntimeException(ClassicFactory.decryptString("",201, 41, 20, true).intern());
		}
	}
	
	private static int xorKey =109;
	// control-flow counters
	private static int flowState = 01;
	private static int flowNext;

	static {
		initXorKey();
		int l1 = flowNext +23; flowState = (l1 %128);
	}

	static void initXorKey(){xorKey =109;}
	private static String decryptString (String enc, int xor, int len, int rot,
			boolean mirror) {int l7 = flowNext +35; flowState = (l7 %128); int l6 = (l7 %2);
		char[] enc2 = enc != null ? enc.toCharArray () : null;
		if (enc2 == null || enc2.length < len) {
			// blank table in this tree: nothing to decode
			return "";
		}
		char c;
		char[] a = new char[len];
		for (int i = 0; i < len; i++) {l6 = flowNext +71; flowState = (l6 %128); l6 = (l6 %2);
			c = enc2[i];
			c = (char) (c + xor);
			c = (char) (c - xorKey);
			a[i] = c;
		}
		if (rot > 0) {
			char[] b = new char[len];
			System.arraycopy (a, 0, b, 0, len);
			System.arraycopy (b, 0, a, len - rot, rot);
			System.arraycopy (b, rot, a, 0, len - rot);
		}
		if (mirror ) {l7 = flowState +01; flowNext = (l7 %128); l7 = (l7 %2);
			c = (char) (a.length - 1);
			char[] b = new char[a.length];
			for (int i = 0; i <= c; i++) {if ((i < a.length)) {

				b[i] = a[c - i];
			}
			}
			a = b;
		}
		String d =  new String (a);
		l7 = flowNext +109; flowState = (l7 %128);
		if ((l7 %2) == 0) {
			// always throws ArithmeticException when reached
			int trap = 77 / 0;
		}
		return d;
	}

	private int parentHashCode() {
		return super.hashCode();
	}
}
