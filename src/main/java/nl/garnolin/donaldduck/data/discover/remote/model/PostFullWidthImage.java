/*
 * Defines the full-width image post widget type, the only shared instance being in group 1. Equals
 * and hashCode ignore the label and group, so every instance acts as this one type.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class PostFullWidthImage extends widget.WidgetType {
    public static final PostFullWidthImage FULL_WIDTH_IMAGE = new PostFullWidthImage("Widget.Post.FullWidthImage", 1);

    public PostFullWidthImage(String label, int group) {
        super(label, group);
    }

    /**
     * True for any PostFullWidthImage, even one constructed with another label or group.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostFullWidthImage)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed constant, consistent with equality that looks only at the class.
     */
    @Override
    public final int hashCode() {
        return 1887873142;
    }

    /**
     * Returns the last segment of the FULL_WIDTH_IMAGE label, not the full dotted string.
     */
    @Override
    public final String toString() {
        return "FullWidthImage";
    }
}
