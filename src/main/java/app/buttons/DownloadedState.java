/*
 * Immutable view state holding a count of days until expiration. Two instances are equal exactly
 * when their counts match, and the hash is the count itself. toString hands the count, with a
 * fixed prefix and suffix, to FormatUtils.wrap.
 */
package app.buttons;

import app.di.FormatUtils;
import app.ui.ViewState;

public final class DownloadedState extends ViewState {
    public final int daysUntilExpiration;

    public DownloadedState(int i) {
        this.daysUntilExpiration = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadedState)) {
            return false;
        }
        return this.daysUntilExpiration == ((DownloadedState) obj).daysUntilExpiration;
    }

    public final int hashCode() {
        return this.daysUntilExpiration;
    }

    public final String toString() {
        return FormatUtils.wrap(this.daysUntilExpiration, "Downloaded(daysUntilExpiration=", ")");
    }
}
