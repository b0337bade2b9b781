/*
 * Poll answer type that shows a result, with the selected background, the secondary text colour
 * and showsResult true. Equality and hash use only percentage, e.g. ResultSelected(75) equals any
 * other ResultSelected(75) and hashes to 75.
 */
package app.poll;

import nl.garnolin.donaldduck.style.R;

public final class ResultSelected extends DuckPollAnswerType {
    public final int percentage;

    public ResultSelected(int percentage) {
        super(R.drawable.bg_poll_selected, android.R.attr.textColorSecondary, true);
        this.percentage = percentage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ResultSelected && percentage == ((ResultSelected) other).percentage;
    }

    @Override
    public final int hashCode() {
        return percentage;
    }

    @Override
    public final String toString() {
        return "ResultSelected(percentage=" + percentage + ")";
    }
}
