// Stand-in for the Cronet SDK (org.chromium.net, not served): the error a failed request reports.
package org.chromium.net;

import java.io.IOException;

/**
 * Concrete here, while Cronet's CronetException is abstract.
 */
public class CronetException extends IOException {
    protected CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}
