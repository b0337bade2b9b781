package viewbinding;

import android.widget.Button;

import m9.a_2;

/**
 * Wraps one Button; the final field is assigned only here.
 */
public final class ButtonBinding implements a_2 {

    public final Button button;

    public ButtonBinding(Button button) {
        this.button = button;
    }
}
