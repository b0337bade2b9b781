package viewbinding;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an image and a shimmer container; both references are final after construction.
 */
public final class ShimmerImageBinding implements ViewBinding {

    public final ImageView image;

    public final ShimmerFrameLayout shimmer;


    public ShimmerImageBinding(final RecyclerView view, final ImageView image,
                               final ShimmerFrameLayout shimmer) {
        this.image = image;
        this.shimmer = shimmer;
    }
}
