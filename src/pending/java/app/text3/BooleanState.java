/*
 * Immutable ObservedState holding a fixed boolean. getValue returns it boxed as a Boolean.
 */
package app.text3;

import app.state.ObservedState;

public final class BooleanState implements ObservedState {
    public final boolean value;

    public BooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
