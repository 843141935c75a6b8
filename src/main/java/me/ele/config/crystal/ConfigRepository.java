/*
 * Holds the parsed config state and answers value lookups. applyJson parses a downloaded or pushed
 * document and checks its env, uuid and appCode. If it is accepted, the current snapshot moves to
 * last and the new configs and greyConfigs become current. notifyChangedKeys then compares the two
 * snapshots and reports changed keys, grouped, to CrystalManager. getValue tries grey rules first,
 * then the flat key in the current snapshot, then the nested asset JSON from loadJson. The uuid
 * stored in ConfigSettings is the shared state that decides which source may replace the snapshot.
 */
package me.ele.config.crystal;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import me.ele.config.util.ConfigRuleMatcher;

public class ConfigRepository extends ConfigModule {

    /**
     * Document from loadJson, read only by lookupByPath as the nested fallback; for key
     * home:banner it is read as rootJson.home.banner.
     */
    private JSONObject rootJson;
    private ConfigSnapshot currentSnapshot = new ConfigSnapshot();
    private ConfigSnapshot lastSnapshot = new ConfigSnapshot();

    /**
     * Custom conditions handed to ConfigRuleMatcher when a grey value is chosen; addConditions
     * only adds entries or overwrites them.
     */
    private HashMap<String, String> conditions = new HashMap<>();
    //key 分组 set key 名称
    Map<String, HashSet<String>> changedKeys = new HashMap<>();


    /**
     * Parses only when settings exist with a non-empty appCode and json is non-empty; if parsing
     * fails, rootJson keeps whatever it held before.
     */
    public void loadJson(String json) {
        if (getSettings() == null || TextUtils.isEmpty(getSettings().getAppCode()) || TextUtils
                .isEmpty(json)) {
        } else {
            try {
                Log.d("MemoryManager ", json);

                this.rootJson = new JSONObject(json);
            } catch (Exception e) {
                Log.d("MemoryManager ", "JSONObject 解析失败 ：" + json);
            }
        }
    }

    /**
     * Clearing the uuid makes isUpdateAllowed accept the next document from either source, and
     * with an empty last snapshot every key of that document counts as changed.
     */
    public void resetSnapshots() {
        this.currentSnapshot = new ConfigSnapshot();
        this.lastSnapshot = new ConfigSnapshot();
        if (getSettings() != null) {
            getSettings().setUuid(null);
        }
    }

    /**
     * Resolves group:name as rootJson[group][name]. A key without the separator or with an empty
     * part gives null, and so does any key before loadJson has succeeded; parts after the second
     * are ignored.
     */
    private Object lookupByPath(String key) {
        if (TextUtils.isEmpty(key) || !key.contains(CrystalConstants.KEY_SEPARATOR)
                || this.rootJson == null) {
            return null;
        }
        try {
            String[] keys = key.split(CrystalConstants.KEY_SEPARATOR);
            if (keys != null && keys.length >= 2
                    && !TextUtils.isEmpty(keys[0])
                    && !TextUtils.isEmpty(keys[1])) {
                JSONObject node = this.rootJson.optJSONObject(keys[0]);
                if (node != null) {
                    return node.opt(keys[1]);
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }


    /**
     * Grey values win over the plain value. For any target type other than Boolean the raw JSON
     * value is passed through, so type.cast throws ClassCastException when the stored value has
     * another class, such as an Integer read as String.
     */
    public <T> T getValue(@NonNull String key, Class<T> type) {
        Object orig = getGreyValue(key);
        if (orig == null) {
            orig = getRawValue(key);
        }
        Object value = castValue(orig, type);
        return value == null ? null : type.cast(value);
    }

    /**
     * For a Boolean target only two kinds of value convert: an Integer (1 gives true, any other
     * number false) and the strings true or false in any case. Every other value yields null.
     * Other targets get orig back unchanged.
     */
    private <T> Object castValue(Object orig, Class<T> type) {
        if (type.getSimpleName().equals("Boolean")) {
            try {
                if (orig instanceof Integer) {
                    return orig.equals(1);
                } else if (orig instanceof String) {
                    if (((String) orig).equalsIgnoreCase("true")) {
                        return true;
                    } else if (((String) orig).equalsIgnoreCase("false")) {
                        return false;
                    }
                }
            } catch (Exception e) {
            }
        } else {
            return orig;
        }
        return null;
    }

    public void addConditions(HashMap<String, String> conditions) {

        // Null or empty maps are ignored; existing conditions stay, and keys with the same name
        // are overwritten.
        if (conditions == null || conditions.size() < 1) {
            return;
        }

        this.conditions.putAll(conditions);

    }

    /**
     * 应用下来的
     *
     * @param json   现在的
     * @param source 远程 或者 本地
     * @return 是否更新成功
     */
    public boolean applyJson(String json, int source) {
        if (TextUtils.isEmpty(json)
                || getSettings() == null) {
            return false;
        }
        JSONObject dataJson;

        String uuid;
        String env;
        boolean flag = false;

        try {

            dataJson = new JSONObject(json); //新的jo

            // A missing uuid becomes the empty string, and a missing env defaults to prod.
            uuid = dataJson.optString("uuid");
            env = dataJson.optString("env", "prod");

            // Example: settings env is prod and the stored uuid is a. A document with uuid b and
            // no env passes for SOURCE_LOCAL but is refused for SOURCE_REMOTE; uuid a again is
            // refused for both.
            if (isUpdateAllowed(uuid, env, source)) {
                // getJSONObject throws when crystal is missing, and the catch turns that into a
                // false result; the appCode must match the settings exactly.
                JSONObject cfg = dataJson.getJSONObject("crystal");

                if (cfg != null
                        && cfg.optString("appCode").equals(getSettings().getAppCode())) {

                    JSONObject allConfigs = cfg.optJSONObject("configs");
                    JSONObject allGreyConfigs = cfg.optJSONObject("greyConfigs");

                    updateSnapshot(allConfigs, allGreyConfigs);

                    // The uuid is stored only after the snapshot swap, so a rejected or malformed
                    // document leaves the gate as it was.
                    getSettings().setUuid(uuid);
                    flag = true;
                }

            }
        } catch (Throwable e) {
        }
        return flag;
    }

    /**
     * copyFrom shares references, so last now points at the objects current held. setConfigs then
     * replaces current's references without altering those objects.
     */
    private void updateSnapshot(JSONObject configs, JSONObject greyConfigs) {
        if (lastSnapshot == null || currentSnapshot == null) {
            return;
        }
        //地址引用
        lastSnapshot.copyFrom(currentSnapshot); // APPLY JSON 前 把上一次的jo 备份成 last

        currentSnapshot.setConfigs(configs, greyConfigs); // 把 新的 jo 设置进去

    }


    /**
     * Env must be non-empty and equal the settings env. With no stored uuid any source is
     * accepted; otherwise only SOURCE_LOCAL with a different uuid is, so SOURCE_REMOTE can only
     * fill an empty state.
     */
    private boolean isUpdateAllowed(String uuid, String env, int source) {
        if (TextUtils.isEmpty(env)) {
            return false;
        }

        if (!getSettings().getEnv().equals(env)) {
            return false;
        }
        if (isUuidEmpty()) {
            return true;
        }
        return source == SOURCE_LOCAL && !getSettings().getUuid().equals(uuid);
    }

    private boolean isUuidEmpty() {
        return TextUtils.isEmpty(getSettings().getUuid());
    }


    /**
     * Sends one callback per group: the group name is the CrystalManager listener key, and the set
     * holds the changed names in that group.
     */
    public void notifyChangedKeys() {
        Map<String, HashSet<String>> changedKeys = collectChangedKeys(); // 获取 配置改变的 key
        if (changedKeys != null && !changedKeys.isEmpty()) {
            Set<Map.Entry<String, HashSet<String>>> set = changedKeys.entrySet();
            for (Map.Entry<String, HashSet<String>> entry : set) {

                //通知改变
                notifyListener(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Clears and reuses the changedKeys field, so the returned map is overwritten by the next
     * call. Only keys in the current configs are checked, so a key dropped from the new document
     * is not reported.
     */
    public Map<String, HashSet<String>> collectChangedKeys() {
        changedKeys.clear();
        if (currentSnapshot == null || currentSnapshot.configs == null) {
            return changedKeys;
        }
        Iterator<String> itAll = currentSnapshot.configs.keys();
        String key;

        while (itAll.hasNext()) {
            key = itAll.next();
            //判断 key 是否相同
            if (!ConfigSnapshot.isKeyUnchanged(currentSnapshot, lastSnapshot, key)) {
                addKey(changedKeys, key);
            }
        }

        return changedKeys;
    }

    /**
     * Splits group:name into a map entry and a name; home:banner adds banner to the set under
     * home. Keys without a colon are skipped, and for a:b:c only b is recorded.
     */
    private void addKey(Map<String, HashSet<String>> keys, String key) {
        String[] tmp;
        tmp = key.split(":");
        if (tmp != null && tmp.length > 1 && keys != null) {
            HashSet<String> set;
            if (keys.get(tmp[0]) == null) {
                set = new HashSet<>();

            } else {
                set = keys.get(tmp[0]);

            }
            if (tmp[1] != null) {
                set.add(tmp[1]);
                keys.put(tmp[0], set);
            }
        }
    }

    public void notifyListener(String key, HashSet<String> keys) {
        CrystalManager.getInstance().notifyListener(key, keys);
    }


    private Object getRawValue(@NonNull String key) {

        Object result = null;
        Exception rawException = null;
        // The finally block runs even after the early return below, but the value already returned
        // stands. The path lookup decides the result only when the flat lookup gave null or threw.
        try {
            if (currentSnapshot != null && currentSnapshot.configs != null) {
                result = currentSnapshot.configs.has(key) ? currentSnapshot.configs.opt(key)
                        : null;
            }
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            rawException = e;
        } finally {
            try {
                result = lookupByPath(key);
            } catch (Exception e) {
                if (rawException != null) {
                    // Both old and new method did not work
                }
            }
        }
        return result;
    }

    /**
     * greyConfigs[key] maps rule strings to values. The first rule, in the order jo.keys() yields
     * them, that ConfigRuleMatcher accepts for the settings and current conditions supplies the
     * value. No match, an entry that is not an object, or any exception gives null, and getValue
     * then uses the plain value.
     */
    private Object getGreyValue(@NonNull String key) {
        if (currentSnapshot != null
                && currentSnapshot.greyConfigs != null && currentSnapshot.greyConfigs.has(key)) {
            JSONObject jo = currentSnapshot.greyConfigs.optJSONObject(key);
            if (jo == null) {
                return null;
            }

            try {
                Iterator<String> it = jo.keys();
                String ruleicy;

                while (it.hasNext()) {
                    ruleicy = it.next();
                    if (ConfigRuleMatcher.matchRule(getSettings(), ruleicy, getConditions())) {

                        return jo.opt(ruleicy);
                    }
                }

            } catch (Throwable e) {
            }
        }

        return null;
    }

    private HashMap<String, String> getConditions() {
        return this.conditions;
    }

    /**
     * Pair of references to one applied document's configs and greyConfigs; instances are swapped
     * by reference and never deep-copied.
     */
    private static class ConfigSnapshot {
        JSONObject configs;
        JSONObject greyConfigs;

        public void setConfigs(JSONObject configs, JSONObject greyConfigs) {
            this.configs = configs;
            this.greyConfigs = greyConfigs;
        }

        public void copyFrom(ConfigSnapshot config) {
            if (config == null) {
                return;
            }
            this.configs = config.configs;
            this.greyConfigs = config.greyConfigs;
        }

        /**
         * A key counts as unchanged only when both snapshots hold a non-null plain value, those
         * values compare equal, and their grey entries also compare equal (both absent counts as
         * equal). A newly added key is therefore reported as changed.
         */
        public static boolean isKeyUnchanged(ConfigSnapshot newSnapshot,
                                             ConfigSnapshot oldSnapshot,
                                             String key) {
            if (newSnapshot == null || oldSnapshot == null || newSnapshot.configs == null) {
                return false;
            }
            Object newVal = newSnapshot.configs.opt(key);
            Object oldVal =
                    null == oldSnapshot.configs ? null : oldSnapshot.configs.opt(key);
            if (newVal == null || oldVal == null) {
                return false;
            }
            if (!isSameValue(newVal, oldVal)) {
                return false;
            }
            Object newGreyVal =
                    newSnapshot.greyConfigs == null ? null : newSnapshot.greyConfigs.opt(key);
            Object oldGreyVal =
                    oldSnapshot.greyConfigs == null ? null : oldSnapshot.greyConfigs.opt(key);
            return isSameValue(newGreyVal, oldGreyVal);
        }

        /**
         * Values are compared with equals per type, so Integer 1 and Double 1.0 differ; JSONObject
         * values are compared by their serialized text.
         */
        public static boolean isSameValue(Object object1, Object object2) {
            if (null == object1) {
                return null == object2;
            }
            if (null == object2) {
                return false;
            }

            try {
                if (object1 instanceof Integer) {
                    return ((Integer) object1).equals(object2);
                } else if (object1 instanceof Double) {
                    return ((Double) object1).equals(object2);
                } else if (object1 instanceof Boolean) {
                    return ((Boolean) object1).equals(object2);
                } else if (object1 instanceof String) {
                    return ((String) object1).equals(object2);
                } else if (object1 instanceof JSONObject) {
                    return object1.toString().equals(object2.toString());
                } else {
                    return object1.equals(object2);
                }
            } catch (Exception e) {
                Log.e("MemoryManager", e.toString(), e);
                return false;
            }
        }

    }

}
