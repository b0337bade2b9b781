/*
 * Defines the most-read carousel widget type in group 0. All instances compare equal and share one
 * hash, because neither method reads the label or group.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class CarouselMostRead extends widget.WidgetType {
    public static final CarouselMostRead MOST_READ = new CarouselMostRead("Widget.Carousel.MostRead", 0);

    public CarouselMostRead(String label, int group) {
        super(label, group);
    }

    /**
     * Any CarouselMostRead instance equals any other, whatever its label or group.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselMostRead)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash that matches the class-only equality.
     */
    @Override
    public final int hashCode() {
        return 943287243;
    }

    /**
     * Returns the short name taken from the end of the MOST_READ label.
     */
    @Override
    public final String toString() {
        return "MostRead";
    }
}
