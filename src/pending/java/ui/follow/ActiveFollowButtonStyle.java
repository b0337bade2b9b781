/*
 * Singleton large-button style for the active follow button: it shows no label, and its colors
 * follow the theme's dark flag. A dark theme starts from the inverse palette and any other theme
 * from the outlined one, and that palette is copied with its own container, pressed and disabled
 * container colors wrapped as Color2. Equality is by type, so every instance equals INSTANCE, and
 * the constant hashCode keeps the equals contract.
 */
package ui.follow;

import button.LargeButtonStyle;

import androidx.compose.runtime.Composer;

import graphics.Color2;

import screens.ScreenTheme;

import ui.button.ButtonColors;

/**
 * The "Active (un)follow" button style.
 */
public final class ActiveFollowButtonStyle extends LargeButtonStyle {
    public static final ActiveFollowButtonStyle INSTANCE;

    @Override
    public boolean showsLabel(Composer composer) {
        // The Compose runtime requires every startGroup to be closed by a matching endGroup before
        // the method returns.
        composer.startGroup(-273561491);
        composer.endGroup(false);
        return false;
    }

    @Override
    public ButtonColors colors(Composer composer) {
        composer.startGroup(1567059521);
        // The groups are nested, so the two endGroup calls below close the inner group first and
        // then the outer one; removing either call unbalances the composition.
        composer.startGroup(1282429538);
        boolean isDark = ScreenTheme.current(composer).isDark;
        // Example: in a dark theme the copy is built from ButtonColors.inverseColors, in a light
        // theme from outlinedColors.
        ButtonColors buttonColors = isDark ? ButtonColors.inverseColors : ButtonColors.outlinedColors;
        long containerColor = buttonColors.container;
        Color2 container = new Color2(containerColor);
        long pressedContainerColor = buttonColors.pressedContainer;
        Color2 pressed = new Color2(pressedContainerColor);
        long disabledContainerColor = buttonColors.disabledContainer;
        Color2 disabled = new Color2(disabledContainerColor);
        // The first five colors are passed as 0L and the last three as Color2, so the result
        // depends only on the chosen palette.
        ButtonColors copy = ButtonColors.copy(buttonColors, 0L, 0L, 0L, 0L, 0L, container, pressed, disabled, 63);
        composer.endGroup(false);
        composer.endGroup(false);
        return copy;
    }

    @Override
    public String toString() {
        return "ActiveFollowButton";
    }

    @Override
    public int hashCode() {
        return 836734818;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActiveFollowButtonStyle)) {
            return false;
        } else {
            return true;
        }
    }

    public ActiveFollowButtonStyle(int variant) {
        super(variant);
    }

    static {
        // The variant 12 is the same value passed by every style in this package.
        ActiveFollowButtonStyle instance = new ActiveFollowButtonStyle(12);
        INSTANCE = instance;
    }
}
