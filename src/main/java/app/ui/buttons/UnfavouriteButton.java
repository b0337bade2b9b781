/*
 * Singleton state for a favourite toggle that is switched off: it uses the not_favourite id, the
 * outlined star icon, the shared favourite text and a surface tint. Equality and hashing depend
 * only on the type.
 */
package app.ui.buttons;

import nl.garnolin.donaldduck.style.R;

public final class UnfavouriteButton extends FavouriteButtonState {
    public static final UnfavouriteButton INSTANCE = new UnfavouriteButton();
    public static final int buttonId = R.id.not_favourite;
    /**
     * This is the same text resource that FavouriteButton uses.
     */
    public static final int textRes = R.string.favourite_button_text;
    public static final int iconRes = R.drawable.ic_star_outline;
    public static final int tintColorRes = R.attr.colorSurface;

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
        // This returns the same literal number as DownloadButton's background, not an R field.
        return Integer.valueOf(16842806);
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
        if (!(other instanceof UnfavouriteButton)) {
            return false;
        }
        // Being an UnfavouriteButton is enough for equality, since instances carry no state of
        // their own.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1904994582;
    }

    @Override
    public final String toString() {
        return "Unfavourite";
    }
}
