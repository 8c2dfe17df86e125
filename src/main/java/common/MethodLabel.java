/*
 * Attaches one optional string to a method, empty by default, kept at runtime for reflective
 * lookup.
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
public @interface MethodLabel
{
    String value() default "";
}
