package me.ele.omniknight.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation for components of objects injected on their own (views, holders, helpers).
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Injectable {
}
