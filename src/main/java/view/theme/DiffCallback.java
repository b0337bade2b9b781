package view.theme;

import app.base.WordfinderViewItem;
import app.header.HeaderBase;
import binding.TextOption;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Variant 0 compares WordfinderViewItem, 1 compares HeaderBase, and any other value compares
 * TextOption. Items of another type throw ClassCastException.
 */
public final class DiffCallback extends DiffUtil.ItemCallback {
    public final int variant;

    public DiffCallback(int i) {
        this.variant = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                WordfinderViewItem first = (WordfinderViewItem) obj;
                WordfinderViewItem second = (WordfinderViewItem) obj2;
                // Only the completed and selected flags count as contents, so a change in any
                // other field is not reported.
                return first.isCompleted() == second.isCompleted() && first.isSelected() == second.isSelected();
            case 1:
                return ((HeaderBase) obj).equals((HeaderBase) obj2);
            default:
                return ((TextOption) obj).equals((TextOption) obj2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                WordfinderViewItem first = (WordfinderViewItem) obj;
                WordfinderViewItem second = (WordfinderViewItem) obj2;
                // Identity is the id alone.
                return first.getId() == second.getId();
            case 1:
                return ((HeaderBase) obj).equals((HeaderBase) obj2);
            default:
                return ((TextOption) obj).equals((TextOption) obj2);
        }
    }
}
