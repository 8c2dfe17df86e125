/*
 * Response body backed by an already open buffered source, with a content length and a raw
 * content-type string fixed at construction. contentType parses the string on every call and
 * returns null when no string was given.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseBodyHolder extends HttpBody {
    private final String contentTypeString;
    private final long contentLength;
    private final BufferedBodySource source;

    public ResponseBodyHolder(String contentTypeString, long contentLength, BufferedBodySource bounds) {
        Intrinsics.checkNotNull(bounds, "");
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = bounds;
    }

    @Override
    public final long contentLength() {
        // Returned exactly as passed to the constructor, with no range check.
        return this.contentLength;
    }

    @Override
    public final ContentType contentType() {
        String str = this.contentTypeString;
        if (str == null) {
            return null;
        }
        return ContentType.PARSER.parse(str);
    }

    @Override
    public final BufferedBodySource source() {
        return this.source;
    }
}
