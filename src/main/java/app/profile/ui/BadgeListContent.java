/*
 * Adapts a three-argument content slot (placeholder flag, composer, changed flags) to
 * BadgeIconContent, drawing with the badge arguments captured at construction.
 */
package app.profile.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.ui.ThemeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * BadgeList's content, crossfaded on whether it is a placeholder: the badge drawn with the icon
 * BadgeList picked from its pool, BadgeContentKt.BadgeIconContent.
 */
public final class BadgeListContent implements Function3 {
    private final Modifier modifier;
    /**
     * May be null; BadgeIconContent then adds no click, and a placeholder gets no click either
     * way.
     */
    private final Function0 clickAction;
    private final ThemeProvider provider;
    /**
     * A drawable resource id for painterResource, read only when the badge is not a placeholder.
     */
    private final int badgeIcon;
    private final TextStyle textStyle;

    public BadgeListContent(Modifier modifier, Function0 clickAction, ThemeProvider provider, int badgeIcon, TextStyle textStyle) {
        this.modifier = modifier;
        this.clickAction = clickAction;
        this.provider = provider;
        this.badgeIcon = badgeIcon;
        this.textStyle = textStyle;
    }

    @Override
    public Object invoke(Object placeholder, Object composer, Object changed) {
        // The first argument must be a Boolean; the caller's changed flags are dropped and 0 is
        // passed instead.
        BadgeContentKt.BadgeIconContent(modifier, clickAction, provider, badgeIcon, textStyle, (Boolean) placeholder, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
