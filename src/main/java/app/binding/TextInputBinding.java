/*
 * Pairs a ConstraintLayout root with a DuckTextInput and returns the root from getRoot, so the
 * pair can stand in wherever a ViewBinding is accepted; the caller supplies both views.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.donaldduck.components.input.DuckTextInput;

public final class TextInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuckTextInput textInput;

  public TextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuckTextInput textInput) {
    this.rootView = rootView;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
