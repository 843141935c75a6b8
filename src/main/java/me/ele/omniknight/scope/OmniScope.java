package me.ele.omniknight.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation for objects injected within the same scope.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface OmniScope {
}
