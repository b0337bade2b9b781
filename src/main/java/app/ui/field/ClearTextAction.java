/*
 * Clears the text field when clicked. With a callback it passes null to that callback; otherwise
 * it writes null straight into the held text state.
 */
package app.ui.field;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ClearTextAction implements Function0 {
    public final boolean hasCallback;
    public final Function1 onClear;
    public final MutableState textState;

    public ClearTextAction(boolean hasCallback, Function1 onClear, MutableState textState) {
        this.hasCallback = hasCallback;
        this.onClear = onClear;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        // hasCallback picks the single owner of the text, so textState is left untouched when the
        // callback path runs.
        if (this.hasCallback) {
            this.onClear.invoke(null);
        } else {
            this.textState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
