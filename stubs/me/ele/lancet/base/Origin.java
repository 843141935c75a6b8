// Stand-in for the Lancet AOP library (me.ele.lancet:base): the original call a woven hook wraps; no weaver runs in this build.
package me.ele.lancet.base;

public final class Origin {

    private Origin() {
    }

    /** In a woven hook this runs the wrapped call; unwoven, the hook is never entered. */
    public static Object call() {
        throw new IllegalStateException("Lancet hook called without weaving");
    }

    public static void callVoid() {
        throw new IllegalStateException("Lancet hook called without weaving");
    }
}
