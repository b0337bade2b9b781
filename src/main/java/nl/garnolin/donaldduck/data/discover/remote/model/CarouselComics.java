/*
 * Defines a carousel widget type in group 0. Equality and hashing ignore the label and group
 * passed to the constructor, so every instance counts as the same type.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class CarouselComics extends widget.WidgetType {
    public static final CarouselComics COMICS = new CarouselComics("Widget.Carousel.Comics", 0);

    public CarouselComics(String label, int group) {
        super(label, group);
    }

    /**
     * Any CarouselComics equals any other, even one built with a different label or group.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselComics)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed constant for the class, so equal instances always hash alike.
     */
    @Override
    public final int hashCode() {
        return 1774834186;
    }

    /**
     * Returns the short name, the last segment of the COMICS label, whatever label the instance
     * holds.
     */
    @Override
    public final String toString() {
        return "Comics";
    }
}
