/*
 * Bridge handlers that read and write string key/value pairs in one app-private SharedPreferences
 * file. The AP data handlers act only when nebula.getAppName() resolves to a host on
 * ALLOWED_DOMAINS or one of its subdomains. The shared-data handlers read and write without that
 * check. All four use the same file, so a key written by one handler pair is visible to the other.
 * Writes go through putPreference, which commits synchronously, and reads fall back to an empty
 * string when a key is absent.
 */
package me.ele.nebula.adapter.jsbridge.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.ele.nebula.adapter.INebula;
import me.ele.nebula.adapter.dispatch.DataEnvelope;
import me.ele.nebula.adapter.dispatch.JsApiHandler;
import me.ele.nebula.adapter.popup.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageHandlers {

    private static final String SHARED_PREFS_NAME = "sp_eleme_nebula";

    /**
     * The match in isAllowedDomain is exact or dot-bounded suffix, so each entry also admits all
     * of its subdomains.
     */
    private static final List<String> ALLOWED_DOMAINS = Arrays.asList(
            "alipay.com",
            "alipay.inc",
            "alipay.net",
            "mayibank.com",
            "mayibank.net",
            "mayibank.cn",
            "mybank.net",
            "antgroup.com",
            "taobao.com",
            "tabao.net",
            "tmall.com",
            "tmall.hk",
            "etao.com",
            "hitao.com",
            "laiwang.com",
            "aliloan.com",
            "tb.cn",
            "weibo.com",
            "weibo.cn",
            "e22a.com",
            "aliyuncs.com",
            "alipayobjects.com",
            "alicdn.com",
            "alibaba-inc.com"
    );

    // Only pages whose host is one of the allowed domains or a subdomain of one may use the AP data storage
    private static boolean isAllowedDomain(String domain){
        if (TextUtils.isEmpty(domain))
            return false;
        // The value is treated as an address and reduced to its host, so a path, port or scheme
        // does not affect the match.
        String host = hostOf(domain);
        if (TextUtils.isEmpty(host))
            return false;
        // Lowercasing makes the comparison case-insensitive. The fixed Locale.US avoids
        // locale-specific case mappings, such as Turkish dotless i, that could change a host.
        host = host.toLowerCase(Locale.US);
        for (String allowed : ALLOWED_DOMAINS){
            // The leading dot keeps suffix matches on label boundaries. If "example.com" were
            // listed, "m.example.com" would match but "shopexample.com" would not.
            if (host.equals(allowed) || host.endsWith("." + allowed))
                return true;
        }
        return false;
    }

    private static String hostOf(String address){
        String host = Uri.parse(address).getHost();
        if (host == null)
            host = Uri.parse("http://" + address).getHost();
        return host;
    }

    public static JsApiHandler createSetAPDataStorageHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                String key = JsonUtils.getString(jParams, "key");
                String value = JsonUtils.getString(jParams, "value");
                // The app name is used as the domain to check, and the key and value are read
                // before that check.
                String domain = nebula.getAppName();
                // A name that is not allowed returns silently, without calling error, so the page
                // gets no reply.
                if(TextUtils.isEmpty(domain) || !isAllowedDomain(domain)){
                    return;
                }
                putPreference(nebula.hostActivity(), key, value);
                try {
                    // The reply is always {"success":true} once the write is issued.
                    // JSONObject.put throws only for a null name, so the catch is not expected to
                    // run.
                    callBackContext.success(new JSONObject().put("success", true).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "setAPDataStorage";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    public static JsApiHandler createGetAPDataStorageHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                String key = JsonUtils.getString(jParams, "key");
                String domain = nebula.getAppName();
                if(TextUtils.isEmpty(domain) || !isAllowedDomain(domain)){
                    return;
                }
                // An absent key falls back to the empty default. Both an unstored key and a key
                // stored as an empty string take the 404 error branch below.
                String value = getPreference(nebula.hostActivity(), key, "");
                if(TextUtils.isEmpty(value)){
                    try {
                        // A missing value is reported as error {"errorMessage":"404"} rather than
                        // as a success carrying empty data.
                        callBackContext.error(new JSONObject().put("errorMessage", "404").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try{
                        // A found value is returned as {"data":"<value>"}, built with org.json
                        // rather than Gson.
                        callBackContext.success(new JSONObject().put("data", value).toString());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public String getName() {
                return "getAPDataStorage";
            }

            @Override
            public boolean requiresParams() {
                return false;
            }
        };
    }

    public static JsApiHandler createGetSharedDataHandler(){
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                // Gets the "keys" array as a list, with null as the fallback array when it is
                // absent.
                List<String> keys = JsonUtils.toList(JsonUtils.getJsonArray(jParams, "keys", (JSONArray) null));
                List<String> values = new ArrayList<>();
                if(keys != null){
                    for(String key : keys){
                        // Values stay in the same order as the keys, and missing keys yield an
                        // empty string. For keys ["a","b"] with only a stored as "1", the reply is
                        // {"data":["1",""]}.
                        values.add(getPreference(nebula.hostActivity(), key, ""));
                    }
                    // When keys is null, no callback is sent at all.
                    callBackContext.success(new Gson().toJson(new DataEnvelope<>(values)));
                }
            }

            @Override
            public String getName() {
                return "getSharedData";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    public static JsApiHandler createSetSharedDataHandler(){
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                // Only the "data" object is read. Each of its properties becomes one stored key.
                JSONObject jData = JsonUtils.getJsonObject(jParams, "data", (JSONObject)null);
                if(jData != null){
                    Iterator<String> iterator = jData.keys();
                    while(iterator.hasNext()){
                        String key = iterator.next();
                        // Each property is read through JsonUtils.getString, so non-string JSON
                        // values are stored in whatever string form that helper produces.
                        String value = JsonUtils.getString(jData, key);
                        // Every key gets its own edit and commit, so a failure part-way leaves the
                        // earlier keys already written.
                        putPreference(nebula.hostActivity(), key, value);
                    }
                    // success is sent after all keys are written. The error path covers params
                    // with no "data" object.
                    callBackContext.success();
                }else{
                    callBackContext.error("data is null");
                }
            }

            @Override
            public String getName() {
                return "setSharedData";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    private static void putPreference(Activity host, String key, String value){
        SharedPreferences preferences = getPreferences(host);
        if(preferences != null)
            preferences.edit().putString(key, value).commit();
    }

    private static String getPreference(Activity host, String key, String defVal){
        SharedPreferences preferences = getPreferences(host);
        if(preferences != null)
            return preferences.getString(key, defVal);
        return defVal;
    }

    private static SharedPreferences getPreferences(Activity host){
        // The application context is used rather than the activity, so the same file is opened no
        // matter which activity hosts the page. MODE_PRIVATE limits the file to this app.
        return host.getApplicationContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
