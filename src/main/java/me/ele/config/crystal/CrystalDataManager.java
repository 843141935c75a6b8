/*
 * Ties together three components: DefaultConfigLoader for the asset file and the per-env cache,
 * ConfigRepository for the parsed state, and ConfigFetcher for downloads. init loads the asset
 * JSON, starts the cache load and then starts the network fetch. Pushed data goes through
 * handlePushedData, which strips quotes and decrypts it. applyUpdate then runs on the main thread
 * and applies the data as SOURCE_LOCAL. Only if it is accepted does applyUpdate cache it, report
 * the uuid and notify changed keys.
 */
package me.ele.config.crystal;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;

import me.ele.config.ConfigCore;
import me.ele.config.ConfigLogger;
import me.ele.config.util.GzipUtils;
import me.ele.config.util.SecurityDecryptor;
import me.ele.config.util.ThreadUtils;

public class CrystalDataManager extends ConfigModule {

    private String TAG = "CrystalDataManager";

    private DefaultConfigLoader defaultLoader = null;

    private ConfigRepository repository = null; // 存储 data 相关

    private ConfigFetcher netLoader = null;

    /**
     * The loader reads the cache directory from CrystalManager's settings in its constructor, so
     * this object must be created after those settings exist.
     */
    CrystalDataManager() {
        defaultLoader = new DefaultConfigLoader();
        repository = new ConfigRepository();
        netLoader = new ConfigFetcher();
    }

    public void init(ConfigCore.InitBuilder builder) {

        ConfigLogger.debug(TAG,System.currentTimeMillis() + "init");

        // The asset JSON only feeds the repository's group:name fallback lookup; it never becomes
        // a snapshot.
        loadLocalConfig();
        setAutoRefresh(builder.isAutoLoad());
        setAutoRefresh(builder.isAutoRefresh());
        loadNetConfig();

        ConfigLogger.debug(TAG,System.currentTimeMillis() + "init end");

    }

    private void loadLocalConfig() {
        String json = defaultLoader.readAssetConfig(); //从 asset 中读取
        repository.loadJson(json);
    }

    private void setAutoRefresh(boolean autoRefresh) {
        defaultLoader.setAutoLoad(autoRefresh);
    }

    public void addConditions(HashMap<String, String> conditions) {

        ConfigLogger.debug(TAG,System.currentTimeMillis() + "addSelfDefinedCondition ");
        repository.addConditions(conditions); // 添加 自定义条件

        ConfigLogger.debug(TAG,System.currentTimeMillis() + "addSelfDefinedCondition end");

    }

    /**
     * Hands the pushed string to the same ConfigFetcher call that loadNetConfig makes with the
     * built config URL.
     */
    public void setNetConfigJson(String netConfigJson) {
        netLoader.fetchConfig(netConfigJson);
    }

    public void loadNetConfig() {
        if (getSettings() == null) {
            return;
        }

        ConfigLogger.debug(TAG,"loadNetConfig ");

        netLoader.fetchConfig(getSettings().getConfigUrl()); // 联网获取最新 配置
        ConfigLogger.debug(TAG,"loadNetConfig end");

    }

    /**
     * Clearing the snapshots and uuid first lets the next document from either source be accepted,
     * which an env change needs.
     */
    public void refresh() {
        repository.resetSnapshots();
        setAutoRefresh(getSettings() != null ? getSettings().isAutoRefresh() : false);
        loadNetConfig();
    }

    /* 处理 Push 下来的数据 start */
    public void handlePushedData(String thisOne) {
        String updateJson;
        updateJson = thisOne;
        if (TextUtils.isEmpty(updateJson)) {
            return;
        }
        // All double quotes are removed before decryption; this stripped text, not the decrypted
        // one, is what gets cached.
        if (updateJson.contains("\"")) {
            updateJson = updateJson.replace("\"", "");
        }
        final String jsonin = updateJson;
        String decryptData = decryptData(jsonin);
        if (TextUtils.isEmpty(decryptData)) {
            return;
        }
        final String json = decryptData;
        final String oldjson = jsonin;

        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                applyUpdate(json, oldjson);
            }
        });
    }

    /**
     * 解密 推送下来的数据
     */
    public String decryptData(String encryptData) {
        // Returns null for empty input, missing settings or an empty decryption result. The
        // decrypted text then goes through GzipUtils.compressToString with ISO-8859-1; that result
        // is used when non-empty, else the decrypted text itself.
        String decrypted = "";
        if (TextUtils.isEmpty(encryptData) || CrystalManager.getInstance().getSettings() == null) {
            return null;
        } else {

            decrypted = SecurityDecryptor.decryptStaticData(CrystalManager.getInstance()
                            .getSettings().getContext(),
                    encryptData);

            ConfigLogger.debug(TAG,"decryptData : "+decrypted);

            if (TextUtils.isEmpty(decrypted)) {
                return null;
            } else {
                String unzipped = GzipUtils.compressToString(decrypted, "ISO-8859-1");
                return !TextUtils.isEmpty(unzipped) ? unzipped : decrypted;
            }
        }
    }

    public void applyUpdate(String json, String originalJson) {
        ConfigSettings settings = getSettings();
        if (settings == null) {
            return;
        }

        boolean shouldApply = shouldApply(json); //检测是否可以应用该条数据
        if (!shouldApply) {
            return;
        }

        // The still-encrypted text is cached, which is why DefaultConfigLoader decrypts the file
        // when it reads it back; when the repository rejects json, nothing is cached or notified.
        cacheConfig(originalJson);
        reportStats();

        notifyListeners(); //通知变更

    }

    //判断是否可以应用下来的数据
    public boolean shouldApply(String json) {
        return isUpdateNeeded(json, SOURCE_LOCAL);
    }

    /**
     * Applies json through ConfigRepository.applyJson; true means the snapshots were swapped and
     * the uuid was stored.
     */
    public boolean isUpdateNeeded(String json, int source) {
        return repository.applyJson(json, source);
    }

    public void notifyStatus(int status) {

        if (CrystalManager.getInstance() != null) {
            CrystalManager.getInstance().notifyStatus(status);
        }
    }

    public void cacheConfig(String jsonconfig) {
        defaultLoader.saveConfig(jsonconfig);
    }


    public void notifyListeners() {
        repository.notifyChangedKeys();

    }

    public <T> T getValue(@NonNull String key, Class<T> type) {
        return repository.getValue(key, type);

    }



}
