/*
 * Holds a value holder and a key that are read from, or written to, a two-element sequence in that
 * order: value first, then key.
 */
package o;

import java.util.Enumeration;

public final class AudioAttributesCompat extends ParcelBase {
    public ValueHolder value;
    public Key key;

    public AudioAttributesCompat(SequenceReader reader) {
        // Exactly two elements are required; a reader of size 3, for example, throws
        // IllegalArgumentException with the message "Bad sequence size: 3".
        if (reader.size() != 2) {
            StringBuilder builder = new StringBuilder("Bad sequence size: ");
            builder.append(reader.size());
            throw new IllegalArgumentException(builder.toString());
        }
        
        Enumeration enumeration = reader.elements();
        Object nextElement = enumeration.nextElement();
        // An existing ValueHolder is kept as is, any other non-null element is wrapped through
        // SequenceReader.wrap, and null leaves value null.
        this.value = nextElement instanceof ValueHolder ? (ValueHolder) nextElement
                : nextElement != null ? new ValueHolder(SequenceReader.wrap(nextElement)) : null;
        this.key = KeyHolder.wrap(enumeration.nextElement());
    }

    @Override
    public final Payload toPayload() {
        PayloadBuilder builder = new PayloadBuilder(2);
        // This order matches the reading constructor, so value goes first and key second.
        builder.add(this.value);
        builder.add(this.key);
        return new PayloadWrapper(builder);
    }

    public AudioAttributesCompat(ValueHolder value, byte[] initialBytes) {
        key = new KeyHolder(initialBytes);
        this.value = value;
    }

    public AudioAttributesCompat(ValueHolder value, KeySource source) {
        key = new KeyHolder(source);
        this.value = value;
    }
}
