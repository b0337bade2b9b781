/*
 * Defines the screen-element tile widget type in group 2. Since equals and hashCode ignore the
 * label and group, every instance is treated as equal to SCREEN_ELEMENT.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class TileScreenElement extends widget.WidgetType {
    public static final TileScreenElement SCREEN_ELEMENT = new TileScreenElement("Widget.TileElement.ScreenElement", 2);

    public TileScreenElement(String label, int group) {
        super(label, group);
    }

    /**
     * True for any TileScreenElement, whatever constructor arguments it was given.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileScreenElement)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash shared by all instances.
     */
    @Override
    public final int hashCode() {
        return 2077397620;
    }

    /**
     * Returns the last segment of the SCREEN_ELEMENT label rather than the full dotted string.
     */
    @Override
    public final String toString() {
        return "ScreenElement";
    }
}
