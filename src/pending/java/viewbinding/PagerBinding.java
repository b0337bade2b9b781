package viewbinding;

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
}
