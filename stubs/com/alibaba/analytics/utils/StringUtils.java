// Stand-in for the Alibaba UT analytics SDK (com.alibaba.analytics.utils): string helpers.
package com.alibaba.analytics.utils;

public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
