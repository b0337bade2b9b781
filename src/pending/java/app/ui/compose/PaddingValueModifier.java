/*
 * Exposes one inset slot as left, top, right and bottom values read from state holders on every
 * call, so callers see the values stored by updateFrom. The padding is a b_2 whose a, b, c and d
 * fields give left, top, right and bottom; density and layout direction are ignored. Equality and
 * hash use only slot, so two instances with different labels but the same slot are equal.
 */
package app.ui.compose;

import app.continuation2.GeneralUtils;

import app.state.k1_2;
import app.state.y_2;

import k4.b_2;

import app.database3.e_2;
import app.database3.t_2;

import u4.x1_2;

public final class PaddingValueModifier implements InsetsSource {
    public final String label;
    public final k1_2 paddingValues;
    public final int slot;
    public final k1_2 hasValue;

    public PaddingValueModifier(int slot, String label) {
        this.slot = slot;
        this.label = label;
        // Both holders start at b_2.e and true until the first updateFrom that matches this slot.
        this.paddingValues = y_2.v(b_2.e);
        this.hasValue = y_2.v(Boolean.TRUE);
    }

    @Override
    public final int rightInset(e_2 density, t_2 layoutDirection) {
        return currentPadding().c;
    }

    @Override
    public final int bottomInset(e_2 density) {
        return currentPadding().d;
    }

    @Override
    public final int leftInset(e_2 density, t_2 layoutDirection) {
        return currentPadding().a;
    }

    @Override
    public final int topInset(e_2 density) {
        return currentPadding().b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaddingValueModifier)) {
            return false;
        }
        return slot == ((PaddingValueModifier) obj).slot;
    }

    @Override
    public final int hashCode() {
        return slot;
    }

    @Override
    public final String toString() {
        return GeneralUtils.appendAndClose(new StringBuilder().append(label).append('(').append(currentPadding().a).append(", ")
                .append(currentPadding().b).append(", ").append(currentPadding().c).append(", "), currentPadding().d, ')');
    }

    public final b_2 currentPadding() {
        return (b_2) paddingValues.getValue();
    }

    /**
     * Example with slot 8: flags of 0 or 12 update both holders, and flags of 4 leave them
     * unchanged. The padding comes from insets.a.g(slot) and hasValue from insets.a.q(slot).
     */
    public final void updateFrom(x1_2 insets, int flags) {
        // a non-zero flag mask only updates when it contains this slot
        if (flags == 0 || (flags & slot) != 0) {
            paddingValues.setValue(insets.a.g(slot));
            hasValue.setValue(insets.a.q(slot));
        }
    }
}
