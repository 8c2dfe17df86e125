package o;

import internal.FeatureUnavailableException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The DESFire family classifier reads GetVersion through the card library, which is behind the
 * library's licence check: without a licence no card gets classified.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTypeDetectorTest {
    @Test(expected = FeatureUnavailableException.class)
    public void classificationStopsAtTheLicenceCheck() {
        new CardTypeDetector().detect(new internal.CardContext());
    }
}
