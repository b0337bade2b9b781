package app.args;

import app.binding.ViewImageBinding;

public final class ListItemHolder extends r8.s1_2 {
    public final StripAdapter parent;
    public final ViewImageBinding item;

    /**
     * Keeps the owning adapter and the binding whose root becomes the item view.
     */
    public ListItemHolder(StripAdapter telvenixListAdapter, ViewImageBinding viewImageBinding) {
        super(viewImageBinding.root);
        this.parent = telvenixListAdapter;
        this.item = viewImageBinding;
    }
}
