/*
 * Poll answer type with the selected background, the secondary text colour and showsResult false,
 * shared as INSTANCE; equality checks only the class, so any two LoadingSelected objects are equal
 * even if built with other arguments.
 */
package app.poll;

import nl.garnolin.donaldduck.style.R;

public final class LoadingSelected extends DuckPollAnswerType {
    public static final LoadingSelected INSTANCE = new LoadingSelected(R.drawable.bg_poll_selected, android.R.attr.textColorSecondary, false);

    public LoadingSelected(int background, int textColor, boolean showsResult) {
        super(background, textColor, showsResult);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof LoadingSelected;
    }

    @Override
    public final int hashCode() {
        return 1717314563;
    }

    @Override
    public final String toString() {
        return "LoadingSelected";
    }
}
