/*
 * Builds a fallback ConfigProvider named DEFAULT_NAME. Its getConfig creates a new ConfigInfo on
 * every call, so callers never share or mutate one instance.
 */
package me.ele.nebula.adapter.config;

public class ConfigProviders {
    public static final String DEFAULT_NAME = "DefaultProvider";

    public static ConfigProvider createDefaultProvider() {
        return new ConfigProvider() {
            @Override
            public ConfigInfo getConfig() {
                ConfigInfo config = new ConfigInfo();
                // Each field is set to a literal string equal to its own field name.
                config.setRpcUrl("rpcUrl");
                config.setDid("did");
                config.setUuid("uuid");
                return config;
            }

            @Override
            public String getName() {
                return DEFAULT_NAME;
            }
        };
    }
}
