/*
 * Runtime-retained field marker whose two flags, both true by default, say separately whether
 * serialization and deserialization skip the field.
 */
package me.ele.wp.common.commonutils.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExcludeField {
    boolean skipSerialize() default true;
    boolean skipDeserialize() default true;
}
