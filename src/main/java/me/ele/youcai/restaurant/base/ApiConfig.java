/*
 * Holds which backend environment the app targets, as a code from "0" to "9", plus fixed API host
 * strings. The current code starts as "0". In debug builds a static initializer replaces it with
 * the code saved under envKey, or "2" if none is saved. setEnv saves the code and updates the
 * field together, so a debug build keeps the choice across launches, while other builds start at
 * "0" because nothing is read.
 */
package me.ele.youcai.restaurant.base;

import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;

/**
 * API 域名与当前环境配置
 */
public class ApiConfig {

    //region 环境变量 变量区域
    public static final String envCode0 = "0";
    public static final String envCode1 = "1";
    public static final String envCode2 = "2";
    public static final String envCode3 = "3";
    public static final String envCode4 = "4";
    public static final String envCode5 = "5";
    public static final String envCode6 = "6";
    public static final String envCode7 = "7";
    public static final String envCode8 = "8";
    public static final String envCode9 = "9";

    public static final String envKey = "ENV_KEY";
    public static String currentEnv = envCode0; //默认环境变量设置为 0

    static {
        // Only debug builds read the saved code; otherwise the field keeps "0".
        if (AppUtils.isDebug()) {
            currentEnv = SharedPreferencesUtil.getStringOr(envKey, envCode2); //调试模式下读取保存的环境变量，默认为 2(预发布环境)
        }
    }
    //endregion

    //region 各种域名常量区域
    public static final String altaApiHost = "http://api.alta.internal.example";
    public static final String altbApiHost = "http://api.altb.internal.example";
    public static final String altcApiHost = "http://api.altc.internal.example";
    public static final String ppeApiHost = "https://ppe-api.shop.example";
    public static final String onlineApiHost = "http://api.shop.example";
    public static final String onlineSecureApiHost = "https://api.shop.example";
    public static final String alphaApiHost = "http://api.alpha.internal.example";
    public static final String devApiHost = "http://api-dev.alpha.internal.example";
    public static final String alphaOneApiHost = "http://api-1.alpha.internal.example";

    public static final String apiHostKey = "API_HOST_KEY";

    //endregion

    public static void setEnv(String envCode) {
        // The code is saved before the field changes, so the next debug launch reads this same
        // value back in the static initializer.
        SharedPreferencesUtil.putString(envKey, envCode);
        ApiConfig.currentEnv = envCode;
    }

    public static String getEnv() {
        return currentEnv;
    }

    //判断当前是否是开发测试环境(环境 0 或 1)
    public static boolean isDevOrTestEnv() {
        // If setEnv was given null, equals here throws NullPointerException.
        return currentEnv.equals(envCode0) || currentEnv.equals(envCode1);
    }

    public static boolean isPreEnv() {
        // Code "2" is also what a debug build falls back to when no code is saved.
        return getEnv().equals(envCode2);
    }

}
