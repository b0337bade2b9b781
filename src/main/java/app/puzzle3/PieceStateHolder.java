/*
 * Keeps a RecyclerView row whose item view is the root of an OverviewCardBinding, together with
 * the CarouselAdapter that created it.
 */
package app.puzzle3;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import viewbinding.OverviewCardBinding;

public final class PieceStateHolder extends ViewHolder {
    public final CarouselAdapter adapter;
    public final OverviewCardBinding binding;

    public PieceStateHolder(CarouselAdapter carouselAdapter, OverviewCardBinding overviewCardBinding) {
        super(overviewCardBinding.root);
        this.adapter = carouselAdapter;
        this.binding = overviewCardBinding;
    }
}
