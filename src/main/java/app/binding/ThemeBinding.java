/*
 * Inflates item_tile_screen and binds its root view with the tile's image child, found by id;
 * inflate is the only way to build a binding, and it fails with an exception when the image is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.donaldduck.presentation.R;

/** Binding of item_tile_screen, a screen tile of the homepage lists: its image. */
public final class ThemeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView itemTileImage;

  private ThemeBinding(@NonNull View root, @NonNull ImageView itemTileImage) {
    this.root = root;
    this.itemTileImage = itemTileImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it;
    // the attachToParent branch adds it afterwards.
    View root = inflater.inflate(R.layout.item_tile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findChildViewById searches the root's descendants; a null result means the layout has no
    // view with that id.
    ImageView image = ViewBindings.findChildViewById(root, R.id.item_tile_image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.item_tile_image));
    }
    return new ThemeBinding(root, image);
  }
}
