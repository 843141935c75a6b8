// Stand-in for the InstantFix runtime (com.android.tools.fd.runtime) that instrumented classes call.
package com.android.tools.fd.runtime;

/** Entry point of a patch file (its AppPatchesLoaderImpl). */
public interface PatchesLoader {
    boolean load();
}
