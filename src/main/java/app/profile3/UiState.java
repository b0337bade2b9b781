/*
 * Empty base type for this package's UI state classes, such as ActionState, TitleState and
 * PageState.
 */
package app.profile3;

public abstract class UiState {
    public UiState() {
    }
}
