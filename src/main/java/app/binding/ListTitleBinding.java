/*
 * Holds a ConstraintLayout root with a RecyclerView and a DuckTextView; it offers getRoot but
 * implements no interface, so it cannot be passed where a ViewBinding is expected.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.garnolin.donaldduck.components.text.DuckTextView;

import app.filtering.FragmentFilterDialogBinder;

public final class ListTitleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DuckTextView textView;

  public ListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull DuckTextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /** The layout fragment_filter_dialog, as FragmentFilterDialogBinder binds it. */
  @NonNull
  public static ListTitleBinding bind(@NonNull View rootView) {
    // Only forwards rootView; the lookup, and any exception it raises, belong to
    // FragmentFilterDialogBinder.
    return FragmentFilterDialogBinder.INSTANCE.bind(rootView);
  }
}
