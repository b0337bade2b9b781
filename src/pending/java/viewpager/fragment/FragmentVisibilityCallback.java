/*
 * Fragment callback that waits for one particular fragment. When c is called with that fragment,
 * it passes itself to the manager's j0 and hands the view and the container to g60.a_2.k. Calls
 * for any other fragment do nothing, so it keeps waiting.
 */
package viewpager.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.x0_2;
import androidx.fragment.app.Fragment;

public final class FragmentVisibilityCallback extends x0_2 {
    public final Fragment fragment;
    public final FrameLayout container;

    public FragmentVisibilityCallback(g60.a_2 adapter, Fragment fragment, FrameLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void c(FragmentManager fragmentManager, Fragment createdFragment, View view) {
        if (createdFragment == this.fragment) {
            fragmentManager.j0(this);
            g60.a_2.k(view, this.container);
        }
    }
}
