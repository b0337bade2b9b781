package app.binding;

import androidx.annotation.NonNull;

import nl.garnolin.donaldduck.components.cards.tile.DuckTileCard;

/**
 * Holds two tile cards, stored in argument order: first, then second.
 */
public final class TileCardPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DuckTileCard firstCard;

  @NonNull
  public final DuckTileCard secondCard;

  public TileCardPairBinding(@NonNull DuckTileCard first_card,
      @NonNull DuckTileCard second_card) {
    this.firstCard = first_card;
    this.secondCard = second_card;
  }

}
