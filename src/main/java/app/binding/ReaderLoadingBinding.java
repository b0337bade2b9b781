/*
 * Groups a ReaderButton, an ErrorView, a DuckProgressBar and a DuckReaderView with no root view;
 * it implements no interface and has no factory, so a caller must supply all four views, each
 * marked non-null.
 */
package app.binding;

import androidx.annotation.NonNull;

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton;
import nl.garnolin.donaldduck.components.error.ErrorView;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;
import nl.garnolin.donaldduck.components.reading.DuckReaderView;

public final class ReaderLoadingBinding {
  @NonNull
  public final ReaderButton readerButton;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final DuckProgressBar progressBar;

  @NonNull
  public final DuckReaderView readerView;

  public ReaderLoadingBinding(@NonNull ReaderButton readerButton, @NonNull ErrorView errorView,
      @NonNull DuckProgressBar progressBar, @NonNull DuckReaderView readerView) {
    this.readerButton = readerButton;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.readerView = readerView;
  }

}
