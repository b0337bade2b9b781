package groupsupport

import nl.garnolin.donaldduck.presentation.achievements.overview.openAchievementDetails
import nl.garnolin.donaldduck.presentation.achievements.overview.openAchievementsBoard
import nl.garnolin.donaldduck.presentation.achievements.overview.utilities.AchievementsGroupOverviewFragment

/**
 * AchievementsGroupOverviewFragment's handler of its view model's two event streams, [kind] telling
 * them apart: kind 0, an achievement's id (clickEvents), opens its details sheet; kind 1, a board's
 * id (openEvents), opens the achievements board on it.
 */
class GroupEventHandler(private val fragment: AchievementsGroupOverviewFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(id: Any?): Any? {
        if (kind == 0) fragment.openAchievementDetails(id as Int) else fragment.openAchievementsBoard(id as Int)
        return Unit
    }
}
