// Stand-in for the retrofit2 "plus" fork (not served): marks an API method that must go over https.
package retrofit2.plus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The request is sent with the https scheme, except to a loopback host (a server on this machine).
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HTTPS {
}
