/*
 * Poll answer type with the not-selected background, primary text colour and showsResult false,
 * the same arguments LoadingNotSelected uses; it is told apart only by class, and every Unanswered
 * equals every other.
 */
package app.poll;

import nl.garnolin.donaldduck.style.R;

public final class Unanswered extends DuckPollAnswerType {
    public static final Unanswered INSTANCE = new Unanswered(R.drawable.bg_poll_not_selected, android.R.attr.textColorPrimary, false);

    public Unanswered(int background, int textColor, boolean showsResult) {
        super(background, textColor, showsResult);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof Unanswered;
    }

    @Override
    public final int hashCode() {
        return 1417280234;
    }

    @Override
    public final String toString() {
        return "Unanswered";
    }
}
