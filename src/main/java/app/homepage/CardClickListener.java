/*
 * Forwards a click on an advent calendar card to the adapter's callback. It wraps the card as
 * ClickItem or ClickTitleBar, chosen by lambdaId.
 */
package app.homepage;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final HomepageAdapter adapter;
    public final AdventCalendarCard card;

    public CardClickListener(HomepageAdapter homepageAdapter, AdventCalendarCard adventCalendarCard, int i) {
        this.lambdaId = i;
        this.adapter = homepageAdapter;
        this.card = adventCalendarCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only id 0 yields ClickItem. Any other value, including negative ones, yields
        // ClickTitleBar through the default branch.
        switch (this.lambdaId) {
            case 0:
                this.adapter.getImageLoaderFactory().invoke(new ClickItem(this.card));
                return;
            default:
                this.adapter.getImageLoaderFactory().invoke(new ClickTitleBar(this.card));
                return;
        }
    }
}
