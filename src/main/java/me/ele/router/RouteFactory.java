/*
 * Turns a route class into a RouteHandler. Finder.createRoute tries the constants in declaration
 * order and uses the first whose base type is assignable from the class, so RouteHandler
 * implementations win over activities.
 */
package me.ele.router;

import android.app.Activity;

public enum RouteFactory {
    standard(RouteHandler.class) {
        @Override
        protected RouteHandler create(Class clazz) throws RouteException {
            try {
                // Needs an accessible no-argument constructor; any failure is wrapped in a
                // RouteException.
                return (RouteHandler) clazz.newInstance();
            } catch (Exception e) {
                throw RouteException.fromThrowable(e);
            }
        }
    },
    activity(Activity.class) {
        @Override
        protected RouteHandler create(final Class clazz) throws RouteException {
            return new RouteHandler() {
                @Override
                public void handle(RouteRequest request) throws Exception {
                    // The activity class serves both as the source of parameter patterns and as
                    // the launched component.
                    Launcher.startComponent(request, clazz, clazz);
                }
            };
        }
    };

    private final Class clazz;


    private RouteFactory(Class clazz) {
        this.clazz = clazz;
    }

    public boolean isCapable(Class target) {
        return clazz.isAssignableFrom(target);
    }

    protected abstract RouteHandler create(Class clazz) throws RouteException;
}
