/*
 * An IOException that wraps another IOException, rejects a null one at construction, and returns
 * it unchanged through getDelegate.
 */
package me.ele.skynet.hook.net.okhttp3.exceptions;

import java.io.IOException;

public class DelegatedIOException extends IOException {

    private IOException delegate;

    public DelegatedIOException(IOException delegate) {
        if (delegate == null) {
            throw new NullPointerException("IOException == null");
        }
        this.delegate = delegate;
    }

    public IOException getDelegate() {
        return delegate;
    }
}
