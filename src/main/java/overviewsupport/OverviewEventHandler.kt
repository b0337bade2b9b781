package overviewsupport

import nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsOverviewFragment
import nl.garnolin.donaldduck.presentation.achievements.overview.openAchievementDetails
import nl.garnolin.donaldduck.presentation.achievements.overview.openAchievementsBoard

/**
 * Kind 0, an achievement's id (clickEvents), opens its details sheet; kind 1, a board's id
 * (openEvents), opens the achievements board on it (used by AchievementsOverviewFragment, which
 * observes its view model's two event streams with it, [kind] telling them apart).
 */
class OverviewEventHandler(private val fragment: AchievementsOverviewFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(id: Any?): Any? {
        if (kind == 0) fragment.openAchievementDetails(id as Int) else fragment.openAchievementsBoard(id as Int)
        return Unit
    }
}
