// Stand-in for the REST client library that the app's originality check service interface
// (com.ralvelor.taginfo.oc.OriginalityCheckerRestInterface) is written against, under the names it
// imports, which no served package holds. com.ralvelor.taginfo.oc.AuthenticationCounterRestImpl
// reads these annotations and sends the requests with HttpURLConnection.
package http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a REST interface method by its relative URL.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PostRequest {
    String value();
}
