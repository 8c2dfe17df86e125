/*
 * Checks, under Robolectric with a bare Application, that while no licence is loaded the licence
 * check reports invalid and the getInstance method of each of the seven card factories throws
 * NxpNfcLibException. The licence check is asserted first, so a failure there points at the cause
 * before any factory is tried.
 */
package com.ralvelor.nfclib.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.classic.ClassicFactory;
import com.ralvelor.nfclib.desfire.DESFireFactory;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.icode.ICodeFactory;
import com.ralvelor.nfclib.ntag.NTagFactory;
import com.ralvelor.nfclib.plus.PlusFactory;
import com.ralvelor.nfclib.plus.PlusSL1Factory;
import com.ralvelor.nfclib.ultralight.UltralightFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Without a licence (none is shipped) the library refuses: every factory throws. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseRefusalTest {

	@Test
	public void everyFactoryRefusesWithoutALicence() {
		assertFalse(LicenseManager.isLicenseValid());
		// Each assertThrows calls getInstance through a method reference, so a pass means the
		// factory refuses instead of handing out an instance.
		assertThrows(NxpNfcLibException.class, UltralightFactory::getInstance);
		assertThrows(NxpNfcLibException.class, ClassicFactory::getInstance);
		assertThrows(NxpNfcLibException.class, PlusFactory::getInstance);
		assertThrows(NxpNfcLibException.class, PlusSL1Factory::getInstance);
		assertThrows(NxpNfcLibException.class, ICodeFactory::getInstance);
		assertThrows(NxpNfcLibException.class, NTagFactory::getInstance);
		assertThrows(NxpNfcLibException.class, DESFireFactory::getInstance);
	}
}
