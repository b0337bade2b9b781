package nl.garnolin.donaldduck.presentation.achievements.overview

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import model.Achievement
import nl.garnolin.donaldduck.domain.achievements.`Achievement$Type`
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.achievements.board.AchievementsBoardActivity

/**
 * Where a tapped achievement leads, as the achievements view model (app/achievements3, onAchievementClicked) tells its kinds apart: a board opens the achievements
 * board on it (extras "id" and "is_board"), a group the overview of its achievements
 * (AchievementsGroupOverviewFragment, its "id" argument), any other achievement its details sheet.
 */
fun Fragment.openAchievement(achievement: Achievement) {
    when (achievement.type) {
        `Achievement$Type`.BOARD -> openAchievementsBoard(achievement.id)
        `Achievement$Type`.GROUP ->
            findNavController().navigate(R.id.to_achievements_group_overview, bundleOf("id" to achievement.id))
        else -> openAchievementDetails(achievement.id)
    }
}

/** The achievements board on the board of [id]. */
fun Fragment.openAchievementsBoard(id: Int) {
    startActivity(Intent(requireContext(), AchievementsBoardActivity::class.java).putExtra("id", id).putExtra("is_board", true))
}

/** The details sheet of the achievement of [id]. */
fun Fragment.openAchievementDetails(id: Int) {
    findNavController().navigate(R.id.to_achievement_details, bundleOf("achievementId" to id))
}
