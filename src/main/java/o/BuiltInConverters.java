/*
 * Picks response-body converters by comparing the target type with ResponseBody, Void and Unit,
 * and picks an Optional converter for any Optional type. Each converter is a stateless singleton
 * held in INSTANCE, so the factory hands out shared objects. Its only state is a flag that ends
 * Unit lookups once that class fails to load.
 */
package o;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

final class BuiltInConverters extends Converter.Factory {
    private boolean unitSupported = true;

    static final class BufferingResponseBodyConverter implements Converter {
        static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        BufferingResponseBodyConverter() {
        }

        @Override
        public final Object convert(Object obj) {
            return bufferAndClose((ResponseBody) obj);
        }

        /**
         * Returns what Utils.buffer yields for the body; the finally block closes the original
         * body even when that call throws.
         */
        private static ResponseBody bufferAndClose(ResponseBody body) {
            try {
                return Utils.buffer(body);
            } finally {
                body.close();
            }
        }
    }

    static final class OptionalConverter implements Converter {
        static final OptionalConverter INSTANCE = new OptionalConverter();

        OptionalConverter() {
        }

        @Override
        public final Object convert(Object obj) {
            // Passes the value through unchanged; anything that is not an Optional throws
            // ClassCastException.
            return (Optional) obj;
        }
    }

    static final class StreamingResponseBodyConverter implements Converter {
        static final StreamingResponseBodyConverter INSTANCE = new StreamingResponseBodyConverter();

        StreamingResponseBodyConverter() {
        }

        @Override
        public final Object convert(Object obj) {
            // Returns the body unread and unclosed, so it stays open for whoever receives it.
            return (ResponseBody) obj;
        }
    }

    static final class ToStringConverter implements Converter {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        ToStringConverter() {
        }

        @Override
        public final Object convert(Object obj) {
            return obj.toString();
        }
    }

    static final class UnitResponseBodyConverter implements Converter {
        static final UnitResponseBodyConverter INSTANCE = new UnitResponseBodyConverter();

        UnitResponseBodyConverter() {
        }

        /**
         * Closes the body without reading it and yields Unit.INSTANCE, so a Unit result never
         * leaves the body open.
         */
        @Override
        public final Object convert(Object obj) {
            ((ResponseBody) obj).close();
            return Unit.INSTANCE;
        }
    }

    static final class VoidResponseBodyConverter implements Converter {
        static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        VoidResponseBodyConverter() {
        }

        /**
         * Closes the body without reading it and returns null, the only value a Void can hold.
         */
        @Override
        public final Object convert(Object obj) {
            ((ResponseBody) obj).close();
            return null;
        }
    }

    BuiltInConverters() {
    }

    @Override
    @Nullable
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // With the Streaming annotation the body stays open; without it the body is buffered and
        // then closed.
        if (type == ResponseBody.class) {
            return Utils.hasAnnotation(annotations, Streaming.class) ? StreamingResponseBodyConverter.INSTANCE : BufferingResponseBodyConverter.INSTANCE;
        } else {
            if (type == Void.class) {
                return VoidResponseBodyConverter.INSTANCE;
            }
            // Comparing with Unit.class loads that class, and NoClassDefFoundError clears the flag
            // so the check is only tried once. Other types, such as String, fall through to null.
            if (this.unitSupported) {
                try {
                    if (type == Unit.class) {
                        return UnitResponseBodyConverter.INSTANCE;
                    }
                } catch (NoClassDefFoundError e) {
                    this.unitSupported = false;
                }
            }
            return null;
        }
    }

    @Override
    @Nullable
    public final Converter<?, Optional> optionalConverter(Type type) {
        // Compares the raw type, so Optional<String> matches as well as raw Optional, and
        // isAssignableFrom also admits Optional subtypes.
        return Optional.class.isAssignableFrom(Utils.getRawType(type)) ? OptionalConverter.INSTANCE : null;
    }
}
