package app.homepage;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.CarouselItemBinding;

/**
 * Holds a carousel item. The item view is the binding's root, the carousel, and the adapter is kept for
 * dispatch.
 */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public final CarouselItemBinding binding;
    public final HomepageAdapter adapter;

    public SearchViewHolder(HomepageAdapter homepageAdapter, CarouselItemBinding carouselItemBinding) {
        super(carouselItemBinding.rootView);
        this.adapter = homepageAdapter;
        this.binding = carouselItemBinding;
    }
}
