/*
 * Runtime-retained qualifier carrying the argument key to read and a default string, which is
 * empty unless given.
 */
package me.ele.omniknight.extra;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for injecting Fragment arguments; the Fragment counterpart of {@link Extra}.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentExtra {

  String key();

  String defaultValue() default "";
}
