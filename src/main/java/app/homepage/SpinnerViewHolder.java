/*
 * Row holder for a pair of quizzes, keeping the quiz-pair binding and its adapter.
 */
package app.homepage;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.QuizCardPairBinding;

public final class SpinnerViewHolder extends RecyclerView.ViewHolder {
    public final QuizCardPairBinding binding;
    public final HomepageAdapter adapter;

    public SpinnerViewHolder(HomepageAdapter homepageAdapter, QuizCardPairBinding quizCardPairBinding) {
        // The pair's firstCard view is handed up as the item view.
        super(quizCardPairBinding.firstCard);
        this.adapter = homepageAdapter;
        this.binding = quizCardPairBinding;
    }
}
