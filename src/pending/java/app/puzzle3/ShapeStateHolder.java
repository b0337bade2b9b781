package app.puzzle3;

import r8.s1_2;

import viewbinding.RippleImageBinding;

public final class ShapeStateHolder extends s1_2 {
    public final CarouselAdapter adapter;
    public final RippleImageBinding binding;

    /**
     * The binding's root goes to the superclass; adapter and binding are kept for later use.
     */
    public ShapeStateHolder(CarouselAdapter carouselAdapter, RippleImageBinding rippleImageBinding) {
        super(rippleImageBinding.root);
        this.adapter = carouselAdapter;
        this.binding = rippleImageBinding;
    }
}
