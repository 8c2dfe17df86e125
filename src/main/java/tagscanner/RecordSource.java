package tagscanner;

import core.TagReport;

/**
 * A source of report values. Each record keeps its values per section and copies them into the
 * sections when the report is gathered.
 */
public abstract class RecordSource {
    final TagInfo info = new TagInfo();
    final NdefInfo ndef = new NdefInfo();
    /** Values of the Extra section, written into the report as one block. */
    final TechInfo extra = new TechInfo();
    final TechInfo tech = new TechInfo();

    public void fillInfo(TagInfo target) {
        target.entries.addAll(info.entries);
    }

    public void fillNdef(NdefInfo target) {
        copy(ndef, target);
    }

    public void fillExtra(TagReport target) {
        if (extra.isEmpty()) {
            return;
        }
        target.setAdditional(extraTitle(), extraText());
    }

    /** The values of the Extra section as lines of title: value. */
    final String extraText() {
        StringBuilder text = new StringBuilder();
        for (String[] entry : extra.entries) {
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

    /** Without full detail only the first value of the record's tech part is copied. */
    public void fillTech(TechInfo target, boolean full) {
        if (full) {
            target.entries.addAll(tech.entries);
        } else if (!tech.isEmpty()) {
            target.entries.add(tech.entries.get(0));
        }
    }

    /** The values of a record replace the section's default entry. */
    private static void copy(ReportSection from, ReportSection to) {
        if (from.isEmpty()) {
            return;
        }
        if (to.entries.size() == 1 && isDefault(to.entries.get(0)[1])) {
            to.entries.clear();
        }
        to.entries.addAll(from.entries);
    }

    private static boolean isDefault(String value) {
        return value.startsWith("No ") && value.endsWith(" information") || "No NDEF data".equals(value);
    }
}
