/*
 * Forwards a click on an image item to the adapter's callback. The same listener class serves two
 * click targets, told apart by lambdaId.
 */
package app.homepage;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final HomepageAdapter adapter;
    public final ImageItem item;

    public CategoryClickListener(HomepageAdapter homepageAdapter, ImageItem imageItem, int i) {
        this.lambdaId = i;
        this.adapter = homepageAdapter;
        this.item = imageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 wraps the item in ClickItem. Any other id wraps it in ClickTitleBar.
        switch (this.lambdaId) {
            case 0:
                this.adapter.getImageLoaderFactory().invoke(new ClickItem(this.item));
                return;
            default:
                this.adapter.getImageLoaderFactory().invoke(new ClickTitleBar(this.item));
                return;
        }
    }
}
