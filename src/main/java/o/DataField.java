package o;

import org.xmlpull.v1.XmlPullParser;

/** A memory-dump field of a report, named by its type; o.TypedField is one. */
public abstract class DataField {
    DataField(int index, int type, String name, int bytesPerLine, int bytesPerGroup, byte[] data) {
    }

    DataField(int index, int type, String name, int bytesPerLine, int bytesPerGroup, byte[] data, String description) {
    }

    DataField(XmlPullParser parser, int type, int bytesPerLine, int bytesPerGroup) {
    }

    protected abstract String getTypeName();
}
