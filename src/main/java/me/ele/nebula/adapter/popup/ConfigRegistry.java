/*
 * Picks the first ConfigProvider that ServiceRegistry returns.
 */
package me.ele.nebula.adapter.popup;

import java.util.List;

import me.ele.napos.ironbank.ServiceRegistry;
import me.ele.nebula.adapter.config.ConfigProvider;

/**
 * The config provider the app registered for the getConfig JS API, or null when there is none.
 */
public class ConfigRegistry {

    public static ConfigProvider getProvider() {
        List<ConfigProvider> providers = ServiceRegistry.getAll(ConfigProvider.class);
        // When there are several providers, creator order in ServiceRegistry decides which one
        // wins, and the rest are ignored.
        return providers.isEmpty() ? null : providers.get(0);
    }
}
