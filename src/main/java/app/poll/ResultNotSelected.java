/*
 * Poll answer type that shows a result, with the not-selected background, the primary text colour
 * and showsResult true. Equality and hash use only percentage, e.g. ResultNotSelected(40) equals
 * any other ResultNotSelected(40) and hashes to 40.
 */
package app.poll;

import nl.garnolin.donaldduck.style.R;

public final class ResultNotSelected extends DuckPollAnswerType {
    public final int percentage;

    public ResultNotSelected(int percentage) {
        super(R.drawable.bg_poll_not_selected, android.R.attr.textColorPrimary, true);
        this.percentage = percentage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ResultNotSelected && percentage == ((ResultNotSelected) other).percentage;
    }

    @Override
    public final int hashCode() {
        return percentage;
    }

    @Override
    public final String toString() {
        return "ResultNotSelected(percentage=" + percentage + ")";
    }
}
