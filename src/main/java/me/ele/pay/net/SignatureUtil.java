/*
 * Signs input with the key's two 64-character halves: the SHA-256 of the first half plus input,
 * then the MD5 of that hex plus the second half.
 */
package me.ele.pay.net;

public class SignatureUtil {

    private static final int PREFIX_LENGTH = 64;
    private static final int SUFFIX_LENGTH = PREFIX_LENGTH;

    /**
     * The key needs at least 128 characters, or substring throws; characters past 128 are ignored.
     */
    public static String sign(String input, String key) {
        String prefix = key.substring(0, PREFIX_LENGTH);
        String suffix = key.substring(PREFIX_LENGTH, PREFIX_LENGTH + SUFFIX_LENGTH);
        return HashUtil.md5(HashUtil.sha256(prefix + input) + suffix);
    }
}
