/*
 * RecyclerView view holder for a poll answer that shows a result, keeping the
 * ReadingProgressBinding whose root view it wraps together with a ProfileOverviewAdapter.
 */
package app.poll;

import viewbinding.ReadingProgressBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import profile.overview.ProfileOverviewAdapter;

public final class PollAnswerWithResult extends ViewHolder {
    public final ProfileOverviewAdapter adapter;
    public final ReadingProgressBinding binding;

    public PollAnswerWithResult(ProfileOverviewAdapter adapter, ReadingProgressBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
