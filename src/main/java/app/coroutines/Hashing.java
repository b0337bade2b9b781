package app.coroutines;

/**
 * Used by its caller (app.theme3.AudioColors.hashCode): one
 * step of a data class's hash, the hash so far plus the next long's hash, times the multiplier.
 */
public final class Hashing {
    private Hashing() {
    }

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
