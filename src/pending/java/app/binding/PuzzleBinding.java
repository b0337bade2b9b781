/*
 * Binds a ConstraintLayout root holding a ReaderButton, a DuckEvbevanView, an ErrorView, a
 * Guideline, a DuckProgressBar and four DuckTextViews. bind tries each required id in a fixed
 * order and either returns a complete binding or throws with the resource name of the first
 * missing view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton;
import nl.garnolin.donaldduck.components.error.ErrorView;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;
import nl.garnolin.donaldduck.components.puzzle.evbevan.DuckEvbevanView;
import nl.garnolin.donaldduck.components.text.DuckTextView;
import nl.garnolin.donaldduck.presentation.R;

public final class PuzzleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReaderButton closeButton;

  @NonNull
  public final DuckEvbevanView contentView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final Guideline horizontalGuideline;

  /**
   * Filled from R.id.items_found, while itemsFoundLabel comes from items_found_label; both are
   * DuckTextViews, so only argument order separates them.
   */
  @NonNull
  public final DuckTextView itemsFoundView;

  @NonNull
  public final DuckTextView itemsFoundLabel;

  @NonNull
  public final DuckProgressBar loadingBar;

  @NonNull
  public final DuckTextView victorySubtitle;

  @NonNull
  public final DuckTextView victoryTitle;

  public PuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReaderButton closeButton, @NonNull DuckEvbevanView contentView,
      @NonNull ErrorView errorView, @NonNull Guideline horizontalGuideline,
      @NonNull DuckTextView itemsFound, @NonNull DuckTextView itemsFoundLabel,
      @NonNull DuckProgressBar loadingBar, @NonNull DuckTextView victorySubtitle,
      @NonNull DuckTextView victoryTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.errorView = errorView;
    this.horizontalGuideline = horizontalGuideline;
    this.itemsFoundView = itemsFound;
    this.itemsFoundLabel = itemsFoundLabel;
    this.loadingBar = loadingBar;
    this.victorySubtitle = victorySubtitle;
    this.victoryTitle = victoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast runs after error_view is found and before
   * horizontal_guideline is checked, so a wrong root type throws ClassCastException only once the
   * first three children exist.
   */
  @NonNull
  public static PuzzleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // The single return inside this block is the success path; every break falls through to the
    // exception below.
    missingId: {
      // Ids are tried in code order, so a layout lacking both close_button and loading_bar reports
      // close_button.
      id = R.id.close_button;
      // A null result counts as missing; a view of another type fails at the cast with
      // ClassCastException before the null check.
      ReaderButton closeButton = (ReaderButton) dp.a_2.u(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      DuckEvbevanView contentView = (DuckEvbevanView) dp.a_2.u(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = (ErrorView) dp.a_2.u(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = (Guideline) dp.a_2.u(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.items_found;
      DuckTextView itemsFound = (DuckTextView) dp.a_2.u(rootView, id);
      if (itemsFound == null) {
        break missingId;
      }

      id = R.id.items_found_label;
      DuckTextView itemsFoundLabel = (DuckTextView) dp.a_2.u(rootView, id);
      if (itemsFoundLabel == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      DuckProgressBar loadingBar = (DuckProgressBar) dp.a_2.u(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.victory_subtitle;
      DuckTextView victorySubtitle = (DuckTextView) dp.a_2.u(rootView, id);
      if (victorySubtitle == null) {
        break missingId;
      }

      id = R.id.victory_title;
      DuckTextView victoryTitle = (DuckTextView) dp.a_2.u(rootView, id);
      if (victoryTitle == null) {
        break missingId;
      }

      return new PuzzleBinding(root, closeButton, contentView, errorView,
          horizontalGuideline, itemsFound, itemsFoundLabel, loadingBar, victorySubtitle,
          victoryTitle);
    }
    // getResourceName turns the id into its resource name, and itself throws
    // Resources.NotFoundException for an id those resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with victory_title absent every earlier check passes, and the message is the
    // fixed prefix followed by that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
