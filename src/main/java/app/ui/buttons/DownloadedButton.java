/*
 * Singleton state whose id and text are the remove-download resources. It shows its close icon
 * through the secondary-icon slot, so getIconRes keeps ButtonState's null, and equality, like the
 * hash, depends on the type alone.
 */
package app.ui.buttons;

import nl.garnolin.donaldduck.style.R;

public final class DownloadedButton extends ButtonState {

    public static final DownloadedButton INSTANCE = new DownloadedButton();
    public static final int buttonId = R.id.remove_download;
    public static final int textRes = R.string.download_button_remove_download_text;
    public static final int iconRes = R.drawable.ic_close_filled;
    public static final int tintColorRes = R.attr.colorOnPrimary;
    /**
     * The background is the surface attribute and the tint is onPrimary, which is the other way
     * round from DownloadButton, whose tint is the surface attribute.
     */
    public static final int backgroundColorRes = R.attr.colorSurface;

    @Override
    public final int getButtonId() {
        return buttonId;
    }

    @Override
    public final Integer getTextRes() {
        return Integer.valueOf(textRes);
    }

    /**
     * The close icon is returned here rather than from getIconRes, so code that reads only the
     * primary icon gets null for this state.
     */
    @Override
    public final Integer getSecondaryIconRes() {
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
        if (!(other instanceof DownloadedButton)) {
            return false;
        }
        // Every DownloadedButton equals every other one, because the class has no fields that
        // could differ.
        return true;
    }

    @Override
    public final int hashCode() {
        return 953956812;
    }

    @Override
    public final String toString() {
        return "Downloaded";
    }
}
