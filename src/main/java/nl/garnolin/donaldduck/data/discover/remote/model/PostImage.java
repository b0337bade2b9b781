/*
 * Defines the image post widget type in group 1. Because equals and hashCode ignore the
 * constructor arguments, every instance compares equal to the shared IMAGE constant.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class PostImage extends widget.WidgetType {
    public static final PostImage IMAGE = new PostImage("Widget.Post.Image", 1);

    public PostImage(String label, int group) {
        super(label, group);
    }

    /**
     * Decides equality by class only, so differing labels or groups do not matter.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostImage)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash, so equal instances always share a bucket.
     */
    @Override
    public final int hashCode() {
        return -819369015;
    }

    /**
     * Returns the last segment of the IMAGE label, whatever label the instance holds.
     */
    @Override
    public final String toString() {
        return "Image";
    }
}
