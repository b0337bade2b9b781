package app.binding;

import androidx.annotation.NonNull;

import nl.garnolin.donaldduck.components.cards.poll.DuckPollCard;

/**
 * Holds two poll cards, stored in argument order: first, then second.
 */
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

}
