// Stand-in for the vivo push SDK: the manifest lacks what the SDK needs.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
