/*
 * Shows a reading percentage as a progress bar plus a text label, both bound from the inflated
 * layout into a ProgressTextBinding. setProgress caps the value at 100, then moves the bar and
 * rewrites the label.
 */
package nl.garnolin.donaldduck.components.reading

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import androidx.viewbinding.ViewBindings.findChildViewById
import viewbinding.ProgressTextBinding
import kotlin.math.min

class ReadingProgressBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {
    private val progressViews: ProgressTextBinding
    /** The bar's views, as the poll answers' adapter restyles them. */
    val binding: ProgressTextBinding get() = progressViews

    init {
        LayoutInflater.from(context).inflate(R.layout.reading_progress_bar, this)

        // If either id is missing from the layout, construction fails with an exception that names
        // the resource.
        progressViews = ProgressTextBinding(
            findChildViewById<DuckTextView>(this, R.id.poll_card_percentage)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.poll_card_percentage)
                ),
            findChildViewById<ProgressBar>(this, R.id.progress_bar)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.progress_bar)
                )
        )
    }

    fun setProgress(progress: Int, animated: Boolean) {
        // Only values above 100 are capped, so 130 becomes 100. Negative values pass through
        // unchanged.
        val clampedProgress = min(100, progress)
        progressViews.run {
            if (animated) {
                // Animates the bar's progress property from its current value to the target over
                // 500 ms, and each call starts a new animator.
                ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, clampedProgress).apply {
                    duration = 500
                    start()
                }
            } else {
                progressBar.progress = clampedProgress
            }
            // The label shows the final value at once, even while the bar is still animating.
            text.text = context.resources.getString(R.string.reading_progress_label, clampedProgress)
        }
    }
}
