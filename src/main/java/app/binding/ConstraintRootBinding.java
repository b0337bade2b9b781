/*
 * Holds one non-null ConstraintLayout root; it does not implement ViewBinding, so there is no
 * getRoot.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

}
