package viewbinding;

import androidx.viewpager2.widget.ViewPager2;

import m9.a_2;

/**
 * Wraps a single ViewPager2; the reference is fixed at construction.
 */
public final class PagerBinding implements a_2 {

    public final ViewPager2 pager;

    public PagerBinding(ViewPager2 pager) {
        this.pager = pager;
    }
}
