/*
 * Runtime-retained method annotation carrying an optional string tag, read back through
 * reflection; the tag defaults to the empty string.
 */
package common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with an optional tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
@Documented
public @interface MethodTag {

    String value() default "";

}
