/*
 * Factories for the title-bar, menu, picker and app-navigation bridge actions. Each returns a new
 * stateless JsApiHandler that JsBridgeDispatcher matches by getName. Every handle method turns the
 * params string into arguments for a single INebula call and parses it again with JsonUtils,
 * because the dispatcher passes only the raw string. Some handlers reply with
 * callBackContext.success() after the call. actionSheet, datePicker and setOptionMenu hand the
 * callback context to INebula instead, and startApp, exitApp and popTo send no reply.
 */
package me.ele.nebula.adapter.dispatch;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import me.ele.nebula.adapter.INebula;
import me.ele.nebula.adapter.popup.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TitleBarHandlers {

    /**
     * setTitle forwards the "title", "subtitle" and "image" strings to setTitle2. A key missing
     * from the params gets whatever JsonUtils.getString returns for an absent key.
     */
    public static JsApiHandler createSetTitleHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                // This guards direct calls that skip the dispatcher's parse check. If params do
                // not parse, nothing is called and the callback is never answered.
                if (jParams != null) {
                    nebula.setTitle2(
                            JsonUtils.getString(jParams, "title"),
                            JsonUtils.getString(jParams, "subtitle"),
                            JsonUtils.getString(jParams, "image")
                    );
                    callBackContext.success();
                }
            }

            @Override
            public String getName() {
                return "setTitle";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * setTitleColor reads "color" as an int and calls setTitleBar(color, false, false). The two
     * flags are always false here.
     */
    public static JsApiHandler createSetTitleColorHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                if (jParams != null) {
                    // 0 is the fallback passed for color, so {} or {"color":"x"} still reaches
                    // setTitleBar with that fallback, as far as getInt applies it.
                    nebula.setTitleBar(JsonUtils.getInt(jParams, "color", 0), false, false);
                    callBackContext.success();
                }
            }

            @Override
            public String getName() {
                return "setTitleColor";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * hideBackButton forwards to showTitleBar2 and then replies with success. Because
     * requiresParams is false, the dispatcher runs it even with empty or non-JSON params.
     */
    public static JsApiHandler createHideBackButtonHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                nebula.showTitleBar2();
                callBackContext.success();
            }

            @Override
            public String getName() {
                return "hideBackButton";
            }

            @Override
            public boolean requiresParams() {
                return false;
            }
        };
    }

    /**
     * showBackButton forwards to hideTitleBar2 and replies with success whatever the params are.
     */
    public static JsApiHandler createShowBackButtonHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                nebula.hideTitleBar2();
                callBackContext.success();
            }

            @Override
            public String getName() {
                return "showBackButton";
            }

            @Override
            public boolean requiresParams() {
                return false;
            }
        };
    }

    /**
     * setBarBottomLineColor passes "color" to setStatusBarStyle.
     */
    public static JsApiHandler createSetBarBottomLineColorHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                if (jParams != null) {
                    // This uses the two-argument getInt, so no fallback is given for a missing
                    // "color", unlike setTitleColor.
                    nebula.setStatusBarStyle(JsonUtils.getInt(jParams, "color"));
                    callBackContext.success();
                }
            }

            @Override
            public String getName() {
                return "setBarBottomLineColor";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * setTransparentTitle converts the "transparentTitle" string with
     * TransparentTitleType.fromString before calling nebula. The values accepted are whatever that
     * parser recognises.
     */
    public static JsApiHandler createSetTransparentTitleHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                if (jParams != null) {
                    nebula.setTransparentTitle(INebula.TransparentTitleType.fromString(JsonUtils.getString(jParams, "transparentTitle")));
                    callBackContext.success();
                }
            }

            @Override
            public String getName() {
                return "setTransparentTitle";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * actionSheet forwards the title, the "btns" array as a list, the cancel label and
     * destructiveBtnIndex to invokeJs. No reply is sent here; the callback context goes along with
     * the call.
     */
    public static JsApiHandler createActionSheetHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);

                if (jParams != null) {
                    nebula.invokeJs(
                            JsonUtils.getString(jParams, "title"),
                            JsonUtils.toList(JsonUtils.getJsonArray(jParams, "btns", (JSONArray) null)),
                            JsonUtils.getString(jParams, "cancelBtn"),
                            JsonUtils.getString(jParams, "destructiveBtnIndex"),
                            callBackContext
                    );
                }
            }

            @Override
            public String getName() {
                return "actionSheet";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * datePicker collects picker settings and passes them, with the callback context, to
     * nebula.share. No reply is sent here.
     */
    public static JsApiHandler createDatePickerHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                if (jParams != null) {
                    int mode = JsonUtils.getInt(jParams, "mode");
                    // minDate and maxDate fall back to an empty string when absent. beginDate is
                    // read with no explicit fallback.
                    String minDate = JsonUtils.getString(jParams, "minDate", "");
                    String maxDate = JsonUtils.getString(jParams, "maxDate", "");
                    // isIDCard falls back to false, so {"mode":1} passes mode 1 and false for that
                    // flag.
                    nebula.share(mode, JsonUtils.getString(jParams, "beginDate"), minDate, maxDate, JsonUtils.getBoolean(jParams, "isIDCard", false), callBackContext);
                }
            }

            @Override
            public String getName() {
                return "datePicker";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * setOptionMenu forwards the title, icon, the "redDot" string and the "menus" array as a list
     * to setCallParams, along with the callback context.
     */
    public static JsApiHandler createSetOptionMenuHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                if (jParams != null) {
                    nebula.setCallParams(
                            JsonUtils.getString(jParams, "title"),
                            JsonUtils.getString(jParams, "icon"),
                            JsonUtils.getString(jParams, "redDot"),
                            JsonUtils.toList(JsonUtils.getJsonArray(jParams, "menus", (JSONArray) null)),
                            callBackContext
                    );
                }
            }

            @Override
            public String getName() {
                return "setOptionMenu";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * showOptionMenu forwards to showLoading2 and replies with success. It needs no params.
     */
    public static JsApiHandler createShowOptionMenuHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                nebula.showLoading2();
                callBackContext.success();
            }

            @Override
            public String getName() {
                return "showOptionMenu";
            }

            @Override
            public boolean requiresParams() {
                return false;
            }
        };
    }

    /**
     * hideOptionMenu forwards to hideLoading2 and replies with success. It needs no params.
     */
    public static JsApiHandler createHideOptionMenuHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                nebula.hideLoading2();
                callBackContext.success();
            }

            @Override
            public String getName() {
                return "hideOptionMenu";
            }

            @Override
            public boolean requiresParams() {
                return false;
            }
        };
    }

    /**
     * startApp launches by "appId" with the "param" object read as a map. The dispatcher only runs
     * it after params parse, which keeps jParams non-null on that path.
     */
    public static JsApiHandler createStartAppHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                String appId = JsonUtils.getString(jParams, "appId");
                // Both close flags fall back to false, so {"appId":"x"} opens x and closes
                // nothing.
                boolean closeCurrentApp = JsonUtils.getBoolean(jParams, "closeCurrentApp", false);
                boolean closeSelfWindow = JsonUtils.getBoolean(jParams, "closeSelfWindow", false);
                nebula.startApp(appId, JsonUtils.getMap(jParams, "param"), closeCurrentApp, closeSelfWindow);
            }

            @Override
            public String getName() {
                return "startApp";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * exitApp passes "closeActionType" and "animated", which falls back to false, to
     * nebula.exitApp. No reply is sent.
     */
    public static JsApiHandler createExitAppHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                nebula.exitApp(JsonUtils.getString(jParams, "closeActionType"), JsonUtils.getBoolean(jParams, "animated", false));
            }

            @Override
            public String getName() {
                return "exitApp";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }

    /**
     * popTo passes the "index" int and the "urlPattern" string to nebula.popTo. No reply is sent.
     */
    public static JsApiHandler createPopToHandler() {
        return new JsApiHandler() {
            @Override
            public void handle(INebula nebula, String name, String params, WVCallBackContext callBackContext) {
                JSONObject jParams = JsonUtils.parseObject(params);
                nebula.popTo(JsonUtils.getInt(jParams, "index"), JsonUtils.getString(jParams, "urlPattern"));
            }

            @Override
            public String getName() {
                return "popTo";
            }

            @Override
            public boolean requiresParams() {
                return true;
            }
        };
    }
}
