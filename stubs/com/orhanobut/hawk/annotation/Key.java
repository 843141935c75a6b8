// Stand-in for the Hawk storage library fork: names the storage key of a stored class.
package com.orhanobut.hawk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import me.ele.rc.RegistryModuleAlias;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@RegistryModuleAlias(module = "hawk", keyAttribute = "value")
public @interface Key {

    String value();
}
