package nl.garnolin.donaldduck.presentation.achievements.details

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.presentation.R

/**
 * A progress bar with its percentage label, as the poll card shows an answer's share
 * (AchievementDetailsFragment's progressBar: it sets the binding's bar and percentage label, and
 * calls setProgressWithAnimation).
 */
class PollProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /** The bar and its label. */
    class Binding(val progressBar: ProgressBar, val pollCardPercentage: TextView)

    val binding: Binding

    init {
        LayoutInflater.from(context).inflate(R.layout.poll_progress_view, this)
        binding = Binding(findViewById<ProgressBar>(R.id.progress_bar)!!, findViewById<TextView>(R.id.poll_card_percentage)!!)
    }

    /** Sets the bar to [progress] percent, moving to it over 500 ms when [animate]; the label shows the percentage. */
    fun setProgressWithAnimation(progress: Int, animate: Boolean) {
        if (animate) {
            ObjectAnimator.ofInt(binding.progressBar, "progress", binding.progressBar.progress, progress).apply {
                duration = 500
                start()
            }
        } else {
            binding.progressBar.progress = progress
        }
        binding.pollCardPercentage.text = context.getString(R.string.achievement_progress_percentage, progress)
    }
}
