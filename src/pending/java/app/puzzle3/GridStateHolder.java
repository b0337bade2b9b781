package app.puzzle3;

import r8.s1_2;

import viewbinding.ShapeableImageTextBinding;

public final class GridStateHolder extends s1_2 {
    public final CarouselAdapter adapter;
    public final ShapeableImageTextBinding binding;

    /**
     * The binding's root is passed to the superclass, and adapter and binding are kept for later
     * use.
     */
    public GridStateHolder(CarouselAdapter carouselAdapter, ShapeableImageTextBinding shapeableImageTextBinding) {
        super(shapeableImageTextBinding.root);
        this.adapter = carouselAdapter;
        this.binding = shapeableImageTextBinding;
    }
}
