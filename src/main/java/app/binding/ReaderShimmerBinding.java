/*
 * Holds a ConstraintLayout root with a ReaderButton, a DuckReaderView and a ShimmerFrameLayout; it
 * does not implement ViewBinding and exposes the root only as a public field. It neither inflates
 * nor finds its views, so the constructor needs all four.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton;
import nl.garnolin.donaldduck.components.reading.DuckReaderView;

public final class ReaderShimmerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReaderButton readerButton;

  @NonNull
  public final DuckReaderView readerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ReaderShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReaderButton readerButton, @NonNull DuckReaderView readerView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.readerButton = readerButton;
    this.readerView = readerView;
    this.shimmerLayout = shimmerLayout;
  }

}
