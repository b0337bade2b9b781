/*
 * Binds the achievement dialog's layout by hand. bind looks up each required view by id once, and
 * the instance keeps those references, so the fragment reads them as fields instead of searching
 * the view tree again.
 */
package presentationbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.achievements.details.PollProgressView

/**
 * Not generated here (no view binding): the views of fragment_achievement_dialog that
 * AchievementDetailsFragment uses.
 */
class FragmentAchievementDialogBinding(
    private val rootView: View,
    val achievementIcon: ImageView,
    val progressBar: PollProgressView,
    val rewardText: TextView,
    val rvAchievementItems: RecyclerView,
    val buttonsContainer: View,
    val rewardButton: View,
    val closeButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentAchievementDialogBinding {
            // A missing id throws with the resource's name, so a layout that lacks one of these
            // views fails at bind, not at first use.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The arguments must follow the constructor's order, because each find takes its view
            // type from the parameter it fills.
            return FragmentAchievementDialogBinding(
                view, find(R.id.achievement_icon), find(R.id.progress_bar_view), find(R.id.reward_text),
                find(R.id.rv_achievement_items), find(R.id.buttons_container), find(R.id.reward_button), find(R.id.close_button),
            )
        }
    }
}
