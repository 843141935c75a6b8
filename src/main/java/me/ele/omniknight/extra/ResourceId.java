/*
 * Runtime-retained qualifier whose single value is the resource id, so reflection can read it
 * during injection.
 */
package me.ele.omniknight.extra;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for injecting an Android resource by id; the field type picks how it is read.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceId {

  int value();
}
