/*
 * Holds a ConstraintLayout root with a ReaderButton, a content ConstraintLayout, an ErrorView, a
 * DuckProgressBar, a DuckReaderView and a CardView. It only stores the references given to its
 * constructor and returns the outer layout from getRoot.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton;
import nl.garnolin.donaldduck.components.error.ErrorView;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;
import nl.garnolin.donaldduck.components.reading.DuckReaderView;

public final class ReaderCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReaderButton readerButton;

  /**
   * contentLayout has the root's type, so only the constructor's argument order separates it from
   * rootView: root is first, content is third.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final DuckProgressBar progressBar;

  @NonNull
  public final DuckReaderView readerView;

  @NonNull
  public final CardView cardView;

  public ReaderCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReaderButton readerButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ErrorView errorView, @NonNull DuckProgressBar progressBar,
      @NonNull DuckReaderView readerView, @NonNull CardView view) {
    this.rootView = rootView;
    this.readerButton = readerButton;
    this.contentLayout = contentLayout;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.readerView = readerView;
    // The last constructor argument, named view, is stored as cardView.
    this.cardView = view;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

}
