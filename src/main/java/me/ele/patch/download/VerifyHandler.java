/*
 * Decides whether a downloaded file matches the request's verify code. It is used both on a cached
 * file before reuse and after each download. SUCCESS, the Builder default, accepts everything, and
 * FAILURE rejects everything.
 */
package me.ele.patch.download;

import java.io.File;

public interface VerifyHandler {
    VerifyHandler SUCCESS = new VerifyHandler() {
        @Override
        public boolean verify(File file, String code) {
            return true;
        }
    };

    VerifyHandler FAILURE = new VerifyHandler() {
        @Override
        public boolean verify(File file, String code) {
            return false;
        }
    };

    boolean verify(File file, String code);
}
