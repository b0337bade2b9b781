/*
 * Inflates item_grid_achievements_shimmer, looks up its image and title children by id, and wraps
 * them with the ShimmerFrameLayout root in a binding; a missing child stops inflate with an
 * exception instead of a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.garnolin.donaldduck.presentation.R;

/** Binding of item_grid_achievements_shimmer: a shimmering grid card with its image and title. */
public final class ItemGridAchievementsShimmerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ShimmerFrameLayout root;

  @NonNull
  public final ImageView overviewImageContainer;

  @NonNull
  public final TextView overviewCardTitle;

  private ItemGridAchievementsShimmerBinding(@NonNull ShimmerFrameLayout root,
      @NonNull ImageView overviewImageContainer, @NonNull TextView overviewCardTitle) {
    this.root = root;
    this.overviewImageContainer = overviewImageContainer;
    this.overviewCardTitle = overviewCardTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGridAchievementsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without receiving the view; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.item_grid_achievements_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The id is held in a variable so the exception names the view that was looked up last: the
    // image when it is absent, otherwise the title.
    int id = R.id.overview_image_container;
    ImageView image = ViewBindings.findChildViewById(root, id);
    if (image != null) {
      id = R.id.overview_card_title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title != null) {
        return new ItemGridAchievementsShimmerBinding((ShimmerFrameLayout) root, image, title);
      }
    }
    // Reached when either child is missing; getResourceName turns the numeric id into its resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
