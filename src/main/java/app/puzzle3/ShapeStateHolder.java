/*
 * Keeps a RecyclerView row whose item view is the root of a RippleImageBinding, together with the
 * CarouselAdapter that created it.
 */
package app.puzzle3;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import viewbinding.RippleImageBinding;

public final class ShapeStateHolder extends ViewHolder {
    public final CarouselAdapter adapter;
    public final RippleImageBinding binding;

    public ShapeStateHolder(CarouselAdapter carouselAdapter, RippleImageBinding rippleImageBinding) {
        super(rippleImageBinding.root);
        this.adapter = carouselAdapter;
        this.binding = rippleImageBinding;
    }
}
