/*
 * Wraps one ConstraintLayout and returns it from getRoot, so a bare layout can be used as a
 * ViewBinding; it holds no child views.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

}
