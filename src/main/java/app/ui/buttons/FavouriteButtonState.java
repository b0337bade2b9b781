/*
 * Contract for favourite toggle states. Unlike ButtonState it has no null defaults and no
 * secondary icon, so every getter must be implemented.
 */
package app.ui.buttons;

public abstract class FavouriteButtonState {
    public abstract int getButtonId();

    public abstract Integer getIconRes();

    public abstract Integer getBackgroundColor();

    public abstract Integer getTintColor();

    public abstract Integer getTextRes();
}
