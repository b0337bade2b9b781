/*
 * Navigation directions carrying only an action id. Equality and hash depend on actionId alone, so
 * two instances with the same id are equal whatever their Bundles hold.
 */
package app.navigation.args;

import android.os.Bundle;

import java.util.Arrays;

public final class ActionOnlyNavDirections implements NavDirections {

    public final int actionId;
    public final Bundle arguments;

    public ActionOnlyNavDirections(int actionId) {
        this.actionId = actionId;
        // The Bundle comes from mi0.g_2.q given a copy of an empty Pair array, so no key-value
        // pairs are passed in.
        kotlin.Pair[] pairs = new kotlin.Pair[0];
        arguments = mi0.g_2.q(Arrays.copyOf(pairs, pairs.length));
    }

    @Override
    public Bundle getArguments() {
        return arguments;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !ActionOnlyNavDirections.class.equals(other.getClass())) return false;
        ActionOnlyNavDirections that = (ActionOnlyNavDirections) other;
        return this.actionId == that.actionId;
    }

    @Override
    public int hashCode() {
        // Equals 31 + actionId, so actionId 5 gives 36.
        int result = 1;
        result = 31 * result + actionId;
        return result;
    }

    @Override
    public String toString() {
        return ny.b_2.u(new StringBuilder("ActionOnlyNavDirections(actionId="), actionId, ')');
    }
}
