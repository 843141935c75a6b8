/*
 * Meta-annotation that lets a custom annotation type stand in for RegistryModule; like it, it is
 * kept only in class files and is not visible to reflection.
 */
package me.ele.rc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an annotation as a short form of {@link RegistryModule}: the annotated class goes into
 * {@link #module()} keyed by the value of the attribute named {@link #keyAttribute()}.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface RegistryModuleAlias {

    String module();

    String keyAttribute();
}
