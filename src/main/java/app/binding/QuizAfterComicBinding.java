/*
 * Pairs a ConstraintLayout root with a QuizAfterComicView and returns the root from getRoot, so it
 * can be handled as any ViewBinding; it neither inflates nor looks up views itself.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.donaldduck.components.cards.QuizAfterComicView;

public final class QuizAfterComicBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QuizAfterComicView quizView;

  public QuizAfterComicBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuizAfterComicView quizView) {
    this.rootView = rootView;
    this.quizView = quizView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
