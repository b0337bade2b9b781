/*
 * Wraps two DuckPollCard references and returns the first from getRoot; the constructor accepts
 * two different cards, but inflate always passes the same one for both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.garnolin.donaldduck.components.cards.poll.DuckPollCard;
import nl.garnolin.donaldduck.presentation.R;

public final class PollCardPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DuckPollCard firstCard;

  @NonNull
  public final DuckPollCard secondCard;

  public PollCardPairBinding(@NonNull DuckPollCard first_card,
      @NonNull DuckPollCard second_card) {
    this.firstCard = first_card;
    this.secondCard = second_card;
  }

  @Override
  @NonNull
  public DuckPollCard getRoot() {
    return firstCard;
  }

  /** Inflates item_poll_card, whose root is the poll card: both cards are that one view. */
  @NonNull
  public static PollCardPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which is the card the cast needs;
    // true would return parent instead.
    DuckPollCard card = (DuckPollCard) inflater.inflate(R.layout.item_poll_card, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(card);
    }
    return new PollCardPairBinding(card, card);
  }

}
