package tagscanner;

import android.content.Context;

import core.ReportValue;
import core.TagReport;
import core.TitleFormatter;
import nfc.TagTextTask;

/**
 * Writes the XML report of a scan: the scan element with its time, the content, the NDEF message,
 * then one section each for Info, NDEF, Extra and (unless left out) Tech.
 */
public final class XmlBuilder {

    private XmlBuilder() {
    }

    /**
     * Any key sum (callers pass 1). args: context, scan time, the intent's NDEF details, the scanned
     * tag, Info, content record, NDEF, Extra (a TagReport) and Tech (null to leave it out).
     */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        Context context = (Context) args[0];
        String scanTime = (String) args[1];
        ScannedTag tag = (ScannedTag) args[3];
        TagInfo info = (TagInfo) args[4];
        TagTextTask record = (TagTextTask) args[5];
        NdefInfo ndef = (NdefInfo) args[6];
        TagReport extra = (TagReport) args[7];
        TechInfo tech = (TechInfo) args[8];
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<scan time=\"").append(TitleFormatter.escape(scanTime)).append("\" app=\"")
                .append(TitleFormatter.escape(context == null ? "" : context.getPackageName())).append("\">\n");
        xml.append("\t<content>").append(TitleFormatter.escape(record == null ? "" : record.getText()))
                .append("</content>\n");
        // The NDEF message in hex, which o/MimeSpan reads back to open a MIME record.
        PrimaryRecord primary = tag.getPadding();
        if (primary != null && primary.getNdefMessage() != null) {
            xml.append("\t<ndef>").append(PrimaryRecord.hex(primary.getNdefMessage()).replace(":", "")).append("</ndef>\n");
        }
        section(xml, info);
        xml.append("\t<section>\n").append(ndef.buildReport()).append("\t</section>\n");
        xml.append(extra.toXml());
        if (tech != null) {
            xml.append(tech.getSection());
        }
        xml.append("</scan>\n");
        return xml.toString();
    }

    /** The same layout as TagReport's section: one subsection per titled value. */
    private static void section(StringBuilder xml, ReportSection section) {
        xml.append("\t<section>\n");
        for (String[] entry : section.entries) {
            ReportValue value = new ReportValue(entry[1]);
            xml.append("\t\t<subsection title=\"")
                    .append((String) TitleFormatter.format(new Object[]{entry[0]}, -194685651, 194685683, 0))
                    .append("\">\n\t\t\t")
                    .append((String) ReportValue.render(new Object[]{value}, 2037143075, -2037143074, 0))
                    .append("\n\t\t</subsection>\n");
        }
        xml.append("\t</section>\n");
    }
}
