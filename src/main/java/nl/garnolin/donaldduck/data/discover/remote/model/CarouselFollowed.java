/*
 * Defines the followed carousel widget type in group 0. Equality and hashing depend only on the
 * class, so each instance stands for the same type whatever it was constructed with.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class CarouselFollowed extends widget.WidgetType {
    public static final CarouselFollowed FOLLOWED = new CarouselFollowed("Widget.Carousel.Followed", 0);

    public CarouselFollowed(String label, int group) {
        super(label, group);
    }

    /**
     * Returns true for any CarouselFollowed and ignores the label and group entirely.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselFollowed)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash, which keeps it consistent with the class-only equals.
     */
    @Override
    public final int hashCode() {
        return 1421605922;
    }

    /**
     * Gives the last segment of the FOLLOWED label, not the full dotted label.
     */
    @Override
    public final String toString() {
        return "Followed";
    }
}
