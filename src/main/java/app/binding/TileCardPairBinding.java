/*
 * Wraps two DuckTileCard references and returns the first from getRoot; inflate builds one card
 * and stores it in both fields, while the constructor would also take two distinct cards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.garnolin.donaldduck.components.cards.tile.DuckTileCard;
import nl.garnolin.donaldduck.presentation.R;

import androidx.annotation.NonNull;

import nl.garnolin.donaldduck.components.cards.tile.DuckTileCard;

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

  @Override
  @NonNull
  public DuckTileCard getRoot() {
    return firstCard;
  }

  /** Inflates item_tile, whose root is the tile card: both cards are that one view. */
  @NonNull
  public static TileCardPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the card itself rather than parent, which the cast
    // relies on.
    DuckTileCard card = (DuckTileCard) inflater.inflate(R.layout.item_tile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as addView is called on it
      // without a check.
      parent.addView(card);
    }
    return new TileCardPairBinding(card, card);
  }

}
