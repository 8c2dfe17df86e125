/*
 * Wraps a StreamParser so that its remaining elements are read and combined into a group object by
 * EncodedObjects.createGroup.
 */
package common;

import java.io.IOException;

public final class StreamGroupParser implements GroupParser {
    private StreamParser host;

    @Override
    public final EncodedObject toEncodedObject() {
        try {
            return EncodedObjects.createGroup(host.readElements());
        } catch (IOException iOException) {
            // Read failures surface as IllegalStateException carrying only the message; the
            // original cause is dropped.
            throw new IllegalStateException(iOException.getMessage());
        }
    }

    @Override
    public final EncodedObject readEncodedObject() throws IOException {
        return EncodedObjects.createGroup(host.readElements());
    }

    StreamGroupParser(StreamParser parser) {
        host = parser;
    }
}
