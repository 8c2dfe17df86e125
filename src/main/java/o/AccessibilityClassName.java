/*
 * Documented annotation, kept at runtime and allowed only on methods, that carries one string
 * value which is empty when not given.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AccessibilityClassName {
    String value() default "";
}
