/*
 * Defines the content-element tile widget type in group 2. All instances compare equal and share
 * one hash, because neither method reads the constructor arguments.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class TileContentElement extends widget.WidgetType {
    public static final TileContentElement CONTENT_ELEMENT = new TileContentElement("Widget.TileElement.ContentElement", 2);

    public TileContentElement(String label, int group) {
        super(label, group);
    }

    /**
     * Any TileContentElement equals any other, whatever label or group it was built with.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileContentElement)) {
            return false;
        }
        return true;
    }

    /**
     * The same constant for every instance, as equals requires.
     */
    @Override
    public final int hashCode() {
        return -1204798657;
    }

    /**
     * Returns the final segment of the CONTENT_ELEMENT label, not the full dotted label.
     */
    @Override
    public final String toString() {
        return "ContentElement";
    }
}
