package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;

import nfc.ManufacturerLookup;
import nfc.TagInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app (TagInfoApp, from the manifest) sets the tracker up through internal.AppComponent; the
 * scan's details reach the Firebase stand-in as the "tag_details" event.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

	@Test
	public void tagDetailsTakeTheManufacturerAndTheSize() {
		AnalyticsTracker.resetValues();
		// the scan's manufacturer lookup hands its result to the tracker (cut to ten characters)
		assertEquals("NXP Semiconductors", ManufacturerLookup.getManufacturerName(
				new byte[]{0x05, 0x11, 0x22, 0x33}, TagInfo.TagType.MIFARE));
		AnalyticsTracker.classifySize("1024");
		String summary = AnalyticsTracker.getSummary();
		assertTrue(summary, summary.startsWith("NXP Semico,-,-,-,1KB,-,-,-,-,-,6.0.0,"));
	}

	@Test
	public void longDetailsAreCutToAHundredCharacters() {
		FirebaseAnalytics.clearLoggedEvents();
		AnalyticsTracker.logAnalytics("x".repeat(150));
		assertEquals(100, FirebaseAnalytics.getLoggedEvents().get(0).params.getString("value").length());
	}
}
