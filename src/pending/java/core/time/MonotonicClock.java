package core.time;

public abstract class MonotonicClock implements TimeSource {
    public static final int UNSET = 0;
    /**
     * Captured when the class initializes, so elapsed time counts from then, not from boot.
     */
    public static final long startNanos = System.nanoTime();

    /**
     * Returns the non-wall time nanoseconds elapsed since an arbitrary point of origin.
     */
    public static long elapsedNanos() {
        long current = System.nanoTime();
        return current - startNanos;
    }
}
