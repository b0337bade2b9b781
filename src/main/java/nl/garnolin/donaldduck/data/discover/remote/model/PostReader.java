/*
 * Defines the reader post widget type in group 1. Equals and hashCode ignore the label and group,
 * so all instances behave as the same type.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class PostReader extends widget.WidgetType {
    public static final PostReader READER = new PostReader("Widget.Post.Reader", 1);

    public PostReader(String label, int group) {
        super(label, group);
    }

    /**
     * True for any PostReader, even with a different label or group.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostReader)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed constant, consistent with the class-only equality.
     */
    @Override
    public final int hashCode() {
        return 619635733;
    }

    /**
     * Returns the last segment of the READER label rather than the stored label.
     */
    @Override
    public final String toString() {
        return "Reader";
    }
}
