/*
 * Wraps one MaterialButton that serves as both the bound view and the ViewBinding root, so getRoot
 * returns the button itself.
 */
package viewbinding;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class MaterialButtonBinding implements ViewBinding {

    public final MaterialButton button;

    public MaterialButtonBinding(final MaterialButton button) {
        this.button = button;

    }

    @Override
    public MaterialButton getRoot() {
        return button;
    }
}
