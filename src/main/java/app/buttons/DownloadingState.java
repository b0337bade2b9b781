/*
 * Immutable view state holding an int progress value. Equality compares only progress, and
 * hashCode returns progress directly. toString hands progress, with a fixed label prefix and a
 * closing parenthesis, to FormatUtils.wrap.
 */
package app.buttons;

import app.di.FormatUtils;
import app.ui.ViewState;

public final class DownloadingState extends ViewState {
    public final int progress;

    public DownloadingState(int progress) {
        this.progress = progress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingState)) {
            return false;
        }
        return this.progress == ((DownloadingState) obj).progress;
    }

    public final int hashCode() {
        return this.progress;
    }

    public final String toString() {
        return FormatUtils.wrap(this.progress, "Downloading(progress=", ")");
    }
}
