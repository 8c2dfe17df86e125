package tagscanner;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the scan report: titled values in the order they were added. TagInfo is such a
 * section; XmlBuilder writes it as one section element.
 */
abstract class ReportSection {
    final List<String[]> entries = new ArrayList<>();

    /** Values that are null or empty are left out. */
    final void add(String title, String value) {
        if (value != null && !value.isEmpty()) {
            entries.add(new String[]{title, value});
        }
    }

    final boolean isEmpty() {
        return entries.isEmpty();
    }
}
