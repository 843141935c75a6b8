// Stand-in for the Security Guard "open" SDK (com.alibaba.wireless.security.open): its checked error with a code.
package com.alibaba.wireless.security.open;

public class SecException extends Exception {

    private final int errorCode;

    public SecException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
