/*
 * Serializes a value to UTF-8 JSON with the given type adapter into an in-memory buffer, then
 * wraps the bytes as a request payload tagged with the JSON content type.
 */
package core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class GsonRequestConverter<T> implements Converter {
    private static final ContentType CONTENT_TYPE = ContentType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    GsonRequestConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new Buffer.OutputStreamView(buffer), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        // The cast is unchecked, so a value of the wrong type fails only inside the adapter.
        this.typeAdapter.write(jsonWriter, (T) value);
        // Closing also closes the underlying writer, flushing its buffered characters into the
        // buffer before the size is read.
        jsonWriter.close();
        return RequestPayload.create(CONTENT_TYPE, buffer.readBytes(buffer.size));
    }
}
