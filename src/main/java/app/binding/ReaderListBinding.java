/*
 * Holds a ConstraintLayout root with a ReaderButton, an ErrorView, a RecyclerView, a content
 * ConstraintLayout and a DuckProgressBar, and returns the root from getRoot. It only stores
 * references and neither inflates a layout nor looks views up.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton;
import nl.garnolin.donaldduck.components.error.ErrorView;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;

public final class ReaderListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReaderButton readerButton;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Like rootView this is a ConstraintLayout, so passing the two in swapped order compiles but
   * stores the wrong views: root is first, content is fifth.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DuckProgressBar progressBar;

  public ReaderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReaderButton readerButton, @NonNull ErrorView errorView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull DuckProgressBar progressBar) {
    this.rootView = rootView;
    this.readerButton = readerButton;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

}
