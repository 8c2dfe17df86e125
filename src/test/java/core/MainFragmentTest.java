/*
 * Shows a scan report in MainFragment inside a bare FragmentActivity and checks the tabbed pages
 * and the links the NDEF tab creates. show hands the report XML to a new fragment as an argument.
 * layout measures the view tree and drains the main looper so the pager builds its pages, and
 * texts or find then search the views for what was rendered. The tests click MIME and URL spans in
 * the NDEF text and check the intents they start and the exact ranges the links cover.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefRecord;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvelor.taginfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ContactTextBuilder;
import app.MimeType;
import app.NdefRecordWrapper;
import app.ScanResultCache;
import o.MimeSpan;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * A report of four sections, one per tab: the first holds the UID, the second an NDEF record,
     * and the last two are empty.
     */
    private static final String XML = "<scan><section><subsection title=\"UID\"><block type=\"text\"><content>04:5A</content></block></subsection></section>"
            + "<section><subsection title=\"Record 1\"><block type=\"text\"><content>URI: https://example.org</content></block></subsection></section>"
            + "<section></section><section></section></scan>";

    /**
     * Collects text depth first, adding each TextView's text plus a newline, so one contains check
     * covers the whole pager; a TextView's own children are not visited.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * The pager creates its page views only after a layout pass, so the looper is drained, the
     * tree laid out at a fixed 1000 by 2000 pixels, and the looper drained again for work posted
     * during layout.
     */
    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainFragment show(String xml) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        // The theme is set on the activity before setup, so the views inflated later use the app
        // theme.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ReportPageFragment.ARG_REPORT, xml);
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Depth-first search that returns the first TextView whose text contains the given string, or
     * null when none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void reportShowsInTheFourTabs() {
        MainFragment fragment = show(XML);

        TabLayout tabs = fragment.getView().findViewById(R.id.sliding_tabs);
        // There are four tabs, one per section, and the fourth is titled Tech.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Tech", tabs.getTabAt(3).getText().toString());
        ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
        layout(fragment.getView());
        assertTrue(texts(pager).contains("04:5A"));
        // Moving to page 1 needs a new layout pass before the second section's views can be found.
        fragment.setCurrentPage(1);
        layout(fragment.getView());
        assertEquals(1, fragment.getCurrentPage());
        assertTrue(texts(pager).contains("URI: https://example.org"));
    }

    private static Spanned ndefTab(String content) {
        // Only the second section holds content, under the NDEF file content subsection, so page 1
        // is the NDEF tab.
        MainFragment fragment = show("<scan><section></section><section><subsection title=\"NDEF file content\">" + content
                + "</subsection></section><section></section><section></section></scan>");
        fragment.setCurrentPage(1);
        layout(fragment.getView());
        // The record text is returned as Spanned so callers can read its link spans.
        return (Spanned) find(fragment.getView(), "Record 1").getText();
    }

    @Test
    public void aMimeRecordAndAVCardEntryOfTheNdefTabOpenInAnApp() {
        String xml = "<scan><ndef>D20A02746578742F706C61696E6869</ndef><section></section><section><subsection title=\"NDEF file content\">"
                + "Record 1: MIME type text/plain, 2 bytes\nTEL: <url link=\"tel:+15551234\">+15551234</url></subsection></section><section></section><section></section></scan>";
        // The report is cached before it is shown, because the MIME click is expected to deliver
        // payload bytes that appear only in the ndef element, not in the visible text.
        ScanResultCache.store(xml, "");
        MainFragment fragment = show(xml);
        fragment.setCurrentPage(1);
        layout(fragment.getView());

        TextView record = find(fragment.getView(), "MIME type");
        Spanned text = (Spanned) record.getText();
        // Clicking the first MimeSpan must start an intent carrying the record's MIME type and its
        // payload as EXTRA_STREAM bytes.
        text.getSpans(0, text.length(), MimeSpan.class)[0].onClick(record);
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals("text/plain", started.getType());
        assertEquals("hi", new String(started.getByteArrayExtra(Intent.EXTRA_STREAM)));
        // The url element becomes a URLSpan that covers exactly its visible text, and clicking it
        // views the link's tel URI.
        URLSpan entry = text.getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals("+15551234", text.subSequence(text.getSpanStart(entry), text.getSpanEnd(entry)).toString());
        entry.onClick(record);
        started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tel:+15551234", started.getDataString());

        // The same vCard note is tried with the URL in angle brackets and in quotes; either way
        // one link must cover exactly the URL, without brackets or quotes.
        for (String note : new String[]{"NOTE:Shop <https://lea.example.com/shop>", "NOTE:Shop \"https://lea.example.com/shop\""}) {
            StringBuilder vCard = new StringBuilder("Record 1: MIME type text/vcard");
            // ContactTextBuilder renders the vCard record's text, which is then placed in the NDEF
            // tab.
            new ContactTextBuilder(new NdefRecordWrapper(NdefRecord.createMime("text/vcard", (note + "\nEND:VCARD").getBytes()), "\n", null, 0),
                    MimeType.text_vCard).appendTo(vCard);
            Spanned shown = ndefTab(vCard.toString());
            URLSpan link = shown.getSpans(0, shown.length(), URLSpan.class)[0];
            assertEquals("https://lea.example.com/shop", link.getURL());
            assertEquals(link.getURL(), shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString());
        }
        // Record 1 has a phone number and mail address only as plain text, while record 2 has them
        // as url elements.
        Spanned both = ndefTab("Record 1: Text\n  text: \"Call +4930123456 or mail bo@example.com\"\nRecord 2: MIME type text/vcard, 78 bytes\n"
                + "TEL: <url link=\"tel:+4930123456\">+4930123456</url>\nEMAIL: <url link=\"mailto:bo@example.com\">bo@example.com</url>");
        URLSpan[] links = both.getSpans(0, both.length(), URLSpan.class);
        // Exactly two links means the plain text of record 1 gains none.
        assertEquals(2, links.length);
        // Each link starts right after its label, at the index of TEL: plus 5 and of EMAIL: plus
        // 7, so the labels themselves stay unlinked.
        assertEquals(both.toString().indexOf("TEL: ") + 5, both.getSpanStart(links[0]));
        assertEquals(both.toString().indexOf("EMAIL: ") + 7, both.getSpanStart(links[1]));
    }
}
