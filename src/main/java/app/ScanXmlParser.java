package app;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a saved scan's XML data: the first text of each element name becomes a field. */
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
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                element = parser.getName();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    fields.putIfAbsent(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
            } else if (event == XmlPullParser.TEXT && element != null && !parser.isWhitespace()) {
                fields.putIfAbsent(element, parser.getText().trim());
            }
        }
        return new ScanRecord(data, fields.get("title"), fields);
    }
}
