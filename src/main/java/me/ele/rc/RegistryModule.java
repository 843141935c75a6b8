/*
 * Annotation read from class files rather than at runtime, since CLASS retention keeps it out of
 * reflection; each use names one registry and one key.
 */
package me.ele.rc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the annotated class in the RegistryCentral registry {@link #module()} under the key
 * {@link #classKey()}. The tables are generated from these annotations.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RegistryModule {

    String module();

    Class<?> classKey();
}
