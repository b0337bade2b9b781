/*
 * Defines the navigation-element tile widget type in group 2. Equality and hashing depend on the
 * class alone, so every instance stands for this one type.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class TileNavigationElement extends widget.WidgetType {
    public static final TileNavigationElement NAVIGATION_ELEMENT = new TileNavigationElement("Widget.TileElement.NavigationElement", 2);

    public TileNavigationElement(String label, int group) {
        super(label, group);
    }

    /**
     * Label and group are not compared, so all TileNavigationElement objects are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileNavigationElement)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed constant, keeping the hash consistent with equals.
     */
    @Override
    public final int hashCode() {
        return 1860778444;
    }

    /**
     * Returns the short name at the end of the NAVIGATION_ELEMENT label, whatever label is stored.
     */
    @Override
    public final String toString() {
        return "NavigationElement";
    }
}
