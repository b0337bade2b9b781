/*
 * Holds two DuckTextViews with no root view; the first constructor argument becomes firstTextView
 * and the second becomes secondTextView, so their order matters.
 */
package app.binding;

import androidx.annotation.NonNull;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class TextPairBinding {
  @NonNull
  public final DuckTextView firstTextView;

  @NonNull
  public final DuckTextView secondTextView;

  public TextPairBinding(@NonNull DuckTextView first_text_view,
      @NonNull DuckTextView second_text_view) {
    this.firstTextView = first_text_view;
    this.secondTextView = second_text_view;
  }

}
