package app;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a saved scan's XML data: the first text of each element name, and the content of each
 * report entry under its subsection title, becomes a field.
 */
public final class ScanXmlParser {
    private final String data;
    private final XmlPullParser parser;

    public ScanXmlParser(Context context, String data) throws XmlPullParserException {
        this.data = data;
        parser = Xml.newPullParser();
        parser.setInput(new StringReader(data == null ? "" : data));
    }

    // Sum 0 parses the data into a ScanRecord (null when the XML is broken).
    public static Object dispatch(Object[] args, int a, int b, int c) {
        ScanXmlParser self = (ScanXmlParser) args[0];
        try {
            return self.parse();
        } catch (XmlPullParserException | IOException e) {
            return null;
        }
    }

    private ScanRecord parse() throws XmlPullParserException, IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String element = null;
        // A report names each entry by its subsection's title ("UID" ...); the entry's content
        // becomes the field of that name.
        String subsection = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                element = parser.getName();
                if ("subsection".equals(element)) {
                    subsection = parser.getAttributeValue(null, "title");
                    continue;
                }
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    fields.putIfAbsent(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
            } else if (event == XmlPullParser.TEXT && element != null && !parser.isWhitespace()) {
                fields.putIfAbsent(element, parser.getText().trim());
                if (subsection != null && "content".equals(element)) {
                    fields.putIfAbsent(subsection, parser.getText().trim());
                }
            }
        }
        // Without a title element the title is the report's first entry, the tag type, as the
        // history saves it.
        String title = fields.get("title");
        return new ScanRecord(data, title != null ? title : fields.get("content"), fields);
    }
}
