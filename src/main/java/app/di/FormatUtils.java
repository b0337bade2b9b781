package app.di;

/**
 * String helpers that the first commit's toString methods call (held nowhere in it). Only the
 * members that the build's callers use stand here.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * The value between prefix and suffix, e.g. wrap(3, "Downloaded(daysUntilExpiration=", ")")
     * gives "Downloaded(daysUntilExpiration=3)".
     */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
