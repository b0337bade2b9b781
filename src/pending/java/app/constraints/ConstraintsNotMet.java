/*
 * Constraint state carrying an int reason; equality, hash and text all depend on that reason
 * alone.
 */
package app.constraints;

import app.continuation2.GeneralUtils;

public final class ConstraintsNotMet extends AuthIntentFactory {

    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public final int reason() {
        return this.reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet other = (ConstraintsNotMet) obj;
        return this.reason == other.reason;
    }

    public final int hashCode() {
        // The reason itself is the hash, so equal reasons always hash equal.
        return this.reason;
    }

    public final String toString() {
        // Passes the prefix, the reason and a closing parenthesis to GeneralUtils.appendIntAndChar
        // and returns its String.
        return GeneralUtils.appendIntAndChar(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
