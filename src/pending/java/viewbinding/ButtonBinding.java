package viewbinding;

import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps one Button; the final field is assigned only here.
 */
public final class ButtonBinding implements ViewBinding {

    public final Button button;

    public ButtonBinding(Button button) {
        this.button = button;
    }
}
