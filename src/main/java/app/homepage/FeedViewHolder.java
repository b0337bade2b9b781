/*
 * Row holder keeping a card binding and the adapter that created it.
 */
package app.homepage;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.DiscoverCardBinding;

public final class FeedViewHolder extends RecyclerView.ViewHolder {
    public final DiscoverCardBinding binding;
    public final HomepageAdapter adapter;

    public FeedViewHolder(HomepageAdapter homepageAdapter, DiscoverCardBinding discoverCardBinding) {
        // The binding's firstCard serves as the holder's item view.
        super(discoverCardBinding.firstCard);
        this.adapter = homepageAdapter;
        this.binding = discoverCardBinding;
    }
}
