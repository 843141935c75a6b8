/*
 * Base class for the config components. Each instance keeps the ConfigSettings that CrystalManager
 * held when it was built, while getDataManager looks the manager up on every call. reportStats
 * sends the current uuid to APFAnswers as a count event.
 */
package me.ele.config.crystal;

import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;

public class ConfigModule {
    protected final ConfigSettings getSettings() {
        return settings;
    }

    private final ConfigSettings settings;

    public ConfigModule() {
        // Settings are read once here. An instance built before CrystalManager has settings keeps
        // null, and every method that checks getSettings() then does nothing.
        settings = CrystalManager.getInstance() != null ? CrystalManager.getInstance()
                .getSettings() : null;
    }

    public static final int SOURCE_LOCAL = 0;
    public static final int SOURCE_REMOTE = 1;

    public CrystalDataManager getDataManager() {
        return CrystalManager.getInstance().getDataManager();
    }

    public void reportStats() {


        if (getSettings() == null) {
            return;
        }

        //COUNT 统计更新uuid的情况

        HashMap<String, Object> args = new HashMap<>();
        args.put("id", "crystal_config_uuid_stats");
        args.put("value", getSettings().getUuid());
        APFAnswers.getDefaultInstance().record("count", args);
    }
}
