/*
 * Wraps a single LinearLayout that is both the only bound view and the root returned by getRoot.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {

    public final LinearLayout root;

    public LinearLayoutBinding(LinearLayout root){
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

}
