/*
 * Defines the Qa post widget type in group 1. Equality and hashing look only at the class, so all
 * instances count as one type.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class PostQa extends widget.WidgetType {
    public static final PostQa QA = new PostQa("Widget.Post.Qa", 1);

    public PostQa(String label, int group) {
        super(label, group);
    }

    /**
     * Any PostQa equals any other; the label and group are ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostQa)) {
            return false;
        }
        return true;
    }

    /**
     * The same constant for all instances.
     */
    @Override
    public final int hashCode() {
        return 1137185378;
    }

    /**
     * Returns the last segment of the QA label, regardless of the stored label.
     */
    @Override
    public final String toString() {
        return "Qa";
    }
}
