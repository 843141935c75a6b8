/*
 * Lists the operations a web container page offers its script bridge: status and title bar
 * styling, loading indicators, sharing, stored call parameters, running script files, and
 * starting, exiting or popping app pages. NebulaActivity implements the navigation and bridge
 * calls and leaves the visual ones to subclasses.
 */
package me.ele.nebula.adapter;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import java.util.List;
import java.util.Map;

public interface INebula extends NebulaHost {

    /**
     * status bar style
     */
    void setStatusBarStyle(int style);

    /**
     * pop pages
     */
    void popTo(int index, String mAppId);

    void share(int type, String title, String content, String imageUrl, boolean isEnablePersonalizedContent, WVCallBackContext callBackContext);

    /**
     * title bar
     */
    void setTitleBar(int visibility, boolean isNeedAnimation, boolean isTransparentChanged);

    void setTitle2(String title, String tcolor, String bgcolor);

    void setCallParams(String params, String mAppId, String instanceId, List<String> args, WVCallBackContext callBackContext);

    void invokeJs(String jsFileUrl, List<String> args, String methodName, String mAppId, WVCallBackContext callBackContext);

    void startApp(String mAppId, Map<String, Object> params, boolean closeCurrentApp, boolean closeCurrentWindow);

    void exitApp(String exitType, boolean containAllApp);

    /**
     * set transparent title
     */
    void setTransparentTitle(TransparentTitleType titleType);

    void showTitleBar2();

    void hideTitleBar2();

    void showLoading2();

    void hideLoading2();

    enum TransparentTitleType {
        AUTO("auto"),
        ALWAYS("always"),
        CUSTOM("custom"),
        NONE("none");


        private String type;

        TransparentTitleType(String type) {
            this.type = type;
        }

        /**
         * Matches each constant's string case-insensitively, so "Auto" gives AUTO. Any other
         * input, null included, falls back to ALWAYS.
         */
        public static TransparentTitleType fromString(String type) {
            for (TransparentTitleType t : TransparentTitleType.values()) {
                if (t.type.equalsIgnoreCase(type)) {
                    return t;
                }
            }

            return ALWAYS;
        }
    }
}
