package core;

import android.graphics.Typeface;
import android.os.Bundle;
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

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the report: the subsections of one section of the scan's report XML, each as its
 * title and its value. The XML is the argument ARG_REPORT of the parent fragment (MainFragment).
 */
public final class ReportPageFragment extends Fragment {
    public static final String ARG_REPORT = "TI_report";
    private static final String ARG_SECTION = "TI_section";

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
            empty.setText(R.string.report_empty);
            list.addView(empty);
        }
        for (String[] entry : entries) {
            TextView title = new TextView(inflater.getContext());
            title.setText(entry[0]);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, padding, 0, 0);
            list.addView(title);
            TextView value = new TextView(inflater.getContext());
            value.setText(entry[1]);
            value.setTextIsSelectable(true);
            if ("mono".equals(entry[2])) {
                value.setTypeface(Typeface.MONOSPACE);
            }
            list.addView(value);
        }
        return scroll;
    }

    /**
     * The subsections of section number index (from 0) as title, text and block type; empty when
     * the XML is missing, malformed or has no such section.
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
            String type = null;
            StringBuilder text = null;
            boolean inContent = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("section".equals(name)) {
                        section++;
                    } else if (section == index && "subsection".equals(name)) {
                        title = parser.getAttributeValue(null, "title");
                        text = new StringBuilder();
                    } else if (text != null && "block".equals(name)) {
                        type = parser.getAttributeValue(null, "type");
                    } else if (text != null && "content".equals(name)) {
                        inContent = true;
                    }
                } else if (event == XmlPullParser.TEXT && text != null && inContent) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG && "content".equals(parser.getName())) {
                    inContent = false;
                } else if (event == XmlPullParser.END_TAG && text != null && "subsection".equals(parser.getName())) {
                    entries.add(new String[]{title == null ? "" : title, text.toString().trim(), type});
                    text = null;
                    type = null;
                }
            }
        } catch (Exception e) {
            entries.clear();
        }
        return entries;
    }
}
