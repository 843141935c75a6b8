/*
 * Returns the first span of text that the regex matches, with DOTALL so "." also crosses line
 * breaks, trimmed by a fixed number of characters at each end.
 */
package com.umeng.update;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateUtil {

    /**
     * The first match of regex in text (searched across lines), without its first cutStart and last
     * cutEnd characters; "" when nothing matches.
     */
    public static String getPatternStr(String text, String regex, int cutStart, int cutEnd) {
        Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        if (!matcher.find()) {
            return "";
        }
        String match = matcher.group();
        // Example: the match "<v>1.2</v>" with cutStart 3 and cutEnd 4 gives "1.2". If the two
        // counts add up to more than the match length, substring throws
        // StringIndexOutOfBoundsException.
        return match.substring(cutStart, match.length() - cutEnd);
    }
}
