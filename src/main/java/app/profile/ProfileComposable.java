package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.profile.ui.BadgeContentKt;
import app.ui.ThemeProvider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * BadgeSimple's content, crossfaded on whether it is a placeholder: the square badge,
 * BadgeContentKt.BadgeContent without a follow icon. Its second caller, profile/debug/ui
 * DebugScaffold, makes it with a title, actions, a click and a subtitle as the top bar of its
 * ui.scaffold.ScreenScaffold (ScreenTopBar; the bar's scroll behaviour unused).
 */
public final class ProfileComposable implements Function3 {
    private final Modifier modifier;
    private final Function0 onAction;
    private final ThemeProvider provider;
    private final TextStyle textStyle;
    private final String title;
    private final List actions;
    private final String subtitle;

    public ProfileComposable(Modifier modifier, Function0 onAction, ThemeProvider provider, TextStyle textStyle) {
        this.modifier = modifier;
        this.onAction = onAction;
        this.provider = provider;
        this.textStyle = textStyle;
        this.title = null;
        this.actions = null;
        this.subtitle = null;
    }

    public ProfileComposable(String title, List actions, Function0 onAction, String subtitle) {
        this.modifier = null;
        this.onAction = onAction;
        this.provider = null;
        this.textStyle = null;
        this.title = title;
        this.actions = actions;
        this.subtitle = subtitle;
    }

    @Override
    public Object invoke(Object placeholder, Object composer, Object changed) {
        if (title != null) {
            ui.scaffold.ScreenScaffoldKt.ScreenTopBar(title, subtitle, actions, onAction, (Composer) composer, 0);
            return Unit.INSTANCE;
        }
        BadgeContentKt.BadgeContent(modifier, onAction, provider, textStyle, false, false, (Boolean) placeholder, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
