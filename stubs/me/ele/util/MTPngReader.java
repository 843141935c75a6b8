package me.ele.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the reader of the chunks of the bundled PNG in which SSL keeps its trust
 * certificates. It does not read them: readBlock fails, so SSL falls back to the platform's default trust.
 */
public class MTPngReader implements Closeable {

    private final InputStream in;

    public MTPngReader(InputStream in) {
        this.in = in;
    }

    public ChunkBlock readBlock() throws IOException {
        throw new IOException("bundled certificate chunks are not read in this build");
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    public static class ChunkBlock {
        public int type;
        public byte[] data;
    }
}
