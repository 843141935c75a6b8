/*
 * Measures elapsed wall-clock milliseconds between a start time and the most recent stop.
 */
package me.ele.libspeedboat;

/**
 * 用于测量代码执行时间
 */
public class Stopwatch {

    private long startTime = 0;
    private long endTime = 0;

    public Stopwatch() {
    }

    public Stopwatch(long millis) {
        startTime = millis;
    }

    public static Stopwatch start() {
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.reset();
        return stopwatch;
    }

    public static Stopwatch fromMillis(long millis) {
        return new Stopwatch(millis);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public void reset() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Each call moves endTime, so later calls return larger values. For example, started at 1000
     * and stopped at 1250 gives 250; stopped again at 1300 gives 300.
     */
    public long stop() {
        endTime = System.currentTimeMillis();
        return endTime - startTime;
    }

    public long getElapsed() {
        // Stops only on the first call; after that, the frozen value is returned.
        if (endTime == 0) {
            stop();
        }
        return endTime - startTime;
    }
}
