/*
 * RecyclerView holder for a carousel row that keeps the collection adapter and the item binding so
 * bind code can reach both.
 */
package app.profile3;

import app.binding.CarouselItemBinding;
import app.analytics.CollectionAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DetailViewHolder extends ViewHolder {
    public final CollectionAdapter model;
    public final CarouselItemBinding item;

    public DetailViewHolder(CollectionAdapter model, CarouselItemBinding item) {
        // The holder's root view is the binding's carousel.
        super(item.carousel);
        this.model = model;
        this.item = item;
    }
}
