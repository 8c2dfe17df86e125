/*
 * Runtime-retained parameter annotation that gives a parameter a required name and a required
 * flag, false unless set.
 */
package common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = {ElementType.PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ParamDescriptor {

    String name();

    boolean required() default false;
}
