/*
 * Forwards a click on a birthday card to the adapter's callback. It builds either ClickItem or
 * ClickTitleBar, chosen by lambdaId.
 */
package app.homepage;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final HomepageAdapter adapter;
    public final BirthdayCard card;

    public ItemClickListener(HomepageAdapter homepageAdapter, BirthdayCard birthdayCard, int i) {
        this.lambdaId = i;
        this.adapter = homepageAdapter;
        this.card = birthdayCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 builds ClickItem. Every other id falls to ClickTitleBar.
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
