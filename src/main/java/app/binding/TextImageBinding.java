/*
 * Holds a ConstraintLayout root with a DuckTextView and a plain ImageView as final non-null
 * fields; it implements no interface and has no factory, so callers build it from views they
 * already have.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class TextImageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuckTextView textView;

  @NonNull
  public final ImageView imageView;

  public TextImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuckTextView textView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

}
