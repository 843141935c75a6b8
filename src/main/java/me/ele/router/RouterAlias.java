package me.ele.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import me.ele.rc.RegistryModuleAlias;

/**
 * Runtime annotation registering a class in the router module under value. Finder.findRouteClass
 * looks up that key from a request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@RegistryModuleAlias(module = Finder.routerModule, keyAttribute = "value")
public @interface RouterAlias {


    String value();
}
