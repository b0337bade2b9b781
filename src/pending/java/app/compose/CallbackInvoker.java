/*
 * Zero-argument callback that calls the state's onClose function if one is set and returns Unit;
 * both kind values behave the same.
 */
package app.compose;

import kotlin.Unit;
import app.compose.state.ContentState;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final ContentState state;

    public CallbackInvoker(ContentState contentState, int i) {
        this.kind = i;
        this.state = contentState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // onClose is read from the state at call time, so a function assigned after this
                // invoker was remembered is still the one that runs.
                Function0 onClose = this.state.onClose;
                if (onClose != null) {
                    onClose.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 onClose = this.state.onClose;
                if (onClose != null) {
                    onClose.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
