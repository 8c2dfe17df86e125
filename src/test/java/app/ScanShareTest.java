package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A saved scan read back from its XML data, as "find similar" of the history list reads it. */
@RunWith(RobolectricTestRunner.class)
public class ScanShareTest {
    // A report as TagXmlTask writes it: the first entry is the tag type, one entry is the UID.
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><scan><section>"
            + "<subsection title=\"IC\"><block type=\"text\"><content>NTAG213</content></block></subsection>"
            + "<subsection title=\"UID\"><block type=\"text\"><content>04:5A:3B:12</content></block></subsection>"
            + "</section></scan>";

    private static ScanRecord read(Activity activity, String data) throws Exception {
        return (ScanRecord) ScanXmlParser.dispatch(new Object[]{new ScanXmlParser(activity, data)}, -990037035,
                990037035, 0);
    }

    @Test
    public void importedScanFindsSimilarByUid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanRecord scan = read(activity, XML);
        // The search of "find similar" (ScanRecord sum 9) is the UID; a scan without one gives its title.
        assertEquals("04:5A:3B:12", ScanRecord.dispatch(new Object[]{scan}, -1210253980, 1210253989, 0));
        assertEquals("NTAG213", ScanRecord.dispatch(new Object[]{read(activity, XML.replace("\"UID\"", "\"ATQA\""))},
                -1210253980, 1210253989, 0));
        // Broken data gives no record.
        assertEquals(null, read(activity, "<scan><title>x</scan>"));
    }
}
