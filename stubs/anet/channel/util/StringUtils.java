// Stand-in for the network SDK helper anet.channel.util.StringUtils: blank checks.
package anet.channel.util;

public class StringUtils {

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }
}
