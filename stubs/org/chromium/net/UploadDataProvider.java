// Stand-in for the Cronet SDK (org.chromium.net, not served): a request body.
package org.chromium.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Lacks Cronet's read and rewind.
 */
public abstract class UploadDataProvider {
    public abstract long getLength() throws IOException;

    /** How this stand-in's engine sends the body. */
    abstract void writeTo(OutputStream out) throws IOException;
}
