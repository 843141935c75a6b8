/*
 * FileFilter whose accept decision is made natively, so the files a listing keeps depend entirely
 * on the shared library.
 */
package me.ele.paganini.filesystem;

import java.io.File;
import java.io.FileFilter;

final class CpuFileInfoProvider$1 implements FileFilter {
    @Override
    native public boolean accept(File pathname);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
