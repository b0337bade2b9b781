/*
 * Singleton favourite state with the favourite id, the star icon, an onPrimary tint and a surface
 * background. Because FavouriteButtonState declares every getter abstract, all five are
 * implemented here, and equality and hashing depend only on the type.
 */
package app.ui.buttons;

import nl.garnolin.donaldduck.style.R;

public final class FavouriteButton extends FavouriteButtonState {
    public static final FavouriteButton INSTANCE = new FavouriteButton();
    public static final int buttonId = R.id.favourite;
    /**
     * UnfavouriteButton uses the same text resource, so the two states differ in id, icon and
     * colours but not in text.
     */
    public static final int textRes = R.string.favourite_button_text;
    public static final int iconRes = R.drawable.ic_star;
    public static final int tintColorRes = R.attr.colorOnPrimary;
    public static final int backgroundColorRes = R.attr.colorSurface;

    @Override
    public final int getButtonId() {
        return buttonId;
    }

    @Override
    public final Integer getTextRes() {
        return Integer.valueOf(textRes);
    }

    @Override
    public final Integer getIconRes() {
        return Integer.valueOf(iconRes);
    }

    @Override
    public final Integer getBackgroundColor() {
        return Integer.valueOf(backgroundColorRes);
    }

    @Override
    public final Integer getTintColor() {
        return Integer.valueOf(tintColorRes);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavouriteButton)) {
            return false;
        }
        // Any object of this final class is equal, and that matches the constant hashCode below.
        return true;
    }

    @Override
    public final int hashCode() {
        return 778481635;
    }

    @Override
    public final String toString() {
        return "Favourite";
    }
}
