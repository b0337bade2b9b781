/*
 * Value-style marker carrying an enabled flag. Two instances are equal exactly when their flags
 * match, and hashCode returns 1231 or 1237, the same as Boolean.hashCode, so equal instances hash
 * alike and work as map or set keys.
 */
package app.playback.actions;

public final class SkipToNextAction implements PlaybackMarker {
    public final boolean isEnabled;

    public SkipToNextAction(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if ((other instanceof SkipToNextAction) == false) {
            return false;
        } else {
            return this.isEnabled == ((SkipToNextAction) other).isEnabled;
        }
    }

    @Override
    public final int hashCode() {
        return isEnabled ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "SkipToNext(isEnabled=" + this.isEnabled + ")";
    }

}
