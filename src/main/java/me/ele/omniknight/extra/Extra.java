package me.ele.omniknight.extra;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for inject Activity Extras. <br/>
 * Capable to inject String(default), primitive number types(int/float/...), Objects(with Parceler). <br/>
 * Usage:<br>
 * <code>
 * <pre>
 *  class SomeActivity {
 *    @Inject @Extra(key="a_string_extra") String myExtra;
 *  }
 * </pre>
 * </code>
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Extra {

  /**
   * Bundle key to read; defaultValue applies only if this key is present.
   */
  String key();

  /**
   * Empty means no default: numeric types then fall back to 0 and booleans to false.
   */
  String defaultValue() default "";
}
