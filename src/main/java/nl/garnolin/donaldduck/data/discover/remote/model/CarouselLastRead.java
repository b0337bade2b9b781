/*
 * Defines the last-read carousel widget type in group 0. Equals and hashCode ignore the
 * constructor arguments, so all instances behave as a single type in comparisons and hashed
 * collections.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class CarouselLastRead extends widget.WidgetType {
    public static final CarouselLastRead LAST_READ = new CarouselLastRead("Widget.Carousel.LastRead", 0);

    public CarouselLastRead(String label, int group) {
        super(label, group);
    }

    /**
     * Equality is decided by class alone, so differing labels or groups never make two instances
     * unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselLastRead)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed constant, so every instance lands in the same hash bucket.
     */
    @Override
    public final int hashCode() {
        return -339672738;
    }

    /**
     * Returns the label's last segment, whatever label was passed in.
     */
    @Override
    public final String toString() {
        return "LastRead";
    }
}
