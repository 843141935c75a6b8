// Stand-in for the Cronet SDK (org.chromium.net, not served): request bodies from memory.
package org.chromium.net;

import java.io.IOException;
import java.io.OutputStream;

public final class UploadDataProviders {
    private UploadDataProviders() {
    }

    public static UploadDataProvider create(final byte[] data) {
        return new UploadDataProvider() {
            @Override
            public long getLength() {
                return data.length;
            }

            @Override
            void writeTo(OutputStream out) throws IOException {
                out.write(data);
            }
        };
    }
}
