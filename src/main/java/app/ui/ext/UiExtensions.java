package app.ui.ext;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** A screen's modifier helpers (app.dispatch.ScreenLambda). */
public final class UiExtensions {
    /** The modifier padded by the system bars' insets, so a screen's content stays clear of them. */
    public static Modifier withScreenInsets(Composer composer, Modifier modifier) {
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer, 6));
    }
}
