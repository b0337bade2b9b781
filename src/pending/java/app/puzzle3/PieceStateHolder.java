package app.puzzle3;

import r8.s1_2;

import viewbinding.OverviewCardBinding;

public final class PieceStateHolder extends s1_2 {
    public final CarouselAdapter adapter;
    public final OverviewCardBinding binding;

    /**
     * The binding's root goes to the superclass; adapter and binding are kept for later use.
     */
    public PieceStateHolder(CarouselAdapter carouselAdapter, OverviewCardBinding overviewCardBinding) {
        super(overviewCardBinding.root);
        this.adapter = carouselAdapter;
        this.binding = overviewCardBinding;
    }
}
