/*
 * Defines the tag-element tile widget type in group 2. Equality and hashing look only at the
 * class, so all instances act as one type.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class TileTagElement extends widget.WidgetType {
    public static final TileTagElement TAG_ELEMENT = new TileTagElement("Widget.TileElement.TagElement", 2);

    public TileTagElement(String label, int group) {
        super(label, group);
    }

    /**
     * Any TileTagElement equals any other; the label and group are ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileTagElement)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed per-class constant, consistent with equals.
     */
    @Override
    public final int hashCode() {
        return -1499793666;
    }

    /**
     * Returns the final segment of the TAG_ELEMENT label, regardless of the stored label.
     */
    @Override
    public final String toString() {
        return "TagElement";
    }
}
