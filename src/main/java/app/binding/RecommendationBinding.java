/*
 * Pairs a ConstraintLayout root with a RecommendationView and returns the root from getRoot, so
 * the pair can be passed wherever a ViewBinding is accepted; both views are supplied by the
 * caller.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.donaldduck.components.cards.RecommendationView;

public final class RecommendationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecommendationView recommendationView;

  public RecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecommendationView recommendationView) {
    this.rootView = rootView;
    this.recommendationView = recommendationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
