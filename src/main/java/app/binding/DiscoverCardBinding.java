package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.garnolin.donaldduck.components.cards.DuckItemCard;
import nl.garnolin.donaldduck.presentation.R;

/**
 * Binding for the item_discover_card layout, whose root view is the card itself.
 */
public final class DiscoverCardBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's root is the card itself, so firstCard (the root, the holders' item view) and
   * secondCard (the card the adapter binds) are one instance.
   */
  @NonNull
  public final DuckItemCard firstCard;

  @NonNull
  public final DuckItemCard secondCard;

  public DiscoverCardBinding(@NonNull DuckItemCard rootView, @NonNull DuckItemCard card) {
    this.firstCard = rootView;
    this.secondCard = card;
  }

  @Override
  @NonNull
  public DuckItemCard getRoot() {
    return firstCard;
  }

  @NonNull
  public static DiscoverCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_discover_card, parent, false);
    // A null inflate result is reported as a missing rootView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type in the layout throws ClassCastException here.
    DuckItemCard card = (DuckItemCard) root;
    return new DiscoverCardBinding(card, card);
  }
}
