/*
 * Wraps two DuckQuizCard references, with the first as the ViewBinding root; inflate fills both
 * fields with the single card it inflates, while the constructor also accepts two distinct cards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.garnolin.donaldduck.components.cards.quiz.DuckQuizCard;
import nl.garnolin.donaldduck.presentation.R;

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

  @Override
  @NonNull
  public DuckQuizCard getRoot() {
    return firstCard;
  }

  /** Inflates item_quiz_card, whose root is the quiz card: both cards are that one view. */
  @NonNull
  public static QuizCardPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the card as the return value for the cast; attaching is
    // done separately below.
    DuckQuizCard card = (DuckQuizCard) inflater.inflate(R.layout.item_quiz_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(card);
    }
    return new QuizCardPairBinding(card, card);
  }

}
