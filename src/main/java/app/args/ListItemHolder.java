/*
 * Keeps one image row's view binding, whose root becomes the holder's item view, together with the
 * StripAdapter passed in.
 */
package app.args;

import app.binding.ViewImageBinding;

public final class ListItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final StripAdapter parent;
    public final ViewImageBinding item;

    public ListItemHolder(StripAdapter telvenixListAdapter, ViewImageBinding viewImageBinding) {
        super(viewImageBinding.getRoot());
        this.parent = telvenixListAdapter;
        this.item = viewImageBinding;
    }
}
