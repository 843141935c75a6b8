/*
 * Declares a timer with start and stop that reports elapsed milliseconds and whether it is
 * running.
 */
package me.ele.youcai.restaurant.checknumber.di;

public interface Stopwatch {
    long elapsedMillis();

    boolean isRunning();

    void start();

    void stop();
}
