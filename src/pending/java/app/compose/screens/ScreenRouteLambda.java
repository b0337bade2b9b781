package app.compose.screens;

import functions.ClickAction;
import functions.ComposableFunction1;
import functions.SuspendFunction2;

import app.state.Composer;
import app.state.Composables2;

import functional.Modifier2;

import styles.Style;

import lang.Unit;

/**
 * Composable lambda that redraws a profile edit screen with the captured arguments. The mode value
 * picks which of the two screens is drawn.
 */
public final class ScreenRouteLambda implements SuspendFunction2 {
    public final ClickAction onConfirm;
    public final ClickAction onDismiss;
    public final ClickAction onSecondaryAction;
    public final ClickAction onPrimaryAction;
    public final ComposableFunction1 callback;
    public final Modifier2 modifier;
    public final boolean loading;
    public final boolean enabled;
    public final String actionLabel;
    public final String description;
    public final String subtitle;
    public final String title;
    public final Style target;
    public final int mode;

    public ScreenRouteLambda(Style target, String title, String subtitle, String description, String actionLabel, boolean enabled, boolean loading, ComposableFunction1 callback, ClickAction onPrimaryAction, ClickAction onSecondaryAction, ClickAction onDismiss, ClickAction onConfirm, Modifier2 modifier, int flags, int mode) {
        this.mode = mode;
        this.target = target;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.actionLabel = actionLabel;
        this.enabled = enabled;
        this.loading = loading;
        this.callback = callback;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        // mode 0 renders the container, any other mode the form
        switch (mode) {
            // The changed value is only cast and checked here. It throws if the value is null or
            // not an Integer, before anything is drawn.
            case 0:
                ((Integer) changed).getClass();
                // Both branches pass the same arguments in the same order, so any new field must
                // be added to both calls.
                ProfileScreenKt.ProfileEditContainer(this.target, this.title, this.subtitle, this.description, this.actionLabel, this.enabled, this.loading, this.callback, this.onPrimaryAction, this.onSecondaryAction, this.onDismiss, this.onConfirm, this.modifier, composer, Composables2.updateChangedFlags(9));
                break;
            default:
                ((Integer) changed).getClass();
                ProfileScreenKt.ProfileEditForm(this.target, this.title, this.subtitle, this.description, this.actionLabel, this.enabled, this.loading, this.callback, this.onPrimaryAction, this.onSecondaryAction, this.onDismiss, this.onConfirm, this.modifier, composer, Composables2.updateChangedFlags(9));
                break;
        }
        return Unit.INSTANCE;
    }
}
