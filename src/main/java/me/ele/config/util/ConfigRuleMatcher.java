/*
 * Decides whether a targeting rule string applies to this device and app, reading device facts
 * from a ConfigSettings instance. matchRule splits the rule on "&" and needs every part to pass.
 * matchSingleRule picks one check for each part by the first keyword it contains, in this order:
 * network, city, percentage, version, device brand, app code, then caller-supplied key-value
 * pairs. Version parts go through normalizeVersion, matchVersionOperator and compareVersions.
 */
package me.ele.config.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.config.crystal.ConfigSettings;

public class ConfigRuleMatcher {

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
    private static final String EQUAL_OPERATOR = "==";
    private static final String OTHER_VALUE = "other";

    /**
     * Parts are ANDed, so "CITY:571&PERCENTAGE:0.5" passes only when both halves pass.
     * String.split drops trailing empty parts, so "CITY:571&" is judged on its first part alone.
     * An empty middle part, as in "A&&B", reaches matchKeyValue and fails.
     */
    public static boolean matchRule(ConfigSettings configSettings, String rule, HashMap<String, String> keyValues) {

        if (rule.contains(AND_OPERATOR)) {
            String[] rules = rule.split(AND_OPERATOR);
            for (String tempRule : rules) {
                if (!matchSingleRule(configSettings, tempRule, keyValues)) {
                    return false;
                }
            }
        } else {
            return matchSingleRule(configSettings, rule, keyValues);
        }
        return true;
    }

    private static boolean matchSingleRule(ConfigSettings configSettings, String rule, HashMap<String, String> keyValues) {
        if (configSettings == null || rule == null) {
            return false;
        }
        // Only the first keyword found decides the check, so a part that holds both NETWORK and
        // CITY is judged as a network rule.
        if (rule.contains(NETWORK_KEY)) {
            // is Conditions of the network
            Context mContext = configSettings.getContext();

            // A part that holds the cellular token passes whenever the reported type is anything
            // but "WIFI". Otherwise the part must contain the reported type string; for example,
            // "NETWORK:WIFI" passes on Wi-Fi.
            if (mContext != null && rule.contains(CELLULAR_KEY) && !"WIFI".equals(NetworkUtils.getNetworkType(mContext))) {
                return true;
            } else if (rule.contains(NetworkUtils.getNetworkType(mContext))) {
                return true;
            } else {
                return false;
            }
        } else if (rule.contains(CITY_KEY)) {
            // is Conditions of the city code
            String city = configSettings.getPushKey();
            // The city must stand as a whole token. With city 571, "CITY:571,330" passes but
            // "CITY:5710" fails, because the lookarounds reject a letter or digit on either side.
            // Pattern.quote makes the city match literally.
            if (!TextUtils.isEmpty(city) && Pattern.compile("(?<![0-9A-Za-z])" + Pattern.quote(city)
                    + "(?![0-9A-Za-z])").matcher(rule).find()) {
                return true;
            } else {
                return false;
            }
        } else if (rule.contains(PERCENTAGE_KEY)) {
            // is Conditions of the percentage
            String utdid = configSettings.getUtdid();
            if (TextUtils.isEmpty(utdid)) {
                return false;
            }
            int hashcode = utdid.hashCode();
            // Same bucketing as RuleMatcher: hash -12345 gives bucket 345. PERCENTAGE:0.3 lets
            // buckets 0 through 299 pass.
            int deviceHash = hashcode < 0 ? Math.abs(hashcode) : hashcode;
            int deviceBucket = deviceHash % 1000;

            // Skips the keyword and one separator character, so "PERCENTAGE:0.3" yields "0.3".
            String params = rule.substring(PERCENTAGE_KEY.length() + 1).trim();
            Double percentage = 0.0;
            try {
                percentage = Double.parseDouble(params);
            } catch (Exception e) {

            }
            // A value that fails to parse stays 0.0, which no bucket passes. A value above 1 is
            // capped so all 1000 buckets pass.
            percentage = percentage > 1 ? 1 : percentage;

            // The cast truncates: 0.0015 gives 1, so only bucket 0 passes.
            int allowedPeices = (int) (1000 * percentage);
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
                // The OS version is used as ConfigSettings gives it; app and SDK versions have v
                // and V stripped first.
                value = ConfigSettings.getOsVersion();
                key = OS_VERSION_KEY;
            } else if (rule.contains(APP_VERSION_KEY)) {
                value = normalizeVersion(configSettings.getAppCodeVersion());
                key = APP_VERSION_KEY;
            } else {
                value = normalizeVersion(configSettings.getSdkVersion());
                key = SDK_VERSION_KEY;
            }

            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(rule);
            // The part must contain a digit, because group(0) throws when find has matched
            // nothing.
            matcher.find();

            // The version runs from the first digit run to the end of the part. The operator is
            // the text between the keyword plus one separator and that version. For
            // "APP_VERSION:>=8.10", the version is "8.10", length is 18 - 11 - 1 - 4 = 2, and the
            // operator is ">=".
            String tagValue = rule.substring(rule.indexOf(matcher.group(0)));
            int length = rule.length() - key.length() - 1 - tagValue.length();
            operator = rule.substring(key.length() + 1, key.length() + 1 + length).trim();
            return matchVersionOperator(value, tagValue, operator);   // 比较
        } else if (rule.contains(DEVICE_BRAND_KEY)) {
            // is Conditions of the device brand
            String ruleValue = rule.toLowerCase();
            if (TextUtils.isEmpty(ruleValue)) {
                return false;
            }
            // The part is lowercased and must contain the device brand text. Any part without "=="
            // gets the inverted result, so "DEVICE_BRAND!=brand" passes on every other brand.
            boolean result = ruleValue.contains(ConfigSettings.getDeviceBrand());
            if (!ruleValue.contains(EQUAL_OPERATOR)) {
                result = !result;
            }
            return result;
        } else if (rule.contains(APP_CODE_KEY)) {
           // This is a plain substring test, so app code 12 also passes a rule that lists 123.
           return !TextUtils.isEmpty(configSettings.getAppCode()) && rule.contains(configSettings.getAppCode());
        } else {
            if (matchKeyValue(rule, keyValues)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the trimmed part at "!=", "==", "()" or "!()", removes colons from the key and needs
     * exactly two pieces. For example, "channel:==beta" gives key "channel" and value "beta", and
     * the stored value for that key must equal "beta". A missing key, any other shape, or any
     * exception, such as one from a null stored value, gives false.
     */
    private static boolean matchKeyValue(String rule, HashMap<String, String> keyValues) {
        if (!TextUtils.isEmpty(rule) && keyValues != null) {
            try {
                String trimRule = rule.trim();
                String[] splitRules = trimRule.split("!=|==|\\(\\)|!\\(\\)");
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
            } catch (Exception ignored) {

            }
        }
        return false;
    }

    /**
     * "!=" compares the strings exactly and needs a non-empty device version, so "8.10" !=
     * "8.10.0" passes even though compareVersions calls them equal. Other operators use numeric
     * order, and an unrecognised operator such as "=" yields false.
     */
    private static boolean matchVersionOperator(String value, String tagValue, String operator) {
        if (NOT_EQUAL_OPERATOR.equals(operator)) {
            return !TextUtils.isEmpty(value) && !value.equals(tagValue);
        }
        if (compareVersions(value, tagValue) == 0) {
            return operator.equals(EQUAL_OPERATOR) || operator.equals(">=") || operator.equals("<=");
        } else if (compareVersions(value, tagValue) == 1) {
            return operator.equals(">") || operator.equals(">=");
        } else {
            return operator.equals("<") || operator.equals("<=");
        }
    }

    /**
     * Turns "-" into "." and compares the dot-separated numeric parts, returning 1, 0 or -1.
     * "8.10" against "8.9.1" gives 1 at the second part. "8.10" against "8.10.0" gives 0 because
     * extra zero parts are ignored. A non-number in the shared parts returns 0; a non-number in
     * the extra parts makes the longer version larger.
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
     * Removes every "v" and "V", so "v8.10" becomes "8.10"; null or empty input gives "".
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
