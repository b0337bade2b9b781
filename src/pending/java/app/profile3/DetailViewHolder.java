package app.profile3;

import app.binding.CarouselItemBinding;
import app.analytics.CollectionAdapter;
import r8.s1_2;

public final class DetailViewHolder extends s1_2 {
    public final CollectionAdapter model;
    public final CarouselItemBinding item;

    public DetailViewHolder(CollectionAdapter model, CarouselItemBinding item) {
        // The holder's root view is the binding's carouselFirst view.
        super(item.carouselFirst);
        this.model = model;
        this.item = item;
    }
}
