package tagscanner;

import java.util.ArrayList;
import java.util.List;

import core.TagReport;

/**
 * A source of report values. Each record keeps its values per section and copies them into the
 * sections when the report is gathered.
 */
public abstract class RecordSource {
    final TagInfo info = new TagInfo();
    /** Values of the Extra section, written into the report as one block of title: value lines. */
    final List<String[]> extra = new ArrayList<>();

    public void fillInfo(TagInfo target) {
        target.entries.addAll(info.entries);
    }

    public void fillNdef(NdefInfo target) {
    }

    public void fillExtra(TagReport target) {
        if (!extra.isEmpty()) {
            target.setAdditional(extraTitle(), extraText());
        }
    }

    /** Without full detail only the technologies are given, not their protocol values. */
    public void fillTech(TechInfo target, boolean full) {
    }

    final void addExtra(String title, String value) {
        if (value != null && !value.isEmpty()) {
            extra.add(new String[]{title, value});
        }
    }

    /** The values of the Extra section as lines of title: value. */
    final String extraText() {
        StringBuilder text = new StringBuilder();
        for (String[] entry : extra) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry[0]).append(": ").append(entry[1]);
        }
        return text.toString();
    }

    /** The title of the record's block in the Extra section. */
    String extraTitle() {
        return "Tag details";
    }
}
