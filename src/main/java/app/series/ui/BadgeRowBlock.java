/*
 * Holds the arguments of one BadgeRow call so the composition can run it again. The constructor
 * stores them, and each invoke passes them back to BadgeRow with the composer it is given. The
 * second invoke argument is ignored, and the result is always Unit.
 */
package app.series.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.profile.ui.BadgeRow;
import app.ui.ThemeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** BadgeRow's restart: replays it with the values it resolved. */
public final class BadgeRowBlock implements Function2 {
    private final Modifier modifier;
    private final ThemeProvider themeProvider;
    private final Function0 clickAction;
    private final boolean showFollowIcon;
    private final TextStyle textStyle;
    private final int changed;
    private final int defaultFlags;

    public BadgeRowBlock(Modifier modifier, ThemeProvider themeProvider, Function0 clickAction, boolean showFollowIcon, TextStyle textStyle, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.themeProvider = themeProvider;
        this.clickAction = clickAction;
        this.showFollowIcon = showFollowIcon;
        this.textStyle = textStyle;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        // The stored changed flags get their lowest bit set and pass through updateChangedFlags
        // before the call, so the replay does not reuse them as they were recorded.
        BadgeRow.BadgeRow(modifier, themeProvider, clickAction, showFollowIcon, textStyle, (Composer) composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
