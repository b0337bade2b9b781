/*
 * Wraps a TextPairBinding in a RecyclerView ViewHolder whose item view is the binding's
 * primaryText, keeping the owning TextOptionAdapter beside it.
 */
package binding;

import viewbinding.TextPairBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BoundContext extends ViewHolder {
    public final TextOptionAdapter parent;
    public final TextPairBinding config;

    public BoundContext(TextOptionAdapter parent, TextPairBinding config) {
        super(config.primaryText);
        this.parent = parent;
        this.config = config;
    }
}
