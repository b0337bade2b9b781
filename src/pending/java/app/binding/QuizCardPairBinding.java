package app.binding;

import androidx.annotation.NonNull;

import nl.garnolin.donaldduck.components.cards.quiz.DuckQuizCard;

/**
 * Holds two quiz cards, stored in argument order: first, then second.
 */
public final class QuizCardPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DuckQuizCard firstCard;

  @NonNull
  public final DuckQuizCard secondCard;

  public QuizCardPairBinding(@NonNull DuckQuizCard first_card,
      @NonNull DuckQuizCard second_card) {
    this.firstCard = first_card;
    this.secondCard = second_card;
  }

}
