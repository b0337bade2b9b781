/*
 * Empty base type that event classes extend; it holds no state.
 */
package app.profile3;

public abstract class UiEvent {
    public UiEvent() {
    }
}
