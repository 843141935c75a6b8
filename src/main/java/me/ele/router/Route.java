package me.ele.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime type annotation whose patterns hold specs such as ":int{id}+". Finder parses them to
 * validate and type query values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    /**
     * Route URI, registered like {@link RouterAlias#value()}.
     */
    String value() default "";

    String[] patterns()

    default {};
}
