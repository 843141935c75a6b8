/*
 * Kept at runtime and allowed only on methods, so reflection can find it. value is required, since
 * it has no default.
 */
package me.ele.omniknight.inject;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method that supplies values for fields qualified with {@link #value()}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InjectProvider {

    Class<? extends Annotation> value();
}
