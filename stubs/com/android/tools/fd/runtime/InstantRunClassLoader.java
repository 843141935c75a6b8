// Stand-in for the InstantFix runtime (com.android.tools.fd.runtime) that instrumented classes call.
package com.android.tools.fd.runtime;

import dalvik.system.DexClassLoader;

import java.io.File;

/** Loads the classes of a patch file. */
public class InstantRunClassLoader extends DexClassLoader {
    public InstantRunClassLoader(String dexPath, File optimizedDirectory, ClassLoader parent) {
        super(dexPath, optimizedDirectory.getAbsolutePath(), null, parent);
    }
}
