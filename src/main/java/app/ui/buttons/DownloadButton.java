/*
 * Singleton state that uses the download id, text and cloud-download icon. It has no secondary
 * icon, and equality depends only on the type, so any DownloadButton equals INSTANCE and shares
 * its fixed hash code.
 */
package app.ui.buttons;

import nl.garnolin.donaldduck.style.R;

public final class DownloadButton extends ButtonState {

    public static final DownloadButton INSTANCE = new DownloadButton();
    public static final int buttonId = R.id.download;
    public static final int textRes = R.string.download_button_download_text;
    public static final int iconRes = R.drawable.ic_cloud_download;
    /**
     * This is an R.attr id, not a colour value.
     */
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
        // Unlike the other getters, this returns a literal number rather than an R field.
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
        if (!(other instanceof DownloadButton)) {
            return false;
        }
        // The class is final and has no per-instance state, so being a DownloadButton is enough
        // for two objects to be equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash is consistent with the type-only equals above.
        return 376411245;
    }

    @Override
    public final String toString() {
        return "Download";
    }
}
