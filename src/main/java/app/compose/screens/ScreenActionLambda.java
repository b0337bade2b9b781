/*
 * Composable lambda that renders ProfileContent with the callbacks, name, dialog model and view
 * state captured at construction. When Compose invokes it with a composer, it forwards its fields
 * in the order ProfileContent expects and passes fixed changed flags instead of the caller's
 * value.
 */
package app.compose.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import dialog.DialogModel;

import kotlin.Unit;

public final class ScreenActionLambda implements Function2 {
    public final Function1 onOpen;
    public final Function0 onAction;
    public final Function0 onLongPress;
    public final Function0 onSelect;
    public final String name;
    public String title;
    public final DialogModel items;
    public final Function1 onRetry;
    public final Function0 onClose;
    public final Function0 onSubmit;
    public final Function0 onDone;
    public final ViewState uiState;

    /**
     * The argument order here differs from the field order; each argument is stored into the field
     * of the same name.
     */
    public ScreenActionLambda(Function0 onSelect, String name, Function0 onLongPress, DialogModel items, ViewState uiState, Function1 onRetry, Function0 onClose, Function1 onOpen, Function0 onAction, Function0 onDone, Function0 onSubmit, int flags) {
        this.onSelect = onSelect;
        this.name = name;
        this.onLongPress = onLongPress;
        this.items = items;
        this.uiState = uiState;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onOpen = onOpen;
        this.onAction = onAction;
        this.onDone = onDone;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // The incoming changed value is only cast to Integer: a non-Integer throws
        // ClassCastException and null throws NullPointerException through getClass. The final 0
        // argument is passed to ProfileContent after the composer and the changed flags, and the
        // lambda returns Unit.
        ProfileScreenKt.ProfileContent(this.onSelect, this.name, this.onLongPress, this.items, this.uiState, this.onRetry, this.onClose, this.onOpen, this.onAction, this.onDone, this.onSubmit, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
