/*
 * Pairs an ErrorView with a RecyclerView; it keeps no root view and does not implement
 * ViewBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nl.garnolin.donaldduck.components.error.ErrorView;

public final class ErrorListBinding {
  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  public ErrorListBinding(@NonNull ErrorView errorView, @NonNull RecyclerView recyclerView) {
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  /** The layout fragment_collection_tab, as CollectionTabBinder binds it. */
  @NonNull
  public static ErrorListBinding bind(@NonNull View view) {
    // No lookup happens here: the shared INSTANCE builds the binding, and any exception it throws
    // reaches the caller.
    return app.analytics.CollectionTabBinder.INSTANCE.invoke(view);
  }
}
