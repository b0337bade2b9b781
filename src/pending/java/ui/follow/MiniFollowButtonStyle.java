package ui.follow;

import button.SmallButtonStyle;

import androidx.compose.runtime.Composer;

import graphics.Color2;

import screens.ScreenTheme;

import ui.button.ButtonColors;

/**
 * Singleton small-button style for a compact follow button, with the same dark-dependent colors as
 * the large follow styles. A dark theme uses the inverse palette and any other theme the outlined
 * one; the palette is copied with its own container, pressed and disabled container colors wrapped
 * as Color2. Equality is by type, with a constant hashCode.
 */
public final class MiniFollowButtonStyle extends SmallButtonStyle {
    public static final MiniFollowButtonStyle INSTANCE;

    @Override
    public ButtonColors colors(Composer composer) {
        composer.startGroup(1327642258);
        boolean isDark = ScreenTheme.current(composer).isDark;
        // Example: isDark false selects ButtonColors.outlinedColors as the base.
        ButtonColors buttonColors = isDark ? ButtonColors.inverseColors : ButtonColors.outlinedColors;
        long containerColor = buttonColors.container;
        Color2 container = new Color2(containerColor);
        long pressedContainerColor = buttonColors.pressedContainer;
        Color2 pressed = new Color2(pressedContainerColor);
        long disabledContainerColor = buttonColors.disabledContainer;
        Color2 disabled = new Color2(disabledContainerColor);
        // Only one composer group is opened here, unlike the nested pair in
        // ActiveFollowButtonStyle, so one endGroup closes it.
        ButtonColors copy = ButtonColors.copy(buttonColors, 0L, 0L, 0L, 0L, 0L, container, pressed, disabled, 63);
        composer.endGroup(false);
        return copy;
    }

    @Override
    public String toString() {
        // The same text as MiniCompactButtonStyle, so toString alone cannot tell the two apart.
        return "Mini";
    }

    @Override
    public int hashCode() {
        return -179561265;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MiniFollowButtonStyle)) {
            return false;
        } else {
            return true;
        }
    }

    public MiniFollowButtonStyle(int variant) {
        super(variant);
    }

    static {
        MiniFollowButtonStyle instance = new MiniFollowButtonStyle(12);
        INSTANCE = instance;
    }
}
