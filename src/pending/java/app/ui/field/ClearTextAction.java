package app.ui.field;

import functions.ClickAction;
import functions.ComposableFunction1;

import app.state.MutableState;

import lang.Unit;

/**
 * With a callback, clearing calls onClear with null and leaves textState alone. Without one,
 * textState is set to null, which hides the clear icon on the next composition because its text is
 * then empty.
 */
public final class ClearTextAction implements ClickAction {
    public final boolean hasCallback;
    public final ComposableFunction1 onClear;
    public final MutableState textState;

    public ClearTextAction(boolean hasCallback, ComposableFunction1 onClear, MutableState textState) {
        this.hasCallback = hasCallback;
        this.onClear = onClear;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        if (this.hasCallback) {
            this.onClear.invoke(null);
        } else {
            this.textState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
