/*
 * RecyclerView holder for a text-pair row that uses the binding's first text view as its item
 * view.
 */
package app.profile3;

import app.binding.TextPairBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListViewHolder extends RecyclerView.ViewHolder {
    public final TextPairBinding item;

    public ListViewHolder(TextPairBinding item) {
        super(item.firstTextView);
        this.item = item;
    }
}
