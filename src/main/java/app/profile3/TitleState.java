/*
 * UI state for a plain title row. Equality compares the title, and the hash is the title's
 * resource id, so two equal titles with the same id hash alike.
 */
package app.profile3;

import ui.text.StringResource;

public final class TitleState extends UiState {
    public final StringResource title;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TitleState) && this.title.equals(((TitleState) obj).title);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.title.getResId();
    }

    @Override
    public final String toString() {
        return "Title(title=" + this.title + ")";
    }

    public TitleState(StringResource title) {
        this.title = title;
    }
}
