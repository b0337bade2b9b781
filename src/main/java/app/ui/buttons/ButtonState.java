/*
 * Base for download-related button states: each subclass must give a view id, and the five
 * resource getters return null unless a state overrides them.
 */
package app.ui.buttons;

public abstract class ButtonState {
    public abstract int getButtonId();

    public Integer getIconRes() {
        return null;
    }

    public Integer getSecondaryIconRes() {
        return null;
    }

    public Integer getBackgroundColor() {
        return null;
    }

    public Integer getTintColor() {
        return null;
    }

    public Integer getTextRes() {
        return null;
    }
}
