/*
 * Value-style marker carrying an enabled flag. equals compares only the flag, and hashCode mirrors
 * Boolean.hashCode (true gives 1231, false gives 1237), so instances with the same flag are
 * interchangeable as map or set keys.
 */
package app.playback.actions;

public final class SkipToPreviousAction implements PlaybackMarker {

    public final boolean isEnabled;

    public SkipToPreviousAction(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkipToPreviousAction)) {
            return false;
        }
        return isEnabled == ((SkipToPreviousAction) other).isEnabled;
    }

    @Override
    public final int hashCode() {
        return isEnabled ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "SkipToPrevious(isEnabled=" + isEnabled + ")";
    }
}
