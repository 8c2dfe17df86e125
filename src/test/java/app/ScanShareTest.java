package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A saved scan read back from its exported XML, then sent and shared as the history list does. */
@RunWith(RobolectricTestRunner.class)
public class ScanShareTest {
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><scan><title>Door card</title>"
            + "<uid>04:5A:3B:12</uid><section><block type=\"text\"><content>NTAG213</content></block></section></scan>";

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
        assertEquals("Door card", ScanRecord.dispatch(new Object[]{read(activity, XML.replace("<uid>04:5A:3B:12</uid>", ""))},
                -1210253980, 1210253989, 0));
        // Broken data gives no record.
        assertEquals(null, read(activity, "<scan><title>x</scan>"));
    }

    @Test
    public void sendAndShareIntents() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanRecord scan = read(activity, XML);

        // Send of one scan (sum 10) and of a selection (sum 1, unparsed rows left out).
        Intent send = (Intent) ShareHelper.dispatch(new Object[]{activity, scan}, 812581281, -812581271, 0);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/xml", send.getType());
        assertEquals(XML, send.getStringExtra(Intent.EXTRA_TEXT));
        Intent sendAll = (Intent) ShareHelper.dispatch(new Object[]{activity, Arrays.asList(scan, null, scan)},
                -1204708036, 1204708037, 0);
        assertEquals(XML + "\n" + XML + "\n", sendAll.getStringExtra(Intent.EXTRA_TEXT));

        // Share of one scan (sum 2) starts the chooser with the scan.
        ShareHelper.dispatch(new Object[]{activity, scan}, -2087679417, 2087679419, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(XML, shared.getStringExtra(Intent.EXTRA_TEXT));

        // An NDEF message (sum 7) goes out as its hex bytes.
        ShareHelper.dispatch(new Object[]{activity, new byte[]{(byte) 0xD1, 0x01}}, -341066518, 341066525, 0);
        Intent ndef = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("D101", ndef.getStringExtra(Intent.EXTRA_TEXT));
    }
}
