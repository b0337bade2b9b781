/*
 * Shared BooleanState(false) instance, which LoadingStateCallback.onReset installs.
 */
package app.text3;

public abstract class FalseStateHolder {
    public static final BooleanState falseState = new BooleanState(false);
}
