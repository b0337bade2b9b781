/*
 * Defines the quiz post widget type in group 1. Every instance equals QUIZ and hashes the same,
 * since the constructor arguments take no part in either method.
 */
package nl.garnolin.donaldduck.data.discover.remote.model;

public final class PostQuiz extends widget.WidgetType {
    public static final PostQuiz QUIZ = new PostQuiz("Widget.Post.Quiz", 1);

    public PostQuiz(String label, int group) {
        super(label, group);
    }

    /**
     * Equality is decided by class alone, not by label or group.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostQuiz)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash that keeps equal instances in one bucket.
     */
    @Override
    public final int hashCode() {
        return 1913477671;
    }

    /**
     * Returns the short name from the end of the QUIZ label.
     */
    @Override
    public final String toString() {
        return "Quiz";
    }
}
