/*
 * Builds the MD5 request signature from a parameter map. Entries are sorted by key and null values
 * are dropped; nested maps, lists and arrays are flattened recursively into one string, and the
 * token is appended as key before hashing.
 */
package me.ele.pay.net;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ParamSigner {

    /**
     * 支付 API 的整体签名方法必须约定和后端一致
     * 1. key，value 根据 key 排序，组成类似"key=1&key2=2&key3=3"的字符串，其中空 value 的参数是不会参与签名
     * 2. 签名 String 值使用 UTF-8 编码
     * 3. value 为 array 的时候，使用 "," 作为连接符，同时保持合理顺序
     * 4. JsonObject 的签名 key，value 保留字符大小写，且转化为 String 后遵守 1，2，3 的约定
     *
     * @param parameters body 的参数，不要包含 token
     * @param token      请求所携带的 token
     */
    public static String signParams(Map<String, Object> parameters, String token) {
        // For {b=2, a=1, c=null} and token t the string is "a=1&b=2&key=t", which is then hashed.
        // With no non-null values it starts with "&key=".
        String result = mapToQueryString(parameters);

        if (!TextUtils.isEmpty(token)) {
            result += "&key=" + token;
        }
        return HashUtil.md5(result);
    }

    private static String valueToString(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof Map) {
            // A nested {y=2, x=1} becomes "{x=1&y=2}"; lists and arrays keep their order, so a
            // list of 1 and 2 becomes "[1,2]".
            return "{" + mapToQueryString((Map<String, Object>) object) + "}";
        }
        if (object instanceof List) {
            return "[" + listToString((List<Object>) object) + "]";
        }
        if (object instanceof Object[]) {
            List<Object> list = Arrays.asList((Object[]) object);
            return "[" + listToString(list) + "]";
        }
        return object.toString();
    }

    private static String mapToQueryString(Map<String, Object> parameters) {
        Map<String, Object> newParameters = parameters;
        // An existing TreeMap is used as is, keeping its own ordering. Any other map is copied
        // into a natural-order TreeMap, which throws on a null key.
        if (!(parameters instanceof TreeMap)) {
            newParameters = new TreeMap<>(parameters);
        }
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, Object> entry : newParameters.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            String key = entry.getKey();
            Object value = entry.getValue();

            result.append(key).append('=').append(valueToString(value)).append('&');
        }

        return result.length() == 0 ? "" : result.substring(0, result.length() - 1);
    }

    private static String listToString(List<Object> list) {
        StringBuilder result = new StringBuilder();
        for (Object p : list) {
            // Null elements are not skipped: valueToString returns null, and StringBuilder appends
            // it as "null".
            result.append(valueToString(p)).append(',');
        }
        return result.length() == 0 ? "" : result.substring(0, result.length() - 1);
    }

}
