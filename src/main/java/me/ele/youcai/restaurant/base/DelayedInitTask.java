/*
 * Runnable that InitCallback.onStatus posts to the main thread. Running it calls runTaco, which
 * initializes Taco.
 */
package me.ele.youcai.restaurant.base;

public final class DelayedInitTask implements Runnable {
    public final AppInitializer2.InitCallback initializer;

    public DelayedInitTask(
            final AppInitializer2.InitCallback initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        initializer.runTaco();
    }
}
