/*
 * Defines a class-retained annotation registered as an alias for Finder.routeModelModule, keyed by
 * its value.
 */
package me.ele.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.ele.rc.RegistryModuleAlias;

@Retention(RetentionPolicy.CLASS)
@RegistryModuleAlias(module = Finder.routeModelModule, keyAttribute = "value")
public @interface RouteModelAlias {



    /**
     * Has no default, so every use must supply it.
     */
    String value();
}
