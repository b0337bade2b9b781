package app.profile.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.ui.ThemeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * BadgeRow's content, crossfaded on whether it is a placeholder (ProfileImageContent.kt draws a
 * profile's avatar, of another shape): the round badge with its follow icon,
 * BadgeContentKt.BadgeContent.
 */
public final class ProfileImageContent implements Function3 {
    private final Modifier modifier;
    private final Function0 clickAction;
    private final ThemeProvider provider;
    private final TextStyle textStyle;
    private final boolean showFollowIcon;

    public ProfileImageContent(Modifier modifier, Function0 clickAction, ThemeProvider provider, TextStyle textStyle, boolean showFollowIcon) {
        this.modifier = modifier;
        this.clickAction = clickAction;
        this.provider = provider;
        this.textStyle = textStyle;
        this.showFollowIcon = showFollowIcon;
    }

    @Override
    public Object invoke(Object placeholder, Object composer, Object changed) {
        BadgeContentKt.BadgeContent(modifier, clickAction, provider, textStyle, true, showFollowIcon, (Boolean) placeholder, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
