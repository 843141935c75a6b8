/*
 * Answers the getConfig bridge call with the ConfigInfo from the provider held by ConfigRegistry.
 * Params must parse as a JSON object. The result is serialized by Gson through a DataEnvelope, so
 * the page gets {"data":{"rpcUrl":...,"did":...,"uuid":...}} using ConfigInfo's SerializedName
 * keys.
 */
package me.ele.nebula.adapter.jsbridge.handlers;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.google.gson.Gson;

import me.ele.nebula.adapter.INebula;
import me.ele.nebula.adapter.config.ConfigInfo;
import me.ele.nebula.adapter.config.ConfigProvider;
import me.ele.nebula.adapter.dispatch.DataEnvelope;
import me.ele.nebula.adapter.dispatch.JsApiHandler;
import me.ele.nebula.adapter.popup.ConfigRegistry;
import me.ele.nebula.adapter.popup.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetConfigHandlers {
    public static JsApiHandler createGetConfigHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                if (jParams != null) {
                    JsonUtils.toList(JsonUtils.getJsonArray(jParams, "configKeys", (JSONArray) null));
                    // When no provider is registered, the handler returns without calling success
                    // or error, so the page gets no reply.
                    ConfigProvider configProvider = ConfigRegistry.getProvider();
                    if (configProvider != null) {
                        ConfigInfo configInfo = configProvider.getConfig();
                        // A new Gson instance per call serializes the envelope. The JSON keys come
                        // from the annotations on DataEnvelope and ConfigInfo.
                        callBackContext.success(new Gson().toJson(new DataEnvelope<>(configInfo)));
                    }
                }
            }

            @Override
            public String getName() {
                return "getConfig";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }
}
