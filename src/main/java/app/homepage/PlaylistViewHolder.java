/*
 * Row holder for a pair of tiles, keeping the tile-pair binding and its adapter.
 */
package app.homepage;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.TileCardPairBinding;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public final TileCardPairBinding binding;
    public final HomepageAdapter adapter;

    public PlaylistViewHolder(HomepageAdapter homepageAdapter, TileCardPairBinding tileCardPairBinding) {
        // The pair's firstCard view is the item view, not a separate container.
        super(tileCardPairBinding.firstCard);
        this.adapter = homepageAdapter;
        this.binding = tileCardPairBinding;
    }
}
