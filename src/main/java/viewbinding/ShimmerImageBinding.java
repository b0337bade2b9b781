/*
 * Binds an image and a shimmer layout to a RecyclerView that getRoot reports as the root.
 */
package viewbinding;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerImageBinding implements ViewBinding {

    /**
     * Private, unlike the other fields, so callers reach this RecyclerView only through getRoot;
     * the constructor stores its view parameter here.
     */
    private final RecyclerView rootView;

    public final ImageView image;

    public final ShimmerFrameLayout shimmer;


    public ShimmerImageBinding(final RecyclerView view, final ImageView image,
                               final ShimmerFrameLayout shimmer) {
        this.rootView = view;
        this.image = image;
        this.shimmer = shimmer;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
