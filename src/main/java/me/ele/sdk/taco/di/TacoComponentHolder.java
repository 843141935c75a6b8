/*
 * Keeps one process-wide component, which is built lazily with a DefaultTacoConfig on the first
 * getComponent call.
 */
package me.ele.sdk.taco.di;

import me.ele.sdk.taco.di.module.DefaultTacoConfig;
import me.ele.sdk.taco.di.module.TacoConfigModule;

public class TacoComponentHolder {
    private static TacoComponent component;

    public static TacoComponent getComponent() {
        if (component == null) {
            component = DaggerTacoComponent.builder()
                    .configModule(new TacoConfigModule(new DefaultTacoConfig()))
                    .build();
        }
        return component;
    }

    /**
     * Replaces the held component; passing null makes the next getComponent call build a default
     * one.
     */
    public static void setComponent(TacoComponent component) {
        TacoComponentHolder.component = component;
    }
}
