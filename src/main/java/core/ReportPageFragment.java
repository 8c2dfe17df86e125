package core;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import o.MimeSpan;

/**
 * One tab of the report: the subsections of one section of the scan's report XML, each as its
 * title and its value. The XML is the argument ARG_REPORT of the parent fragment (MainFragment).
 */
public final class ReportPageFragment extends Fragment {
    public static final String ARG_REPORT = "TI_report";
    private static final String ARG_SECTION = "TI_section";
    private static final Pattern MIME_RECORD = Pattern.compile("Record (\\d+): MIME type ([^,\\s]+)");

    public static ReportPageFragment newInstance(int section) {
        ReportPageFragment fragment = new ReportPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION, section);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        scroll.addView(list);
        Fragment parent = getParentFragment();
        String xml = parent == null || parent.getArguments() == null ? null : parent.getArguments().getString(ARG_REPORT);
        List<String[]> entries = parseSection(xml, requireArguments().getInt(ARG_SECTION));
        if (entries.isEmpty()) {
            TextView empty = new TextView(inflater.getContext());
            empty.setText(xml == null ? R.string.report_empty : R.string.report_section_empty);
            list.addView(empty);
        }
        for (String[] entry : entries) {
            if (!entry[0].isEmpty()) {
                TextView title = new TextView(inflater.getContext());
                title.setText(entry[0]);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setPadding(0, padding, 0, 0);
                list.addView(title);
            }
            TextView value = new TextView(inflater.getContext());
            CharSequence text = links(entry);
            value.setText(text);
            value.setTextIsSelectable(true);
            if (text instanceof Spanned) {
                value.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if ("mono".equals(entry[2])) {
                value.setTypeface(Typeface.MONOSPACE);
            }
            list.addView(value);
        }
        return scroll;
    }

    /**
     * The subsections of section number index (from 0) as title, text and block type; empty when
     * the XML is missing or has no such section. A subsection's text is its blocks' content and
     * the text written into it directly; a hexoutput element in it is a part of its own, of type
     * mono, with an empty title. The url elements of a part (app/ContactTextBuilder's vCard entries)
     * follow its type as link, the position of the element in the part's text, and text.
     */
    public static List<String[]> parseSection(String xml, int index) {
        List<String[]> entries = new ArrayList<>();
        if (xml == null || xml.isEmpty()) {
            return entries;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int section = -1;
            String title = null;
            String type = "text";
            StringBuilder text = new StringBuilder();
            List<String[]> parts = null;
            List<String> links = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG && "section".equals(name)) {
                    section++;
                } else if (event == XmlPullParser.START_TAG && section == index && "subsection".equals(name)) {
                    title = parser.getAttributeValue(null, "title");
                    parts = new ArrayList<>();
                } else if (parts != null && event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (parts != null && event == XmlPullParser.START_TAG && "url".equals(name)) {
                    links.add(parser.getAttributeValue(null, "link"));
                    // its position in the part as addPart trims it (the "x" keeps the blanks before it)
                    links.add(String.valueOf((text + "x").trim().length() - 1));
                    links.add(parser.nextText());
                    text.append(links.get(links.size() - 1));
                } else if (parts != null && ("block".equals(name) || "hexoutput".equals(name))) {
                    addPart(parts, text, type, links);
                    type = event == XmlPullParser.END_TAG ? "text"
                            : "block".equals(name) ? parser.getAttributeValue(null, "type") : "mono";
                } else if (parts != null && event == XmlPullParser.END_TAG && "subsection".equals(name)) {
                    addPart(parts, text, type, links);
                    if (parts.isEmpty()) {
                        parts.add(new String[]{"", "", type});
                    }
                    parts.get(0)[0] = title != null ? title : "";
                    entries.addAll(parts);
                    parts = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("malformed report", e);
        }
        return entries;
    }

    /**
     * The text of an entry with the NDEF records of MIME type in it ("Record N: MIME type T, ...")
     * as links that hand the record's payload to an app (o/MimeSpan), and its url elements as links
     * that open their URL.
     */
    private static CharSequence links(String[] entry) {
        String text = entry[1];
        Matcher record = MIME_RECORD.matcher(text);
        SpannableString links = null;
        while (record.find()) {
            links = links == null ? new SpannableString(text) : links;
            links.setSpan(new MimeSpan(record.group(2), Integer.parseInt(record.group(1)) - 1), record.start(),
                    record.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (int i = 3; i + 2 < entry.length; i += 3) {
            int start = Integer.parseInt(entry[i + 1]);
            links = links == null ? new SpannableString(text) : links;
            links.setSpan(new URLSpan(entry[i]), start, start + entry[i + 2].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return links == null ? text : links;
    }

    private static void addPart(List<String[]> parts, StringBuilder text, String type, List<String> links) {
        String part = text.toString().trim();
        text.setLength(0);
        if (!part.isEmpty()) {
            links.addAll(0, Arrays.asList("", part, type));
            parts.add(links.toArray(new String[0]));
        }
        links.clear();
    }
}
