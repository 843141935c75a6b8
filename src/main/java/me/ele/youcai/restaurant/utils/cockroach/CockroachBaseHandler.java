/*
 * Callback base that CockroachInstaller.install reports to. Each on* method forwards to its
 * older-named counterpart, whose bodies are empty, so a subclass may override either name and an
 * event it overrides under neither name is ignored.
 */
package me.ele.youcai.restaurant.utils.cockroach;

/**
 * What Cockroach reports: an exception on another thread (onUncaughtException), an exception the
 * main loop survived (onBandageException), and the loop running again (onRecovered). The handle*
 * and onNotify names are the same three events under the names older handlers override.
 */
public abstract class CockroachBaseHandler {

    public void onUncaughtException(Thread thread, Throwable throwable) {
        handleUncaughtException(thread, throwable);
    }

    public void onBandageException(Throwable throwable) {
        handleBandageException(throwable);
    }

    public void onRecovered() {
        onNotify();
    }

    public void handleUncaughtException(Thread thread, Throwable throwable) {
    }

    public void handleBandageException(Throwable throwable) {
    }

    public void onNotify() {
    }
}
