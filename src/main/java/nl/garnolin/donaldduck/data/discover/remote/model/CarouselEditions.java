/*
 * Defines the editions carousel widget type in group 0. Its instances are interchangeable because
 * equals and hashCode look only at the class and not at the label or group.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class CarouselEditions extends widget.WidgetType {
    public static final CarouselEditions EDITIONS = new CarouselEditions("Widget.Carousel.Editions", 0);

    public CarouselEditions(String label, int group) {
        super(label, group);
    }

    /**
     * Matches on class alone, so two instances with different constructor arguments are still
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselEditions)) {
            return false;
        }
        return true;
    }

    /**
     * The same constant for every instance, as equals requires.
     */
    @Override
    public final int hashCode() {
        return -1572495737;
    }

    /**
     * Returns the last segment of the EDITIONS label, regardless of the stored label.
     */
    @Override
    public final String toString() {
        return "Editions";
    }
}
