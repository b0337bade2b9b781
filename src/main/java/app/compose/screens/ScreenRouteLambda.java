/*
 * One composable lambda class serves two screens, picked by the mode fixed at construction: mode 0
 * renders ProfileEditContainer and any other mode renders ProfileEditForm. Both receive the same
 * captured style, texts, enabled and loading flags, callbacks and modifier, in the same order, so
 * one instance can back either screen. The changed value from Compose is only cast to Integer, and
 * fixed flags are passed on instead.
 */
package app.compose.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import image.Style;

import kotlin.Unit;

public final class ScreenRouteLambda implements Function2 {
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onSecondaryAction;
    public final Function0 onPrimaryAction;
    public final Function1 callback;
    public final Modifier modifier;
    public final boolean loading;
    public final boolean enabled;
    public final String actionLabel;
    public final String description;
    public final String subtitle;
    public final String title;
    public final Style target;
    /**
     * Set once in the constructor; invoke reads it on every call, so an instance always renders
     * the same screen.
     */
    public final int mode;

    /**
     * Each argument is stored into the field of the same name; the target style is first in both
     * the constructor and the calls made from invoke.
     */
    public ScreenRouteLambda(Style target, String title, String subtitle, String description, String actionLabel, boolean enabled, boolean loading, Function1 callback, Function0 onPrimaryAction, Function0 onSecondaryAction, Function0 onDismiss, Function0 onConfirm, Modifier modifier, int flags, int mode) {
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
            case 0:
                ((Integer) changed).getClass();
                // A non-Integer changed value throws ClassCastException and null throws
                // NullPointerException before the screen is drawn; the same fixed flag value 9 and
                // trailing 0 are used in both branches.
                ProfileScreenKt.ProfileEditContainer(this.target, this.title, this.subtitle, this.description, this.actionLabel, this.enabled, this.loading, this.callback, this.onPrimaryAction, this.onSecondaryAction, this.onDismiss, this.onConfirm, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9), 0);
                break;
            // Any nonzero mode lands here, so both 1 and -1 render the form.
            default:
                ((Integer) changed).getClass();
                ProfileScreenKt.ProfileEditForm(this.target, this.title, this.subtitle, this.description, this.actionLabel, this.enabled, this.loading, this.callback, this.onPrimaryAction, this.onSecondaryAction, this.onDismiss, this.onConfirm, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9), 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
