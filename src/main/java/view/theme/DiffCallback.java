/*
 * DiffUtil item callback for RecyclerView lists whose behaviour depends on variant: 0 handles
 * wordfinder items, 1 handles headers, and any other value handles text options. The casts require
 * that each list holds only the type its variant expects, otherwise a ClassCastException is
 * thrown.
 */
package view.theme;

import app.base.WordfinderViewItem;
import app.header.HeaderBase;
import binding.TextOption;
import androidx.recyclerview.widget.DiffUtil;

public final class DiffCallback extends DiffUtil.ItemCallback {
    public final int variant;

    public DiffCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.variant) {
            case 0:
                WordfinderViewItem first = (WordfinderViewItem) oldItem;
                WordfinderViewItem second = (WordfinderViewItem) newItem;
                // Wordfinder contents count as unchanged when the completed and selected flags
                // both match. Any other field is ignored, so a change to it alone does not rebind
                // the row.
                return first.isCompleted() == second.isCompleted() && first.isSelected() == second.isSelected();
            case 1:
                return ((HeaderBase) oldItem).equals((HeaderBase) newItem);
            default:
                return ((TextOption) oldItem).equals((TextOption) newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.variant) {
            case 0:
                WordfinderViewItem first = (WordfinderViewItem) oldItem;
                WordfinderViewItem second = (WordfinderViewItem) newItem;
                // Wordfinder identity is the id alone. For headers and text options, identity and
                // contents both fall back to equals, so an edited item is diffed as a removal plus
                // an insertion rather than as an update.
                return first.getId() == second.getId();
            case 1:
                return ((HeaderBase) oldItem).equals((HeaderBase) newItem);
            default:
                return ((TextOption) oldItem).equals((TextOption) newItem);
        }
    }
}
