/*
 * Holds a ConstraintLayout root and one DuckTextView as final non-null fields, without
 * implementing ViewBinding or offering a factory, so callers construct it directly.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class TitleTextBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuckTextView textView;

  public TitleTextBinding(@NonNull ConstraintLayout rootView, @NonNull DuckTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

}
