/*
 * Forwards a click on a quiz card to the adapter's callback, as either ClickItem or ClickTitleBar
 * depending on lambdaId.
 */
package app.homepage;

import android.view.View;

public final class SubscribeClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final HomepageAdapter adapter;
    public final QuizCard quizCard;

    public SubscribeClickListener(HomepageAdapter homepageAdapter, QuizCard quizCard, int i) {
        this.lambdaId = i;
        this.adapter = homepageAdapter;
        this.quizCard = quizCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 sends ClickItem. Every other id reaches the default branch and sends ClickTitleBar.
        switch (this.lambdaId) {
            case 0:
                this.adapter.getImageLoaderFactory().invoke(new ClickItem(this.quizCard));
                return;
            default:
                this.adapter.getImageLoaderFactory().invoke(new ClickTitleBar(this.quizCard));
                return;
        }
    }
}
