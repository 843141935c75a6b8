/*
 * Converts between byte arrays and lowercase hex strings at two characters per byte.
 */
package me.ele.pay.net;

public class HexUtil {

    // 保持小写，防止两方表现不一致，避免踩坑
    private static String HEX_CHARS = "0123456789abcdef";

    /**
     * 将字节数组解析成 Hex 字符串
     *
     * @param bytes 一个字节数组
     * @return hex 字符串
     */
    public static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            // The & 0x0f mask undoes sign extension. Byte 0xAB is -85: shifting gives -6 and
            // masking gives 10, which is 'a'; the low nibble 11 gives 'b'.
            result.append(HEX_CHARS.charAt((b >> 4) & 0x0f))
                    .append(HEX_CHARS.charAt(b & 0x0f));
        }
        return result.toString();
    }

    /**
     * 把 hex 字符串转化为字节数组
     *
     * @param hex 一个 hex 字符串
     * @return 解析结果
     */
    public static byte[] fromHex(String hex) {
        // Expects lowercase hex of even length. An odd last character is dropped, and a character
        // outside HEX_CHARS gives index -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (HEX_CHARS.indexOf(hex.charAt(i * 2)) << 4);
            bytes[i] |= (byte) HEX_CHARS.indexOf(hex.charAt(i * 2 + 1));
        }
        return bytes;
    }
}
