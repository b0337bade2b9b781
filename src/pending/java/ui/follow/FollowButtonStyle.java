/*
 * Singleton large-button style for the follow button: it shows no label and takes its colors
 * directly from the current theme's followColors. Equality is by type, and hashCode is a constant
 * to match.
 */
package ui.follow;

import button.LargeButtonStyle;

import androidx.compose.runtime.Composer;

import screens.ScreenTheme;

import ui.button.ButtonColors;

/**
 * The "(un)follow" button style.
 */
public final class FollowButtonStyle extends LargeButtonStyle {
    public static final FollowButtonStyle INSTANCE;

    @Override
    public boolean showsLabel(Composer composer) {
        // The empty group still opens and closes, so the composer's group structure stays
        // balanced.
        composer.startGroup(1852141075);
        composer.endGroup(false);
        return false;
    }

    @Override
    public ButtonColors colors(Composer composer) {
        composer.startGroup(661717735);
        ScreenTheme theme = ScreenTheme.current(composer);
        // The theme's palette is returned as-is, with no copy or dark-mode branch.
        ButtonColors followColors = theme.followColors;
        composer.endGroup(false);
        return followColors;
    }

    @Override
    public String toString() {
        return "FollowButton";
    }

    @Override
    public int hashCode() {
        return -609614852;
    }

    /**
     * Any two FollowButtonStyle objects are equal, including separately constructed ones.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FollowButtonStyle)) {
            return false;
        } else {
            return true;
        }
    }

    public FollowButtonStyle(int variant) {
        super(variant);
    }

    static {
        FollowButtonStyle instance = new FollowButtonStyle(12);
        INSTANCE = instance;
    }
}
