/*
 * Poll answer type with the not-selected background, the primary text colour and showsResult
 * false, shared as INSTANCE; any two LoadingNotSelected objects are equal and share one fixed
 * hash, whatever constructor arguments they got.
 */
package app.poll;

import nl.garnolin.donaldduck.style.R;

public final class LoadingNotSelected extends DuckPollAnswerType {
    public static final LoadingNotSelected INSTANCE = new LoadingNotSelected(R.drawable.bg_poll_not_selected, android.R.attr.textColorPrimary, false);

    public LoadingNotSelected(int background, int textColor, boolean showsResult) {
        super(background, textColor, showsResult);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof LoadingNotSelected;
    }

    @Override
    public final int hashCode() {
        return 257881126;
    }

    @Override
    public final String toString() {
        return "LoadingNotSelected";
    }
}
