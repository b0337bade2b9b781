package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.profile.ui.BadgeContentKt;
import app.ui.ThemeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * BadgeSimple's content, crossfaded on whether it is a placeholder (held nowhere; written from its
 * caller): the square badge, BadgeContentKt.BadgeContent without a follow icon.
 */
public final class ProfileComposable implements Function3 {
    private final Modifier modifier;
    private final Function0 onAction;
    private final ThemeProvider provider;
    private final TextStyle textStyle;

    public ProfileComposable(Modifier modifier, Function0 onAction, ThemeProvider provider, TextStyle textStyle) {
        this.modifier = modifier;
        this.onAction = onAction;
        this.provider = provider;
        this.textStyle = textStyle;
    }

    @Override
    public Object invoke(Object placeholder, Object composer, Object changed) {
        BadgeContentKt.BadgeContent(modifier, onAction, provider, textStyle, false, false, (Boolean) placeholder, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
