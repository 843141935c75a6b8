/*
 * Bridge plugin that lets pages keep string key-value pairs, either in process memory through
 * GlobalCache or persistently through SharedPreferencesUtil, chosen on each call by storeLevel.
 * store writes and retrive reads back, so both calls must use the same level to reach the same
 * entry. Empty keys or values are counted in analytics but not rejected.
 */
package me.ele.youcai.restaurant.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;

import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.GlobalCache;

import org.json.JSONException;
import org.json.JSONObject;

public class YCStorage extends WVApiPlugin {

    /**
     * Only a level equal to 1 selects memory; SAVE_LEVEL_DISK keeps its default of 0 and is never
     * compared, so a missing storeLevel (optInt gives 0) or any other value goes to disk.
     */
    public static int SAVE_LEVEL_MEMORY = 1;
    public static int SAVE_LEVEL_DISK;

    public YCStorage() {
        InstantFixClassMap.get(2547, 14037);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        final IncrementalChange $change = InstantFixClassMap.get(2547, 14038);
        if ($change != null) {
            return (Boolean) $change._access$dispatch(14038, this, action, params, callback);
        }
        if ("store".equals(action)) {
            try {
                JSONObject json = new JSONObject(params);
                String key = json.optString("key");
                String value = json.optString("value");
                int level = json.optInt("storeLevel");
                // The empty case is only counted: the pair is still stored and success is still
                // reported.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("params", params);
                    AnalyticsUtil.recordCount("YCStoreError", null, extras);
                }
                if (level == SAVE_LEVEL_MEMORY) {
                    GlobalCache.getCache().put(key, value);
                } else {
                    SharedPreferencesUtil.putString(key, value);
                }
                callback.success(WVResult.RET_SUCCESS);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("exception", e.toString());
                extras.put("params", params);
                AnalyticsUtil.recordCount("YCStoreError", null, extras);
            }
        } else if ("retrive".equals(action)) {
            try {
                JSONObject json = new JSONObject(params);
                String key = json.optString("key");
                int level = json.optInt("storeLevel");
                String value;
                if (level == SAVE_LEVEL_MEMORY) {
                    // A missing memory entry comes back as null, which the empty check below
                    // counts before the reply.
                    value = (String) GlobalCache.getCache().get(key);
                } else {
                    // Disk reads fall back to "" when the key has no stored value, so the disk
                    // path never yields null.
                    value = SharedPreferencesUtil.getStringOr(key, "");
                }
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("params", params);
                    AnalyticsUtil.recordCount("YCRetriveError", null, extras);
                }
                // ImmutableMap rejects null values, so a missing memory entry is returned as empty
                callback.success(JSON.toJSONString(ImmutableMap.of("value", value == null ? "" : value)));
            } catch (JSONException e) {
                e.printStackTrace();
                // A params string that is not valid JSON is answered with an error, and the
                // exception text and raw params are sent to analytics.
                callback.error(WVResult.RET_PARAM_ERR);
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("exception", e.toString());
                extras.put("params", params);
                AnalyticsUtil.recordCount("YCRetriveError", null, extras);
            }
        } else {
            return false;
        }
        return true;
    }
}
