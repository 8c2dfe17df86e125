package o;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Turns a pending call of R into T; getType reports the type handled.
 */
public interface ConverterFactory<R, T> {

	T convert(retrofit2.Call<R> call);

	Type getType();

	abstract class Provider {

		/**
		 * Returns a {@link ConverterFactory}, or null if the type is not supported.
		 */
		public abstract @Nullable
		ConverterFactory<?, ?> get(
				Type type, Annotation[] annotations);

	}

}
