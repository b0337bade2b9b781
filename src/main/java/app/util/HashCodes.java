package app.util;

/**
 * Used by app.theme3.AudioColors.hashCode: the hash code of a long, as Long.hashCode gives it.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int ofLong(long value) {
        return Long.hashCode(value);
    }
}
