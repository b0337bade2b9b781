/*
 * Holds one Button in a final field set by the constructor.
 */
package viewbinding;

import android.widget.Button;


public final class ButtonBinding {

    public final Button button;

    public ButtonBinding(Button button) {
        this.button = button;
    }
}
