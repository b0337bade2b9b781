package app.compose.screens;

import functions.ClickAction;
import functions.ComposableFunction1;
import functions.SuspendFunction2;

import app.state.Composer;
import app.state.Composables2;

import collections.ItemList;

import lang.Unit;

/**
 * Composable lambda that redraws the profile content with the arguments captured at construction.
 */
public final class ScreenActionLambda implements SuspendFunction2 {
    public final ComposableFunction1 onOpen;
    public final ClickAction onAction;
    public final ClickAction onLongPress;
    public final ClickAction onSelect;
    public final String name;
    public String title;
    public final ItemList items;
    public final ComposableFunction1 onRetry;
    public final ClickAction onClose;
    public final ClickAction onSubmit;
    public final ClickAction onDone;
    public final ProfileEditState uiState;

    /**
     * Parameter order follows the ProfileContent call below, not the order the fields are declared
     * in.
     */
    public ScreenActionLambda(ClickAction onSelect, String name, ClickAction onLongPress, ItemList items, ProfileEditState uiState, ComposableFunction1 onRetry, ClickAction onClose, ComposableFunction1 onOpen, ClickAction onAction, ClickAction onDone, ClickAction onSubmit, int flags) {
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
        ProfileScreenKt.ProfileContent(this.onSelect, this.name, this.onLongPress, this.items, this.uiState, this.onRetry, this.onClose, this.onOpen, this.onAction, this.onDone, this.onSubmit, composer, Composables2.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
