/*
 * Wraps a single DuckTextView stored as rootView; there is no getRoot and no factory.
 */
package app.binding;

import androidx.annotation.NonNull;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class TextOnlyBinding {
  @NonNull
  public final DuckTextView rootView;

  public TextOnlyBinding(@NonNull DuckTextView rootView) {
    this.rootView = rootView;
  }

}
