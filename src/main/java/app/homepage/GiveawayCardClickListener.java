/*
 * Handles a click on a giveaway card. It may put the item card into its loading state, then hands
 * a ClickGiveaway event to the adapter's callback.
 */
package app.homepage;

import android.view.View;

import nl.garnolin.donaldduck.components.cards.DuckItemCard;
import nl.garnolin.donaldduck.presentation.R;

public final class GiveawayCardClickListener implements View.OnClickListener {
    public final HomepageAdapter adapter;
    public final CardViewHolder holder;
    public final DuckItemCard itemCard;
    public final GiveawayCard card;

    public GiveawayCardClickListener(DuckItemCard duckItemCard, CardViewHolder cardViewHolder, HomepageAdapter homepageAdapter, GiveawayCard giveawayCard) {
        this.itemCard = duckItemCard;
        this.holder = cardViewHolder;
        this.adapter = homepageAdapter;
        this.card = giveawayCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Loading is switched on only when the holder's card view has the unclaimed-giveaway id.
        // For any other card this call sets loading to false.
        this.itemCard.setLoading(this.holder.binding.firstCard.getId() == R.id.giveaway_card_unclaimed);
        // The event is dispatched whether or not loading was switched on.
        this.adapter.getImageLoaderFactory().invoke(new ClickGiveaway(this.card));
    }
}
