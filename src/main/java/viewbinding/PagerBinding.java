package viewbinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single ViewPager2; the reference is fixed at construction.
 */
public final class PagerBinding implements ViewBinding {

    public final ViewPager2 pager;

    public PagerBinding(ViewPager2 pager) {
        this.pager = pager;
    }

    /** The layout is merged into its parent, the view that this binding's pager stands in. */
    @Override
    public View getRoot() {
        return (View) pager.getParent();
    }
}
