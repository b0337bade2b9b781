/*
 * Singleton large-button style that shows no label and uses the current theme's compactColors.
 * Equality is by type, with a constant hashCode.
 */
package ui.follow;

import button.LargeButtonStyle;

import androidx.compose.runtime.Composer;

import screens.ScreenTheme;

import ui.button.ButtonColors;

public final class NormalCompactButtonStyle extends LargeButtonStyle {
    public static final NormalCompactButtonStyle INSTANCE;

    @Override
    public boolean showsLabel(Composer composer) {
        // An empty group is opened and closed only to keep the composer's start and end calls
        // paired.
        composer.startGroup(-377179876);
        composer.endGroup(false);
        return false;
    }

    @Override
    public ButtonColors colors(Composer composer) {
        composer.startGroup(660790984);
        ScreenTheme theme = ScreenTheme.current(composer);
        // The theme's palette is returned unchanged.
        ButtonColors compactColors = theme.compactColors;
        composer.endGroup(false);
        return compactColors;
    }

    @Override
    public String toString() {
        return "Normal";
    }

    @Override
    public int hashCode() {
        return -911634427;
    }

    /**
     * Every NormalCompactButtonStyle equals every other, but none equals NormalFollowButtonStyle,
     * despite the shared "Normal" toString.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NormalCompactButtonStyle)) {
            return false;
        } else {
            return true;
        }
    }

    public NormalCompactButtonStyle(int variant) {
        super(variant);
    }

    static {
        NormalCompactButtonStyle instance = new NormalCompactButtonStyle(12);
        INSTANCE = instance;
    }
}
