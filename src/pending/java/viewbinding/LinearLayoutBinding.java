package viewbinding;

import android.widget.LinearLayout;

import m9.a_2;

/**
 * Holds only the root LinearLayout, assigned once in the constructor.
 */
public final class LinearLayoutBinding implements a_2 {

    public final LinearLayout root;

    public LinearLayoutBinding(LinearLayout root){
        this.root = root;
    }

}
