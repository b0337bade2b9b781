/*
 * Row holder keeping a theme binding and its adapter.
 */
package app.homepage;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ThemeBinding;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ThemeBinding binding;
    public final HomepageAdapter adapter;

    public ThemeViewHolder(HomepageAdapter homepageAdapter, ThemeBinding themeBinding) {
        // Unlike the card holders, the item view is the binding's root.
        super(themeBinding.root);
        this.adapter = homepageAdapter;
        this.binding = themeBinding;
    }
}
