/*
 * Uncaught-exception handler that logs a thread's failure, with the tag given at construction, to
 * the error channel of the owner's MeasurementManager2 logger.
 */
package app.analytics2;

public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final ErrorReporter owner;
    public final String tag;

    public ThreadExceptionHandler(ErrorReporter owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread t, Throwable e) {
        MeasurementManager2 managerFor = (MeasurementManager2) this.owner.manager;
        Logger2 debugLoggerFor = managerFor.logger;
        MeasurementManager2.checkInitialized(debugLoggerFor);
        debugLoggerFor.error.log(this.tag, e);
    }
}
