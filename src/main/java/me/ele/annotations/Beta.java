package me.ele.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation: documents the API state of the element it is on; it has no effect at run time.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Beta {
}
