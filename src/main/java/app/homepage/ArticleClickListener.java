/*
 * Forwards a click on a reader card to the adapter's callback. The card is wrapped as a ClickItem
 * or a ClickTitleBar event, depending on the lambdaId the listener was built with.
 */
package app.homepage;

import android.view.View;

public final class ArticleClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final HomepageAdapter adapter;
    public final ReaderCard readerCard;

    public ArticleClickListener(HomepageAdapter homepageAdapter, ReaderCard readerCard, int i) {
        this.lambdaId = i;
        this.adapter = homepageAdapter;
        this.readerCard = readerCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 sends ClickItem. Every other id falls to the default branch and sends
        // ClickTitleBar, not only id 1.
        switch (this.lambdaId) {
            case 0:
                this.adapter.getImageLoaderFactory().invoke(new ClickItem(this.readerCard));
                return;
            default:
                this.adapter.getImageLoaderFactory().invoke(new ClickTitleBar(this.readerCard));
                return;
        }
    }
}
