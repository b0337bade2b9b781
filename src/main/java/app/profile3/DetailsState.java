/*
 * UI state for a details row that pairs a title resource with a subtitle value. Equality compares
 * both fields.
 */
package app.profile3;

import ui.text.DebugValue;
import ui.text.StringResource;

public final class DetailsState extends UiState {
    public final StringResource title;
    public final DebugValue subtitle;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DetailsState) && this.title.equals(((DetailsState) obj).title) && this.subtitle.equals(((DetailsState) obj).subtitle);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes as the title's resource id times 31 plus the subtitle's own hash.
        return this.subtitle.hashCode() + (this.title.getResId() * 31);
    }

    @Override
    public final String toString() {
        return "Details(title=" + this.title + ", subtitle=" + this.subtitle + ")";
    }

    public DetailsState(StringResource title, DebugValue subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
