/*
 * Function1 callback for DebugViewModel whose kind, fixed at construction, picks how it reacts.
 * Every kind but 0 treats the argument as an ErrorType and posts a failed-palette message to the
 * owner's message queue.
 */
package app.debug;

import debugviewmodel.DebugViewModel;

import kotlin.Unit;

import nl.garnolin.donaldduck.domain.result.ErrorType;
import nl.garnolin.donaldduck.presentation.R;

import ui.text.StringResource;

public final class PaletteResultHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final DebugViewModel owner;

    public PaletteResultHandler(DebugViewModel debugViewModel, int kind) {
        this.kind = kind;
        this.owner = debugViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0, a loaded background's palette, waits in PaletteResultHandlerWaiting.java.
            case 0:
                throw new AssertionError(this.kind);
            default:
                ErrorType errorType = (ErrorType) obj;
                kotlinx.coroutines.flow.MutableStateFlow errorMessages = this.owner.getMessageQueue();
                StringResource errorMessage = new StringResource(R.string.failed_to_get_generated_palette);
                // compareAndSet(null, ...) stores the message only when the queue holds null, so a
                // message already waiting is kept and this one is dropped.
                errorMessages.compareAndSet(null, errorMessage);
                return Unit.INSTANCE;
        }
    }
}
