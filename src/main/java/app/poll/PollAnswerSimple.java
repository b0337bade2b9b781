/*
 * RecyclerView view holder for a poll answer, keeping the ShimmerTextBinding whose root view it
 * holds.
 */
package app.poll;

import viewbinding.ShimmerTextBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PollAnswerSimple extends ViewHolder {
    public final ShimmerTextBinding binding;

    public PollAnswerSimple(ShimmerTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
