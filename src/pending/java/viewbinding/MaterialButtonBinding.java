package viewbinding;

import com.google.android.material.button.MaterialButton;

import m9.a_2;

/**
 * Holds one MaterialButton, fixed once the binding is constructed.
 */
public final class MaterialButtonBinding implements a_2 {

    public final MaterialButton button;

    public MaterialButtonBinding(final MaterialButton button) {
        this.button = button;

    }

}
