/*
 * Loads the native library and declares native string methods. The only Java logic is padToBlock,
 * which extends the input's default-charset bytes to a whole number of 16-byte blocks, filling the
 * tail with padByte.
 */
package me.ele.deadpool.util;

import cn.securitystack.stee.STEE;

public class NativeCipher {

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    private static final int blockSize = 16;
    private static final byte padByte = (byte) 'A';

    @STEE
    public native String o__0000(String plain);

    private byte[] padToBlock(String input) {
        byte[] raw = input.getBytes();
        int paddedLen = raw.length;
        // Example: 20 bytes leaves remainder 4, so 12 pad bytes bring the length to 32. 16 bytes
        // leaves remainder 0 and gets no padding, and an empty string stays empty.
        int remainder = paddedLen % blockSize;
        if (remainder != 0) {
            paddedLen += (blockSize - remainder);
        }
        byte[] padded = new byte[paddedLen];
        for (int i = 0; i < paddedLen; i++) {
            if (i < raw.length) {
                padded[i] = raw[i];
            } else {
                padded[i] = padByte;
            }
        }
        return padded;
    }

    @STEE
    private native String o_0_o___();

    @STEE
    private native String o__0000();

    @STEE
    private native String o__0000(String data, String key, boolean operation);
}
