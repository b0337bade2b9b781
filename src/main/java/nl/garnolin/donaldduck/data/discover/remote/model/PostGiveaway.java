/*
 * Defines the giveaway post widget type in group 1. Equality and hashing rest on the class alone,
 * so all instances are treated as the same type.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class PostGiveaway extends widget.WidgetType {
    public static final PostGiveaway GIVEAWAY = new PostGiveaway("Widget.Post.Giveaway", 1);

    public PostGiveaway(String label, int group) {
        super(label, group);
    }

    /**
     * Any PostGiveaway equals any other; the label and group are never compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostGiveaway)) {
            return false;
        }
        return true;
    }

    /**
     * The same constant for every instance, as the class-only equals requires.
     */
    @Override
    public final int hashCode() {
        return 630479953;
    }

    /**
     * Returns the short name found at the end of the GIVEAWAY label.
     */
    @Override
    public final String toString() {
        return "Giveaway";
    }
}
