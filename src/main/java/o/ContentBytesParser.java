/*
 * Turns a ContentInput into an EncodedValue by reading its whole content into a ParsedBytesValue.
 * loadValue lets IOException through to the caller. toEncodedValue wraps IOException and
 * IllegalArgumentException in EncodingStateException, so callers need not handle checked
 * exceptions.
 */
package o;

import java.io.IOException;

public final class ContentBytesParser implements ParsableSource {
	private ContentInput host;

	public ContentBytesParser(ContentInput host) {
		this.host = host;
	}

	@Override
	public final EncodedValue loadValue() throws IOException {
		return wrap(this.host);
	}

	@Override
	public final EncodedValue toEncodedValue() {
		try {
			return wrap(this.host);
		} catch (IOException e) {
			throw new EncodingStateException("unable to get DER object", e);
		} catch (IllegalArgumentException e) {
			throw new EncodingStateException("unable to get DER object", e);
		}
	}

	static ParsedBytesValue wrap(ContentInput input) throws IOException {
		try {
			return new ParsedBytesValue(input.readContent());
		} catch (IllegalArgumentException e) {
			// Keeps the original message and cause when converting the argument error.
			throw new EncodingFormatException(e.getMessage(), e);
		}
	}
}
