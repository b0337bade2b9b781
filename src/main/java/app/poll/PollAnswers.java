/*
 * Wraps the list of poll answer options; equality and hash delegate to the ArrayList, so two
 * instances match when their lists hold equal elements in the same order, and options must not be
 * null.
 */
package app.poll;

import java.util.ArrayList;

public final class PollAnswers {
    public final ArrayList options;

    public PollAnswers(ArrayList options) {
        this.options = options;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof PollAnswers && options.equals(((PollAnswers) other).options);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return options.hashCode();
    }

    @Override
    public final String toString() {
        return "DuckPollAnswers(options=" + options + ")";
    }
}
