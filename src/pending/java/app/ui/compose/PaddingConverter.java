/*
 * Copies the insets' a, b, c and d, in that order, into a new TaskRunnable.
 */
package app.ui.compose;

public abstract class PaddingConverter {

    public static final TaskRunnable toPaddingValues(k4.b_2 insets) {
        return new TaskRunnable(insets.a, insets.b, insets.c, insets.d);
    }
}
