/*
 * Holds a ConstraintLayout root, an overlay View and an ImageView, and returns the root from
 * getRoot for ViewBinding callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView imageView;

  public ViewImageBinding(@NonNull ConstraintLayout rootView, @NonNull View button,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    // The second constructor argument, named button, is stored as overlayView; any View subclass
    // is accepted there.
    this.overlayView = button;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
