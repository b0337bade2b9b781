/*
 * Singleton large-button style for a follow button that shows no label; its colors come from the
 * inverse palette in dark themes and from the outlined palette otherwise. The chosen palette is
 * copied with its own container, pressed and disabled container colors wrapped as Color2, so no
 * other palette's values are mixed in. Equality is by type, with a constant hashCode.
 */
package ui.follow;

import button.LargeButtonStyle;

import androidx.compose.runtime.Composer;

import graphics.Color2;

import screens.ScreenTheme;

import ui.button.ButtonColors;

public final class NormalFollowButtonStyle extends LargeButtonStyle {
    public static final NormalFollowButtonStyle INSTANCE;

    @Override
    public boolean showsLabel(Composer composer) {
        // The group is opened and closed around no work, keeping the composer's calls balanced.
        composer.startGroup(1777866166);
        composer.endGroup(false);
        return false;
    }

    @Override
    public ButtonColors colors(Composer composer) {
        // The same group key appears as the inner group in ActiveFollowButtonStyle.colors; here it
        // is the only group, so the single endGroup below closes it.
        composer.startGroup(1282429538);
        boolean isDark = ScreenTheme.current(composer).isDark;
        ButtonColors buttonColors = isDark ? ButtonColors.inverseColors : ButtonColors.outlinedColors;
        long containerColor = buttonColors.container;
        Color2 container = new Color2(containerColor);
        long pressedContainerColor = buttonColors.pressedContainer;
        Color2 pressed = new Color2(pressedContainerColor);
        long disabledContainerColor = buttonColors.disabledContainer;
        Color2 disabled = new Color2(disabledContainerColor);
        // Passing 0L for the first five colors keeps the result independent of the caller and
        // dependent only on the dark flag.
        ButtonColors copy = ButtonColors.copy(buttonColors, 0L, 0L, 0L, 0L, 0L, container, pressed, disabled, 63);
        composer.endGroup(false);
        return copy;
    }

    @Override
    public String toString() {
        // NormalCompactButtonStyle prints the same text; equals still tells the two types apart.
        return "Normal";
    }

    @Override
    public int hashCode() {
        return -725387425;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NormalFollowButtonStyle)) {
            return false;
        } else {
            return true;
        }
    }

    public NormalFollowButtonStyle(int variant) {
        super(variant);
    }

    static {
        NormalFollowButtonStyle instance = new NormalFollowButtonStyle(12);
        INSTANCE = instance;
    }
}
