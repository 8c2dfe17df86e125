/*
 * Wraps a ContentInputStream so callers can read it as a raw InputStream or drain it into a
 * StreamedBytesValue. openStream returns that same stream, so bytes read through it are gone
 * before loadValue or toEncodedValue drains the rest. toEncodedValue wraps IOException in
 * EncodingStateException.
 */
package o;

import java.io.IOException;
import java.io.InputStream;

public final class ContentStreamParser implements StreamParsableSource {
	private ContentInputStream stream;

	ContentStreamParser(ContentInputStream stream) {
		this.stream = stream;
	}

	@Override
	public final InputStream openStream() {
		return this.stream;
	}

	@Override
	public final EncodedValue loadValue() throws IOException {
		return new StreamedBytesValue(this.stream.readRemaining());
	}

	@Override
	public final EncodedValue toEncodedValue() {
		try {
			return new StreamedBytesValue(this.stream.readRemaining());
		} catch (IOException e) {
			StringBuilder message = new StringBuilder("IOException converting stream to byte array: ");
			message.append(e.getMessage());
			throw new EncodingStateException(message.toString(), e);
		}
	}
}
