/*
 * Defines the tag-group carousel widget type in group 0. Instances are interchangeable, because
 * equality and hashing depend on the class and not on constructor arguments.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class CarouselTagGroup extends widget.WidgetType {
    public static final CarouselTagGroup TAG_GROUP = new CarouselTagGroup("Widget.Carousel.TagGroup", 0);

    public CarouselTagGroup(String label, int group) {
        super(label, group);
    }

    /**
     * Label and group are not compared, so any two CarouselTagGroup objects are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselTagGroup)) {
            return false;
        }
        return true;
    }

    /**
     * A constant for the class, so all instances hash alike.
     */
    @Override
    public final int hashCode() {
        return 333763351;
    }

    /**
     * Returns the final segment of the TAG_GROUP label rather than the stored label.
     */
    @Override
    public final String toString() {
        return "TagGroup";
    }
}
