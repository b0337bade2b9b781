package app.coroutines;

/**
 * Used by its caller (app.config3.ConfigBuilder.hashCode):
 * one step of a data class's hash, the hash so far plus the next string's hash, times the
 * multiplier.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static int hashStep(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
