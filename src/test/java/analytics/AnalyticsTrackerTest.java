package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app (TagInfoApp, from the manifest) sets the tracker up; a scan's details reach Firebase. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

	@Test
	public void tagDetailsAreLoggedIntoFirebase() {
		FirebaseAnalytics.clearLoggedEvents();
		AnalyticsTracker.resetValues();
		AnalyticsTracker.setNotifyValue("NXP Semiconductors");
		AnalyticsTracker.classifySize("1024");
		AnalyticsTracker.setFlagValue(true);
		String summary = AnalyticsTracker.getSummary();
		assertTrue(summary, summary.startsWith("NXP Semic,-,-,-,1KB,-,-,-,Yes,-,6.0.0,"));

		AnalyticsTracker.logAnalytics(summary);

		List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getLoggedEvents();
		assertEquals(1, events.size());
		assertEquals("tag_details", events.get(0).name);
		assertEquals(summary.length() > 100 ? summary.substring(0, 100) : summary,
				events.get(0).params.getString("value"));
	}

	@Test
	public void longDetailsAreCutToAHundredCharacters() {
		FirebaseAnalytics.clearLoggedEvents();
		AnalyticsTracker.logAnalytics("x".repeat(150));
		assertEquals(100, FirebaseAnalytics.getLoggedEvents().get(0).params.getString("value").length());
	}
}
