/*
 * Installs itself as the process-wide default handler, logs each uncaught exception with the
 * thread's name, then passes it to the handler that was set before, so the usual crash handling
 * still follows.
 */
package app.common;

import android.content.Context;

import org.slf4j.LoggerFactory;

/** Logs an uncaught exception, then hands it to the handler that was there before. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static void install(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A repeated install is skipped, so the handler never wraps itself and logs each crash
        // twice.
        if (!(current instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        LoggerFactory.getLogger(CrashHandler.class).error("Crash in " + thread.getName(), e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
