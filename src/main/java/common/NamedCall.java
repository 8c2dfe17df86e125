/*
 * Runtime method annotation that requires a name and also carries an optional string defaulting to
 * empty and a flag defaulting to false.
 */
package common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedCall {
    String value() default "";

    String name();

    boolean enabled() default false;
}
