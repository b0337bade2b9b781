/*
 * Callback that records loading in two places: onLoading sets the MutableState to true and
 * installs a new true BooleanState in the TypedDelegate.
 */
package app.text3;

import androidx.compose.runtime.MutableState;

import ui.TypedDelegate;

import support.Callback;

public final class LoadingStateCallback extends Callback {

    public final MutableState state;
    public final TypedDelegate typedDelegate;

    public LoadingStateCallback(MutableState state, TypedDelegate typedDelegate) {
        this.state = state;
        this.typedDelegate = typedDelegate;
    }

    @Override
    public void onLoading() {
        state.setValue(Boolean.TRUE);
        typedDelegate.delegate = new BooleanState(true);
    }

    @Override
    public void onReset() {
        // A reset only swaps in the shared false state. The MutableState keeps whatever value it
        // last had.
        typedDelegate.delegate = FalseStateHolder.falseState;
    }
}
