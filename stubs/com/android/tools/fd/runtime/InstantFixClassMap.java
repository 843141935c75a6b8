// Stand-in for the InstantFix runtime (com.android.tools.fd.runtime) that instrumented classes call.
package com.android.tools.fd.runtime;

/** Looks up the patch of a method; with no patch loaded every method runs its own body. */
public final class InstantFixClassMap {
    private InstantFixClassMap() {
    }

    public static IncrementalChange get(int classId, int methodId) {
        return null;
    }
}
