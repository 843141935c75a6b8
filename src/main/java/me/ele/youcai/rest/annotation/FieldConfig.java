/*
 * Runtime-retained field annotation with two switches. Both default to false, so an unannotated
 * field, or one marked without arguments, is both written and read.
 */
package me.ele.youcai.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Per-field Gson switches read by GsonHolder's exclusion strategies: serializable() true leaves the
 * field out of request JSON, deserializable() true leaves it unread from response JSON.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldConfig {

    boolean serializable() default false;

    boolean deserializable() default false;
}
