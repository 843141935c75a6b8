/*
 * Installs a process-wide uncaught exception handler. It writes the thread name, the exception
 * class, the message and each stack frame of the thrown exception as separate "Exception" entries
 * through DogeLogUtil. It then hands the same thread and exception to the handler that was the
 * default at install time. Causes and suppressed exceptions are not walked.
 */
package me.ele.dogger.util;

import me.ele.dogger.DogeLogUtil;

public class CrashHandler {

    /**
     * 如果创建了线程却没有设置默认的{@link Thread.UncaughtExceptionHandler}，
     * 又在全局提前设置了一个，请提早安装CrashHandler，
     * 否则，在这段时间发生的异常堆栈将不会被记录
     */
    public static void install() {
        final Thread.UncaughtExceptionHandler defaultUeh = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler ueh = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                DogeLogUtil.log("Exception", new String[]{"Exception occurred in Thread " + t.getName()});
                DogeLogUtil.log("Exception", new String[]{"Exception type: " + e.getClass().getName()});
                DogeLogUtil.log("Exception", new String[]{"Exception message: " + e.getMessage()});
                for (StackTraceElement element : e.getStackTrace()) {
                    DogeLogUtil.log("Exception", new String[]{" " + element.getClassName() + " " +
                            element.getMethodName() + "(" + element.getFileName() + ":" +
                            element.getLineNumber() + ")"});
                }
                // Delegating after logging keeps whatever the previous default handler does.
                defaultUeh.uncaughtException(t, e);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(ueh);
    }
}
