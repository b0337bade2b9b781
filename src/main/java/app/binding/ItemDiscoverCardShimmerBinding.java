/*
 * Inflates item_discover_card_shimmer and wraps the inflated view in a binding whose root is cast
 * to ShimmerFrameLayout; the private constructor leaves inflate as the only way to get one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.garnolin.donaldduck.presentation.R;

/** Binding of item_discover_card_shimmer, a shimmering placeholder whose root is the shimmer itself. */
public final class ItemDiscoverCardShimmerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ShimmerFrameLayout root;

  private ItemDiscoverCardShimmerBinding(@NonNull ShimmerFrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDiscoverCardShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent shape the root's layout params,
    // while the caller decides whether the view is then added.
    View root = inflater.inflate(R.layout.item_discover_card_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemDiscoverCardShimmerBinding((ShimmerFrameLayout) root);
  }
}
