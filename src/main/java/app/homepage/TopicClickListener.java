/*
 * Forwards a click on a poll to the adapter's callback, wrapped as ClickItem or ClickTitleBar by
 * lambdaId.
 */
package app.homepage;

import android.view.View;

public final class TopicClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final HomepageAdapter adapter;
    public final Poll poll;

    public TopicClickListener(HomepageAdapter homepageAdapter, Poll poll, int i) {
        this.lambdaId = i;
        this.adapter = homepageAdapter;
        this.poll = poll;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 wraps the poll in ClickItem. Any other id wraps it in ClickTitleBar.
        switch (this.lambdaId) {
            case 0:
                this.adapter.getImageLoaderFactory().invoke(new ClickItem(this.poll));
                return;
            default:
                this.adapter.getImageLoaderFactory().invoke(new ClickTitleBar(this.poll));
                return;
        }
    }
}
