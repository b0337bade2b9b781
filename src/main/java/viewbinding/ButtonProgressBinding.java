/*
 * Pairs a Button with a ProgressBar as final fields, both fixed when the constructor runs.
 */
package viewbinding;

import android.widget.Button;
import android.widget.ProgressBar;


public final class ButtonProgressBinding {

    public final Button button;

    public final ProgressBar progressBar;

    public ButtonProgressBinding(Button button, ProgressBar progressBar) {
        this.button = button;
        this.progressBar = progressBar;
    }
}
