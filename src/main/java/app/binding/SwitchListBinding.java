/*
 * Holds a ConstraintLayout root with a DuckTintedMaterialSwitch and a RecyclerView, and returns
 * the root from getRoot for ViewBinding callers; it only stores the views handed to its
 * constructor, in root, switch, list order.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.garnolin.donaldduck.presentation.background.DuckTintedMaterialSwitch;

public final class SwitchListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuckTintedMaterialSwitch switchView;

  @NonNull
  public final RecyclerView recyclerView;

  public SwitchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuckTintedMaterialSwitch switchView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
