/*
 * Holds a ConstraintLayout root with a ReaderButton and an ErrorView and returns the root from
 * getRoot; instances come from the constructor or from inflate, which takes no parent.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton;
import nl.garnolin.donaldduck.components.error.ErrorView;

import app.reader3.ActivityReaderBindingInflater;

public final class ReaderErrorBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReaderButton readerButton;

  @NonNull
  public final ErrorView errorView;

  public ReaderErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReaderButton readerButton, @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.readerButton = readerButton;
    this.errorView = errorView;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /** The layout activity_reader, as ActivityReaderBindingInflater binds it. */
  @NonNull
  public static ReaderErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Only the inflater is passed on; the result is returned as is, and any parent or attachment
    // choice rests with the delegate or the caller.
    return ActivityReaderBindingInflater.INSTANCE.invoke(inflater);
  }
}
