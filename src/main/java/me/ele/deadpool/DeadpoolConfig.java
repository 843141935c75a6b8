/*
 * Holds one process-wide environment number for the risk SDK, set and read statically.
 */
package me.ele.deadpool;

/**
 * Environment of the risk SDK (0 = production), kept for its native part.
 */
public class DeadpoolConfig {
    /**
     * Volatile so a value set on one thread is seen by readers on others.
     */
    private static volatile int env = 0;

    public static void setEnv(int env) {
        DeadpoolConfig.env = env;
    }

    public static int getEnv() {
        return env;
    }
}
