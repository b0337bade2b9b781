package ui.follow;

import button.SmallButtonStyle;

import androidx.compose.runtime.Composer;

import screens.ScreenTheme;

import ui.button.ButtonColors;

/**
 * Singleton small-button style that uses the current theme's compactColors. Equality is by type,
 * with a constant hashCode.
 */
public final class MiniCompactButtonStyle extends SmallButtonStyle {
    public static final MiniCompactButtonStyle INSTANCE;

    @Override
    public ButtonColors colors(Composer composer) {
        int key = -39868680;
        composer.startGroup(key);
        ScreenTheme theme = ScreenTheme.current(composer);
        ButtonColors compactColors = theme.compactColors;
        // The endGroup call matches the startGroup above; without it the composer's groups would
        // be unbalanced.
        composer.endGroup(false);
        return compactColors;
    }

    @Override
    public String toString() {
        // MiniFollowButtonStyle also prints "Mini", but equals tells the two types apart.
        return "Mini";
    }

    @Override
    public int hashCode() {
        return 437004021;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MiniCompactButtonStyle)) {
            return false;
        } else {
            return true;
        }
    }

    public MiniCompactButtonStyle(int variant) {
        super(variant);
    }

    static {
        MiniCompactButtonStyle instance = new MiniCompactButtonStyle(12);
        INSTANCE = instance;
    }
}
