package me.ele.deadpool;

/**
 * The SDK's literals are encoded and decoded by its native library. This stand-in decodes
 * nothing: it returns its input unchanged (most literals in this copy are blank anyway).
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
