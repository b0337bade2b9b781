/*
 * Keeps a RecyclerView row whose item view is the root of a ShapeableImageTextBinding, together
 * with the owning CarouselAdapter, so binding code can reach both.
 */
package app.puzzle3;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import viewbinding.ShapeableImageTextBinding;

public final class GridStateHolder extends ViewHolder {
    public final CarouselAdapter adapter;
    public final ShapeableImageTextBinding binding;

    public GridStateHolder(CarouselAdapter carouselAdapter, ShapeableImageTextBinding shapeableImageTextBinding) {
        super(shapeableImageTextBinding.root);
        this.adapter = carouselAdapter;
        this.binding = shapeableImageTextBinding;
    }
}
