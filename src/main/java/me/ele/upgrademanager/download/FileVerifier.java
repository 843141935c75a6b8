/*
 * Decides whether a downloaded file matches the code its request carries.
 */
package me.ele.upgrademanager.download;

import java.io.File;

/**
 * Checks a downloaded file against the code of its request (e.g. its md5).
 */
public interface FileVerifier {

    /**
     * Used when a request sets no verifier: any existing file passes.
     */
    FileVerifier DEFAULT = new FileVerifier() {
        @Override
        public boolean verify(File file, String code) {
            // The code is ignored here. A null or missing file fails; any existing file passes.
            return file != null && file.exists();
        }
    };

    boolean verify(File file, String code);
}
