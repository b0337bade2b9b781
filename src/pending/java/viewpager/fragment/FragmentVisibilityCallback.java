package viewpager.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.e1_2;
import androidx.fragment.app.x0_2;
import androidx.fragment.app.z_2;

public final class FragmentVisibilityCallback extends x0_2 {
    public final z_2 fragment;
    public final FrameLayout container;

    public FragmentVisibilityCallback(g60.a_2 adapter, z_2 fragment, FrameLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void c(e1_2 fragmentManager, z_2 createdFragment, View view) {
        // Acts only for the fragment it was registered for. It unregisters itself first, so it
        // runs at most once.
        if (createdFragment == this.fragment) {
            fragmentManager.j0(this);
            g60.a_2.k(view, this.container);
        }
    }
}
