/*
 * Row holder for a pair of polls, keeping the poll-pair binding and its adapter.
 */
package app.homepage;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.PollCardPairBinding;

public final class PromoViewHolder extends RecyclerView.ViewHolder {
    public final PollCardPairBinding binding;
    public final HomepageAdapter adapter;

    public PromoViewHolder(HomepageAdapter homepageAdapter, PollCardPairBinding pollCardPairBinding) {
        // The pair's firstCard view serves as the whole row's item view.
        super(pollCardPairBinding.firstCard);
        this.adapter = homepageAdapter;
        this.binding = pollCardPairBinding;
    }
}
