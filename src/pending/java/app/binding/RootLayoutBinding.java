package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds only the ConstraintLayout root, which getRoot returns unchanged.
 */
public final class RootLayoutBinding implements m9.a_2 {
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
