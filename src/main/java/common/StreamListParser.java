/*
 * Wraps a StreamParser so that its remaining elements are read and combined into a list object by
 * EncodedObjects.createList.
 */
package common;

import java.io.IOException;

public final class StreamListParser implements ListParser {
    private StreamParser host;

    @Override
    public final EncodedObject toEncodedObject() {
        try {
            return EncodedObjects.createList(host.readElements());
        } catch (IOException iOException) {
            // This method throws no checked exceptions, so a read failure becomes a
            // ParsingException that keeps the IOException as its cause. readEncodedObject rethrows
            // the IOException directly.
            throw new ParsingException(iOException.getMessage(), iOException);
        }
    }

    @Override
    public final EncodedObject readEncodedObject() throws IOException {
        return EncodedObjects.createList(host.readElements());
    }

    StreamListParser(StreamParser parser) {
        host = parser;
    }
}
