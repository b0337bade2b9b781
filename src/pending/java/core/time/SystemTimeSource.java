/*
 * Singleton TimeSource that marks time as nanoseconds elapsed since MonotonicClock was loaded.
 */
package core.time;

public final class SystemTimeSource implements TimeSource {
    public static final SystemTimeSource INSTANCE;

    @Override
    public final DeveloperContinuation markNow() {
        // This value comes from System.nanoTime, so it is unaffected by wall-clock changes.
        long elapsed = MonotonicClock.elapsedNanos();
        return new DeveloperContinuation(elapsed);
    }

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }

    static {
        SystemTimeSource tempInstance = new SystemTimeSource();

        INSTANCE = tempInstance;
    }
}
