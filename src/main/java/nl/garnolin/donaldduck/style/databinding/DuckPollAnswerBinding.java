/*
 * Inflates the duck_poll_answer layout, or wraps a view already inflated from it, and holds the
 * answer's text and its result bar. inflate builds the root without attaching it and adds it to
 * the parent only when asked. It then hands the root to bind, which looks up both children and
 * fails before building the binding if either one is missing.
 */
package nl.garnolin.donaldduck.style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.donaldduck.components.reading.ReadingProgressBar;
import nl.garnolin.donaldduck.style.R;

/** The views of the duck_poll_answer layout: an answer's text and its result bar (written by hand). */
public final class DuckPollAnswerBinding implements ViewBinding {
    private final View rootView;

    public final TextView pollAnswer;

    public final ReadingProgressBar progressBar;

    private DuckPollAnswerBinding(View rootView, TextView pollAnswer, ReadingProgressBar progressBar) {
        this.rootView = rootView;
        this.pollAnswer = pollAnswer;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DuckPollAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, so bind
        // searches the answer view itself; the addView below gives the same attachment.
        View root = inflater.inflate(R.layout.duck_poll_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DuckPollAnswerBinding bind(View root) {
        TextView pollAnswer = ViewBindings.findChildViewById(root, R.id.poll_answer);
        ReadingProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.poll_answer_progress);
        // Both views are required. A layout lacking either id fails here with one message that
        // names the layout but not which id is missing.
        if (pollAnswer == null || progressBar == null) {
            throw new NullPointerException("Missing required view in duck_poll_answer");
        }
        return new DuckPollAnswerBinding(root, pollAnswer, progressBar);
    }
}
