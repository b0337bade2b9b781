package app.profile3;

import app.binding.TextPairBinding;
import r8.s1_2;

public final class ListViewHolder extends s1_2 {
    public final TextPairBinding item;

    public ListViewHolder(TextPairBinding item) {
        // The holder's root view is the binding's firstTextView.
        super(item.firstTextView);
        this.item = item;
    }
}
