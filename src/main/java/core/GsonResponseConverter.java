/*
 * Turns response content into an object of type T by reading its body as JSON through the type
 * adapter. The character reader is cached on the content, and the whole document must be consumed.
 * The content is closed afterwards, whether reading succeeds or fails.
 */
package core;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

final class GsonResponseConverter<T> implements Converter {
    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;

    GsonResponseConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        // The argument must be a ResponseContent, or the cast throws.
        return read((ResponseContent) value);
    }

    private T read(ResponseContent content) throws IOException {
        Gson gson = this.gson;
        Reader reader = content.reader;
        // The reader is created only once and stored on the content, so later reads reuse it.
        if (reader == null) {
            ContentType contentType = content.contentType();
            Charset charset = contentType == null ? null : contentType.charset(Charsets.DEFAULT);
            // Falls back to the default charset when none is declared
            reader = new ResponseContent.CharsetReader(content.source(), charset == null ? Charsets.DEFAULT : charset);
            content.reader = reader;
        }
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T read = this.typeAdapter.read(jsonReader);
            // Any token left after the value makes the read fail instead of silently ignoring the
            // rest of the body.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return read;
        } finally {
            // Runs on both success and failure, so the content is always released.
            content.close();
        }
    }
}
