/*
 * Evaluates targeting rule strings against device and app facts passed in as arguments, with OS
 * version, brand and vendor read from ConfigBuilder. matchRule needs every "&"-separated part to
 * pass. matchSingleRule picks one check for each part by the first keyword it contains, in this
 * order: network, city, percentage, versions, device brand, app code, then caller-supplied
 * key-value pairs. It follows the same rule language as ConfigRuleMatcher, but its device brand
 * check also handles an "other" vendor entry.
 */
package me.ele.config.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.config.ConfigBuilder;

public class RuleMatcher {

    private static final String APP_CODE_KEY = "APP_CODE";
    private static final String DEVICE_BRAND_KEY = "DEVICE_BRAND";
    private static final String CITY_KEY = "CITY";
    private static final String PERCENTAGE_KEY = "PERCENTAGE";
    private static final String OS_VERSION_KEY = "OS_VERSION";
    private static final String APP_VERSION_KEY = "APP_VERSION";
    private static final String SDK_VERSION_KEY = "SDK_VERSION";
    private static final String AND_OPERATOR = "&";
    private static final String NETWORK_KEY = "NETWORK";
    private static final String CELLULAR_KEY = "Celluar";
    private static final String NOT_EQUAL_OPERATOR = "!=";
    private static final String OTHER_VALUE = "other";

    public static boolean matchRule(Context mContext,
                                    String rule,
                                    String city,
                                    String utdid,
                                    String appVersion,
                                    String sdkVersion,
                                    String appCode,
                                    HashMap<String, String> keyValues) {
        // For example, "NETWORK:WIFI&APP_VERSION:>=8.0" needs both the network check and the
        // version check to pass. An empty middle part, as in "A&&B", fails in matchKeyValue.
        if (rule.contains(AND_OPERATOR)) {
            String[] rules = rule.split(AND_OPERATOR);
            for (String tempRule : rules) {
                if (!matchSingleRule(mContext, tempRule, city, utdid, appVersion, sdkVersion, appCode, keyValues)) {
                    return false;
                }
            }
        } else {
            return matchSingleRule(mContext, rule, city, utdid, appVersion, sdkVersion, appCode, keyValues);
        }
        return true;
    }

    private static boolean matchSingleRule(Context mContext,
                                           String rule,
                                           String city,
                                           String utdid,
                                           String appVersion,
                                           String sdkVersion,
                                           String appCode,
                                           HashMap<String, String> keyValues) {
        // Keyword order matters: a part that mentions both CITY and PERCENTAGE is judged only as a
        // city rule.
        if (rule.contains(NETWORK_KEY)) {
            // is Conditions of the network
            if (rule.contains(CELLULAR_KEY) && !"WIFI".equals(NetworkUtils.getNetworkType(mContext))) {
                return true;
            } else if (rule.contains(NetworkUtils.getNetworkType(mContext))) {
                return true;
            } else {
                return false;
            }
        } else if (rule.contains(CITY_KEY)) {
            // is Conditions of the city code
            if (!TextUtils.isEmpty(city) && Pattern.compile("(?<![0-9A-Za-z])" + Pattern.quote(city)
                    + "(?![0-9A-Za-z])").matcher(rule).find()) {
                return true;
            } else {
                return false;
            }
        } else if (rule.contains(PERCENTAGE_KEY)) {
            // is Conditions of the percentage
            int hashcode = utdid.hashCode();
            int deviceHash = hashcode < 0 ? Math.abs(hashcode) : hashcode;
            int deviceBucket = deviceHash % 1000;

            String params = rule.substring(PERCENTAGE_KEY.length() + 1).trim();
            Double percentage = 0.0;
            try {
                percentage = Double.parseDouble(params);
            } catch (Exception e1) {

            }
            // Text that fails to parse leaves 0.0, so no device passes. Values above 1 are capped,
            // so every bucket passes.
            percentage = percentage > 1 ? 1 : percentage;

            int allowedPeices = (int) (1000 * percentage);
            // With 0.3, allowed is 300, and buckets 0 through 299 pass because the bound is
            // exclusive.
            if (deviceBucket < allowedPeices) {
                return true;
            } else {
                return false;
            }
        } else if (rule.contains(OS_VERSION_KEY) || rule.contains(APP_VERSION_KEY) || rule.contains(SDK_VERSION_KEY)) {
            // is Conditions of the system version
            String operator, value;
            String key;
            // 获取系统当前版本, 以及key的名称，用于获取value--
            if (rule.contains(OS_VERSION_KEY)) {
                value = ConfigBuilder.getOsVersion();
                key = OS_VERSION_KEY;
            } else if (rule.contains(APP_VERSION_KEY)) {
                value = normalizeVersion(appVersion);
                key = APP_VERSION_KEY;
            } else {
                value = normalizeVersion(sdkVersion);
                key = SDK_VERSION_KEY;
            }
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(rule);
            matcher.find();

            // For "SDK_VERSION:<3.2", the version is "3.2", length is 16 - 11 - 1 - 3 = 1, and the
            // operator is "<". The part must contain a digit, or group(0) throws.
            String tagValue = rule.substring(rule.indexOf(matcher.group(0)));
            int length = rule.length() - key.length() - 1 - tagValue.length();
            operator = rule.substring(key.length() + 1, key.length() + 1 + length).trim();
            return matchVersionOperator(value, tagValue, operator);   // 比较
        } else if (rule.contains(DEVICE_BRAND_KEY)) {
            // is Conditions of the device brand
            if (rule.contains(NOT_EQUAL_OPERATOR)) {
                if (rule.contains(OTHER_VALUE) && rule.contains(ConfigBuilder.getVendorName())) {
                    return false;
                }
                return !rule.contains(ConfigBuilder.getDeviceBrand());
            } else {
                // Without "!=", the part passes on "other" plus the vendor name, or on the brand.
                // Otherwise it falls through to the final false.
                if (rule.contains(OTHER_VALUE) && rule.contains(ConfigBuilder.getVendorName())) {
                    return true;
                }

                if (rule.contains(ConfigBuilder.getDeviceBrand())) {
                    return true;
                }
            }
        } else if (rule.contains(APP_CODE_KEY)) {
            // This is a substring test, so app code 12 also passes a rule that lists 123.
            if (!TextUtils.isEmpty(appCode) && rule.contains(appCode)) {
                return true;
            }
            return false;
        } else {
            if (matchKeyValue(rule, keyValues)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The part must split into exactly two pieces around one operator, and colons are removed from
     * the key. For example, "tags:()beta" passes when the stored value for "tags" contains "beta",
     * and "tags:!()beta" passes when it does not. An absent key gives false.
     */
    private static boolean matchKeyValue(String rule, HashMap<String, String> keyValues) {
        if (!TextUtils.isEmpty(rule) && keyValues != null) {
            String trimRule = rule.trim();
            String[] splitRules = trimRule.split("!=|==|\\(\\)|!\\(\\)");
            if (splitRules[0] == null) {
                return false;
            }
            splitRules[0] = splitRules[0].replace(":", "");
            if (splitRules != null && splitRules.length == 2 && !TextUtils.isEmpty(splitRules[0])) {
                String value = keyValues.get(splitRules[0]);
                if (keyValues.containsKey(splitRules[0])) {
                    if (trimRule.contains("!=")) {
                        return !value.equals(splitRules[1]);
                    } else if (trimRule.contains("==")) {
                        return value.equals(splitRules[1]);
                    } else if (trimRule.contains("!()")) {
                        return !value.contains(splitRules[1]);
                    } else if (trimRule.contains("()")) {
                        return value.contains(splitRules[1]);
                    }
                }
            }
        }
        return false;
    }

    /**
     * "!=" is an exact string test, so device "10.0" passes "OS_VERSION:!=10" even though
     * compareVersions treats the two as equal.
     */
    private static boolean matchVersionOperator(String value, String tagValue, String operator) {
        if (NOT_EQUAL_OPERATOR.equals(operator)) {
            return !TextUtils.isEmpty(value) && !value.equals(tagValue);
        }
        if (compareVersions(value, tagValue) == 0) {
            return operator.equals("==") || operator.equals(">=") || operator.equals("<=");
        } else if (compareVersions(value, tagValue) == 1) {
            return operator.equals(">") || operator.equals(">=");
        } else {
            return operator.equals("<") || operator.equals("<=");
        }
    }

    /**
     * Dashes count as dots, so "8-10" against "8.9" compares 10 with 9 and returns 1. Extra zero
     * parts are ignored. A non-numeric extra part, as in "8.10.beta" against "8.10", makes the
     * longer version larger.
     */
    private static int compareVersions(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }

        if (version1.contains("-")) {
            version1 = version1.replaceAll("\\-", ".");
        }
        if (version2.contains("-")) {
            version2 = version2.replaceAll("\\-", ".");
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int i = 0;
        int minLen, diff = 0;
        try {
            //获取小的值的长度
            minLen = Math.min(version1Array.length, version2Array.length);
            //循环判断每位的大小
            while (i < minLen && (diff = Integer.parseInt(version1Array[i])
                                      - Integer.parseInt(version2Array[i])) == 0) {
                i++;
            }
            if (diff == 0) {
                // 比较位数
                for (int j = i; j < version1Array.length; j++) {
                    try {
                        int itemValue = Integer.parseInt(version1Array[j]);
                        if (itemValue > 0) {
                            return 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 1;
                    }
                }
                for (int j = i; j < version2Array.length; j++) {
                    try {
                        int itemValue = Integer.parseInt(version2Array[j]);
                        if (itemValue > 0) {
                            return -1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Strips every "v" and "V", so "V2.3.1" becomes "2.3.1"; null or empty input gives "".
     */
    private static String normalizeVersion(String rawVersion) {
        String tempVersion = rawVersion;
        if (TextUtils.isEmpty(rawVersion)) {
            return "";
        }
        if (rawVersion.contains("v")) {
            tempVersion = rawVersion.replace("v", "");
        }
        if (tempVersion.contains("V")) {
            tempVersion = tempVersion.replace("V", "");
        }
        return tempVersion;
    }

}
