/*
 * Defines the poll post widget type in group 1. Any instance equals POLL and shares its hash,
 * because neither method reads the label or group.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class PostPoll extends widget.WidgetType {
    public static final PostPoll POLL = new PostPoll("Widget.Post.Poll", 1);

    public PostPoll(String label, int group) {
        super(label, group);
    }

    /**
     * True for any PostPoll, whatever it was constructed with.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostPoll)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed per-class constant, consistent with equals.
     */
    @Override
    public final int hashCode() {
        return 1913442193;
    }

    /**
     * Returns the final segment of the POLL label rather than the full dotted string.
     */
    @Override
    public final String toString() {
        return "Poll";
    }
}
