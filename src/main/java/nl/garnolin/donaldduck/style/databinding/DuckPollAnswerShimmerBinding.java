/*
 * Inflates duck_poll_answer_shimmer and holds its answer text, with the root, which must itself be
 * a ShimmerFrameLayout. There is no separate bind method, so the lookup happens inside inflate,
 * after the optional attach.
 */
package nl.garnolin.donaldduck.style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.garnolin.donaldduck.style.R;

/** The views of the duck_poll_answer_shimmer layout: an answer's text on a shimmer (written by hand). */
public final class DuckPollAnswerShimmerBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;

    public final TextView pollAnswer;

    public final ShimmerFrameLayout shimmerLayout;

    private DuckPollAnswerShimmerBinding(ShimmerFrameLayout rootView, TextView pollAnswer) {
        this.rootView = rootView;
        this.pollAnswer = pollAnswer;
        // shimmerLayout and rootView are the same object, so the shimmer can be reached through
        // either name.
        this.shimmerLayout = rootView;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static DuckPollAnswerShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.duck_poll_answer_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView pollAnswer = ViewBindings.findChildViewById(root, R.id.poll_answer);
        if (pollAnswer == null) {
            throw new NullPointerException("Missing required view in duck_poll_answer_shimmer");
        }
        // The cast throws ClassCastException if the layout's root is not a ShimmerFrameLayout.
        return new DuckPollAnswerShimmerBinding((ShimmerFrameLayout) root, pollAnswer);
    }
}
