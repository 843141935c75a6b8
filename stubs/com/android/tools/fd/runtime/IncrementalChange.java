// Stand-in for the InstantFix runtime (com.android.tools.fd.runtime) that instrumented classes call.
package com.android.tools.fd.runtime;

/** A patched method body: the instrumented method hands its arguments on to it. */
public interface IncrementalChange {
    Object _access$dispatch(int methodId, Object... args);
}
