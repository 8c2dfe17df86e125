/*
 * Converts a message through the parent converter, then wraps the raw result in a TypedMessage and
 * tries to decode it when it carries either of TypedMessage's two types; other raw messages and
 * null pass through unchanged.
 */
package o;

public final class TypedMessageConverter extends MessageConverter {
    /**
     * Decoding runs only while this is 1, its starting value.
     */
    private int flag = 1;

    @Override
    public final Class<?> targetClass() {
        return TypedMessage.class;
    }

    @Override
    public final Message convert(Message message) {
        TypedMessage typed;

        // The parent result must be a RawMessage or null, or this cast throws ClassCastException.
        RawMessage raw = (RawMessage) super.convert(message);
        if (raw == null) {
            return null;
        } else {
            if ((hasType(raw, TypedMessage.PRIMARY_TYPE))
                    || (hasType(raw, TypedMessage.SECONDARY_TYPE))) {
                typed = new TypedMessage(raw);
                try {
                    if (flag == 1) {
                        typed.decode();
                    }
                } catch (DecodeException e) {
                    // the wrapper is returned even when decoding fails
                }
                return typed;
            } else {
                return raw;
            }
        }
    }
}
